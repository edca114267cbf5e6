package com.quaravia.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quaravia.libs.notify.manage.R;
import com.quaravia.libs.notify.manage.apps.AppUtils;

/**
 * Leads the user to the system's notification-access screen and back: the screen to return to is
 * started once the listener service is bound, with "from_notification_permission" set to its
 * class's simple name.
 */
public final class PermissionHelper {
    private static Intent returnIntent;

    /** Opens the notification-access settings and remembers where to come back. */
    public static void openNotificationPermission(Activity activity, Intent returnIntent) {
        PermissionHelper.returnIntent = returnIntent;
        AppUtils.start(activity, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    /** Shows the hint over the settings screen: which switch to turn on. */
    public static void startGuideActivity(Activity activity) {
        Context app = activity.getApplicationContext();
        Toast.makeText(app, app.getString(R.string.notify_permission_hint,
                app.getApplicationInfo().loadLabel(app.getPackageManager())), Toast.LENGTH_LONG).show();
    }

    /** Opens the settings, then shows the hint half a second later. */
    public static void showNotifyPermissionGuide(final Activity activity, Intent returnIntent) {
        openNotificationPermission(activity, returnIntent);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startGuideActivity(activity);
            }
        }, 500);
    }

    /** Called once access is granted: goes back to the screen that asked for it. */
    public static void onAccessGranted(Context context) {
        Intent intent = returnIntent;
        returnIntent = null;
        if (intent != null && intent.getComponent() != null) {
            String className = intent.getComponent().getClassName();
            intent.putExtra("from_notification_permission", className.substring(className.lastIndexOf('.') + 1));
            AppUtils.start(context, intent);
        }
    }
}
