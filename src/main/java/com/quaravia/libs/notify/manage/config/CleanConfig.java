package com.quaravia.libs.notify.manage.config;

/**
 * Settings of "clean all": how long the countdown lasts and whether an interstitial follows.
 */
public final class CleanConfig {
    private final long durationMillis;
    private final boolean enabled;

    public CleanConfig(long durationMillis, boolean enabled) {
        this.durationMillis = durationMillis;
        this.enabled = enabled;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    /** True when the interstitial after "clean all" is on. */
    public boolean isEnabled() {
        return enabled;
    }
}
