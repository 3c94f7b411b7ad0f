// Stand-in for the second ad network's interstitial; nothing ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {}

    public void loadAd() {}

    // Nothing ever loads, so the listener is never called.
    public void setAdListener(AbstractAdListener l) {}

    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }
}
