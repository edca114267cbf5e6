package com.quaravia.libs.ad;

import com.facebook.ads.AdListener;

/**
 * A source of ads for the lock screen. LockerApi makes one from the class the app hands it.
 */
public interface AdLoader {

    /**
     * Loads an ad, or hands the listener one that is still fresh.
     */
    void load();

    void setAdListener(AdListener listener);

    /**
     * Drops the listener and releases what the loader no longer needs.
     */
    void destroy();
}
