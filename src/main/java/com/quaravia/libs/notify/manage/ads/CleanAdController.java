package com.quaravia.libs.notify.manage.ads;

import android.app.Activity;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.h;
import com.quaravia.features.ad.InterstitialAdHolder;

/**
 * The interstitial shown after "clean all". The ad's callbacks go to whatever listener is set at
 * the time they come.
 */
public final class CleanAdController {
    public final InterstitialAdHolder adLoader;
    /** True while a load is under way. */
    public boolean loading;
    public a_2 listener;

    public CleanAdController(Activity activity) {
        adLoader = new InterstitialAdHolder(activity, new a_2() {
            @Override
            public void a() {
                super.a();
                if (listener != null) {
                    listener.a();
                }
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                loading = false;
                if (listener != null) {
                    listener.a(errorCode);
                }
            }

            @Override
            public void b() {
                super.b();
                if (listener != null) {
                    listener.b();
                }
            }

            @Override
            public void c() {
                super.c();
                loading = false;
                if (listener != null) {
                    listener.c();
                }
            }

            @Override
            public void d() {
                super.d();
                if (listener != null) {
                    listener.d();
                }
            }

            @Override
            public void e() {
                super.e();
                if (listener != null) {
                    listener.e();
                }
            }
        });
    }

    public boolean isLoaded() {
        h interstitial = adLoader.getInterstitial();
        return interstitial != null && interstitial.a.a();
    }

    /** Shows the interstitial if one is loaded; true when shown. */
    public boolean showAd() {
        if (!isLoaded()) {
            return false;
        }
        adLoader.show();
        return true;
    }
}
