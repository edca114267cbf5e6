/*
 * Holds the locker's process-wide settings, an event callback and the classes of two ad loaders,
 * which init sets together and LockerActivity reads. Each loader comes from a static no-argument
 * getInstance method that the class itself declares, found by reflection. When there is no class
 * or that call fails, the stack trace is printed and null is returned.
 */
package com.quaravia.libs.locker;

import android.support.annotation.Keep;

import com.quaravia.libs.ad.AdLoader;

import java.lang.reflect.Method;

public class LockerApi {

    /**
     * Null until init runs; callers treat null as no callback or no ad.
     */
    private static Class<? extends AdLoader> mainAdLoaderClass;
    private static Class<? extends AdLoader> boostAdLoaderClass;
    private static LockerCallback callback = null;

    public static LockerCallback getCallback() {
        return callback;
    }

    public interface LockerCallback {
        void onActionComplete();

        void onEvent(String event);

        int getState();
    }

    /**
     * Keep stops code shrinkers from removing or renaming this entry point. A later call replaces
     * all three values at once.
     */
    @Keep
    public static void init(LockerCallback callback, Class<? extends AdLoader> mainAdLoaderClass, Class<? extends AdLoader> boostAdLoaderClass) {
        LockerApi.callback = callback;
        LockerApi.mainAdLoaderClass = mainAdLoaderClass;
        LockerApi.boostAdLoaderClass = boostAdLoaderClass;
    }

    public static AdLoader createMainAdLoader() {
        if (mainAdLoaderClass != null) {
            try {
                // getDeclaredMethod finds only methods declared on this class, not inherited ones,
                // and invoke ignores its target for a static method.
                Class clazz = Class.forName(mainAdLoaderClass.getName());
                if (clazz != null) {
                    Method method = clazz.getDeclaredMethod("getInstance");
                    if (method != null) {
                        return (AdLoader) method.invoke(clazz);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Same reflective lookup as createMainAdLoader, for the loader used by the boost tap.
     */
    public static AdLoader createBoostAdLoader() {
        if (boostAdLoaderClass != null) {
            try {
                Class clazz = Class.forName(boostAdLoaderClass.getName());
                if (clazz != null) {
                    Method method = clazz.getDeclaredMethod("getInstance");
                    if (method != null) {
                        return (AdLoader) method.invoke(clazz);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
