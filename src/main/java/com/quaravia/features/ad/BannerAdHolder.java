/*
 * Owns at most one AdMob banner view. loadBanner builds it on first use from config values and
 * requests an ad, getBanner exposes it for placing in a layout, and destroyBanner releases it so
 * the next load builds a fresh view.
 */
package com.quaravia.features.ad;

import android.content.Context;

import com.quaravia.features.ConfigManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * 横幅广告加载.
 */

public final class BannerAdHolder {


    protected AdView banner;

    public final AdView getBanner() {
        return banner;
    }

    public final void loadBanner(Context context, AdListener adListener) {
        // Skips the request when a banner exists and is loading. Otherwise it reuses or
        // creates the banner, but only while "main_admob_banner_eb" is on.
        if (banner == null || !banner.isLoading()) {
            if (ConfigManager.getInstance().getBoolean("main_admob_banner_eb")) {
                if (banner == null) {
                    banner = new AdView(context);
                    banner.setAdUnitId(ConfigManager.getInstance().getString("main_admob_banner_id"));
                    banner.setAdSize(AdSize.BANNER);
                    // Color 0 is fully transparent ARGB, so an empty slot shows whatever lies
                    // behind it.
                    banner.setBackgroundColor(0);
                }
                banner.setAdListener(adListener);
                AdRequest adRequest = new AdRequest.Builder().build();
                banner.loadAd(adRequest);
            }
        }
    }

    public final void destroyBanner() {
        if (banner != null) {
            // The listener is detached before destroy so no callback reaches the caller after
            // release. Clearing the field makes loadBanner build a new view next time.
            banner.setAdListener(null);
            banner.destroy();
            banner = null;
        }
    }
}
