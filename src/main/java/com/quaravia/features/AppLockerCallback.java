package com.quaravia.features;

import com.quaravia.features.analytics.EventSender;
import com.quaravia.libs.locker.LockerApi;

/**
 * The app's side of the lock screen: it sends the lock screen's events to analytics and picks
 * the lock screen's ad card from the setting "lock_ad_layout" (1 banner, 2 long button).
 */
public final class AppLockerCallback implements LockerApi.LockerCallback {

    @Override
    public void onActionComplete() {
        // The boost needs nothing more from the app.
    }

    @Override
    public void onEvent(String event) {
        EventSender.sendEvent(event);
    }

    @Override
    public int getState() {
        return (int) ConfigManager.getInstance().getFloat("lock_ad_layout", 1f);
    }
}
