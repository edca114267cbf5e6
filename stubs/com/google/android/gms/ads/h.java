package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's interstitial (not the real SDK, no network). A request loads at once
 * when a unit id is set; showing it counts an impression and closes it straight away, telling the
 * listener, as a real interstitial does once the user dismisses it.
 */
public class h {
    /** The load state; a.a() tells whether an ad is loaded and not yet shown. */
    public final LoadState a = new LoadState();

    private String adUnitId;
    private a_2 listener;

    public h(Context context) {
    }

    /** Sets the unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener (null detaches it). */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.a(1);
            }
            return;
        }
        a.loaded = true;
        if (listener != null) {
            listener.c();
        }
    }

    /** Shows the loaded ad. */
    public void a() {
        if (!a.loaded) {
            return;
        }
        a.loaded = false;
        if (listener != null) {
            listener.e();
            listener.a();
        }
    }

    public static final class LoadState {
        boolean loaded;

        public boolean a() {
            return loaded;
        }
    }
}
