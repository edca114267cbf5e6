package com.umeng.commonsdk.statistics.common;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's logger (not the real SDK).
 */
public final class MLog {
    public static boolean DEBUG = false;

    public static void e(Throwable t) {
        Log.e("MLog", "analytics", t);
    }

    public static void e(String message) {
        Log.e("MLog", message);
    }
}
