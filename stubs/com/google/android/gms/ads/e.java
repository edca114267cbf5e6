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
 * load and the impression, and reports a click when tapped. Without a unit id the load fails.
 */
public class e extends FrameLayout {
    private String adUnitId;
    private d adSize = d.a;
    private a_2 listener;
    private boolean loading;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public e(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(d adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Whether a request is in flight. */
    public boolean a() {
        return loading;
    }

    /** Loads the placeholder for the request. */
    public void a(c_2 request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed || listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.a(1);
                    return;
                }
                showPlaceholder();
                listener.c();
                if (listener != null) {
                    listener.e();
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
                listener.d();
            }
        });
        addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
    }

    /** Destroys the banner. */
    public void d() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
