package com.quaravia.features.ad;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.quaravia.features.ConfigManager;
import com.quaravia.features.LocalApplication;
import com.quaravia.features.SharedPrefs;
import com.quaravia.libs.ad.AdLoader;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * 解锁页banner广告
 */
public class LockerBannerAdLoader implements AdLoader, AdListener, NativeAdListener {
    private final String placementId;
    private NativeAd ad;
    private boolean shown;
    private AdListener adListener;
    private boolean loading;
    private long lastLoadTime;
    private static LockerBannerAdLoader instance;
    private int versionCode;

    /**
     * If the package lookup fails, versionCode stays 0. shouldLoad then passes only when the
     * configured range includes 0.
     */
    private LockerBannerAdLoader(String placementId) {
        this.placementId = placementId;
        try {
            PackageManager manager = LocalApplication.instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(LocalApplication.instance.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only when "lock_m_ad_eb" is on, at least lock_m_ad_dur hours have passed since the
     * time onLoggingImpression stored, and versionCode lies in the "min-max" range of
     * "lock_ad_target_vc". For example, a dur of 1.5 needs a gap of 5,400,000 ms.
     */
    private boolean shouldLoad() {
        if (!ConfigManager.getInstance().getBoolean("lock_m_ad_eb")) {
            return false;
        }
        float durationHours = ConfigManager.getInstance().getFloat("lock_m_ad_dur", 1F);
        long lastShowTime = SharedPrefs.getLong(LocalApplication.instance, "l.l.m.a.s.t");
        if ((System.currentTimeMillis() - lastShowTime) < durationHours * (60 * 60 * 1000)) {
            return false;
        }
        String target = ConfigManager.getInstance().getString("lock_ad_target_vc");
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        // "100-120" gives min 100 and max 120, both inclusive. A value with more than one dash
        // fails the length check.
        String[] split = target.split("-");
        if (split.length != 2) {
            return false;
        }

        int min = 0;
        int max = 0;
        try {
            min = Integer.parseInt(split[0]);
            max = Integer.parseInt(split[1]);
        } catch (Exception e) {
            // A bound that does not parse stays 0.
        }
        if (versionCode < min || versionCode > max) {
            return false;
        }
        return true;
    }

    /**
     * The placement id is read from config once, on the first call; later config changes do not
     * reach this instance.
     */
    @Keep
    public synchronized static LockerBannerAdLoader getInstance() {
        if (instance == null) {
            instance = new LockerBannerAdLoader(ConfigManager.getInstance().getString("lock_m_ad_id"));
        }
        return instance;
    }

    @Override
    public final void load() {
        // A cached loaded ad goes straight to the listener unless it is older
        // than lock_m_ad_exp hours. A lastLoadTime of 0 never counts as expired.
        if (ad != null && ad.isAdLoaded()) {
            float expiryHours = ConfigManager.getInstance().getFloat("lock_m_ad_exp", 1F);
            if (lastLoadTime != 0 && System.currentTimeMillis() - lastLoadTime > expiryHours * (60 * 60 * 1000)) {
                // 广告过期
            } else {
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
                return;
            }
        }
        if (shouldLoad()) {
            if (loading)
                return;
            // A new ad object is made only when none exists; an expired ad is loaded again on the
            // same object.
            if (ad == null) {
                if (ad != null) {
                    ad.destroy();
                }
                lastLoadTime = 0;
                loading = false;
                shown = false;
                ad = new NativeAd(LocalApplication.instance, placementId);
                ad.setAdListener(this);
            }
            // Set before loadAd() so that repeated load() calls return early until a callback
            // clears the flag.
            loading = true;
            try {
                ad.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
                loading = false;
                if (ad != null) {
                    ad.destroy();
                }
                ad = null;
            }
        }
    }

    @Override
    public final void onAdLoaded(Ad fbAd) {
        // Stamping the time starts the expiry window that load() checks.
        loading = false;
        lastLoadTime = System.currentTimeMillis();
        if (adListener != null) {
            adListener.onAdLoaded(fbAd);
        }
    }

    @Override
    public final void onError(Ad fbAd, AdError error) {
        // Clearing the flag lets a later load() retry.
        loading = false;
        if (adListener != null) {
            adListener.onError(fbAd, error);
        }
    }

    @Override
    public final void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public final void destroy() {
        // The listener is always cleared, but the ad is released only once it has been shown.
        // Otherwise it stays cached for the next load().
        adListener = null;
        if (shown && ad != null) {
            ad.setAdListener(null);
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public final void onAdClicked(Ad fbAd) {
        if (adListener != null) {
            adListener.onAdClicked(fbAd);
        }
    }

    @Override
    public final void onLoggingImpression(Ad fbAd) {
        // Stores the time that shouldLoad measures its minimum gap from.
        shown = true;
        SharedPrefs.putLong(LocalApplication.instance, "l.l.m.a.s.t", System.currentTimeMillis());
        if (adListener != null) {
            adListener.onLoggingImpression(fbAd);
        }
    }
}
