/*
 * Wraps one AdMob interstitial whose unit id comes from config. Construct it with a listener, call
 * loadAd, then call show once the ad has loaded. destroy detaches the listener and drops the ad.
 */
package com.quaravia.features.ad;

import android.content.Context;

import com.quaravia.features.ConfigManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 插屏广告加载.
 */

public final class InterstitialAdHolder {

    protected InterstitialAd interstitialAd;

    public InterstitialAdHolder(Context context, AdListener adListener) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(ConfigManager.getInstance().getString("main_admob_interstitial_id"));
        interstitialAd.setAdListener(adListener);
    }

    public final void loadAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed request the reference is nulled, so show and destroy do nothing and
            // getInterstitial returns null.
            interstitialAd = null;
        }
    }

    public final InterstitialAd getInterstitial() {
        return interstitialAd;
    }

    public final void show() {
        // Shows only when an ad is loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public final void destroy() {
        if (interstitialAd != null) {

            interstitialAd.setAdListener(null);
            // This only detaches and drops the reference. Afterwards show does nothing, and a
            // later loadAd throws inside its try, where the catch absorbs it.
            interstitialAd = null;

        }
    }
}
