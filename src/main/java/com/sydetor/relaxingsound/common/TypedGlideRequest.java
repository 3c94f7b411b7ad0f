package com.sydetor.relaxingsound.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass of RequestBuilder typed by TranscodeType. Its overrides call super and cast back, so
 * chained calls stay typed.
 */
public class TypedGlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Package-private, so only classes in this package can create one, as
     * GlideRequestManager.as does.
     */
    TypedGlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public TypedGlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        return (TypedGlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public TypedGlideRequest<TranscodeType> load(Object model) {
        return (TypedGlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public TypedGlideRequest<TranscodeType> load(Integer resourceId) {
        return (TypedGlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * clone returns the superclass clone() cast to this type.
     */
    @Override
    public TypedGlideRequest<TranscodeType> clone() {
        return (TypedGlideRequest<TranscodeType>) super.clone();
    }


}
