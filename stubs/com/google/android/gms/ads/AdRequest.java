package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request and its builder (not the real SDK). A request carries
 * nothing: the stand-in ads need no targeting.
 */
public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
