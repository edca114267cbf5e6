/*
 * Builds the list of launchable apps, each marked with whether its notifications are on, and runs
 * as a Callable. It asks the PackageManager for launcher activities, and separately for the
 * activities that answer an smsto VIEW intent or a phone-item DIAL intent. It keeps launcher
 * packages that NotifyConfig does not hide and that none of those phone activities belong to. The
 * sorted list is posted to the loader's handler as a LoadResult for the loader's listener.
 */
package com.quaravia.libs.notify.manage.apps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quaravia.libs.notify.manage.NotifyConfig;
import com.quaravia.libs.notify.manage.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppLoadTask implements Callable<Object> {
    /**
     * Shared with the loader: its context, listener and handler are read here, and its handler is
     * cleared once the result is posted.
     */
    final NotifyLoader loader;

    public AppLoadTask(NotifyLoader notifyLoader) {
        loader = notifyLoader;
    }

    @Override
    public final Object call() {
        List<AppInfo> apps = new ArrayList<>();
        PackageManager packageManager = loader.context.getPackageManager();
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(intent, 0);
            // Packages that answer this VIEW intent or the DIAL intent below are collected only so
            // they can be excluded.
            Intent phoneIntent = new Intent("android.intent.action.VIEW", Uri.parse("smsto:10086"));
            List<ResolveInfo> phoneActivities = new ArrayList<>();
            phoneActivities.addAll(packageManager.queryIntentActivities(phoneIntent, 0));
            phoneIntent = new Intent("android.intent.action.DIAL");
            phoneIntent.setType("vnd.android.cursor.item/phone");
            phoneActivities.addAll(packageManager.queryIntentActivities(phoneIntent, 0));
            if (launcherActivities != null && launcherActivities.size() > 0) {
                int size = launcherActivities.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo resolveInfo = launcherActivities.get(i);
                    if (!(resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null)) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        if (!NotifyConfig.getInstance(loader.context).hiddenPackages.contains(packageName)) {
                            // SMS and dialer apps are left out of the list
                            boolean isPhoneApp = false;
                            Iterator<ResolveInfo> it = phoneActivities.iterator();
                            while (it.hasNext()) {
                                ResolveInfo phoneActivity = it.next();
                                // Matching is by package name, so one phone-handling activity
                                // excludes every launcher entry of that package; kept packages are
                                // added once per launcher activity.
                                if (!(phoneActivity.activityInfo == null || phoneActivity.activityInfo.packageName == null || !resolveInfo.activityInfo.packageName.equals(phoneActivity.activityInfo.packageName))) {
                                    isPhoneApp = true;
                                    break;
                                }
                            }
                            if (!isPhoneApp) {
                                // An app shows as enabled unless its package is in NotifyConfig's
                                // muted set.
                                boolean notifyEnabled = !NotifyConfig.getInstance(loader.context).mutedPackages.contains(packageName);
                                apps.add(new AppInfo(packageName, resolveInfo.loadLabel(loader.context.getPackageManager()).toString(), notifyEnabled));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The apps listed before the failure are still delivered.
        }
        // Nothing is posted unless both listener and handler are set, and nulling the handler
        // means a later run on the same loader posts nothing.
        if (!(loader.listener == null || loader.handler == null)) {
            Collections.sort(apps);
            loader.handler.post(new LoadResult(loader, loader.listener, apps));
            loader.handler = null;
        }
        // Callers get the list only through the handler; the return value is always null.
        return null;
    }
}
