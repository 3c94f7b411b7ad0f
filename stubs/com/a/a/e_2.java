// Stand-in for the obfuscated image-loading library's entry point (loader singleton).
package com.a.a;

public class e_2 {
    private static final e_2 G = new e_2();

    public static l a(android.support.v4.app.Fragment f) {
        return new l(G, null, null, f.getContext());
    }
}
