/*
 * Wraps an interstitial holder and relays each of its ad callbacks to whatever listener the public
 * field holds when the callback arrives, so the listener can be set, swapped or cleared at any
 * time without touching the ad. The loading flag is cleared when a load ends, whether it loaded or
 * failed. showAd checks isLoaded first, so callers get false instead of a show attempt when no ad
 * is ready.
 */
package com.quaravia.libs.notify.manage.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.quaravia.features.ad.InterstitialAdHolder;

/**
 * The interstitial shown after "clean all". The ad's callbacks go to whatever listener is set at
 * the time they come.
 */
public final class CleanAdController {
    /**
     * Built once in the constructor with the relaying listener below; every ad event passes
     * through it.
     */
    public final InterstitialAdHolder adLoader;
    /** True while a load is under way. */
    public boolean loading;
    /**
     * May be null; each relay checks it on every callback, so events that come while it is null
     * are dropped.
     */
    public AdListener listener;

    public CleanAdController(Activity activity) {
        adLoader = new InterstitialAdHolder(activity, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load ends the load just as a finished one does, so both end states
                // clear the flag.
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(errorCode);
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        });
    }

    public boolean isLoaded() {
        InterstitialAd interstitial = adLoader.getInterstitial();
        // Needs both a non-null interstitial and a finished load; either missing gives false.
        return interstitial != null && interstitial.isLoaded();
    }

    /** Shows the interstitial if one is loaded; true when shown. */
    public boolean showAd() {
        // Without this check, show would be called on an ad that is not ready, and the caller
        // would have no way to tell.
        if (!isLoaded()) {
            return false;
        }
        adLoader.show();
        return true;
    }
}
