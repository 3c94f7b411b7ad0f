// Stand-in for the second ad network's interstitial (obfuscated); nothing ever loads.
package com.facebook.ads;

import android.content.Context;

public class i {
    private a_2 listener;

    public i(Context context, String placementId) {}

    public void a() {}

    public void a(a_2 l) { listener = l; }

    public boolean b() { return false; }

    public boolean c() { return false; }
}
