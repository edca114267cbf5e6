package com.quaravia.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.math.kidsgame.counting.multiplicationtables.R;

import java.time.Duration;
import java.util.List;

/**
 * The app starts on the main screen; each tile opens its menu and every menu tile its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final List<Class<?>> MENUS = List.of(MainActivity.class, AdditionActivity.class,
            SubtractionActivity.class, MultiplicationActivity.class, DivisionActivity.class);

    /**
     * Clicks the view and starts the activity that the click asked for, as the system would. A menu
     * or the main screen opened from a screen above it must be reached as the one below.
     */
    static Activity open(Activity from, int viewId, boolean longPress) {
        View view = from.findViewById(viewId);
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getResources().getResourceEntryName(viewId), next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            if (MENUS.contains(type) && !(from instanceof MainActivity)) {
                assertClearsTop(next);
            }
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and starts the screen it asked for under a controller, which can destroy it later. */
    static <T extends Activity> ActivityController<T> openControlled(Activity from, int viewId, Class<T> type) {
        assertTrue(from.findViewById(viewId).performClick());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static void assertClearsTop(Intent next) {
        assertTrue("a new " + next.getComponent().getShortClassName() + " would stack on the old one",
                (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** The screen that leaving started: the one below, reached with CLEAR_TOP, not a new copy on top. */
    static Class<?> below(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertClearsTop(next);
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys a game still on its first question, as the system would, and checks that none of
     * its pending posts scores, moves on or opens a screen afterwards.
     */
    static void assertDestroyStopsTheGame(ActivityController<? extends Activity> controller, long ms) {
        controller.pause().stop().destroy();
        assertStopped(controller.get(), ms);
    }

    /** A game left on its first question: for ms no pending post scores, moves on or opens a screen. */
    static void assertStopped(Activity game, long ms) {
        idle(ms);
        assertEquals("1", text(game, R.id.qno));
        assertEquals("0", text(game, R.id.right1));
        assertEquals("0", text(game, R.id.wrong1));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int number(Activity a, int id) {
        return Integer.parseInt(text(a, id));
    }

    private static void assertMenu(Activity main, int tile, Class<?> menuType, Class<?> levelType, Object[][] tiles) {
        Activity menu = open(main, tile, false);
        assertEquals(menuType, menu.getClass());
        for (Object[] t : tiles) {
            Activity screen = open(menu, (Integer) t[0], false);
            assertEquals(t[1], screen.getClass());
            assertNotNull(screen.findViewById(android.R.id.content));
        }
        assertEquals(levelType, open(menu, R.id.setting, true).getClass());
    }

    @Test
    public void mainOpensEachMenuAndEachMenuItsScreens() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertMenu(main, R.id.addition, AdditionActivity.class, GameLevel.class, new Object[][] {
                { R.id.text_viewa, AdditionGame1Activity.class }, { R.id.text_viewa1, AdditionGame2Activity.class },
                { R.id.text_viewa2, AdditionGame3Activity.class }, { R.id.text_viewa3, AdditionGame4Activity.class },
                { R.id.text_viewa4, AdditionGame5Activity.class }, { R.id.text_viewa5, AdditionGame6Activity.class },
                { R.id.newgame, AdditionNewGame.class } });
        assertMenu(main, R.id.subtraction, SubtractionActivity.class, SubtractionGameLevel.class, new Object[][] {
                { R.id.text_views, SubtractionGame1Activity.class }, { R.id.text_views1, SubtractionGame2Activity.class },
                { R.id.text_views2, SubtractionGame3Activity.class }, { R.id.text_views3, SubtractionGame4Activity.class },
                { R.id.text_views4, SubtractionGame5Activity.class }, { R.id.text_views5, SubtractionGame6Activity.class },
                { R.id.newgame, SubtractionNewGame.class } });
        assertMenu(main, R.id.multiplication, MultiplicationActivity.class, MultiplicationGameLevel.class, new Object[][] {
                { R.id.text_viewm, MultiplicationGame4Activity.class }, { R.id.text_viewm1, MultiplicationGame1Activity.class },
                { R.id.text_viewm2, MultiplicationGame2Activity.class }, { R.id.text_viewm3, MultiplicationGame3Activity.class },
                { R.id.text_viewm4, MultiplicationGame5Activity.class }, { R.id.text_viewm5, MultiplicationGame6Activity.class },
                { R.id.newgame, MultiplicationNewGame.class } });
        assertMenu(main, R.id.division, DivisionActivity.class, DivisionGameLevel.class, new Object[][] {
                { R.id.text_viewd, DivisionGame5Activity.class }, { R.id.text_viewd1, DivisionGame1Activity.class },
                { R.id.text_viewd2, DivisionGame2Activity.class }, { R.id.text_viewd3, DivisionGame3Activity.class },
                { R.id.text_viewd4, DivisionGame4Activity.class }, { R.id.text_viewd5, DivisionGame6Activity.class },
                { R.id.newgame, DivisionNewGame.class } });
        assertEquals(SettingActivity.class, open(main, R.id.language, false).getClass());
    }
}
