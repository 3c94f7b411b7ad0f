package com.sydetor.relaxingsound.common;

import android.content.Context;
import android.view.View;

import com.sydetor.relaxingsound.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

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
    private com.facebook.ads.InterstitialAd facebookInterstitial;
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
        MobileAds.initialize(context, context.getString(R.string.banner_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Visibility follows the load result. The onAdLoaded() override shows the banner, and a failed load
        // sets it to GONE so no empty space remains.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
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
        // When the listener's onAdClosed() runs, the stored close callback fires and a new ad is requested,
        // ready for the next show.
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (closeCallback != null) {
                    closeCallback.onFallback();
                }
                requestAdMobInterstitial();
            }
        });
        requestAdMobInterstitial();
    }

    private void requestAdMobInterstitial() {
        if (adMobInterstitial != null && !adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
        }
    }

    /**
     * Stores the callback before showing, because the listener reads it later. When
     * adMobInterstitial is null or not loaded, the callback runs at once and, once
     * initInterstitial has made it, another request is made.
     */
    private void showAdMobInterstitial(AdFallbackCallback closeCallback) {
        this.closeCallback = closeCallback;
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (closeCallback != null) {
            closeCallback.onFallback();
            requestAdMobInterstitial();
        }
    }

    public void showFacebookInterstitial(Context context, AdDismissedCallback dismissedCallback, AdFallbackCallback closeCallback) {
        // Once loadFacebookInterstitial has made the interstitial, the listener is attached before
        // the show attempt. onInterstitialDismissed runs the dismiss callback, and onError falls through to the AdMob path.
        if (facebookInterstitial != null) facebookInterstitial.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (dismissedCallback != null) {
                    dismissedCallback.onDismissed();
                    // The reload sits inside the null check, so no new Facebook interstitial is
                    // loaded when dismissedCallback is null.
                    loadFacebookInterstitial(context);
                }

            }

            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
                showAdMobInterstitial(closeCallback);
            }
        });

        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else {
            // The same close callback is handed to the AdMob path.
            showAdMobInterstitial(closeCallback);
        }

    }

    public void loadFacebookInterstitial(Context context) {
        // Replaces any earlier instance. The unit id comes from the full_ads_fb string resource.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.full_ads_fb));
        facebookInterstitial.loadAd();
    }
}
