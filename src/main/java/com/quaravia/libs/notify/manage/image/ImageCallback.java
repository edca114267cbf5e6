package com.quaravia.libs.notify.manage.image;

/**
 * Receives a loaded image (a Bitmap, or null when there is none) on the main thread.
 */
public abstract class ImageCallback {
    protected abstract void onLoaded(Object object);
}
