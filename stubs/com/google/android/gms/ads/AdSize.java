package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad size (not the real SDK).
 */
public final class AdSize {
    /** The standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
