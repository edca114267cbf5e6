/*
 * Shows the notifications NotifyManager holds and lets the user clear them all behind a countdown.
 * In onCreate the activity registers as NotifyManager's list listener, and it unregisters in
 * onDestroy. onItemsLoaded fills the adapter, and a data observer keeps the clean-all button and
 * the empty view in step with the item count. A clean-all click starts tick messages and a
 * deadline message on one handler; whichever finishes first cancels the other and runs
 * animateCleanup. The guide view and the flags waitingPermission and guideShown carry the
 * notification-access flow across onResume.
 */
package com.quaravia.libs.notify.manage.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaravia.libs.notify.manage.NotifyConfig;
import com.quaravia.libs.notify.manage.NotifyManager;
import com.quaravia.libs.notify.manage.NotifyManager.AllItemsRemoval;
import com.quaravia.libs.notify.manage.PrefsHelper;
import com.quaravia.libs.notify.manage.ResourceIds.Colors;
import com.quaravia.libs.notify.manage.ResourceIds.Drawables;
import com.quaravia.libs.notify.manage.ResourceIds.Id;
import com.quaravia.libs.notify.manage.ResourceIds.Layouts;
import com.quaravia.libs.notify.manage.ResourceIds.Strings;
import com.quaravia.libs.notify.manage.ads.CleanAdController;
import com.quaravia.libs.notify.manage.adapter.NotificationAdapter;
import com.quaravia.libs.notify.manage.apps.AppUtils;
import com.quaravia.libs.notify.manage.config.CleanConfig;
import com.quaravia.libs.notify.manage.config.CleanConfigProvider;
import com.quaravia.libs.notify.manage.model.NotificationItem;
import com.quaravia.libs.notify.manage.ui.view.MovingDotView;
import com.quaravia.ui.guide.PermissionHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tasks.TaskRunner;

/**
 * Lists the captured notifications and runs a timed "clean all" countdown. It then shows an
 * interstitial ad or the result screen.
 */
public class NotificationManageActivity extends Activity implements View.OnClickListener, NotifyManager.ItemListListener {
    /**
     * One handler carries countdown ticks, the deadline, the delayed hiding of the dots and the ad
     * listener's rescheduling; back, back press and onDestroy clear everything queued on it.
     */
    private ActivityHandler cleanHandler;

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity in
     * memory. Message 1 is a tick with step and total in arg1 and arg2; message 2 is the deadline.
     */
    private static final class ActivityHandler extends Handler {
        private WeakReference<NotificationManageActivity> activityRef;

        public ActivityHandler(NotificationManageActivity notificationManageActivity) {
            this.activityRef = new WeakReference<NotificationManageActivity>(notificationManageActivity);
        }

        public final void handleMessage(Message message) {
            NotificationManageActivity notificationManageActivity = null;
            if (!(this.activityRef == null || this.activityRef.get() == null)) {
                notificationManageActivity = this.activityRef.get();
            }
            if (notificationManageActivity != null) {
                switch (message.what) {
                    case 1:
                        notificationManageActivity.updateProgress(message.arg1, message.arg2);
                        return;
                    case 2:
                        // Pending ticks are dropped first so the countdown cannot run
                        // animateCleanup a second time.
                        notificationManageActivity.cleanHandler.removeMessages(1);
                        notificationManageActivity.animateCleanup();
                        return;
                    default:
                        return;
                }
            }
        }
    }
    /**
     * Set by a clean-all click and cleared when cleanup runs without showing an ad or when
     * onAdLoaded takes over the finish.
     */
    private boolean cleaning;
    private CleanAdController adController;
    private ImageView rightIcon;
    private ImageView backIcon;
    private RecyclerView appList;
    private LinearLayoutManager layoutManager;
    private NotificationAdapter adapter;
    private String fromWhere;
    private View cleanAllItem;
    private View emptyView;
    private View openGuideView;
    private MovingDotView loadingDots;
    private boolean guideShown;
    private final ArrayList<NotificationItem> notificationItems = new ArrayList<>();
    private boolean initialLoad;
    private boolean showGuide;
    /**
     * Set when items arrive while paused, so that onResume reattaches the adapter.
     */
    private boolean refreshPending;
    private boolean paused;
    private boolean waitingPermission;
    private TextView titleView;
    /**
     * Click time; onAdLoaded measures from it to hold the finish until 2000 ms after the click.
     */
    private long cleanStartMillis;
    /**
     * Countdown length from CleanConfig, or 6000 ms without one, split evenly across the items.
     */
    private long cleanDurationMs;

    /**
     * Shows the remaining count and schedules the next tick at cleanDurationMs / totalCount. With
     * 3 items and 6000 ms, labels 3, 2 and 1 appear 2000 ms apart. Step 3 then equals the total,
     * so the deadline is cancelled and cleanup runs. Integer division can end early: 7 items give
     * 857 ms each, 5999 ms in all.
     */
    private void updateProgress(int step, int totalCount) {
        if (step == totalCount) {
            this.cleanHandler.removeMessages(2);
            animateCleanup();
            return;
        }
        this.loadingDots.setProgressTxt(String.valueOf(totalCount - step));
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = step + 1;
        message.arg2 = totalCount;
        this.cleanHandler.sendMessageDelayed(message, cleanDurationMs / totalCount);
    }

    /**
     * Empties the adapter and NotifyManager's in-memory items before AllItemsRemoval runs on
     * TaskRunner, so the screen clears without waiting for that removal.
     */
    private void animateCleanup() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        NotifyManager manager = NotifyManager.getInstance(this);
        manager.items.clear();
        TaskRunner.execute(new AllItemsRemoval(manager));
        // Each row the layout manager reports as visible is set back to translationX 0; a duration
        // and delay of 0 make the change immediate.
        int position = this.layoutManager.findFirstVisibleItemPosition();
        for (int last = this.layoutManager.findLastVisibleItemPosition(); position <= last; position++) {
            View itemView = this.layoutManager.findViewByPosition(position);
            if (itemView != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", -itemView.getWidth(), 0.0f).setDuration(0);
                animator.setStartDelay(0);
                animator.start();
            }
        }
        // When no ad is shown, the result screen opens at once. Otherwise the ad listener opens
        // it. There is no ad controller when the list was empty at launch.
        if (this.adController == null || !this.adController.showAd()) {
            this.cleaning = false;
            NotificationCleanResultActivity.start(this);
        }
        // The dots stay up 500 ms longer; this runnable is dropped if the handler is cleared
        // first.
        this.cleanHandler.postDelayed(new Runnable() {
            public final void run() {
                NotificationManageActivity.this.loadingDots.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Turns collection on, hides the guide and stores the current time as nc_enable_start_t,
     * overwriting any value onCreate wrote.
     */
    private void enableNotifications() {
        NotifyConfig.getInstance(this);
        NotifyConfig.enable();
        this.openGuideView.setVisibility(View.GONE);
        PrefsHelper.putLong(getBaseContext(), "nc_enable_start_t", System.currentTimeMillis());
        Toast.makeText(this, Strings.notice_has_opened, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when notification access is not required or already granted. Callers then skip the
     * permission flow and enable directly.
     */
    private boolean hasNotifyPermission() {
        return !AppUtils.isListenerSupported() || AppUtils.hasNotificationAccess(this);
    }

    /**
     * Runs from the adapter observer after each change, and from onItemsLoaded and onResume.
     */
    final void updateEmptyState() {
        if (this.adapter.getItemCount() == 0) {
            this.cleanAllItem.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.cleanAllItem.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void onItemsLoaded(List<NotificationItem> loadedItems) {
        this.adapter.items.clear();
        this.adapter.items.addAll(loadedItems);
        this.adapter.notifyDataSetChanged();
        if (paused) {
            refreshPending = true;
        }
        updateEmptyState();
        if (this.initialLoad) {
            this.initialLoad = false;
        }
    }

    public void onClick(View view) {
        if (view.getId() == Id.back_icon) {
            this.cleanHandler.removeCallbacksAndMessages(null);
            finish();
        } else if (view.getId() == Id.right_icon) {
            AppUtils.start(this, new Intent(this, NotificationSettingActivity.class));
        } else if (view.getId() == Id.clean_all_item) {
            // Tells the ad listener's onAdLoaded() that a clean is under way.
            this.cleaning = true;
            this.cleanStartMillis = System.currentTimeMillis();
            // The countdown and deadline start only for at least one item, which also keeps
            // updateProgress from dividing by zero.
            int count = this.adapter.getItemCount();
            this.loadingDots.setProgressTxt(String.valueOf(this.adapter.getItemCount()));
            this.loadingDots.setVisibility(View.VISIBLE);
            this.cleanAllItem.setVisibility(View.GONE);
            if (count > 0) {
                CleanConfig cleanConfig = CleanConfigProvider.get();
                this.cleanDurationMs = cleanConfig != null ? cleanConfig.getDurationMillis() : 6000;
                // The deadline backs up the ticks: whichever of message 2 or the last tick comes
                // first cancels the other.
                this.cleanHandler.sendEmptyMessageDelayed(2, this.cleanDurationMs);
                updateProgress(0, count);
            }
        } else if (view.getId() == Id.notification_open_guide) {
            // Without access, the system settings open and the guide overlay follows 500 ms later;
            // waitingPermission makes onResume check the outcome.
            if (!hasNotifyPermission()) {
                PermissionHelper.openNotificationPermission(this, new Intent(getBaseContext(), NotificationManageActivity.class));
                view.postDelayed(new Runnable() {
                    public final void run() {
                        PermissionHelper.startGuideActivity(NotificationManageActivity.this);
                    }
                }, 500);
                this.waitingPermission = true;
                return;
            }
            enableNotifications();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.notification_manage_activity);
        // A start time is written only when none is stored yet, so reopening the screen keeps the
        // first value.
        if (!getSharedPreferences("notify_collect", MODE_PRIVATE).contains("nc_enable_start_t")) {
            PrefsHelper.putLong(getBaseContext(), "nc_enable_start_t", System.currentTimeMillis());
        }
        this.fromWhere = getIntent().getStringExtra("from_where");
        this.showGuide = getIntent().getBooleanExtra("extra_guide", false);
        this.cleanHandler = new ActivityHandler(this);
        this.titleView = (TextView) findViewById(Id.title);
        this.titleView.setText(getString(Strings.notification_manage));
        this.backIcon = (ImageView) findViewById(Id.back_icon);
        this.rightIcon = (ImageView) findViewById(Id.right_icon);
        this.rightIcon.setVisibility(View.VISIBLE);
        this.cleanAllItem = findViewById(Id.clean_all_item);
        this.emptyView = findViewById(Id.notification_emptyview);
        this.backIcon.setOnClickListener(this);
        this.rightIcon.setOnClickListener(this);
        this.cleanAllItem.setOnClickListener(this);
        this.openGuideView = findViewById(Id.notification_open_guide);
        NotifyConfig.getInstance(this);
        // The guide view takes clicks only while collection is off.
        if (NotifyConfig.isEnabled()) {
            this.openGuideView.setVisibility(View.GONE);
        } else {
            this.openGuideView.setVisibility(View.VISIBLE);
            this.openGuideView.setOnClickListener(this);
        }
        // The fixed key means a newer instance replaces an older one as the listener.
        NotifyManager manager = NotifyManager.getInstance(this);
        if (!manager.listeners.containsKey("NotificationManageActivity")) {
            manager.listeners.put("NotificationManageActivity", this);
        } else {
            manager.listeners.put("NotificationManageActivity", this);
        }
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, Drawables.notification_setting));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, Colors.text_444444));
        this.rightIcon.setImageDrawable(drawable);
        NotifyManager.getInstance(this).loadItems(false);
        this.initialLoad = true;
        this.adapter = new NotificationAdapter(getApplicationContext(), this.notificationItems);
        this.appList = (RecyclerView) findViewById(Id.apps_listview);
        this.layoutManager = new LinearLayoutManager(this);
        this.appList.setLayoutManager(this.layoutManager);
        this.appList.setAdapter(this.adapter);
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public final void onChanged() {
                super.onChanged();
                NotificationManageActivity.this.updateEmptyState();
            }

            public final void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                NotificationManageActivity.this.updateEmptyState();
            }

            // A swipe removes one row: after the last one the empty view shows.
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                NotificationManageActivity.this.updateEmptyState();
            }
        });
        this.loadingDots = (MovingDotView) findViewById(Id.loading_anim);
        this.loadingDots.setDotsCount(5);
        // With extra_guide set, the permission guide opens at once, and guideShown lets onResume
        // enable collection once access is granted.
        if (this.showGuide) {
            PermissionHelper.showNotifyPermissionGuide(this, new Intent(this, NotificationManageActivity.class));
            this.guideShown = true;
        }
        // An ad controller exists only when items are present at launch. An ad load starts only
        // when CleanConfig is present and enabled and no ad is loaded or loading; an exception
        // from loadAd is only printed.
        if (NotifyManager.getInstance(this).items.size() > 0) {
            this.adController = new CleanAdController(this);
            final CleanAdController cleanAdController = this.adController;
            CleanConfig cleanConfig = CleanConfigProvider.get();
            if (cleanConfig != null && cleanConfig.isEnabled()) {
                if (!cleanAdController.isLoaded() && !cleanAdController.loading) {
                    cleanAdController.loading = true;
                    try {
                        cleanAdController.adLoader.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            cleanAdController.listener = new com.google.android.gms.ads.AdListener() {
                // Closing the ad opens the result screen, because animateCleanup skipped opening
                // it when the ad was shown.
                public final void onAdClosed() {
                    super.onAdClosed();
                    NotificationCleanResultActivity.start(NotificationManageActivity.this);
                }

                // An ad that loads during a clean replaces the deadline with one 2000 ms after the
                // click: 500 ms elapsed gives a 1500 ms delay, and 2500 ms gives 0. While paused
                // nothing is rescheduled, so the original deadline stands.
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    if (NotificationManageActivity.this.cleaning) {
                        NotificationManageActivity.this.cleaning = false;
                        long delay = 0;
                        long elapsed = System.currentTimeMillis() - NotificationManageActivity.this.cleanStartMillis;
                        if (elapsed < 2000) {
                            delay = Math.max(2000 - elapsed, 0);
                        }
                        if (!NotificationManageActivity.this.paused) {
                            NotificationManageActivity.this.cleanHandler.removeMessages(2);
                            NotificationManageActivity.this.cleanHandler.sendEmptyMessageDelayed(2, delay);
                        }
                    }
                }
            };
        }
    }

    /** Back ends a running countdown at once, so it cleans nothing up after the user left. */
    public void onBackPressed() {
        this.cleanHandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    protected void onDestroy() {
        super.onDestroy();
        // A countdown must not clean up or open the result screen once the screen is gone.
        this.cleanHandler.removeCallbacksAndMessages(null);
        // Removes the entry whose value is this activity; the loop returns right after removing
        // it, so iteration does not go on over a changed map.
        Map<String, NotifyManager.ItemListListener> map = NotifyManager.getInstance(this).listeners;
        if (map.containsValue(this)) {
            Iterator<Map.Entry<String, NotifyManager.ItemListListener>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, NotifyManager.ItemListListener> entry = it.next();
                if (entry.getValue() == this) {
                    map.remove(entry.getKey());
                    return;
                }
            }
        }
    }

    /**
     * onItemsLoaded and onAdLoaded read this flag to hold back work while the screen is not in
     * front.
     */
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    protected void onResume() {
        super.onResume();
        this.paused = false;
        // Back from the permission screen, collection is enabled if access was granted and
        // otherwise the guide stays available; the flag is cleared either way.
        if (this.waitingPermission) {
            if (hasNotifyPermission()) {
                enableNotifications();
            } else {
                this.openGuideView.setVisibility(View.VISIBLE);
                this.openGuideView.setOnClickListener(this);
            }
            this.waitingPermission = false;
        } else if (!PrefsHelper.getBoolean(this, "nc_enable", true) || !hasNotifyPermission()) {
            // Otherwise the guide shows whenever the nc_enable preference, default true, is off or
            // access is missing.
            this.openGuideView.setVisibility(View.VISIBLE);
            this.openGuideView.setOnClickListener(this);
        } else {
            this.openGuideView.setVisibility(View.GONE);
        }
        if (this.refreshPending) {
            // Detaching and reattaching the adapter makes the RecyclerView rebind every row for
            // items that arrived while paused.
            this.appList.setAdapter(null);
            this.appList.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        }
        updateEmptyState();
        // Enables collection once after the launch guide, as soon as access is found.
        if (this.guideShown && AppUtils.hasNotificationAccess(this)) {
            NotifyConfig.getInstance(this);
            NotifyConfig.enable();
            this.guideShown = false;
        }
        // On API 23 and above, storage write permission is requested on each resume until granted,
        // with request code 123.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        }
    }
}
