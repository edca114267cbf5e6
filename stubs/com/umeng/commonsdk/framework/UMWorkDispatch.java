package com.umeng.commonsdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics SDK's dispatcher (not the real SDK, no network): it keeps each event
 * it is handed, in order, and logs it.
 */
public final class UMWorkDispatch {
    /** The events received, oldest first. */
    public static final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    public static void sendEvent(Context context, int what, Object client, Object event) {
        events.add(event);
        Log.i("UMWorkDispatch", what + " " + event);
    }
}
