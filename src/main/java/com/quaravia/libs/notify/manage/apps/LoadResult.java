package com.quaravia.libs.notify.manage.apps;

import com.quaravia.libs.notify.manage.model.AppInfo;

import java.util.List;

/**
 * Delivers a loaded app list to its listener; posted to the main thread by AppLoadTask.
 */
final class LoadResult implements Runnable {
    private final NotifyLoader loader;
    private final NotifyLoader.LoadListener listener;
    private final List<AppInfo> list;

    LoadResult(NotifyLoader loader, NotifyLoader.LoadListener listener, List<AppInfo> list) {
        this.loader = loader;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void run() {
        listener.onLoaded(list);
    }
}
