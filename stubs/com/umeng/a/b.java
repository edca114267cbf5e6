package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's event client (not the real SDK): the receiver that
 * UMWorkDispatch hands each event to.
 */
public final class b {
    private static b instance;

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}
