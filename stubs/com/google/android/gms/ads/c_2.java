package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request and its builder (not the real SDK). A request carries
 * nothing: the stand-in ads need no targeting.
 */
public final class c_2 {
    c_2() {
    }

    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
