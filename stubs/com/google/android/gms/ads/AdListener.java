// Stand-in for the ads SDK's ad listener (obfuscated member names: b() loaded, c() closed).
package com.google.android.gms.ads;

public class AdListener {
    public void b() {}
    public void c() {}
    public void onAdFailedToLoad(int errorCode) {}
}
