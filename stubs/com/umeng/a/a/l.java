package com.umeng.a.a;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the analytics SDK's checks (not the real SDK): keeps the context and tells whether
 * an event id may be sent.
 */
public final class l {
    public static Context a;

    public static void a(Context context) {
        if (context != null) {
            a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** An id is valid when it is not empty and at most 128 characters long. */
    public static boolean a(String eventId) {
        return !TextUtils.isEmpty(eventId) && eventId.length() <= 128;
    }
}
