package com.sydetor.relaxingsound.common;

/**
 * Empty subclass of com.bumptech.glide.module.AppGlideModule that adds no behaviour of its own.
 */
public final class RelaxingGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
