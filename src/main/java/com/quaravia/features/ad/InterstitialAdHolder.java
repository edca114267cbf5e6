package com.quaravia.features.ad;

import android.content.Context;

import com.quaravia.features.ConfigManager;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

/**
 * 插屏广告加载.
 */

public final class InterstitialAdHolder {

    protected h interstitialAd;

    /**
     * The unit id is read from config once, at construction.
     */
    public InterstitialAdHolder(Context context, com.google.android.gms.ads.a_2 adListener) {
        interstitialAd = new h(context);
        interstitialAd.a(ConfigManager.getInstance().getString("main_admob_interstitial_id"));
        interstitialAd.a(adListener);
    }

    public final void loadAd() {
        try {
            c_2 adRequest = new c_2.a_2().a();
            interstitialAd.a(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed request the field is null. show() and destroy() then do nothing, and
            // getInterstitial() returns null.
            interstitialAd = null;
        }
    }

    public final h getInterstitial() {
        return interstitialAd;
    }

    public final void show() {
        // Shows only when interstitialAd.a.a() holds.
        if (interstitialAd != null && interstitialAd.a.a()) {
            interstitialAd.a();
        }
    }

    public final void destroy() {
        if (interstitialAd != null) {

            // Detaches the listener before dropping the reference.
            interstitialAd.a((com.google.android.gms.ads.a_2) null);
            interstitialAd = null;

        }
    }
}
