/*
 * Checks the game screens' ads under Robolectric: the banner a game adds, the analytics events it
 * sends, and the interstitial a menu holds while a game is open. Events land in the static
 * UMWorkDispatch.events list, so each test notes its size before acting and compares only the ids
 * added since. One test changes the shared ConfigManager settings and restores them in a finally
 * block.
 */
package com.quaravia.mathgames;

import static com.quaravia.mathgames.NavigationTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.InterstitialAd;
import com.math.kidsgame.counting.multiplicationtables.R;
import com.quaravia.features.ConfigManager;
import com.quaravia.features.ad.AdmobInterstitialBackgroundAdLoader;
import com.umeng.commonsdk.framework.UMWorkDispatch;

/**
 * The ads of the game screens: the banner and its events, and the interstitial that a menu shows
 * when a game returns to it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

    /** The ids of the analytics events sent since the given count. */
    private static List<String> eventsSince(int count) throws Exception {
        // Takes the events from index count to the current end, so a count above the current size
        // throws; the "id" of each JSONObject is collected in order.
        List<String> ids = new ArrayList<>();
        for (Object event : UMWorkDispatch.events.subList(count, UMWorkDispatch.events.size())) {
            ids.add(((JSONObject) event).getString("id"));
        }
        return ids;
    }

    /**
     * Returns null while the banner container is empty, otherwise its first child.
     */
    private static View banner(Activity game) {
        FrameLayout container = game.findViewById(R.id.banner);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    @Test
    public void bannerShowsAndComesBackAfterAClick() throws Exception {
        Activity menu = NavigationTest.open(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.addition, false);
        int sent = UMWorkDispatch.events.size();
        Activity game = NavigationTest.open(menu, R.id.text_viewa, false);
        // Idling for zero time runs the tasks already posted, which is when the banner is added.
        idle(0);
        View first = banner(game);
        assertTrue(first instanceof com.google.android.gms.ads.AdView);
        assertEquals(List.of("ad_rp_banner_show"), eventsSince(sent));

        ((com.google.android.gms.ads.AdView) first).getChildAt(0).performClick();
        assertEquals(List.of("ad_rp_banner_show", "ad_rp_banner_cl"), eventsSince(sent));
        // The clicked banner stays for 7900 ms and has been replaced by a new AdView at 8000 ms,
        // which sends a second show event.
        idle(7900);
        assertSame(first, banner(game));
        idle(100);
        assertNotSame(first, banner(game));
        assertTrue(banner(game) instanceof com.google.android.gms.ads.AdView);
        assertEquals(List.of("ad_rp_banner_show", "ad_rp_banner_cl", "ad_rp_banner_show"), eventsSince(sent));
    }

    @Test
    public void noBannerWhenSwitchedOff() throws Exception {
        // The private settings Properties of the ConfigManager singleton are reached by
        // reflection. The banner switch is restored in finally so the change does not outlast this
        // test on the shared instance.
        Properties settings = ReflectionHelpers.getField(ConfigManager.getInstance(), "settings");
        settings.setProperty("main_admob_banner_eb", "false");
        try {
            Activity menu = NavigationTest.open(Robolectric.buildActivity(MainActivity.class).setup().get(),
                    R.id.division, false);
            int sent = UMWorkDispatch.events.size();
            Activity game = NavigationTest.open(menu, R.id.text_viewd1, false);
            idle(0);
            // With the switch off, no banner is added and no event is sent.
            assertNull(banner(game));
            assertEquals(List.of(), eventsSince(sent));
        } finally {
            settings.setProperty("main_admob_banner_eb", "true");
        }
    }

    @Test
    public void menuShowsTheInterstitialWhenAGameReturns() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.subtraction).performClick();
        // The menu is kept as a controller so its stop, restart and resume can be driven by hand.
        ActivityController<SubtractionActivity> menu = Robolectric.buildActivity(SubtractionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AdmobInterstitialBackgroundAdLoader loader = AdmobInterstitialBackgroundAdLoader.getInstance();

        Activity game = NavigationTest.open(menu.get(), R.id.text_views, false);
        // Stopping the menu while a game covers it leaves a loaded interstitial in the loader's
        // holder.
        menu.pause().stop();
        InterstitialAd shown = loader.interstitialHolder.getInterstitial();
        assertTrue(shown.isLoaded());
        // When the game ends and the menu comes back, that interstitial is no longer loaded and
        // the holder is emptied.
        game.finish();
        menu.restart().resume();
        assertFalse(shown.isLoaded());
        assertNull(loader.interstitialHolder.getInterstitial());

        // Opening another game from the menu puts a new, loaded interstitial into the holder.
        NavigationTest.open(menu.get(), R.id.text_views2, false);
        assertNotSame(shown, loader.interstitialHolder.getInterstitial());
        assertTrue(loader.interstitialHolder.getInterstitial().isLoaded());
    }
}
