package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's agent (not the real SDK): holds the context and whether it is
 * set up.
 */
public final class d {
    public Context a;
    public boolean c;
    public boolean e;

    /** Sets the agent up. */
    public void a() {
        c = true;
        e = true;
    }

    public static final class a_2 {
        private static final d INSTANCE = new d();

        public static d a() {
            return INSTANCE;
        }
    }
}
