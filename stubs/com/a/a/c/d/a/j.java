// Stand-in for the obfuscated image-loading library's downsample strategy (marker).
package com.a.a.c.d.a;

public class j {}
