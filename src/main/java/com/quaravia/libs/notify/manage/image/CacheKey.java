package com.quaravia.libs.notify.manage.image;

/**
 * Names one saved image: key is the cache key, ending in ":" and the image's name (icon or
 * banner); path is the item's image folder.
 */
public final class CacheKey {
    public final String key;
    public final String path;

    public CacheKey(String key, String path) {
        this.key = key;
        this.path = path;
    }

    /** The image file: the name after the key's last ':' in the item's folder. */
    String file() {
        return path + "/" + key.substring(key.lastIndexOf(':') + 1) + ".png";
    }
}
