/*
 * Keeps the box's list in memory on the main thread, its rows in NotifyDatabase and each item's
 * PNG images in its own folder under files/notify. Disk work runs on TaskRunner. Results come back
 * to the main thread through mainHandler (from loadItems) or through ItemBatcher, which merges
 * grouped additions and removals into the list, sorts it newest first and calls every listener.
 * Items older than "nc_auto_clean_dur" days are deleted from disk on each load and each add.
 */
package com.quaravia.libs.notify.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.quaravia.libs.notify.manage.batch.MessageBatcher;
import com.quaravia.libs.notify.manage.image.ImageManager;
import com.quaravia.libs.notify.manage.model.NotificationItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import tasks.TaskRunner;

/**
 * Holds the captured notifications: the list shown by the box (main thread only), their rows in
 * NotifyDatabase and their images under files/notify. New and removed items reach the listeners
 * in batches.
 */
public final class NotifyManager {
    private static NotifyManager instance;

    private final Context context;
    private final NotifyDatabase database;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ItemBatcher batcher = new ItemBatcher();
    /**
     * Set on the first loadItems call, so later calls reread the database only when reload is
     * true.
     */
    private boolean loaded;

    /** The captured notifications, newest first. */
    public final List<NotificationItem> items = new ArrayList<>();
    /** Told on the main thread whenever the list changes, keyed by screen name. */
    public final Map<String, ItemListListener> listeners = new HashMap<>();

    public interface ItemListListener {
        void onItemsLoaded(List<NotificationItem> items);
    }

    private NotifyManager(Context context) {
        this.context = context;
        this.database = new NotifyDatabase(context);
    }

    /** The manager of the running application. */
    public static synchronized NotifyManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, and with it the list and the
        // listeners.
        if (instance == null || instance.context != app) {
            instance = new NotifyManager(app);
        }
        return instance;
    }

    /**
     * Drops the items past the auto-clean period, reads the stored items on the first call (or
     * when reload is set), then hands the list to the listeners.
     */
    public void loadItems(boolean reload) {
        final boolean fromStore = reload || !loaded;
        loaded = true;
        TaskRunner.execute(new Callable<Object>() {
            @Override
            public Object call() {
                final List<NotificationItem> expired = deleteExpired();
                // Long.MAX_VALUE as the bound reads every stored row, newest first.
                final List<NotificationItem> stored = fromStore ? database.loadBefore(Long.MAX_VALUE) : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stored != null) {
                            items.clear();
                            items.addAll(stored);
                        } else {
                            // Without a reread, the expired items are only taken out of the
                            // in-memory list, because deleteExpired has already removed their rows
                            // and files.
                            for (NotificationItem item : expired) {
                                removeSame(item);
                            }
                        }
                        notifyListeners();
                    }
                });
                return null;
            }
        });
    }

    /** Stores a captured notification with its images and adds it to the list. */
    public void add(final NotificationItem item, final Bitmap icon, final Bitmap picture) {
        // Each notification gets its own folder, named from its package, its id and the hex hash
        // of the tag's string form. A null tag hashes as the string "null" here.
        File dir = new File(context.getFilesDir(), "notify/" + item.packageName + "/" + item.id + "_"
                + Integer.toHexString(String.valueOf(item.tag).hashCode()));
        // path is set before the task is queued, so the saved row and any later removal point to
        // this folder.
        item.path = dir.getPath();
        TaskRunner.execute(new Callable<Object>() {
            @Override
            public Object call() {
                File dir = new File(item.path);
                // Clearing the folder first drops the images of an earlier posting of the same
                // notification, such as a banner the new posting lacks.
                deleteFiles(dir);
                dir.mkdirs();
                savePng(icon, new File(dir, "icon.png"));
                savePng(picture, new File(dir, "banner.png"));
                // The cache keys are built from id, package and tag, with the suffixes ":icon" and
                // ":banner". They are evicted after the new files are written, so stale decoded
                // images are not shown.
                String key = item.id + item.packageName + item.tag;
                ImageManager.getInstance().cache.remove(key + ":icon");
                ImageManager.getInstance().cache.remove(key + ":banner");
                database.save(item);
                batcher.add(item);
                // Expired items also go through the batcher, so the list drops them in a later
                // main-thread dispatch.
                for (NotificationItem old : deleteExpired()) {
                    batcher.remove(old);
                }
                return null;
            }
        });
    }

    /** Deletes the stored items older than the auto-clean period ("nc_auto_clean_dur" days). */
    private List<NotificationItem> deleteExpired() {
        int days = PrefsHelper.getInt(context, "nc_auto_clean_dur");
        // PrefsHelper.getInt returns -1 when nothing is stored, so auto-clean stays off unless a
        // positive day count is stored.
        if (days <= 0) {
            return new ArrayList<>();
        }
        // DAY_IN_MILLIS is a long, so the product is computed as a long. For example, 7 days
        // selects the rows posted more than 604800000 ms before now.
        List<NotificationItem> expired = database.loadBefore(System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS);
        for (NotificationItem item : expired) {
            // Runs on the caller's thread, which for both callers is TaskRunner's queue.
            new ItemRemoval(this, item).run();
        }
        return expired;
    }

    private static void savePng(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        // Children are deleted first because File.delete removes only empty directories. For a
        // missing path, listFiles returns null and nothing is deleted.
        file.delete();
    }

    private void removeSame(NotificationItem item) {
        Iterator<NotificationItem> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().sameAs(item)) {
                it.remove();
            }
        }
    }

    private void notifyListeners() {
        // A copy is iterated, so a listener can add or remove listeners while it is being called.
        for (ItemListListener listener : new ArrayList<>(listeners.values())) {
            listener.onItemsLoaded(items);
        }
    }

    /** Hands batched additions and removals to the list on the main thread. */
    private final class ItemBatcher extends MessageBatcher<NotificationItem> {
        ItemBatcher() {
            super(Looper.getMainLooper());
        }

        synchronized void add(NotificationItem item) {
            pendingAdds.add(item);
            schedule();
        }

        synchronized void remove(NotificationItem item) {
            pendingRemoves.add(item);
            schedule();
        }

        /** Dispatches at once from batchSize changes on, else delayMillis after the first. */
        private void schedule() {
            Handler handler = this.handler;
            // Reaching batchSize replaces any delayed message with an immediate one. Otherwise
            // only the first pending change starts the delay timer, and later changes go out with
            // it.
            if (pendingAdds.size() + pendingRemoves.size() >= batchSize) {
                handler.removeMessages(256);
                handler.sendEmptyMessage(256);
            } else if (!handler.hasMessages(256)) {
                handler.sendEmptyMessageDelayed(256, delayMillis);
            }
        }

        @Override
        protected void dispatch(HashSet<NotificationItem> batchAdded, HashSet<NotificationItem> batchRemoved) {
            // Removals run before additions, so an item that is removed and re-added in the same
            // batch stays in the list, once.
            for (NotificationItem item : batchRemoved) {
                removeSame(item);
            }
            for (NotificationItem item : batchAdded) {
                removeSame(item);
                items.add(item);
            }
            Collections.sort(items, new Comparator<NotificationItem>() {
                @Override
                public int compare(NotificationItem a, NotificationItem b) {
                    return Long.compare(b.time, a.time);
                }
            });
            notifyListeners();
        }
    }

    /** After "clean all": deletes every stored item and image. */
    public static final class AllItemsRemoval implements Callable<Object> {
        private final NotifyManager manager;

        public AllItemsRemoval(NotifyManager manager) {
            this.manager = manager;
        }

        @Override
        public Object call() {
            // Only disk state is cleared here. The in-memory list and the listeners are left
            // unchanged.
            manager.database.deleteAll();
            deleteFiles(new File(manager.context.getFilesDir(), "notify"));
            return null;
        }
    }

    /** Deletes one stored item and its images. */
    public static final class ItemRemoval implements Runnable {
        private final NotifyManager manager;
        private final NotificationItem item;

        public ItemRemoval(NotifyManager manager, NotificationItem item) {
            this.manager = manager;
            this.item = item;
        }

        @Override
        public void run() {
            manager.database.delete(item);
            // An item without a path has no folder, so only its row is deleted.
            if (item.path != null) {
                deleteFiles(new File(item.path));
            }
        }
    }
}
