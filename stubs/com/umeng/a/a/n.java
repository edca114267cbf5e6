package com.umeng.a.a;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK's session keeper (not the real SDK): one session id for the
 * process, made on first use.
 */
public final class n {
    private static String sessionId;

    public static synchronized void a() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
    }

    public static synchronized String c() {
        return sessionId;
    }
}
