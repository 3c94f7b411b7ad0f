// Stand-in for the obfuscated image-loading library's transformation (marker).
package com.a.a.c;

public interface m<T> {}
