package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view (not the real SDK, no network). A request loads at once
 * on the main thread: the view then shows a plain "Ad" placeholder of the ad size, reports the
 * load and the impression, and reports the ad opened when tapped. Without a unit id the load
 * fails.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;
    private boolean loading;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether a request is in flight. */
    public boolean isLoading() {
        return loading;
    }

    /** Loads the placeholder for the request. */
    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed || listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailedToLoad(1);
                    return;
                }
                showPlaceholder();
                listener.onAdLoaded();
                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdOpened();
            }
        });
        addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
    }

    /** Destroys the banner. */
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
