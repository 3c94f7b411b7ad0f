// Stand-in for the ads SDK's interstitial; never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener l) { listener = l; }

    /**
     * Fails at once inside the call, unlike the SDK, which loads later.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(AdRequest.NO_FILL);
    }

    public boolean isLoaded() { return false; }

    public boolean isLoading() { return false; }

    public void show() {}
}
