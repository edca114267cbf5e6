package com.quaravia.libs.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the lock screen when the screen turns off, so that it is there when the screen comes
 * back on. The app registers it for Intent.ACTION_SCREEN_OFF.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LockerHelper.lock(context);
        }
    }
}
