package com.quaravia.features;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the feature code (such as the lock screen ads' last show times).
 */
public final class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("features", Context.MODE_PRIVATE);
    }

    /**
     * 0 when the key was never written.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
