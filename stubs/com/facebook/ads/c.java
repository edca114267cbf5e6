package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad error (not the real SDK): l is the code, m the message.
 */
public final class c {
    public final int l;
    public final String m;

    public c(int code, String message) {
        l = code;
        m = message;
    }
}
