package com.sydetor.relaxingsound.common;

import android.content.Context;

import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Subclass of k typed by TranscodeType. The short-named overrides forward to named methods that
 * call super and cast back, so chained calls stay typed.
 */
public class TypedGlideRequest<TranscodeType> extends k<TranscodeType> implements Cloneable{

    @Override
    public k a(com.a.a.g.e requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public k a(Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    public k a(Object model) {
        return loadModel(model);
    }

    @Override
    public k b() {
        return copyRequest();
    }

    /**
     * clone returns copyRequest(), the superclass b() cast to this type.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyRequest();
    }

    /**
     * Package-private, so only classes in this package can create one, as
     * GlideRequestManager.asTypedRequest does.
     */
    TypedGlideRequest(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public TypedGlideRequest<TranscodeType> applyOptions(com.a.a.g.e requestOptions) {
        return (TypedGlideRequest<TranscodeType>) super.a(requestOptions);
    }

    public TypedGlideRequest<TranscodeType> loadModel(Object model) {
        return (TypedGlideRequest<TranscodeType>) super.a(model);
    }

    public TypedGlideRequest<TranscodeType> loadResource(Integer resourceId) {
        return (TypedGlideRequest<TranscodeType>) super.a(resourceId);
    }

    public TypedGlideRequest<TranscodeType> copyRequest() {
        return (TypedGlideRequest<TranscodeType>) super.b();
    }


}
