/*
 * Loads the images saved with captured notifications off the main thread, through a memory cache.
 * A cache hit calls back at once on the caller's thread. A miss reads the PNG named by the
 * CacheKey on a TaskRunner thread and, for icons only, falls back to the app's launcher icon. It
 * caches any bitmap it finds and posts the result, even null, to the main thread.
 */
package com.quaravia.libs.notify.manage.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.quaravia.libs.notify.manage.apps.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import tasks.TaskRunner;

/**
 * Loads the images saved with captured notifications, off the main thread, through a memory
 * cache.
 */
public final class ImageManager {
    /**
     * Created lazily under the class lock, so all callers share one cache.
     */
    private static ImageManager instance;

    /**
     * The default sizeOf counts entries, so this holds at most 48 bitmaps whatever their size.
     */
    public final LruCache<String, Bitmap> cache = new LruCache<>(48);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /** The item's large icon, or its app's icon when none was saved. */
    public void loadIcon(int id, String packageName, String tag, String path, ImageCallback callback) {
        // The key joins id, package and tag without separators: id 7, package "com.x" and tag null
        // give "7com.xnull:icon", and the file read is path/icon.png.
        load(cache, new CacheKey(id + packageName + tag + ":icon", path), packageName, callback);
    }

    public void load(LruCache<String, Bitmap> cache, CacheKey key, ImageCallback callback) {
        // No fallback package is given, so a missing file gives a null result.
        load(cache, key, null, callback);
    }

    private void load(final LruCache<String, Bitmap> cache, final CacheKey key, final String fallbackPackage,
            final ImageCallback callback) {
        // A hit is delivered synchronously here rather than posted, so callers must accept an
        // immediate callback.
        Bitmap cached = cache.get(key.key);
        if (cached != null) {
            callback.onLoaded(cached);
            return;
        }
        TaskRunner.execute(new Callable<Object>() {
            @Override
            public Object call() {
                Bitmap bitmap = null;
                // A null path skips the disk and goes straight to the fallback.
                if (key.path != null && new File(key.file()).isFile()) {
                    try (FileInputStream in = new FileInputStream(key.file())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap == null && fallbackPackage != null) {
                    bitmap = AppUtils.getIcon(fallbackPackage);
                }
                // Misses are not cached, so a later call tries the disk again.
                if (bitmap != null) {
                    cache.put(key.key, bitmap);
                }
                final Bitmap result = bitmap;
                // Posted to the main looper so the callback can touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result);
                    }
                });
                return null;
            }
        });
    }
}
