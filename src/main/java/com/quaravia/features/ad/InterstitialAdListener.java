/*
 * AdMob listener tied to the shared AdmobInterstitialBackgroundAdLoader. When a shown interstitial
 * closes, it destroys that loader's current holder, and every other callback only defers to the
 * base class.
 */
package com.quaravia.features.ad;

public final class InterstitialAdListener extends com.google.android.gms.ads.AdListener {

    final AdmobInterstitialBackgroundAdLoader loader;

    public InterstitialAdListener(AdmobInterstitialBackgroundAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // Expects interstitialHolder to be set by the time the ad closes.
        loader.interstitialHolder.destroy();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }
}
