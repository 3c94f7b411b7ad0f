package com.sydetor.relaxingsound.common;

/**
 * Empty subclass of com.a.a.e.a_2 that adds no behaviour of its own.
 */
public final class RelaxingGlideModule extends com.a.a.e.a_2 {

}
