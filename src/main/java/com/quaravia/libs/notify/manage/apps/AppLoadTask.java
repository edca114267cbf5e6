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

/**
 * Builds the list of launcher apps whose notifications can be managed, and posts it sorted to the
 * loader's listener on the loader's handler.
 */
public final class AppLoadTask implements Callable<Object> {
    final NotifyLoader loader;

    public AppLoadTask(NotifyLoader notifyLoader) {
        loader = notifyLoader;
    }

    @Override
    public final Object call() {
        List<AppInfo> list;
        NotifyLoader notifyLoader = this.loader;
        List list2 = new ArrayList();
        PackageManager packageManager = notifyLoader.context.getPackageManager();
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            // Apps that handle an SMS-to link; together with the dialers below, they form the
            // exclusion list.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("smsto:10086"));
            List arrayList = new ArrayList();
            arrayList.addAll(packageManager.queryIntentActivities(intent2, 0));
            intent2 = new Intent("android.intent.action.DIAL");
            intent2.setType("vnd.android.cursor.item/phone");
            arrayList.addAll(packageManager.queryIntentActivities(intent2, 0));
            // A null or empty launcher query still delivers an empty list.
            if (queryIntentActivities != null && queryIntentActivities.size() > 0) {
                int size = queryIntentActivities.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo resolveInfo = queryIntentActivities.get(i);
                    if (!(resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName == null)) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        if (!NotifyConfig.getInstance(notifyLoader.context).hiddenPackages.contains(packageName)) {
                            // SMS and dialer apps are left out of the list
                            boolean isPhoneApp = false;
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ResolveInfo resolveInfo2 = (ResolveInfo) it.next();
                                // Matching is by package name, so an app with any SMS or dial
                                // activity is excluded even when its launcher activity is a
                                // different one.
                                if (!(resolveInfo2.activityInfo == null || resolveInfo2.activityInfo.packageName == null || !resolveInfo.activityInfo.packageName.equals(resolveInfo2.activityInfo.packageName))) {
                                    isPhoneApp = true;
                                    break;
                                }
                            }
                            if (!isPhoneApp) {
                                // Notifications count as enabled unless the package is in
                                // mutedPackages.
                                boolean notifyEnabled = !NotifyConfig.getInstance(notifyLoader.context).mutedPackages.contains(packageName);
                                list2.add(new AppInfo(packageName, resolveInfo.loadLabel(notifyLoader.context.getPackageManager()).toString(), notifyEnabled));
                            }
                        }
                    }
                }
            }
            list = list2;
        } catch (Exception e) {
            list = list2;
        }
        // With no listener or no handler, the list is built and then discarded.
        if (!(notifyLoader.listener == null || notifyLoader.handler == null)) {
            NotifyLoader.LoadListener loadListener = notifyLoader.listener;
            // Sorting relies on AppInfo's natural ordering.
            Collections.sort(list);
            notifyLoader.handler.post(new LoadResult(notifyLoader, loadListener, list));
            // The handler is cleared after posting, so a later call posts nothing and the result
            // is delivered at most once.
            notifyLoader.handler = null;
        }
        return null;
    }
}
