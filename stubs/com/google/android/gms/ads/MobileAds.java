// Stand-in for the ads SDK's initializer (obfuscated member names); no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void a(Context context, String appId) {}
}
