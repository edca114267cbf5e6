/*
 * Shows a full-screen lock screen with the current time and date, a shimmering unlock hint and a
 * native ad, and turns the gestures reported by LockerActionLayout into unlock, camera, bounce or
 * boost actions. The ad loaders and the event callback come from LockerApi, so LockerApi.init has
 * to run before this activity starts for ads and events to appear. A boost tap starts two looping
 * animators and queues a delayed boost_finish message on the handler. Either that message or a
 * boost ad that loads first stops the animators, and a loaded boost ad is then shown in
 * BoostResultDialog. The clock views refresh on each system minute tick until onDestroy
 * unregisters the receiver.
 */
package com.quaravia.libs.locker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravia.libs.ad.AdLoader;
import com.quaravia.libs.notify.manage.apps.DisplayUtils;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.ui.lib.image.ImageLoader;
import com.ui.lib.shimmer.ShimmerController;
import com.ui.lib.shimmer.ShimmerSetupCallback;
import com.ui.lib.shimmer.ShimmerStartRunnable;
import com.ui.lib.shimmer.ShimmerTextView;
import com.ui.lib.util.ScreenUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class LockerActivity extends Activity implements Handler.Callback, LockerActionLayout.ActionListener, AdListener {

    /**
     * Gesture surface from the layout that reports swipes and taps to this activity; onRightArea
     * also moves it up and down.
     */
    private LockerActionLayout actionLayout;

    /**
     * Loader for the lock-screen ad, with this activity as its listener, so a successful load ends
     * in onAdLoaded below.
     */
    private AdLoader adLoader;

    /**
     * The ad views live in the layout of the ad stub, so they are looked up only after the stub is
     * inflated in onCreate and stay null until then.
     */
    private View adContainer;
    private Button adButton;
    private MediaView mediaView;
    private AdIconView adIconView;
    private TextView adTitleView;
    private TextView adSummaryView;
    private ImageView adChoiceView;

    /**
     * The shimmer is created in onCreate, started in onResume and cancelled in onPause.
     */
    private ShimmerTextView unlockTextView;
    private ShimmerController shimmerController;

    /**
     * Created in onCreate with this activity as callback; it only carries boost_finish messages.
     */
    private Handler handler;
    /**
     * Looping animator with no update listener, so it moves no view; its running state acts as the
     * switch that tells the icon animator to stop.
     */
    private ValueAnimator boostAnimator;
    /**
     * Looping animator that shakes the boost icon sideways.
     */
    private ValueAnimator boostIconAnimator;

    private View boostIconView;

    /**
     * Loader for the ad shown after a boost; a new one is created on each boost tap and the last
     * one is destroyed in onDestroy.
     */
    private AdLoader boostAdLoader;
    private TextView timeView;
    private TextView dateView;

    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state; HH:mm gives a
     * 24-hour clock, such as 21:05.
     */
    private final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected final SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm");
        }
    };

    /**
     * The pattern comes from a string resource, so it can vary with the locale; initialValue runs
     * lazily on the first get, which first happens from onCreate, once resources are available.
     */
    private final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected final DateFormat initialValue() {
            return new SimpleDateFormat(getString(R.string.locker_date_format));
        }
    };

    /**
     * Registered in onCreate for ACTION_TIME_TICK, which the system sends once a minute, so the
     * clock stays current without a timer.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            updateTime();
        }
    };

    /**
     * Both views are formatted from one timestamp, so the time and date always come from the same
     * instant, even across midnight.
     */
    private void updateTime() {
        Date date = new Date(System.currentTimeMillis());
        timeView.setText(timeFormat.get().format(date));
        dateView.setText(dateFormat.get().format(date));
    }

    /**
     * Tries to open a camera app and unlocks either way; if no activity handles the capture
     * intent, the exception is swallowed so the unlock still runs.
     */
    @Override
    public final void onSwipeUp() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivity(intent);
        } catch (Exception e) {
        }
        LockerHelper.unlock(getApplicationContext());
    }

    /**
     * A right swipe unlocks with no further action.
     */
    @Override
    public final void onSwipeRight() {
        LockerHelper.unlock(getApplicationContext());
    }

    /**
     * Boost tap: reports the event, requests a boost ad, starts the shaking icon and queues the
     * finish message for 5000 ms later. With no callback the event is skipped, with no boost
     * loader no ad is requested, and for a finishing or destroyed activity no animation starts.
     */
    @Override
    public final void onLeftArea() {
        LockerApi.LockerCallback lockerCallback = LockerApi.getCallback();
        if (lockerCallback != null) {
            lockerCallback.onEvent("locker_clean_btn");
            lockerCallback.onActionComplete();
        }
        // Null when LockerApi.init was given no boost loader class or the loader could not be
        // created.
        boostAdLoader = LockerApi.createBoostAdLoader();
        if (boostAdLoader != null) {
            boostAdLoader.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded(Ad ad) {
                    // Ends the boost at once instead of waiting for the delayed message, and hides
                    // the boost layout before the result dialog opens.
                    handler.sendEmptyMessage(R.id.boost_finish);
                    findViewById(R.id.boost_layout).setVisibility(View.GONE);

                    // The loaded ad is assumed to be a NativeAd. Any other type throws
                    // ClassCastException here.
                    BoostResultDialog boostResultDialog = new BoostResultDialog(LockerActivity.this, (NativeAd) ad);
                    boostResultDialog.show();
                }

                @Override
                public final void onError(Ad ad, AdError error) {

                }

                @Override
                public final void onAdClicked(Ad ad) {

                }

                @Override
                public final void onLoggingImpression(Ad ad) {

                }
            });
            boostAdLoader.load();
        }
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (!(Build.VERSION.SDK_INT >= 17 && isDestroyed()) && !isFinishing()) {
            View boostLayout = findViewById(R.id.boost_layout);
            int xOffset = ScreenUtils.dpToPx(this, 10);
            int yOffset = ScreenUtils.dpToPx(this, 5);
            // The icon starts at the top left of its travel; only X is animated afterwards, so its
            // Y offset stays as set here.
            final View iconView = boostLayout.findViewById(R.id.boost_layout_icon);
            iconView.setTranslationX(-xOffset);
            iconView.setTranslationY(-yOffset);
            boostLayout.setVisibility(View.VISIBLE);
            // A tap during a running boost replaces its animators, so the old ones are stopped.
            if (boostAnimator != null) {
                boostAnimator.cancel();
            }
            if (boostIconAnimator != null) {
                boostIconAnimator.cancel();
            }
            // Bounces between -yOffset and +yOffset once per second until cancelled; only its
            // running state is used.
            ValueAnimator animator = ValueAnimator.ofInt(-yOffset, yOffset);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();

            this.boostAnimator = animator;

            // Moves the icon between -xOffset and +xOffset every 300 ms, reversing on each repeat.
            animator = ValueAnimator.ofInt(-xOffset, xOffset);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    iconView.setTranslationX(value);
                    // Cancels itself on the next frame after the boost animator stops, so
                    // cancelling boostAnimator alone ends both.
                    if (!boostAnimator.isRunning()) {
                        animation.cancel();
                    }
                }
            });
            animator.setDuration(300L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();

            boostIconAnimator = animator;
        }
        // Sent even when no animation started; handleMessage checks isRunning first, so a message
        // that arrives after the boost has already ended does nothing.
        handler.sendEmptyMessageDelayed(R.id.boost_finish, 5000);
    }

    /**
     * On boost_finish the layout is hidden and the completion toast is shown only while the icon
     * animator is still running. So after a loaded ad has already ended the boost, the later
     * delayed message shows no second toast. Returning false lets the Handler's own handleMessage
     * run too.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == R.id.boost_finish) {
            if (boostIconAnimator != null && boostIconAnimator.isRunning()) {
                try {
                    boostIconAnimator.cancel();
                    findViewById(R.id.boost_layout).setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), R.string.speed_complete, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
            if (boostAnimator != null && boostAnimator.isRunning()) {
                try {
                    boostAnimator.cancel();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * Copies the native ad's headline, body and call to action into the ad views and registers
     * them, so the ad SDK tracks clicks and impressions on them.
     */
    @Override
    public final void onAdLoaded(Ad ad) {
        NativeAd nativeAd = (NativeAd) ad;
        adContainer.setVisibility(View.VISIBLE);
        adTitleView.setText(nativeAd.getAdHeadline());
        adSummaryView.setText(nativeAd.getAdBodyText());
        adButton.setText(nativeAd.getAdCallToAction());
        ImageLoader imageLoader = ImageLoader.getInstance(this);
        // The AdChoices image is loaded only when the ad has such an icon; otherwise adChoiceView
        // keeps what the layout gave it.
        if (nativeAd.getAdChoicesIcon() != null) {
            imageLoader.displayImage(adChoiceView, nativeAd.getAdChoicesImageUrl());
        }

        // Tapping any view in this list starts the ad's click action.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adButton);
        clickableViews.add(adChoiceView);
        clickableViews.add(adTitleView);
        clickableViews.add(adSummaryView);
        clickableViews.add(mediaView);
        clickableViews.add(adIconView);
        nativeAd.registerViewForInteraction(adContainer, mediaView, adIconView, clickableViews);
    }

    /**
     * Load errors are ignored, and the ad views stay as inflated.
     */
    @Override
    public final void onError(Ad ad, AdError error) {
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    /**
     * An unlock intent finishes the activity before any view, receiver, handler or loader is set
     * up, so onResume, onPause and onDestroy must cope with those fields being null.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "action_un_lock")) {
                finish();
                return;
            }
        }

        setContentView(R.layout.locker_layout);

        actionLayout = (LockerActionLayout) findViewById(R.id.locker_container);
        actionLayout.setActionListener(this);
        timeView = (TextView) findViewById(R.id.text_time);
        dateView = (TextView) findViewById(R.id.text_date);

        unlockTextView = (ShimmerTextView) findViewById(R.id.unlock_shimmer_layout);
        boostIconView = findViewById(R.id.boost_layout_icon);

        shimmerController = new ShimmerController();
        shimmerController.duration = 2000L;
        shimmerController.repeatCount = 2;

        // Messages go to handleMessage on the thread that runs onCreate, which is the main thread.
        handler = new Handler(this);

        // Fills in the clock at once, because the tick receiver fires only at the next change of
        // minute.
        updateTime();

        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        LockerApi.LockerCallback callback = LockerApi.getCallback();

        if (callback != null) {
            callback.onEvent("locker_page");
        }

        FrameLayout itemContainer = (FrameLayout) findViewById(R.id.item_container);
        // The value returned for 1 dp scales the side paddings below; if it is 3.0, for example,
        // 25 dp becomes 75 px.
        float density = DisplayUtils.dpToPx(this, 1);
        ViewStub adStub = (ViewStub) findViewById(R.id.ad_stub);
        // State 1 picks the banner layout with 25 dp side padding and state 2 the long-button
        // layout with 16 dp. Any other state, or no callback, inflates the stub's default layout
        // with the padding unchanged.
        if (callback != null) {
            // The callback decides which ad layout is shown on the lock screen
            switch (callback.getState()) {
                case 1:
                    adStub.setLayoutResource(R.layout.ad_banner_layout);
                    itemContainer.setPadding((int) (25 * density), itemContainer.getPaddingTop(), (int) (25 * density), itemContainer.getPaddingBottom());
                    break;
                case 2:
                    adStub.setLayoutResource(R.layout.ad_banner_long_button_layout);
                    itemContainer.setPadding((int) (16 * density), itemContainer.getPaddingTop(), (int) (16 * density), itemContainer.getPaddingBottom());
                    break;
                default:
                    break;
            }
        }
        // Must run before the ad views are looked up, because they belong to the layout that the
        // stub inflates.
        adStub.inflate();

        adContainer = findViewById(R.id.ad_container);
        adButton = (Button) findViewById(R.id.ad_action);
        mediaView = (MediaView) findViewById(R.id.native_ad_media);
        adIconView = (AdIconView) findViewById(R.id.native_ad_icon);
        adTitleView = (TextView) findViewById(R.id.ad_title);
        adSummaryView = (TextView) findViewById(R.id.ad_summery);
        adChoiceView = (ImageView) findViewById(R.id.ad_choice);

        // Same tweaks as in BoostResultDialog: no container padding, the shadow hidden and a
        // minimum media height.
        adContainer.setPadding(0, 0, 0, 0);
        findViewById(R.id.shadow).setVisibility(View.GONE);
        mediaView.setMinimumHeight(ScreenUtils.dpToPx(this, 160));

        // Null when LockerApi holds no main loader class or creation failed; then no ad is
        // requested.
        adLoader = LockerApi.createMainAdLoader();
        if (adLoader != null) {
            adLoader.setAdListener(this);
            // The load is posted as a task to the main-thread executor instead of being called
            // inline, so it runs after onCreate has returned.
            Tasks.call(TaskExecutors.MAIN_THREAD, new Callable<Object>() {
                @Override
                public final Object call() {
                    adLoader.load();
                    return null;
                }
            });
        }
    }

    /**
     * Consumes the back key so it cannot close the lock screen; all other keys get default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An unlock intent delivered to the running activity finishes it, the same check as in
     * onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "action_un_lock")) {
                finish();
                return;
            }
        }
    }

    /**
     * Releases the tick receiver and both ad loaders; if unregistering fails, for example because
     * onCreate finished early and never registered, the exception is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        if (adLoader != null) {
            adLoader.destroy();
        }

        if (boostAdLoader != null) {
            boostAdLoader.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the early-finish path in onCreate, where shimmerController is
        // never created.
        if (shimmerController != null && !shimmerController.isAnimating()) {
            if (!shimmerController.isAnimating()) {
                // Start right away if the text view is ready, otherwise once it has been set up
                Runnable startRunnable = new ShimmerStartRunnable(shimmerController, unlockTextView);
                // If the shimmer text view is not set up yet, the start is deferred through a
                // setup callback instead of running now.
                if (!unlockTextView.isSetUp()) {
                    unlockTextView.setAnimationSetupCallback(new ShimmerSetupCallback(shimmerController, startRunnable));
                } else {
                    startRunnable.run();
                }
            }
        }
    }

    /**
     * Stops the shimmer while the lock screen is not in front; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shimmerController != null && shimmerController.isAnimating()) {
            if (shimmerController.animator != null) {
                shimmerController.animator.cancel();
            }
        }
    }

    /**
     * Bounces the gesture layout up by 50 dp and back, 200 ms each way; the return animation is
     * created and started only when the first one ends.
     */
    @Override
    public void onRightArea() {
        final int value = -ScreenUtils.dpToPx(this, 50);

        ObjectAnimator animator = ObjectAnimator.ofFloat(actionLayout, View.TRANSLATION_Y, 0, value);
        animator.setDuration(200L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator.ofFloat(actionLayout, View.TRANSLATION_Y, value, 0).setDuration(200L).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Shows the boost ad after a boost, filled into the same set of ad views and with the same
     * tweaks as the lock-screen ad.
     */
    static final class BoostResultDialog extends Dialog implements View.OnClickListener {

        private NativeAd ad;

        private View adContainer;
        private Button adButton;
        private MediaView mediaView;
        private AdIconView adIconView;
        private TextView adTitleView;
        private TextView adSummaryView;
        private ImageView adChoiceView;

        /**
         * The ad may be null, in which case onCreate leaves the ad views as inflated.
         */
        public BoostResultDialog(Context context, NativeAd ad) {
            super(context, R.style.dialog);
            this.ad = ad;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.locker_boost_res_dialog);

            // Touches outside the dialog do not dismiss it; the close button does.
            setCanceledOnTouchOutside(false);

            findViewById(R.id.boost_res_close).setOnClickListener(this);

            adContainer = findViewById(R.id.ad_container);
            adButton = (Button) findViewById(R.id.ad_action);
            mediaView = (MediaView) findViewById(R.id.native_ad_media);
            adIconView = (AdIconView) findViewById(R.id.native_ad_icon);
            adTitleView = (TextView) findViewById(R.id.ad_title);
            adSummaryView = (TextView) findViewById(R.id.ad_summery);
            adChoiceView = (ImageView) findViewById(R.id.ad_choice);

            adContainer.setPadding(0, 0, 0, 0);
            findViewById(R.id.shadow).setVisibility(View.GONE);
            mediaView.setMinimumHeight(ScreenUtils.dpToPx(getContext(), 160));

            if (ad != null) {
                adContainer.setVisibility(View.VISIBLE);
                adTitleView.setText(ad.getAdHeadline());
                adSummaryView.setText(ad.getAdBodyText());
                adButton.setText(ad.getAdCallToAction());
                ImageLoader imageLoader = ImageLoader.getInstance(getContext());
                if (ad.getAdChoicesIcon() != null) {
                    imageLoader.displayImage(adChoiceView, ad.getAdChoicesImageUrl());
                }

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adButton);
                clickableViews.add(adChoiceView);
                clickableViews.add(adTitleView);
                clickableViews.add(adSummaryView);
                clickableViews.add(mediaView);
                clickableViews.add(adIconView);

                // Registers the container and its clickable children with the native ad, as
                // LockerActivity.onAdLoaded does.
                ad.registerViewForInteraction(adContainer, mediaView, adIconView, clickableViews);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.boost_res_close) {
                dismiss();
            }
        }
    }
}
