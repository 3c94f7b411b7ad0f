// Stand-in for the obfuscated image-loading library's request options (values kept in a map).
package com.a.a.g;

import java.util.HashMap;
import java.util.Map;

public class e implements Cloneable {
    private Map<Object, Object> v = new HashMap<>();

    private e put(Object key, Object value) { v.put(key, value); return this; }

    public e a() {
        try {
            e c = (e) super.clone();
            c.v = new HashMap<>(v);
            return c;
        } catch (CloneNotSupportedException x) {
            throw new AssertionError(x);
        }
    }

    public e a(float sizeMultiplier) { return put("sizeMultiplier", sizeMultiplier); }
    public e a(int width, int height) { return put("override", new int[]{width, height}); }
    public e a(com.a.a.c.d.a.j downsample) { return put("downsample", downsample); }
    public <T> e a(com.a.a.c.i<T> option, T value) { return put(option, value); }
    public e a(com.a.a.c.m<android.graphics.Bitmap> transform) { return put("transform", transform); }
    public e a(e other) { v.putAll(other.v); return this; }
    public e a(com.a.a.i_2 priority) { return put("priority", priority); }
    public e a(boolean skipMemoryCache) { return put("skipMemoryCache", skipMemoryCache); }
    public e b(com.a.a.c.b.i diskCacheStrategy) { return put("diskCacheStrategy", diskCacheStrategy); }
    public e b(com.a.a.c.h signature) { return put("signature", signature); }
    public e b(Class<?> decode) { return put("decode", decode); }
    public e b(boolean onlyRetrieveFromCache) { return put("onlyRetrieveFromCache", onlyRetrieveFromCache); }
    public e d() { return put("transform", "centerCrop"); }
    public e e() { return put("transform", "centerInside"); }
    public e f() { return put("transform", "fitCenter"); }
    public e g() { return put("transform", "circleCrop"); }
    public e h() { return put("transform", "none"); }
    public e i() { return put("dontAnimate", true); }
}
