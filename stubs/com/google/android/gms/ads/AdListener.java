package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (not the real SDK): the ad views below call it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    /** A tap opened the ad. */
    public void onAdOpened() {
    }

    public void onAdImpression() {
    }
}
