/*
 * Plays every subtraction screen under Robolectric the way a child would, starting each test from
 * a freshly built main screen and reaching the subtraction menu through NavigationTest.open.
 * Helpers type into fields, tap views, read which drawable a view was built from, pick a right or
 * wrong option by its text, and start whatever activity a screen asked for last. Sounds are
 * checked by reading SoundManager's static soundPool field through reflection. Each game test
 * plays its questions, advancing the main looper with idle so the game's posted steps run, then
 * hands the result screen to assertResult.
 */
package com.quaravia.mathgames;

import static com.quaravia.mathgames.NavigationTest.assertDestroyStopsTheGame;
import static com.quaravia.mathgames.NavigationTest.assertStopped;
import static com.quaravia.mathgames.NavigationTest.below;
import static com.quaravia.mathgames.NavigationTest.idle;
import static com.quaravia.mathgames.NavigationTest.number;
import static com.quaravia.mathgames.NavigationTest.text;
import static com.quaravia.mathgames.NavigationTest.open;
import static com.quaravia.mathgames.NavigationTest.openControlled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Each subtraction job played from the main screen's Subtraction tile, as a child would: the level
 * screen, the new game, games 1-6, their result screens and the way back to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtractionGamesTest {

    /**
     * The four answer buttons of the choice games; game 3 uses them as player 1's row.
     */
    private static final int[] OPTIONS = { R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4 };

    /**
     * Rebuilt before every test, so no test sees screens or started intents left by another.
     */
    private Activity main;

    @Before
    public void startOnMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a new subtraction menu on each call; a test that must reuse one menu keeps the
     * returned instance.
     */
    private Activity menu() {
        Activity menu = open(main, R.id.subtraction, false);
        assertEquals(SubtractionActivity.class, menu.getClass());
        return menu;
    }



    /**
     * Sets the text directly; setText runs the field's input filters and text watchers, as typing
     * would.
     */
    private static void type(Activity a, int id, int value) {
        ((TextView) a.findViewById(id)).setText(Integer.toString(value));
    }

    /**
     * performClick returns false when no click listener ran, so a tap on a view that ignores
     * clicks fails here.
     */
    private static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /**
     * Gives the resource id the background, or an ImageView's image, was created from, so a test
     * tells green from red without comparing pixels.
     */
    private static int drawn(View v, boolean background) {
        return shadowOf(background ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** The option whose text is (or, with right false, is not) the given value. */
    private static int option(Activity a, int[] ids, int value, boolean right) {
        // Returns the first id, in array order, whose match with the value equals right; with
        // value 5 and right false, the first option not showing 5 is returned.
        for (int id : ids) {
            if (text(a, id).equals(Integer.toString(value)) == right) {
                return id;
            }
        }
        // Reached when the right value is on no option, or when every option shows it and a wrong
        // one is asked for.
        throw new AssertionError("no option for " + value);
    }

    /** The activity that the screen started last, started as the system would. */
    private static Activity started(Activity from) {
        // getNextStartedActivity takes the intent off the list, so a later call on the same screen
        // sees the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            // Building from the intent lets the started screen read any extras the game put on it.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * True if the shadow recorded the sound at any point, not only on the last tap.
     */
    private static boolean played(int rawId) throws Exception {
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(rawId);
    }

    /** The result screen shows both counts; Restart replays the game, Exit and Back open the menu. */
    private static void assertResult(Activity result, Class<?> type, String right, String wrong, Class<?> game) {
        assertEquals(type, result.getClass());
        assertEquals(right, text(result, R.id.rt));
        assertEquals(wrong, text(result, R.id.wr));
        assertEquals("Score", text(result, R.id.text));
        // Restart and Exit each take one intent from the result screen, so the intent that below
        // reads after Back is the third.
        assertEquals(game, open(result, R.id.restart, false).getClass());
        assertEquals(SubtractionActivity.class, open(result, R.id.exit, false).getClass());
        result.onBackPressed();
        assertEquals(SubtractionActivity.class, below(result));
    }

    @Test
    public void levelIsSavedShownAndKeptApartFromOtherOperations() {
        tap(main, R.id.subtraction);
        Intent toMenu = shadowOf(main).getNextStartedActivity();
        ActivityController<SubtractionActivity> menu = Robolectric.buildActivity(SubtractionActivity.class, toMenu).setup();
        View setimg = menu.get().findViewById(R.id.setimg);
        // setting1 on the menu's image marks the default level.
        assertEquals(R.drawable.setting1, drawn(setimg, false));
        // A short tap only shows the long-press hint toast and starts nothing; the level screen
        // needs a long press.
        tap(menu.get(), R.id.setting);
        assertEquals(null, shadowOf(menu.get()).getNextStartedActivity());
        assertEquals(menu.get().getString(R.string.longpress), ShadowToast.getTextOfLatestToast());

        Activity level = open(menu.get(), R.id.setting, true);
        assertEquals(SubtractionGameLevel.class, level.getClass());
        // checkBoxA is ticked by default; ticking C unticks A, so the boxes act as a single
        // choice.
        assertTrue(((CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        tap(level, R.id.checkBoxC);
        assertFalse(((CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        assertTrue(((CheckBox) level.findViewById(R.id.checkBoxC)).isChecked());
        tap(level, R.id.back);
        assertTrue(level.isFinishing());
        // Takes the menu through stop and restart so it reads the saved level again when it comes
        // back, drawing setting3.
        menu.pause().stop().restart().start().resume();
        assertEquals(R.drawable.setting3, drawn(setimg, false));

        // Hard: both numbers 1-98, the larger first.
        Activity game = open(menu.get(), R.id.text_views3, false);
        // Over 20 rounds of three rows, 60 pairs, a first number above 30 shows the hard range
        // took effect.
        int largest = 0;
        for (int i = 0; i < 20; i++) {
            int[][] rows = { { R.id.n11, R.id.n21 }, { R.id.n12, R.id.n22 }, { R.id.n1, R.id.n2 } };
            for (int[] row : rows) {
                assertTrue(number(game, row[0]) <= 98 && number(game, row[0]) >= number(game, row[1])
                        && number(game, row[1]) >= 1);
                largest = Math.max(largest, number(game, row[0]));
            }
            // Any answer fills each field so verify appears and next moves to the next round.
            type(game, R.id.ans1, 1);
            type(game, R.id.ans2, 1);
            type(game, R.id.ans, 1);
            tap(game, R.id.verify);
            tap(game, R.id.next);
        }
        assertTrue(largest > 30);

        // The addition level is still easy, and the subtraction level screen still shows hard.
        Activity additionLevel = open(open(main, R.id.addition, false), R.id.setting, true);
        assertTrue(((CheckBox) additionLevel.findViewById(R.id.checkBoxA)).isChecked());
        assertFalse(((CheckBox) additionLevel.findViewById(R.id.checkBoxC)).isChecked());
        // menu() builds a new menu, so setting3 here shows the level was stored, not just kept in
        // the old menu.
        assertEquals(R.drawable.setting3, drawn(menu().findViewById(R.id.setimg), false));
        assertTrue(((CheckBox) open(menu(), R.id.setting, true).findViewById(R.id.checkBoxC)).isChecked());
    }

    @Test
    public void newGameChecksTypedDifferencesAndShowsTheCounts() {
        Activity game = open(menu(), R.id.newgame, false);
        assertEquals(SubtractionNewGame.class, game.getClass());
        // An empty answer is never checked.
        idle(3000);
        assertEquals("1", text(game, R.id.qno));
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            // Questions 1 and 2 are answered wrong, so the wrong count is q - 1 capped at 2;
            // question 5 shows 2.
            assertEquals(Integer.toString(Math.min(q - 1, 2)), text(game, R.id.wrong1));
            int difference = number(game, R.id.n1) - number(game, R.id.n2);
            assertTrue(difference >= 0 && number(game, R.id.n1) <= 10);
            // One too many for the first two questions, the true difference from question 3.
            type(game, R.id.ans, q <= 2 ? difference + 1 : difference);
            // One second lets the pending check on the typed answer run.
            idle(1000);
            if (q <= 2) {
                // After a wrong answer the field shows the right difference.
                assertEquals(Integer.toString(difference), text(game, R.id.ans));
            } else {
                assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.ans)).getCurrentTextColor());
            }
            idle(1000);
        }
        // Eight right and two wrong; the last idle lets question 10's step start the result
        // screen.
        assertResult(started(game), CustomSnewActivity.class, "8", "2", SubtractionNewGame.class);
    }

    @Test
    public void newGameChecksATwoDigitDifferenceOnlyOnceBothDigitsAreTyped() {
        Activity menu = menu();
        // Ticking C picks the hard level on the same menu the game is then opened from.
        tap(open(menu, R.id.setting, true), R.id.checkBoxC);
        Activity game = open(menu, R.id.newgame, false);
        int difference = number(game, R.id.n1) - number(game, R.id.n2);
        // Answers correctly until a question's difference has two digits; each right answer must
        // move on within 1.5 s.
        for (int q = 1; difference < 10; q++) {
            type(game, R.id.ans, difference);
            idle(1500);
            assertEquals(Integer.toString(q + 1), text(game, R.id.qno));
            difference = number(game, R.id.n1) - number(game, R.id.n2);
        }
        String question = text(game, R.id.qno);
        // Only the tens digit, 4 for a difference of 47: after 3 s the text and the question
        // number are unchanged, so nothing was checked.
        type(game, R.id.ans, difference / 10);
        idle(3000);
        assertEquals(Integer.toString(difference / 10), text(game, R.id.ans));
        assertEquals(question, text(game, R.id.qno));
        type(game, R.id.ans, difference);
        idle(1000);
        // The full difference is then checked right and no wrong is counted.
        assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.ans)).getCurrentTextColor());
        assertEquals("0", text(game, R.id.wrong1));
    }

    @Test
    public void backDuringTheNewGamesPendingCheckClosesTheGameAndScoresNothing() {
        Activity game = open(menu(), R.id.newgame, false);
        // A wrong answer, with Back pressed half a second later while its check is still pending.
        type(game, R.id.ans, number(game, R.id.n1) - number(game, R.id.n2) + 1);
        idle(500);
        game.onBackPressed();
        // Back must reach the menu below with CLEAR_TOP.
        assertEquals(SubtractionActivity.class, below(game));
        assertTrue(game.isFinishing());
        // Not yet destroyed: the system destroys a finished screen only once the menu is up.
        assertStopped(game, 3000);
    }

    @Test
    public void game1ScoresTheFirstTapOfEachQuestion() throws Exception {
        Activity game = open(menu(), R.id.text_views, false);
        assertEquals(SubtractionGame1Activity.class, game.getClass());
        for (int id : OPTIONS) {
            // Each option shows whole on the screen.
            View view = game.findViewById(id);
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false for a view wholly off the screen; a shown width
            // equal to the view's means no part is cut off.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth());
        }
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            int difference = number(game, R.id.n1) - number(game, R.id.n2);
            assertTrue(difference >= 0);
            // Question 1 gets two wrong taps; only the first scores, so the question stays 1 and
            // the game ends 9 right, 1 wrong.
            if (q == 1) {
                int wrong = option(game, OPTIONS, difference, false);
                tap(game, wrong);
                assertEquals(R.drawable.red, drawn(game.findViewById(wrong), true));
                // A wrong tap turns its button red and plays the incorrect sound.
                assertTrue(played(R.raw.incorrect));
                tap(game, option(game, OPTIONS, difference, false));
                assertEquals("1", text(game, R.id.qno));
            }
            int right = option(game, OPTIONS, difference, true);
            tap(game, right);
            assertEquals(R.drawable.green, drawn(game.findViewById(right), true));
            // Half a second lets the posted move to the next question run.
            idle(500);
        }
        assertTrue(played(R.raw.correct));
        assertResult(started(game), CustomSActivity.class, "9", "1", SubtractionGame1Activity.class);
    }

    @Test
    public void game2AsksForTheHiddenNumber() {
        Activity game = open(menu(), R.id.text_views1, false);
        assertEquals(SubtractionGame2Activity.class, game.getClass());
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            int result = number(game, R.id.ans);
            // With ? in n1 the hidden number is ans + n2, else n1 - ans; ? - 3 = 4 gives 7, and 9
            // - ? = 4 gives 5.
            int hidden = text(game, R.id.n1).equals("?") ? result + number(game, R.id.n2)
                    : number(game, R.id.n1) - result;
            // Questions 1-3 each get a wrong tap first: 7 right, 3 wrong.
            if (q <= 3) {
                tap(game, option(game, OPTIONS, hidden, false));
            }
            tap(game, option(game, OPTIONS, hidden, true));
            idle(500);
        }
        assertResult(started(game), CustomS1Activity.class, "7", "3", SubtractionGame2Activity.class);
    }

    @Test
    public void game3LetsTwoPlayersRaceWithScoreBarsAndBullets() {
        Activity game = open(menu(), R.id.text_views2, false);
        assertEquals(SubtractionGame3Activity.class, game.getClass());
        int[] row1 = OPTIONS;
        int[] row2 = { R.id.opt11, R.id.opt21, R.id.opt31, R.id.opt41 };
        int[] bullets = { R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5, R.id.i6, R.id.i7, R.id.i8, R.id.i9, R.id.i10 };
        View bar1 = game.findViewById(R.id.right1);
        View bar2 = game.findViewById(R.id.right11);
        for (int q = 1; q <= 10; q++) {
            // The current question's bullet is selected and the next one not yet.
            assertEquals(R.drawable.bullet_select, drawn(game.findViewById(bullets[q - 1]), true));
            if (q < 10) {
                assertEquals(R.drawable.bullet, drawn(game.findViewById(bullets[q]), true));
            }
            int difference = number(game, R.id.n1) - number(game, R.id.n2);
            // Both players' rows show the same first number.
            assertEquals(text(game, R.id.n1), text(game, R.id.n11));
            if (q == 1) {
                // Player 1 taps wrong: -1, and the bar keeps its width.
                tap(game, option(game, row1, difference, false));
                assertEquals("-1", text(game, R.id.right1));
                assertEquals(100, bar1.getLayoutParams().width);
            }
            // Player 1 answers questions 2-6 and player 2 questions 1 and 7-10, five each.
            boolean first = q >= 2 && q <= 6;
            tap(game, option(game, first ? row1 : row2, difference, true));
            idle(1000);
        }
        // Player 1 scores -1 + 5 = 4 and player 2 scores 5; each bar is 100 wide plus 30 per
        // point, 220 and 250.
        assertEquals("4", text(game, R.id.right1));
        assertEquals(100 + 30 * 4, bar1.getLayoutParams().width);
        assertEquals(100 + 30 * 5, bar2.getLayoutParams().width);
        Activity result = started(game);
        // The result screen's crct1 reads Player 1 and its two counts are the players' scores, 4
        // and 5.
        assertEquals("Player 1", text(result, R.id.crct1));
        assertResult(result, CustomS2Activity.class, "4", "5", SubtractionGame3Activity.class);
    }

    @Test
    public void game4VerifiesThreeTypedDifferences() throws Exception {
        Activity game = open(menu(), R.id.text_views3, false);
        assertEquals(SubtractionGame4Activity.class, game.getClass());
        View verify = game.findViewById(R.id.verify);
        View next = game.findViewById(R.id.next);
        // Verify stays hidden until all three answers are filled.
        assertEquals(View.GONE, verify.getVisibility());
        int d1 = number(game, R.id.n11) - number(game, R.id.n21);
        int d2 = number(game, R.id.n12) - number(game, R.id.n22);
        int d3 = number(game, R.id.n1) - number(game, R.id.n2);
        // A typed "99" is selected and typed over: the field's 0-100 filter checks the new text.
        type(game, R.id.ans1, 99);
        ((EditText) game.findViewById(R.id.ans1)).getText().replace(0, 2, Integer.toString(d1));
        assertEquals(Integer.toString(d1), text(game, R.id.ans1));
        // The second answer is one too many.
        type(game, R.id.ans2, d2 + 1);
        // The third answer is still empty.
        assertEquals(View.GONE, verify.getVisibility());
        type(game, R.id.ans, d3);
        assertEquals(View.VISIBLE, verify.getVisibility());
        // Each field is coloured on its own: green, red, green.
        tap(game, R.id.verify);
        assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.ans1)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) game.findViewById(R.id.ans2)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.ans)).getCurrentTextColor());
        // One wrong answer of three plays the incorrect sound and not the correct one.
        assertTrue(played(R.raw.incorrect));
        assertFalse(played(R.raw.correct));
        assertEquals(View.VISIBLE, next.getVisibility());

        // Next clears the answers and hides both buttons until the new three are filled.
        tap(game, R.id.next);
        assertEquals("", text(game, R.id.ans1));
        assertEquals(View.GONE, verify.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        type(game, R.id.ans1, number(game, R.id.n11) - number(game, R.id.n21));
        type(game, R.id.ans2, number(game, R.id.n12) - number(game, R.id.n22));
        type(game, R.id.ans, number(game, R.id.n1) - number(game, R.id.n2));
        tap(game, R.id.verify);
        // All three right plays the correct sound.
        assertTrue(played(R.raw.correct));
        assertEquals(Color.GREEN, ((TextView) game.findViewById(R.id.ans2)).getCurrentTextColor());
    }

    @Test
    public void game5AsksTrueOrFalse() {
        Activity game = open(menu(), R.id.text_views4, false);
        assertEquals(SubtractionGame5Activity.class, game.getClass());
        // The True label is opt11; the tapped buttons are opt1 for true and opt2 for false.
        assertEquals("True", text(game, R.id.opt11));
        for (int q = 1; q <= 10; q++) {
            // The statement n1 - n2 = ans is true when the shown result matches.
            boolean isTrue = number(game, R.id.n1) - number(game, R.id.n2) == number(game, R.id.ans);
            // Question 1 gets a wrong tap first: 9 right, 1 wrong.
            if (q == 1) {
                tap(game, isTrue ? R.id.opt2 : R.id.opt1);
            }
            tap(game, isTrue ? R.id.opt1 : R.id.opt2);
            idle(500);
        }
        assertResult(started(game), CustomS5Activity.class, "9", "1", SubtractionGame5Activity.class);
    }

    @Test
    public void game6CountsEachTimedQuestionOnce() throws Exception {
        Activity game = open(menu(), R.id.text_views5, false);
        assertEquals(SubtractionGame6Activity.class, game.getClass());
        // Question 1 times out: wrong.
        for (int i = 0; i < 50 && text(game, R.id.qno).equals("1"); i++) {
            idle(100);
        }
        assertEquals("2", text(game, R.id.qno));
        assertEquals("1", text(game, R.id.wrong1));
        for (int q = 2; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            boolean isTrue = number(game, R.id.n1) - number(game, R.id.n2) == number(game, R.id.ans);
            if (q == 2) {
                // A wrong tap, then the timeout: one wrong answer.
                tap(game, isTrue ? R.id.opt2 : R.id.opt1);
                // 3.3 s lets question 2 time out; the wrong tap and the timeout count once, as the
                // final 8 and 2 show.
                idle(3300);
                continue;
            }
            if (q == 4) {
                // The countdown empties the bullets from i10 to i1; the right tap comes after the last.
                View last = game.findViewById(R.id.i1);
                // Waits up to 4 s for i1 to empty; question 4 must still be open, with the error
                // sound played.
                for (int i = 0; i < 40 && drawn(last, true) != R.drawable.bullet; i++) {
                    idle(100);
                }
                assertEquals("4", text(game, R.id.qno));
                assertEquals(R.drawable.bullet, drawn(game.findViewById(R.id.i10), true));
                assertTrue(played(R.raw.error));
            }
            tap(game, isTrue ? R.id.opt1 : R.id.opt2);
            idle(300);
        }
        // After question 10 the game finishes itself and starts the result screen.
        assertTrue(game.isFinishing());
        assertResult(started(game), CustomS6Activity.class, "8", "2", SubtractionGame6Activity.class);
    }

    @Test
    public void game6DestroyedMidQuestionRunsNoMoreOfItsCountdown() {
        ActivityController<SubtractionGame6Activity> controller = openControlled(menu(), R.id.text_views5,
                SubtractionGame6Activity.class);
        // Two seconds into question 1, then destroyed; 40 s of idling covers many question
        // timeouts.
        idle(2000);
        assertDestroyStopsTheGame(controller, 40000);
    }

    @Test
    public void backReturnsToTheMenuAndTheMenuToTheMainScreen() {
        Activity menu = menu();
        // Each of these screens has a bck button that opens the menu, and Back reaches it too.
        int[] tiles = { R.id.newgame, R.id.text_views, R.id.text_views1, R.id.text_views3, R.id.text_views4,
                R.id.text_views5 };
        for (int tile : tiles) {
            Activity game = open(menu, tile, false);
            assertEquals(SubtractionActivity.class, open(game, R.id.bck, false).getClass());
            game.onBackPressed();
            assertEquals(SubtractionActivity.class, below(game));
        }
        // The two-player game is checked with Back only.
        Activity duel = open(menu, R.id.text_views2, false);
        duel.onBackPressed();
        assertEquals(SubtractionActivity.class, below(duel));
        // back2 on the menu opens the main screen, and Back reaches it with CLEAR_TOP.
        assertEquals(MainActivity.class, open(menu, R.id.back2, false).getClass());
        menu.onBackPressed();
        assertEquals(MainActivity.class, below(menu));
    }
}
