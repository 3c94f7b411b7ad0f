// Stand-in for the ads SDK's ad listener.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
}
