package com.quaravia.libs.notify.manage.apps;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quaravia.libs.notify.manage.model.NotificationItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a captured notification's target. Content intents are kept only while the process lives;
 * without one, a tap launches the app.
 */
public final class ActionReporter {
    private static final Map<String, PendingIntent> contentIntents = new HashMap<>();

    private static String key(NotificationItem item) {
        return item.packageName + "|" + item.id + "|" + item.tag;
    }

    /** Keeps the notification's content intent for a later tap. */
    public static synchronized void keep(NotificationItem item, PendingIntent contentIntent) {
        if (contentIntent != null) {
            contentIntents.put(key(item), contentIntent);
        }
    }

    public static void handleClick(Context context, NotificationItem item) {
        PendingIntent contentIntent;
        synchronized (ActionReporter.class) {
            contentIntent = contentIntents.get(key(item));
        }
        if (contentIntent != null) {
            try {
                contentIntent.send();
                return;
            } catch (PendingIntent.CanceledException e) {
                // Cancelled by its app: fall back to launching it.
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(item.packageName);
        if (launch != null) {
            AppUtils.start(context, launch);
        }
    }
}
