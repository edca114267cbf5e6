/*
 * Decides whether the launch interstitial may appear. The app's versionCode is read at
 * construction. shouldShowLaunchAd then combines the adShown flag, the install source, the time
 * since the value stored under "k.app.fir.op" and a config version range. Callers set adShown
 * after showing, so later checks return false.
 */
package com.quaravia.features.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quaravia.features.AppPrefs;
import com.quaravia.features.ConfigManager;
import com.quaravia.features.ConfigUpdateTask;
import com.quaravia.features.ad.install.InstallChecker;
import com.quaravia.features.device.DeviceState;
import com.google.android.gms.ads.InterstitialAd;

public final class LaunchAdChecker {

    private int versionCode;
    public InterstitialAd interstitialAd;
    public boolean adShown;


    public LaunchAdChecker(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // If the lookup fails, versionCode stays 0, and 0 must then fall inside the configured
            // range.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final boolean shouldShowLaunchAd(Context context) {
        if (adShown) {
            return false; // 已经展示过
        }
        boolean notInstalledFromPlay = DeviceState.isRestricted() || !InstallChecker.isInstalledFromPlay(context);
        if (notInstalledFromPlay) {
            // With the default of 6 hours the gap must reach 21,600,000 ms. A stored value of 0
            // makes the gap the whole current time, which passes.
            if (System.currentTimeMillis() - AppPrefs.getLong(context, "k.app.fir.op", 0L)
                    < ConfigManager.getInstance().getFloat("launch_ad_eb_after_install_t", 6f) * (60 * 60 * 1000)) {
                return false; // 安装后前几个小时不显示
            }
            return ConfigUpdateTask.isVersionInRange(versionCode,
                    ConfigManager.getInstance().getString("launch_ad_eb_vc"));
        }
        return false;
    }

}
