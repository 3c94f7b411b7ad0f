// Stand-in for the obfuscated image-loading library's request manager.
package com.a.a;

import android.content.Context;

public class l {
    protected final e_2 a;
    protected final Context b;
    com.a.a.g.e o;

    public l(e_2 glide, com.a.a.d.h treeNode, com.a.a.d.m lifecycle, Context context) {
        a = glide;
        b = context;
        a(new com.a.a.g.e());
    }

    public k a(Class resourceClass) { return new k(a, this, resourceClass, b); }

    public k a(Integer resourceId) { return g().a(resourceId); }

    public k f() { return a(android.graphics.Bitmap.class); }

    public k g() { return a(android.graphics.drawable.Drawable.class); }

    protected void a(com.a.a.g.e options) { o = options; }
}
