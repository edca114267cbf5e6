/*
 * Holds one process-wide instance, created lazily under the class lock, whose public
 * interstitialHolder field lets callers such as InterstitialAdListener reach the current
 * InterstitialAdHolder.
 */
package com.quaravia.features.ad;

import android.support.annotation.Keep;

/**
 * 管理InterstitialAdHolder加载
 */
public class AdmobInterstitialBackgroundAdLoader {
    private static AdmobInterstitialBackgroundAdLoader instance;

    private AdmobInterstitialBackgroundAdLoader() {
    }

    @Keep
    public synchronized static AdmobInterstitialBackgroundAdLoader getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialBackgroundAdLoader();
        }
        return instance;
    }

    public InterstitialAdHolder interstitialHolder;
}
