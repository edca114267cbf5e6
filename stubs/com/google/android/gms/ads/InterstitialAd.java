package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's interstitial (not the real SDK, no network). A request loads at once
 * when a unit id is set; showing it counts an impression and closes it straight away, telling the
 * listener, as a real interstitial does once the user dismisses it.
 */
public class InterstitialAd {
    /** Whether an ad is loaded and not yet shown. */
    private boolean loaded;

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the unit id. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener (null detaches it). */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onAdFailedToLoad(1);
            }
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** Shows the loaded ad. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdImpression();
            listener.onAdClosed();
        }
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }
}
