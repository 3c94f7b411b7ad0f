// Stand-in for the obfuscated image-loading library's app-module base class.
package com.a.a.e;

public abstract class a_2 {}
