package com.quaravia.libs.notify.manage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the notification box's settings file, "notify_collect".
 */
public final class PrefsHelper {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("notify_collect", Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** The stored int, or -1 (off) when none is stored. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }
}
