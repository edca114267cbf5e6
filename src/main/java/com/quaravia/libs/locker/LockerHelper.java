package com.quaravia.libs.locker;

import android.content.Context;
import android.content.Intent;

/**
 * Opens and closes the lock screen.
 */
public final class LockerHelper {

    /**
     * Opens the lock screen, as when the screen turns off.
     */
    public static void lock(Context context) {
        Intent intent = new Intent(context, LockerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends "action_un_lock" to LockerActivity, which finishes on it.
     */
    public static void unlock(Context context) {
        Intent intent = new Intent(context, LockerActivity.class);
        intent.setAction("action_un_lock");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
