package com.quaravia.features;

/**
 * Checks on the settings that ConfigManager serves.
 */
public final class ConfigUpdateTask {

    /**
     * Whether versionCode lies in the range "min-max", both ends included: "100-120" holds 100
     * and 120. An empty or malformed range holds nothing.
     */
    public static boolean isVersionInRange(int versionCode, String range) {
        if (range == null) {
            return false;
        }
        String[] split = range.split("-");
        if (split.length != 2) {
            return false;
        }
        try {
            return versionCode >= Integer.parseInt(split[0].trim()) && versionCode <= Integer.parseInt(split[1].trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
