package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad listener (not the real SDK).
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
