// Stand-in for the second ad network's interstitial listener base (d() dismissed, a() error).
package com.facebook.ads;

public class a_2 {
    public void d(b_2 ad) {}
    public void a(b_2 ad, d error) {}
}
