// Stand-in for the second ad network's ad error.
package com.facebook.ads;

public class AdError {}
