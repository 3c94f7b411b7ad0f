/*
 * Narrows the return type of Glide's fluent option setters to GlideRequestOptions, so a chain such
 * as centerCrop().override(200, 200).dontAnimate() stays typed to this class. Each override
 * delegates to RequestOptions and casts the result back. GlideRequestManager stores options only
 * as this type and wraps any other RequestOptions through apply.
 */
package com.sydetor.relaxingsound.common;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Being final, the class cannot be subclassed to change these return types again. Because it is
 * Cloneable, clone() below yields an object of this same runtime class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The overrides below call super rather than one another. That keeps them from looping back on
     * themselves.
     */
    @Override
    public final GlideRequestOptions sizeMultiplier(float multiplier) {
        // Each cast in this class relies on the superclass returning an object of this class. If a
        // plain RequestOptions came back, the cast would throw ClassCastException.
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyCache) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyCache);
    }

    @Override
    public final GlideRequestOptions override(int width, int height) {
        // Fixes the requested decode size in pixels. For example, override(200, 100) asks for a
        // 200 by 100 result instead of measuring the target view.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * clone returns the superclass clone() cast to this type.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The type parameter ties the value to the option's type.
     */
    @Override
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Takes Transformation<Bitmap>.
     */
    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final GlideRequestOptions apply(RequestOptions options) {
        // Merges another options object into this one, which is how GlideRequestManager turns a
        // plain RequestOptions into this type.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        // Clears transformations set earlier in the chain, such as centerCrop or circleCrop.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }
}
