package com.quaravia.libs.notify.manage;

import android.content.Context;

import com.quaravia.features.analytics.EventSender;

/**
 * Analytics events of the notification box.
 */
public final class NotifyTracker {
    public static void onDisabled(Context context) {
        EventSender.sendEvent("nc_disabled");
    }
}
