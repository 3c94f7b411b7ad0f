// Stand-in for the obfuscated image-loading library's lifecycle (marker).
package com.a.a.d;

public interface m {}
