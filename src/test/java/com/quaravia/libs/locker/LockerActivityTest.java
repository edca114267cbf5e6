/*
 * Robolectric tests that drive the lock screen the way the system would. A screen-off broadcast
 * must start LockerActivity, and lock() builds the screen from that very intent. Gestures are made
 * from down, move and up touch events sent to the container. An unlock is checked by taking the
 * next started intent, which must have the action "action_un_lock", and handing it back through
 * newIntent, which must finish the screen. The controller field is set by lock() and read by
 * assertUnlocks and the ad-timing test, so lock() must run first.
 */
package com.quaravia.libs.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.commonsdk.framework.UMWorkDispatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The lock screen, opened as the screen turns off: clock, unlock gestures, boost, ad card, Back.
 */
@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the screen built by the most recent call to lock(); a second call replaces it.
     */
    private ActivityController<LockerActivity> controller;

    /** Turns the screen off and opens the lock screen the app starts for it. */
    private LockerActivity lock() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, and idling runs the receiver so that its
        // start request gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // If nothing was started, started is null and this line throws rather than failing the
        // assertion.
        assertEquals(LockerActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the screen through create, start and resume; the idle after it runs
        // whatever those steps posted.
        controller = Robolectric.buildActivity(LockerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // There is one move at the midpoint, and the events come 0, 50 and 100 ms after t. The
        // gesture's direction and length come from the down and up points.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The unlock intent is the last started one; handing it to the lock screen closes it. */
    private void assertUnlocks(LockerActivity activity) {
        // Each call consumes one recorded start, so a test reading later starts sees only the ones
        // left.
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals("action_un_lock", unlock.getAction());
        controller.newIntent(unlock);
        // isFinishing is true once finish() has been called on the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOffShowsTimeAndDateAndBackStays() {
        LockerActivity activity = lock();
        String time = ((TextView) activity.findViewById(R.id.text_time)).getText().toString();
        // Any two-digit hour and minute pass, so both a 24-hour clock and a zero-padded 12-hour
        // clock match.
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        // The expected date uses the same format string from resources, applied to the current
        // date.
        String date = new SimpleDateFormat(activity.getString(R.string.locker_date_format)).format(new Date());
        assertEquals(date, ((TextView) activity.findViewById(R.id.text_date)).getText().toString());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back sent as a down and then an up key event leaves the screen running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void swipeRightUnlocks() {
        LockerActivity activity = lock();
        View layout = activity.findViewById(R.id.locker_container);
        // A drag at mid-height from 20 px inside the left edge to 20 px inside the right edge.
        drag(layout, 20, layout.getHeight() / 2f, layout.getWidth() - 20, layout.getHeight() / 2f);
        assertUnlocks(activity);
    }

    @Test
    public void swipeUpOpensCameraAndUnlocks() {
        LockerActivity activity = lock();
        View layout = activity.findViewById(R.id.locker_container);
        // A drag down the centre line from 20 px above the bottom to 20 px below the top.
        drag(layout, layout.getWidth() / 2f, layout.getHeight() - 20, layout.getWidth() / 2f, 20);
        assertUnlocks(activity);
        // The unlock intent was consumed above, so the next recorded start is the camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void adCardShowsInTheLayoutOfTheState() {
        LockerActivity activity = lock();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_container).getVisibility());
        assertEquals("Ad: locker-card", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        // State 1 (config lock_ad_layout) is the banner card, 25 dp in from each side.
        float density = activity.getResources().getDisplayMetrics().density;
        // The cast drops the fraction: at density 1.5, 25 dp is 37.5, which the check expects as
        // 37 px.
        assertEquals((int) (25 * density), activity.findViewById(R.id.item_container).getPaddingLeft());
    }

    @Test
    public void adCardWaitsItsHoursAfterBeingShown() {
        LockerActivity activity = lock();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_container).getVisibility());
        // The first screen is taken through pause, stop and destroy, so the next lock() builds a
        // new one after the card has been shown once.
        controller.pause().stop().destroy();
        // lock_m_ad_dur is 1 hour: the next lock screen within it has no card.
        activity = lock();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void boostTapAnimatesAndShowsTheResultWithItsAd() {
        LockerActivity activity = lock();
        View layout = activity.findViewById(R.id.locker_container);
        View boost = activity.findViewById(R.id.boost_layout);
        // The tap point is 20 px in from the container's left and bottom edges.
        float x = 20, y = layout.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.VISIBLE, boost.getVisibility());
        // The last entry in UMWorkDispatch.events is the one the tap recorded.
        String event = UMWorkDispatch.events.get(UMWorkDispatch.events.size() - 1).toString();
        assertTrue(event, event.contains("\"locker_clean_btn\""));

        // Idling runs the boost animation to its end. The layout then hides, and the toast and the
        // result dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, boost.getVisibility());
        assertEquals(activity.getString(R.string.speed_complete), ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ad: locker-boost", ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
        dialog.findViewById(R.id.boost_res_close).performClick();
        // The close button dismisses the result dialog.
        assertFalse(dialog.isShowing());
    }
}
