package com.quaravia.libs.notify.manage.config;

import com.quaravia.features.ConfigManager;

/**
 * Builds the clean settings from the app config: "nc_clean_dur" (seconds, 6 by default) and
 * "nc_clean_ad_eb".
 */
public final class CleanConfigProvider {
    /** The settings, or null when no config is loaded. */
    public static CleanConfig get() {
        ConfigManager config = ConfigManager.getInstance();
        if (config == null) {
            return null;
        }
        return new CleanConfig((long) (config.getFloat("nc_clean_dur", 6f) * 1000), config.getBoolean("nc_clean_ad_eb"));
    }
}
