/*
 * Base activity that fills a FrameLayout with id banner with an AdMob banner and drives the
 * interstitial held by the shared AdmobInterstitialBackgroundAdLoader. loadInterstitialAd first
 * rebuilds the banner, then starts a new interstitial load when none is ready, and
 * showInterstitialAd shows one only once it has loaded. A tapped banner schedules a next_banner
 * message on the handler made in onCreate, and handleMessage answers that message by rebuilding
 * the banner. onDestroy frees the current banner holder.
 */
package com.quaravia.mathgames;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaravia.features.LocalApplication;
import com.quaravia.features.ad.AdmobInterstitialBackgroundAdLoader;
import com.quaravia.features.ad.BannerAdHolder;
import com.quaravia.features.ad.InterstitialAdHolder;
import com.quaravia.features.ad.InterstitialAdListener;
import com.quaravia.features.analytics.EventSender;
import com.math.kidsgame.counting.multiplicationtables.R;

public abstract class BaseAdActivity extends FragmentActivity implements Handler.Callback {
    /**
     * The banner currently in bannerContainer. It is set only when a load succeeds, and it is
     * destroyed and cleared before each new load.
     */
    com.google.android.gms.ads.AdView adView;
    FrameLayout bannerContainer;
    Handler handler;
    BannerAdHolder bannerHolder;

    /**
     * Does nothing if the layout has no banner view or the activity is finishing or destroyed.
     * Otherwise it detaches and destroys any previous banner before making a new holder, so at
     * most one AdView is tracked at a time.
     */
    private void setupBanner() {
        this.bannerContainer = (FrameLayout) this.findViewById(R.id.banner);
        if (this.bannerContainer != null && !this.isActivityUnusable()) {
            if (this.adView != null) {
                ViewGroup parent = (ViewGroup) this.adView.getParent();
                if (parent != null) {
                    try {
                        parent.removeView(this.adView);
                    } catch (Exception ignored) {
                    }
                }
                this.adView.destroy();
                this.adView = null;
            }

            this.bannerHolder = new BannerAdHolder();
            this.bannerHolder.loadBanner(this, new com.google.android.gms.ads.AdListener() {
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    try {
                        // The load completes later, and the activity may have finished by then;
                        // removeAllViews leaves only the newest banner in the container.
                        if (!isActivityUnusable()) {
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(adView = bannerHolder.getBanner(), params);
                        }
                    } catch (Exception ignored) {
                    }
                }

                public final void onAdImpression() {
                    super.onAdImpression();
                    EventSender.sendEvent("ad_rp_banner_show");
                }

                public final void onAdOpened() {
                    super.onAdOpened();
                    EventSender.sendEvent("ad_rp_banner_cl");
                    // Opening the ad posts next_banner to run after 8000 ms, and handleMessage
                    // then calls setupBanner to replace the banner.
                    handler.sendEmptyMessageDelayed(R.id.next_banner, 8000);
                }

                public final void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }

    private boolean isActivityUnusable() {
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        return this.isFinishing() || Build.VERSION.SDK_INT >= 17 && this.isDestroyed();
    }

    protected static void showInterstitialAd() {
        AdmobInterstitialBackgroundAdLoader loader = AdmobInterstitialBackgroundAdLoader.getInstance();
        // The interstitial lives in the loader singleton rather than the activity, which is why
        // this method can be static.
        if (loader.interstitialHolder != null && loader.interstitialHolder.getInterstitial() != null && loader.interstitialHolder.getInterstitial().isLoaded()) {
            loader.interstitialHolder.show();
        }
    }

    protected final void loadInterstitialAd() {
        this.setupBanner();
        AdmobInterstitialBackgroundAdLoader loader = AdmobInterstitialBackgroundAdLoader.getInstance();
        // A new holder, built on the application instance, is made when none exists or its ad does
        // not report isLoaded, so an ad that is still loading is also replaced.
        if (loader.interstitialHolder == null || loader.interstitialHolder.getInterstitial() == null || !loader.interstitialHolder.getInterstitial().isLoaded()) {
            loader.interstitialHolder = new InterstitialAdHolder(LocalApplication.instance, new InterstitialAdListener(loader));
            loader.interstitialHolder.loadAd();
        }
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // After the banner is rebuilt, control falls through to default, so false is returned
            // for every message.
            case R.id.next_banner:
                this.setupBanner();
            default:
                return false;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler uses the looper of the thread running onCreate and passes each message to
        // handleMessage.
        this.handler = new Handler(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // bannerHolder stays null when setupBanner never got past its checks.
        if (this.bannerHolder != null) {
            this.bannerHolder.destroyBanner();
        }

    }
}
