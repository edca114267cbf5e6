/*
 * Turns each notification that the system reports into a NotificationItem, hands it with its
 * images to NotifyManager, then removes it from the status bar. When the listener connects, it
 * tells PermissionHelper that access was granted. A notification is skipped when the box is off,
 * when it can't be cleared, or when its package is muted or hidden in NotifyConfig.
 */
package com.quaravia.libs.notify.manage;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quaravia.libs.notify.manage.apps.ActionReporter;
import com.quaravia.libs.notify.manage.apps.AppUtils;
import com.quaravia.libs.notify.manage.model.NotificationItem;
import com.quaravia.ui.guide.PermissionHelper;

/**
 * Captures other apps' notifications into the box. The system binds it once the user grants
 * notification access. While the box is on, each clearable notification of an app that is neither
 * muted nor hidden is stored and taken off the status bar.
 */
public class NotifyCollectService extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        PermissionHelper.onAccessGranted(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotifyConfig config = NotifyConfig.getInstance(this);
        String packageName = sbn.getPackageName();
        if (!NotifyConfig.isEnabled() || !sbn.isClearable() || config.mutedPackages.contains(packageName)
                || config.hiddenPackages.contains(packageName)) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        NotificationItem item = new NotificationItem();
        item.id = sbn.getId();
        item.packageName = packageName;
        item.tag = sbn.getTag();
        item.time = sbn.getPostTime();
        item.title = extras.getCharSequence(Notification.EXTRA_TITLE);
        item.content = extras.getCharSequence(Notification.EXTRA_TEXT);
        item.bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        item.subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
        CharSequence summary = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
        // Without a summary text, the main text takes its place.
        item.summary = summary != null ? summary : item.content;
        Bitmap picture = toBitmap(extras.get(Notification.EXTRA_PICTURE));
        // The style follows the content. A picture gives 3, else a big text gives 2, else 0, so a
        // notification with both a picture and a big text gets 3.
        item.style = picture != null ? 3 : item.bigText != null ? 2 : 0;
        ActionReporter.keep(item, notification.contentIntent);
        NotifyManager.getInstance(this).add(item, toBitmap(extras.get(Notification.EXTRA_LARGE_ICON)), picture);
        // Cancelled right after add has queued the item for storage. The key identifies this one
        // posting.
        cancelNotification(sbn.getKey());
    }

    /** A notification image, given as a Bitmap or an Icon. */
    private Bitmap toBitmap(Object image) {
        if (image instanceof Bitmap) {
            return (Bitmap) image;
        }
        if (image instanceof Icon) {
            // An Icon has to be loaded through this service's context, and a null drawable yields
            // no bitmap.
            Drawable drawable = ((Icon) image).loadDrawable(this);
            return drawable != null ? AppUtils.toBitmap(drawable) : null;
        }
        return null;
    }
}
