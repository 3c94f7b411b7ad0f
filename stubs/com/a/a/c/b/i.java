// Stand-in for the obfuscated image-loading library's disk-cache strategy.
package com.a.a.c.b;

public class i {
    public static final i b = new i();
}
