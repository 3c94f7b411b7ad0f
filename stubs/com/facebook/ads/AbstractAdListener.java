// Stand-in for the second ad network's interstitial listener base.
package com.facebook.ads;

public class AbstractAdListener {
    public void onInterstitialDismissed(Ad ad) {}
    public void onError(Ad ad, AdError error) {}
}
