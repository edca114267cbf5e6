/*
 * Robolectric tests that run the notification box from start to end. Access is granted by writing
 * the enabled_notification_listeners secure setting. Notifications are fed in by building
 * NotifyCollectService and calling onNotificationPosted, and the screens are built and read
 * through their views. Capture, storing and listing involve TaskRunner's background thread and
 * delayed work on the main looper, so each test calls settle() between posting and reading. Helper
 * methods build the posts, fetch the shown rows and their titles, and make swipe gestures.
 */
package com.quaravia.libs.notify.manage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaravia.libs.notify.manage.NotifyCollectService;
import com.quaravia.libs.notify.manage.NotifyConfig;
import com.quaravia.libs.notify.manage.NotifyManager;
import com.quaravia.libs.notify.manage.R;
import com.quaravia.libs.notify.manage.apps.TimeFormat;
import com.quaravia.libs.notify.manage.ui.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tasks.TaskRunner;

/**
 * The notification box from its launcher entry: guide, capture, list, clean all and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBoxTest {
    /**
     * The package the test notifications come from. Only the per-app test also posts from a second
     * package, which is not muted.
     */
    private static final String CHAT = "com.example.chat";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets the background queue, the main thread and the 3 s item batches run out. */
    private static void settle() throws Exception {
        // There are three rounds because the work of one side can queue more on the other. A
        // background task may post to the main thread, and a main-thread batch may queue
        // background work.
        for (int i = 0; i < 3; i++) {
            // A no-op submitted and awaited with get() returns only after every earlier background
            // task has run, because TaskRunner's single thread runs tasks in the order given.
            TaskRunner.execute(() -> null).get();
            // Moving the main looper 3 s ahead runs the delayed item batches as well as any posted
            // work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    /** What the user does in the system settings: grant this app notification access. */
    private void grantAccess() {
        // The setting holds only this app's listener component, flattened, which is what marks
        // access as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotifyCollectService.class).flattenToString());
    }

    /** The system hands a notification of the app to the bound listener service. */
    private void deliver(String packageName, int id, Notification.Builder notification, long time) {
        // The arguments are the package, the op package, the id, a null tag, uid 10123, pid 0, the
        // notification, the user, a null group key and the post time. The post time is what orders
        // the rows and what the row's time shows.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, 10123, 0,
                notification.build(), Process.myUserHandle(), null, time);
        // A new service instance is built for each notification, so what it captures must outlive
        // that instance to reach the list.
        Robolectric.buildService(NotifyCollectService.class).create().get().onNotificationPosted(sbn);
    }

    private void post(String packageName, int id, String title, String text, long time, PendingIntent target) {
        deliver(packageName, id, new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).setContentIntent(target), time);
    }

    private PendingIntent chatThread(int thread) {
        // The thread number is both the request code and part of the data URI, so each thread gets
        // its own PendingIntent.
        return PendingIntent.getActivity(app, thread,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chat://thread/" + thread)), PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationManageActivity openList() throws Exception {
        NotificationManageActivity list = Robolectric.buildActivity(NotificationManageActivity.class).setup().get();
        // The list fills from background work, so it is read only after settle().
        settle();
        return list;
    }

    /** The row shown at the position. */
    private static View row(RecyclerView rows, int position) {
        // Only laid-out positions have a view holder; any other position gives null, and this
        // throws.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(NotificationManageActivity list) {
        RecyclerView rows = list.findViewById(R.id.apps_listview);
        List<String> titles = new ArrayList<>();
        // Every adapter position is read, so every row must be laid out on screen.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(rows, i).findViewById(R.id.notification_item_title)).getText().toString());
        }
        return titles;
    }

    private static void swipe(View row) {
        long t = SystemClock.uptimeMillis();
        // The end point lies past the row's right edge: 90% of its width plus 200 px. Two moves,
        // at half the distance and at the end, lead to the up event.
        float end = row.getWidth() * 0.9f + 200;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, end / 2, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, end, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, end, 10, 0));
    }

    @Test
    public void guideTurnsTheBoxOnAndLeadsToTheList() throws Exception {
        // The config is created first. The box is then turned off by writing nc_enable false with
        // commit(), which writes at once, before the guide is built.
        NotifyConfig.getInstance(app);
        app.getSharedPreferences("notify_collect", 0).edit().putBoolean("nc_enable", false).commit();
        NotifyCollectionGuideActivity guide = Robolectric.buildActivity(NotifyCollectionGuideActivity.class).setup().get();

        guide.findViewById(R.id.button_enable_notify).performClick();
        assertTrue(NotifyConfig.isEnabled());
        // Tapping enable turns the box on and opens the system's notification-listener settings.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());

        grantAccess();
        // The system calls onListenerConnected once the listener is bound. The service then starts
        // the screen that the guide asked to return to.
        Robolectric.buildService(NotifyCollectService.class).create().get().onListenerConnected();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationManageActivity.class.getName(), back.getComponent().getClassName());
        // The list is built from the return intent itself, so the intent's extras reach it.
        NotificationManageActivity list = Robolectric.buildActivity(NotificationManageActivity.class, back).setup().get();
        assertEquals(app.getString(R.string.notification_manage), ((TextView) list.findViewById(R.id.title)).getText());
    }

    @Test
    public void guideForwardsToTheListOnceAccessIsGranted() {
        grantAccess();
        NotifyCollectionGuideActivity guide = Robolectric.buildActivity(NotifyCollectionGuideActivity.class).setup().get();

        // When access is already granted, the guide starts the list at once and finishes itself.
        assertEquals(NotificationManageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void postedNotificationIsListedAndStaysAfterRestart() throws Exception {
        grantAccess();
        long time = System.currentTimeMillis();
        post(CHAT, 1, "Anna", "See you at noon", time, null);
        settle();

        // A new process: the manager starts empty and reads the stored rows.
        Field instance = NotifyManager.class.getDeclaredField("instance");
        // NotifyManager's static instance is cleared through reflection, so the next use builds a
        // new manager, which must load the stored rows.
        instance.setAccessible(true);
        instance.set(null, null);
        NotificationManageActivity list = openList();

        RecyclerView rows = list.findViewById(R.id.apps_listview);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = row(rows, 0);
        assertEquals("Anna", ((TextView) row.findViewById(R.id.notification_item_title)).getText().toString());
        assertEquals("See you at noon", ((TextView) row.findViewById(R.id.notification_item_description)).getText().toString());
        // The time shown is TimeFormat applied to the post time given to deliver.
        assertEquals(TimeFormat.format(time).toString(), ((TextView) row.findViewById(R.id.nitification_time)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.notification_emptyview).getVisibility());
    }

    @Test
    public void bigTextAndBigPictureGetTheirRows() throws Exception {
        grantAccess();
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        deliver(CHAT, 10, new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("News").setStyle(new Notification.BigTextStyle().bigText("The whole story")),
                System.currentTimeMillis() - 60000);
        deliver(CHAT, 11, new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Photo").setContentText("From the trip")
                .setStyle(new Notification.BigPictureStyle().bigPicture(picture)), System.currentTimeMillis());
        settle();
        RecyclerView rows = openList().findViewById(R.id.apps_listview);

        View photo = row(rows, 0);
        // Big-picture rows use their own view ids for the title, the summary and the banner image,
        // not the plain row ids.
        assertEquals("Photo", ((TextView) photo.findViewById(R.id.tv_notification_title)).getText().toString());
        assertEquals("From the trip", ((TextView) photo.findViewById(R.id.tv_notification_smmary)).getText().toString());
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_banner)).getDrawable());
        View news = row(rows, 1);
        // A big-text row shows the bigText string as its summary.
        assertEquals("The whole story", ((TextView) news.findViewById(R.id.notification_item_smmary)).getText().toString());
    }

    @Test
    public void tapOpensTheTargetAndSwipeRemovesTheRow() throws Exception {
        grantAccess();
        long now = System.currentTimeMillis();
        // Ben's post is a minute older than Cleo's, so Cleo is row 0 and Ben is row 1.
        post(CHAT, 2, "Ben", "Call me", now - 60000, chatThread(2));
        post(CHAT, 12, "Cleo", "Ping", now, chatThread(12));
        settle();
        NotificationManageActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.apps_listview);

        // Swiping row 0 removes Cleo, and only Ben is left.
        swipe(row(rows, 0));
        settle();
        assertEquals(List.of("Ben"), titles(list));
        // The row left is still the one bound at position 1: the tap opens its own target.
        row(rows, 0).performClick();
        // The started activity carries Ben's thread URI, not Cleo's.
        assertEquals(Uri.parse("chat://thread/2"), shadowOf(app).getNextStartedActivity().getData());

        swipe(row(rows, 0));
        settle();
        assertEquals(0, rows.getAdapter().getItemCount());
        // With no rows left, the empty view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.notification_emptyview).getVisibility());
    }

    @Test
    public void cleanAllCountsDownEmptiesTheListAndShowsTheResult() throws Exception {
        grantAccess();
        post(CHAT, 3, "Carl", "Lunch?", System.currentTimeMillis(), null);
        post(CHAT, 4, "Dora", "Done", System.currentTimeMillis(), null);
        settle();
        NotificationManageActivity list = openList();
        assertEquals(2, titles(list).size());
        // On the list, right_icon opens the settings screen. That start is consumed here, so the
        // later read finds the result screen.
        list.findViewById(R.id.right_icon).performClick();
        assertEquals(NotificationSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        list.findViewById(R.id.clean_all_item).performClick();
        // Seven seconds cover the countdown. Once it ends, the list is empty and the result screen
        // has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals(0, ((RecyclerView) list.findViewById(R.id.apps_listview)).getAdapter().getItemCount());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCleanResultActivity.class.getName(), result.getComponent().getClassName());
        NotificationCleanResultActivity resultScreen = Robolectric.buildActivity(NotificationCleanResultActivity.class, result).setup().get();
        // The result screen's right_icon also opens the settings screen.
        resultScreen.findViewById(R.id.right_icon).performClick();
        assertEquals(NotificationSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownKeepsTheList() throws Exception {
        grantAccess();
        post(CHAT, 13, "Jo", "Later", System.currentTimeMillis(), null);
        settle();
        ActivityController<NotificationManageActivity> controller = Robolectric.buildActivity(NotificationManageActivity.class).setup();
        settle();

        // Earlier starts are cleared, so a null result later means the countdown started nothing.
        shadowOf(app).clearNextStartedActivities();
        controller.get().findViewById(R.id.clean_all_item).performClick();
        // One second in, the countdown is still running when Back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Not yet destroyed: the system destroys a finished screen only once the one below is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Back during the countdown starts no result screen, and the stored item is kept.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A new list reads the stored rows and still shows Jo.
        assertEquals(List.of("Jo"), titles(openList()));
    }

    @Test
    public void settingsRowAndSwitchFollowWhatIsSetOnThem() throws Exception {
        grantAccess();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();

        // A disabled row takes no tap.
        View row = settings.findViewById(R.id.notification_manage);
        // The row is disabled before the touch events are sent straight to it.
        row.setEnabled(false);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog is recorded, so the disabled row ignored the tap.
        assertNull(ShadowDialog.getLatestDialog());

        // A label set after the first measure is the one announced.
        Switch toggle = settings.findViewById(R.id.switch1);
        toggle.setTextOn("On");
        AccessibilityEvent event = AccessibilityEvent.obtain();
        toggle.dispatchPopulateAccessibilityEvent(event);
        // The label set after setup is the one that appears in the accessibility text.
        assertTrue(event.getText().contains("On"));

        // A switch inflated disabled.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false")
                .addAttribute(R.attr.a_thumb, "@drawable/notify_switch_thumb")
                .addAttribute(R.attr.a_track, "@drawable/notify_switch_track").build();
        // The constructor honours android:enabled="false". The thumb and track drawables are
        // passed along with it.
        assertFalse(new Switch(settings, attrs).isEnabled());
    }

    @Test
    public void settingsSwitchTurnsTheBoxOffThroughItsDialog() throws Exception {
        grantAccess();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        settle();

        // Tapping the row opens an AlohaDialog, and its cancel button is what turns the box off.
        settings.findViewById(R.id.notification_manage).performClick();
        ((AlohaDialog) ShadowDialog.getLatestDialog()).contentView.findViewById(R.id.cancel).performClick();

        assertFalse(NotifyConfig.isEnabled());
        // The switch on the settings screen follows the new off state.
        assertFalse(((android.widget.CompoundButton) settings.findViewById(R.id.switch1)).isChecked());
        post(CHAT, 5, "Eve", "Hi", System.currentTimeMillis(), null);
        settle();
        // While the box is off, a posted notification is not listed.
        assertTrue(titles(openList()).isEmpty());
    }

    @Test
    public void dialogConfirmWithoutSettingsScreenShowsItsToast() throws Exception {
        grantAccess();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();

        settings.findViewById(R.id.notification_manage).performClick();
        ((AlohaDialog) ShadowDialog.getLatestDialog()).contentView.findViewById(R.id.confirm).performClick();

        // Confirm shows the permission_start toast, and the box stays on.
        assertEquals(app.getString(R.string.permission_start), ShadowToast.getTextOfLatestToast());
        assertTrue(NotifyConfig.isEnabled());
    }

    @Test
    public void perAppSwitchMutesThatApp() throws Exception {
        grantAccess();
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = CHAT;
        chat.activityInfo.name = CHAT + ".Main";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = CHAT;
        chat.nonLocalizedLabel = "Chat";
        // A fake launcher app is registered with the package manager, so the settings list shows
        // it with the label Chat.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        settle();

        ListView apps = settings.findViewById(R.id.apps_listview);
        // populateItems lays out the ListView's children, so that getChildAt(0) exists.
        shadowOf(apps).populateItems();
        View row = apps.getChildAt(0);
        assertEquals("Chat", ((TextView) row.findViewById(R.id.wx_list_item_title)).getText().toString());
        // Tapping the app's row mutes CHAT.
        row.performClick();

        post(CHAT, 6, "Finn", "Muted", System.currentTimeMillis(), null);
        post("com.example.mail", 7, "Gil", "Kept", System.currentTimeMillis(), null);
        settle();
        // Only the mail package's post is listed, because CHAT is muted.
        assertEquals(List.of("Gil"), titles(openList()));
    }

    @Test
    public void autoCleanPeriodRemovesOlderItems() throws Exception {
        grantAccess();
        long now = System.currentTimeMillis();
        // Hana's post is three days old and Ivo's is new, so a one-day period keeps only Ivo.
        post(CHAT, 8, "Hana", "Old", now - Duration.ofDays(3).toMillis(), null);
        post(CHAT, 9, "Ivo", "New", now, null);
        settle();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();

        settings.findViewById(R.id.clean_layout).performClick();
        ((AlohaDialog) ShadowDialog.getLatestDialog()).contentView.findViewById(R.id.oneDay_clean).performClick();

        // Choosing one day writes that label to clean_time and removes the older item by the time
        // the list opens.
        assertEquals(app.getString(R.string.one_day), ((TextView) settings.findViewById(R.id.clean_time)).getText().toString());
        assertEquals(List.of("Ivo"), titles(openList()));
        // The settings screen's header has no Settings button of its own; Back closes it.
        assertNull(settings.findViewById(R.id.right_icon));
        settings.findViewById(R.id.back_icon).performClick();
        // back_icon finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
