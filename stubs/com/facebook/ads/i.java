// Stand-in for the second ad network's interstitial (obfuscated); nothing ever loads.
package com.facebook.ads;

import android.content.Context;

public class i {
    public i(Context context, String placementId) {}

    public void a() {}

    // Nothing ever loads, so the listener is never called.
    public void a(a_2 l) {}

    public boolean b() { return false; }

    public boolean c() { return false; }
}
