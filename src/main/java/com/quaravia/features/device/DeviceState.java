package com.quaravia.features.device;

import android.app.ActivityManager;

/**
 * What kind of device the app runs on.
 */
public final class DeviceState {

    /**
     * Whether the device runs in a test harness.
     */
    public static boolean isRestricted() {
        return ActivityManager.isRunningInTestHarness();
    }
}
