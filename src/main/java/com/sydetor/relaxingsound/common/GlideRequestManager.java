package com.sydetor.relaxingsound.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Subclass of l whose factory methods return TypedGlideRequest. The overrides of the short-named
 * base methods forward to them.
 */
public class GlideRequestManager extends l {

    @Override
    public k a(Class resourceClass) {
        return asTypedRequest(resourceClass);
    }

    @Override
    public k a(Integer resourceId) {
        return loadDrawable(resourceId);
    }

    @Override
    public k f() {
        return asBitmap();
    }

    @Override
    public k g() {
        return asDrawable();
    }

    public GlideRequestManager(e_2 glide, com.a.a.d.h treeNode, m lifecycle, Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    public <ResourceType> TypedGlideRequest<ResourceType> asTypedRequest(Class<ResourceType> resourceClass) {
        // Builds the request directly instead of calling super, so the result is always a
        // TypedGlideRequest.
        return new TypedGlideRequest<>(a, this, resourceClass, b);
    }

    public TypedGlideRequest<Bitmap> asBitmap() {
        return (TypedGlideRequest<Bitmap>) super.f();
    }

    public TypedGlideRequest<Drawable> asDrawable() {
        return (TypedGlideRequest<Drawable>) super.g();
    }

    public TypedGlideRequest<Drawable> loadDrawable(Integer resourceId) {
        return (TypedGlideRequest<Drawable>) super.a(resourceId);
    }

    /**
     * Every options object stored through here is a GlideRequestOptions. Any other type is wrapped
     * in a new one via apply, which keeps the casts in GlideRequestOptions valid.
     */
    @Override
    protected void a(com.a.a.g.e requestOptions) {

        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().apply(requestOptions));
        }
    }


}
