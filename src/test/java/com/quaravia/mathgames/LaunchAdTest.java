package com.quaravia.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.math.kidsgame.counting.multiplicationtables.R;
import com.quaravia.features.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launch ad: on a cold start once launch_ad_eb_after_install_t hours have passed since the
 * first open (versionCode 1 is in launch_ad_eb_vc), never on a return from a menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @Test
    public void launchAdShowsOnColdStartOnceItsHoursHavePassed() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.started = false;
        // The app has just recorded its first open.
        assertFalse(Robolectric.setupActivity(MainActivity.class).launchAd.adShown);

        AppPrefs.putLong(app, "k.app.fir.op", System.currentTimeMillis() - 7 * 3600_000L);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(main.launchAd.adShown);

        main.findViewById(R.id.addition).performClick();
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(AdditionActivity.class.getName(), menu.getComponent().getClassName());
        Robolectric.buildActivity(AdditionActivity.class, menu).setup().get().onBackPressed();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertNull(Robolectric.buildActivity(MainActivity.class, back).setup().get().launchAd);
    }
}
