package com.quaravia.libs.notify.manage.apps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quaravia.libs.notify.manage.model.AppInfo;

import java.util.List;

/**
 * State of one load of the per-app list: AppLoadTask fills it in the background and hands the
 * result to the listener on the main thread.
 */
public final class NotifyLoader {
    public Context context;
    public LoadListener listener;
    public Handler handler;

    public NotifyLoader(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public interface LoadListener {
        void onLoaded(List<AppInfo> appInfos);
    }
}
