/*
 * Makes Glide hand out TypedGlideRequest builders and GlideRequestOptions from this manager, so
 * chained calls keep the app's own types. as() builds each typed request directly. The other
 * factory methods cast what the superclass returns, and setRequestOptions converts any incoming
 * options to GlideRequestOptions before storing them.
 */
package com.sydetor.relaxingsound.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass of RequestManager whose factory methods return TypedGlideRequest.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> TypedGlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new TypedGlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * The cast holds only while the superclass creates this builder through as(), which is
     * overridden above. Otherwise it throws ClassCastException.
     */
    @Override
    public TypedGlideRequest<Bitmap> asBitmap() {
        return (TypedGlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public TypedGlideRequest<Drawable> asDrawable() {
        return (TypedGlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public TypedGlideRequest<Drawable> load(Integer resourceId) {
        return (TypedGlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {

        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions is copied onto a fresh GlideRequestOptions by apply. For
            // example, options holding centerCrop become a GlideRequestOptions that also holds
            // centerCrop.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }


}
