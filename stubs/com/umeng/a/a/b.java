package com.umeng.a.a;

/**
 * Stand-in for the analytics SDK's list of ids it refuses (not the real SDK); this app has none.
 */
public final class b {
    public static String[] b = new String[0];
}
