// Stand-in for the obfuscated image-loading library's cache key / signature (marker).
package com.a.a.c;

public interface h {}
