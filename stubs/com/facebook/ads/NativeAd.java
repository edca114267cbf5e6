package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the Audience Network native ad (not the real SDK, no network). loadAd() loads at
 * once, on the main thread, a placeholder ad when a placement id is set; registering its views
 * paints placeholders, counts an impression and reports clicks on them.
 */
public class NativeAd implements Ad {
    private final String placementId;
    /** The AdChoices icon: a system drawable, reached through the app's resources. */
    private final String icon;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
        icon = "android.resource://" + context.getPackageName() + "/" + android.R.drawable.ic_dialog_info;
    }

    /** Sets the listener (null detaches it). */
    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onError(NativeAd.this, new AdError(1002, "No placement id"));
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /** Destroys the ad. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        listener = null;
    }

    /** The title. */
    public String getAdHeadline() {
        return "Ad: " + placementId;
    }

    /** The call-to-action text. */
    public String getAdCallToAction() {
        return "Open";
    }

    /** The AdChoices icon, null when the ad has none. */
    public String getAdChoicesIcon() {
        return icon;
    }

    /** The address of the AdChoices icon image. */
    public String getAdChoicesImageUrl() {
        return icon;
    }

    /** Registers the ad's views: placeholders, one impression, clicks on the given views. */
    public void registerViewForInteraction(View container, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        iconView.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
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
                    listener.onLoggingImpression(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The body text. */
    public String getAdBodyText() {
        return "A placeholder ad: nothing is fetched.";
    }
}
