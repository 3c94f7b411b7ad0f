// Stand-in for the obfuscated image-loading library's request-manager tree node (marker).
package com.a.a.d;

public interface h {}
