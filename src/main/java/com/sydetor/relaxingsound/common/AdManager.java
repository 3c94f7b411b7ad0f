package com.sydetor.relaxingsound.common;

import android.content.Context;
import android.view.View;

import com.sydetor.relaxingsound.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Holds one Facebook interstitial and one AdMob interstitial. showFacebookInterstitial tries the
 * Facebook one first and falls back to AdMob.
 */
public class AdManager {

    public interface AdDismissedCallback {
        void onDismissed();
    }

    public interface AdFallbackCallback {
        void onFallback();
    }

    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.i facebookInterstitial;
    /**
     * Set on every showAdMobInterstitial call and read later by the AdMob listener, so only the
     * most recent callback is kept.
     */
    private AdFallbackCallback closeCallback;

    private static AdManager instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return  instance;
    }

    public void loadBanner(Context context, AdView adView) {
        MobileAds.a(context, context.getString(R.string.banner_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Visibility follows the load result. The b() override shows the banner, and a failed load
        // sets it to GONE so no empty space remains.
        adView.setAdListener(new AdListener() {
            @Override
            public void b() {
                super.b();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(adRequest);
    }

    public void initInterstitial(Context context) {
        adMobInterstitial = new InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getString(R.string.full_ads));
        // When the listener's c() runs, the stored close callback fires and a new ad is requested,
        // ready for the next show.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void c() {
                super.c();
                if (closeCallback != null) {
                    closeCallback.onFallback();
                }
                requestAdMobInterstitial();
            }
        });
        requestAdMobInterstitial();
    }

    private void requestAdMobInterstitial() {
        if (adMobInterstitial != null && !adMobInterstitial.b() && !adMobInterstitial.a()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
        }
    }

    /**
     * Stores the callback before showing, because the listener reads it later. When
     * adMobInterstitial is null or a() is false, the callback runs at once and, once
     * initInterstitial has made it, another request is made.
     */
    private void showAdMobInterstitial(AdFallbackCallback closeCallback) {
        this.closeCallback = closeCallback;
        if (adMobInterstitial != null && adMobInterstitial.a()) {
            adMobInterstitial.c();
        } else if (closeCallback != null) {
            closeCallback.onFallback();
            requestAdMobInterstitial();
        }
    }

    public void showFacebookInterstitial(Context context, AdDismissedCallback dismissedCallback, AdFallbackCallback closeCallback) {
        // Once loadFacebookInterstitial has made the interstitial, the listener is attached before
        // the show attempt. d() runs the dismiss callback, and a() falls through to the AdMob path.
        if (facebookInterstitial != null) facebookInterstitial.a(new com.facebook.ads.a_2() {
            @Override
            public void d(com.facebook.ads.b_2 ad) {
                super.d(ad);
                if (dismissedCallback != null) {
                    dismissedCallback.onDismissed();
                    // The reload sits inside the null check, so no new Facebook interstitial is
                    // loaded when dismissedCallback is null.
                    loadFacebookInterstitial(context);
                }

            }

            @Override
            public void a(com.facebook.ads.b_2 ad, com.facebook.ads.d error) {
                super.a(ad, error);
                showAdMobInterstitial(closeCallback);
            }
        });

        if (facebookInterstitial != null && facebookInterstitial.b()) {
            facebookInterstitial.c();
        } else {
            // The same close callback is handed to the AdMob path.
            showAdMobInterstitial(closeCallback);
        }

    }

    public void loadFacebookInterstitial(Context context) {
        // Replaces any earlier instance. The unit id comes from the full_ads_fb string resource.
        facebookInterstitial = new com.facebook.ads.i(context, context.getString(R.string.full_ads_fb));
        facebookInterstitial.a();
    }
}
