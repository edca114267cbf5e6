/*
 * Reads and writes long values in the app's private preferences file "app", such as the first-open
 * time.
 */
package com.quaravia.features;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the app itself, such as its first-open time "k.app.fir.op".
 */
public final class AppPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() makes the new value readable at once and writes it to disk in the background.
        prefs(context).edit().putLong(key, value).apply();
    }
}
