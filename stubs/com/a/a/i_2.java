// Stand-in for the obfuscated image-loading library's request priority (marker).
package com.a.a;

public class i_2 {}
