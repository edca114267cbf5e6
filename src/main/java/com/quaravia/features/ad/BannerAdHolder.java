package com.quaravia.features.ad;

import android.content.Context;

import com.quaravia.features.ConfigManager;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e;

/**
 * 横幅广告加载.
 */

public final class BannerAdHolder {


    protected e banner;

    public final e getBanner() {
        return banner;
    }

    public final void loadBanner(Context context, com.google.android.gms.ads.a_2 adListener) {
        // Skips the request when a banner exists and banner.a() holds. Otherwise it reuses or
        // creates the banner, but only while "main_admob_banner_eb" is on.
        if (banner == null || !banner.a()) {
            if (ConfigManager.getInstance().getBoolean("main_admob_banner_eb")) {
                if (banner == null) {
                    banner = new e(context);
                    banner.setAdUnitId(ConfigManager.getInstance().getString("main_admob_banner_id"));
                    banner.setAdSize(com.google.android.gms.ads.d.a);
                    // A colour of 0 is fully transparent.
                    banner.setBackgroundColor(0);
                }
                // The listener is replaced on every request.
                banner.setAdListener(adListener);
                c_2 adRequest = new c_2.a_2().a();
                banner.a(adRequest);
            }
        }
    }

    public final void destroyBanner() {
        if (banner != null) {
            banner.setAdListener(null);
            // Dropping the reference makes the next loadBanner build a new view.
            banner.d();
            banner = null;
        }
    }
}
