package com.quaravia.libs.notify.manage;

import android.content.Context;

import com.quaravia.libs.notify.manage.apps.AppHolder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Whether the notification box is on, and which apps it leaves alone: muted apps (switched off in
 * the settings list) and hidden ones (never listed nor captured).
 */
public final class NotifyConfig {
    private static NotifyConfig instance;

    private final Context context;
    public final Set<String> hiddenPackages = new HashSet<>();
    public final Set<String> mutedPackages = new HashSet<>();

    private NotifyConfig(Context context) {
        this.context = context;
        hiddenPackages.addAll(Arrays.asList(context.getPackageName(), "android", "com.android.systemui"));
        mutedPackages.addAll(PrefsHelper.prefs(context).getStringSet("nc_muted", new HashSet<String>()));
    }

    /** The config of the running application. */
    public static synchronized NotifyConfig getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new NotifyConfig(app);
        }
        return instance;
    }

    public static boolean isEnabled() {
        return PrefsHelper.getBoolean(AppHolder.context, "nc_enable", true);
    }

    public static void enable() {
        PrefsHelper.setBoolean(AppHolder.context, "nc_enable", true);
    }

    /** Collects (true) or mutes (false) the app's notifications. */
    public synchronized void setAppEnabled(String packageName, boolean enabled) {
        if (enabled) {
            mutedPackages.remove(packageName);
        } else {
            mutedPackages.add(packageName);
        }
        PrefsHelper.prefs(context).edit().putStringSet("nc_muted", new HashSet<>(mutedPackages)).apply();
    }
}
