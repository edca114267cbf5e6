package com.quaravia.features.ad.install;

import android.content.Context;

/**
 * Where the app was installed from.
 */
public final class InstallChecker {

    /**
     * Whether the Play store installed the app (it is the app's installer package).
     */
    public static boolean isInstalledFromPlay(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return "com.android.vending".equals(installer);
    }
}
