// Stand-in for the obfuscated image-loading library's request builder: holds model, resource class and options.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class k<T> implements Cloneable {
    private final Class<T> cls;
    private com.a.a.g.e opts;
    private Object model;

    public k(e_2 glide, l requestManager, Class<T> transcodeClass, Context context) {
        cls = transcodeClass;
        opts = requestManager.o.a();
    }

    public k a(com.a.a.g.e options) { opts.a(options); return this; }

    public k a(Integer resourceId) { model = resourceId; return this; }

    public k a(Object model) { this.model = model; return this; }

    public k b() {
        try {
            k c = (k) super.clone();
            c.opts = opts.a();
            return c;
        } catch (CloneNotSupportedException x) {
            throw new AssertionError(x);
        }
    }

    public void a(ImageView view) {
        if (model instanceof Integer) view.setImageResource((Integer) model);
        else if (model instanceof Drawable) view.setImageDrawable((Drawable) model);
        else if (model instanceof Bitmap) view.setImageBitmap((Bitmap) model);
        else view.setImageDrawable(null);
    }
}
