package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Audience Network native ad (not the real SDK, no network). b() loads at once,
 * on the main thread, a placeholder ad when a placement id is set; registering its views paints
 * placeholders, counts an impression and reports clicks on them.
 */
public class o implements a_2 {
    /** The ad's state: a.b() tells whether it is loaded, a.e() gives its body text. */
    public final AdState a = new AdState();

    private final String placementId;
    /** The AdChoices icon: a system drawable, reached through the app's resources. */
    private final String icon;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;

    public o(Context context, String placementId) {
        this.placementId = placementId;
        icon = "android.resource://" + context.getPackageName() + "/" + android.R.drawable.ic_dialog_info;
    }

    /** Sets the listener (null detaches it). */
    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.a(o.this, new c(1002, "No placement id"));
                    }
                    return;
                }
                a.loaded = true;
                if (listener != null) {
                    listener.a(o.this);
                }
            }
        });
    }

    /** Destroys the ad. */
    public void c() {
        handler.removeCallbacksAndMessages(null);
        a.loaded = false;
        listener = null;
    }

    /** The title. */
    public String e() {
        return "Ad: " + placementId;
    }

    /** The call-to-action text. */
    public String f() {
        return "Open";
    }

    /** The AdChoices icon, null when the ad has none. */
    public String g() {
        return icon;
    }

    /** The address of the AdChoices icon image. */
    public String h() {
        return icon;
    }

    /** Registers the ad's views: placeholders, one impression, clicks on the given views. */
    public void a(View container, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        iconView.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(o.this);
                }
            }
        };
        for (View view : clickableViews) {
            view.setOnClickListener(click);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(o.this);
                }
            }
        });
    }

    public static final class AdState {
        boolean loaded;

        public boolean b() {
            return loaded;
        }

        public String e() {
            return "A placeholder ad: nothing is fetched.";
        }
    }
}
