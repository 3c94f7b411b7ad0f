package com.sydetor.relaxingsound.common;

import android.graphics.Bitmap;

import com.a.a.c.d.a.j;
import com.a.a.c.m;
import com.a.a.i_2;

/**
 * Each named method calls the matching superclass method and casts the result to this type, so
 * chained calls keep returning GlideRequestOptions. The casts succeed only if the superclass hands
 * back a GlideRequestOptions instance.
 */
public final class GlideRequestOptions extends com.a.a.g.e implements Cloneable {

    /**
     * The short-named overrides forward to the named methods below, which call super rather than
     * these overrides. That keeps the forwarding from looping back on itself.
     */
    @Override
    public com.a.a.g.e a() {
        return copyOptions();
    }

    @Override
    public com.a.a.g.e a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public com.a.a.g.e a(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public com.a.a.g.e a(j strategy) {
        return downsample(strategy);
    }

    @Override
    public com.a.a.g.e a(com.a.a.c.i option, Object value) {
        return set(option, value);
    }

    @Override
    public com.a.a.g.e a(m transformation) {
        return transform(transformation);
    }

    @Override
    public com.a.a.g.e a(com.a.a.g.e options) {
        return apply(options);
    }

    @Override
    public com.a.a.g.e a(i_2 priority) {
        return priority(priority);
    }

    @Override
    public com.a.a.g.e a(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public com.a.a.g.e b(com.a.a.c.b.i strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public com.a.a.g.e b(com.a.a.c.h key) {
        return signature(key);
    }

    @Override
    public com.a.a.g.e b(Class resourceClass) {
        return decode(resourceClass);
    }

    @Override
    public com.a.a.g.e b(boolean onlyCache) {
        return onlyRetrieveFromCache(onlyCache);
    }

    /**
     * clone returns the same result as copyOptions, the superclass a() cast to this type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    @Override
    public com.a.a.g.e d() {
        return centerCrop();
    }

    @Override
    public com.a.a.g.e e() {
        return centerInside();
    }

    @Override
    public com.a.a.g.e f() {
        return fitCenter();
    }

    @Override
    public com.a.a.g.e g() {
        return circleCrop();
    }

    @Override
    public com.a.a.g.e h() {
        return dontTransform();
    }

    @Override
    public com.a.a.g.e i() {
        return dontAnimate();
    }

    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.a(multiplier);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.a(skip);
    }

    public final GlideRequestOptions diskCacheStrategy(com.a.a.c.b.i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions priority(i_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyCache) {
        return (GlideRequestOptions) super.b(onlyCache);
    }

    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    public final GlideRequestOptions signature(com.a.a.c.h key) {
        return (GlideRequestOptions) super.b(key);
    }

    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.a();
    }

    /**
     * The type parameter ties the value to the option's type. The raw a(option, value) override
     * passes values through here without that check.
     */
    public final <T> GlideRequestOptions set(com.a.a.c.i<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.b(resourceClass);
    }

    public final GlideRequestOptions downsample(j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.f();
    }

    /**
     * Takes m<Bitmap>. The raw a(m) override passes any m through here unchecked.
     */
    public final GlideRequestOptions transform(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.g();
    }

    /**
     * GlideRequestManager also uses this to wrap option objects of the base type.
     */
    public final GlideRequestOptions apply(com.a.a.g.e options) {
        return (GlideRequestOptions) super.a(options);
    }

    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.h();
    }

    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.i();
    }
}
