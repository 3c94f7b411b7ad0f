// Stand-in for the obfuscated image-loading library's typed option key (marker).
package com.a.a.c;

public class i<T> {}
