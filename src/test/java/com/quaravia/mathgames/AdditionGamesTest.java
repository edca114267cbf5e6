/*
 * Robolectric tests that play each addition game from the main screen's Addition tile, tapping or
 * typing answers and waiting with idle so that each game's timed steps run. menu() opens the
 * Addition screen, option() picks an answer tile by its text, started() builds the screen a game
 * launched from its recorded intent, and restartAndExit() checks the result screen's counts,
 * Restart and Exit. Most tests start a fresh menu and follow one game to its end, so the order of
 * taps and waits inside a test matters. The shared helpers open, text, number, idle, below and the
 * stop checks come from NavigationTest.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Each addition job played as a child plays it: from the main screen's Addition tile through the
 * game to its result screen, Restart, Exit and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdditionGamesTest {

    /**
     * The first row of four answer tiles; in Game 5 only opt1 and opt2 are tapped, opt1 when the
     * shown sum is right and opt2 when it is wrong.
     */
    private static final int[] OPTIONS = { R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4 };
    /**
     * Ten progress bullets, where index q-1 belongs to question q in Game 3 and the countdown runs
     * from i10 down to i1 in Game 6.
     */
    private static final int[] BULLETS = { R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5, R.id.i6,
            R.id.i7, R.id.i8, R.id.i9, R.id.i10 };
    /**
     * The second row of answer tiles, used by Game 3's second player.
     */
    private static final int[] SECOND_ROW = { R.id.opt11, R.id.opt21, R.id.opt31, R.id.opt41 };

    /**
     * The false flag is the same one that the level test sets to true to reach the level screen,
     * where a plain click only shows a toast.
     */
    private static Activity menu() {
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.addition, false);
    }



    /**
     * Returns the resource id that the view's background was built from, so the tests can compare
     * it with R.drawable.red, green or bullet.
     */
    private static int drawable(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The option of the row whose text is (or, with right false, is not) the answer. */
    private static View option(Activity a, int[] row, int answer, boolean right) {
        // Tiles are scanned in row order and the first match is returned, so two calls with right
        // false return the same tile while its text stays unchanged.
        for (int id : row) {
            View v = a.findViewById(id);
            // Every option is wholly on screen.
            Rect shown = new Rect();
            // Only tiles up to the match are checked; a clipped or zero-width tile fails the test
            // instead of being skipped.
            assertTrue(v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && v.getWidth() > 0);
            if (text(a, id).equals(Integer.toString(answer)) == right) {
                return v;
            }
        }
        throw new AssertionError("no such option");
    }

    /** Builds the screen that a timer of the given screen started. */
    private static Activity started(Activity from, Class<? extends Activity> type) {
        // Takes the next intent from the started-activity queue, so each launched screen can be
        // fetched once; a null result would fail on the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the same intent gives the new screen whatever the game put into it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Checks the counts the result screen shows, then Restart (returned) and Exit. */
    private static Activity restartAndExit(Activity result, String right, String wrong, Class<?> game) {
        assertEquals(right, text(result, R.id.rt));
        assertEquals(wrong, text(result, R.id.wr));
        // Restart must open the given game class and finish the result screen.
        Activity again = open(result, R.id.restart, false);
        assertEquals(game, again.getClass());
        assertTrue(result.isFinishing());
        // A second result screen from the same intent is needed because the first is already
        // finishing after Restart.
        Activity other = Robolectric.buildActivity(result.getClass(), result.getIntent()).setup().get();
        assertEquals(AdditionActivity.class, open(other, R.id.exit, false).getClass());
        assertTrue(other.isFinishing());
        // The restarted game is returned so the caller can test its own back button.
        return again;
    }

    @Test
    public void levelScreenSavesTheLevelTheMenuAndGamesFollow() {
        Activity menu = menu();
        ImageView icon = menu.findViewById(R.id.setimg);
        assertEquals(R.drawable.setting1, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A plain click only shows the long-press hint and starts nothing.
        menu.findViewById(R.id.setting).performClick();
        assertEquals(menu.getString(R.string.longpress), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        Activity level = open(menu, R.id.setting, true);
        assertEquals(GameLevel.class, level.getClass());
        // A is checked by default, and clicking B unchecks A, so the two boxes act as one choice.
        assertTrue(((CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        level.findViewById(R.id.checkBoxB).performClick();
        assertFalse(((CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        assertTrue(((CheckBox) level.findViewById(R.id.checkBoxB)).isChecked());
        level.findViewById(R.id.back).performClick();
        assertTrue(level.isFinishing());
        // The menu is resumed by hand so its icon is redrawn from the level saved on the level
        // screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(menu);
        assertEquals(R.drawable.setting2, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Medium draws the numbers from 1..30 (easy: 1..10); Game 4 shows six at once.
        int largest = 0;
        // Eighteen numbers come from three games; if they were drawn evenly from 1..30, all of
        // them being 10 or less would have a chance of (1/3)^18.
        for (int i = 0; i < 3; i++) {
            Activity game = open(menu, R.id.text_viewa3, false);
            for (int id : new int[] { R.id.n1, R.id.n2, R.id.n11, R.id.n21, R.id.n12, R.id.n22 }) {
                assertTrue(number(game, id) >= 1 && number(game, id) <= 30);
                largest = Math.max(largest, number(game, id));
            }
        }
        assertTrue(largest > 10);
    }

    @Test
    public void newGameChecksTypedAnswersAndEndsOnItsResultScreen() {
        Activity game = open(menu(), R.id.newgame, false);
        EditText answer = game.findViewById(R.id.ans);
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            int sum = number(game, R.id.n1) + number(game, R.id.n2);
            if (q == 1) {
                // An empty field is never checked; a wrong answer is replaced by the right one.
                answer.setText("");
                idle(2000);
                assertEquals("1", text(game, R.id.qno));
                // For example, with a sum of 7 the test types 17; one second later the field shows
                // 7, and one second after that the wrong count is 1.
                answer.setText(Integer.toString(sum + 10));
                idle(1000);
                assertEquals(Integer.toString(sum), answer.getText().toString());
                idle(1000);
                assertEquals("1", text(game, R.id.wrong1));
            } else {
                // Only for two-digit sums, a lone typed digit that is cleared again must leave the
                // field empty and unscored.
                if (sum > 9) {
                    // A digit typed and cleared again before the check is not scored.
                    answer.setText("1");
                    answer.setText("");
                    idle(1000);
                    assertEquals("", answer.getText().toString());
                }
                answer.setText(Integer.toString(sum));
                idle(1000);
                // Green text marks the right answer, and the 200 ms wait lets the game move to the
                // next question.
                assertEquals(Color.GREEN, answer.getCurrentTextColor());
                idle(200);
            }
        }
        // The score is 9 right and 1 wrong because question 1 was answered wrongly first.
        Activity again = restartAndExit(started(game, CustomNewActivity.class), "9", "1", AdditionNewGame.class);
        assertEquals(AdditionActivity.class, open(again, R.id.bck, false).getClass());
        assertTrue(again.isFinishing());
    }

    @Test
    public void newGameLeftWithBackWhileACheckIsPendingScoresNoMore() {
        Activity game = open(menu(), R.id.newgame, false);
        int sum = number(game, R.id.n1) + number(game, R.id.n2);
        ((EditText) game.findViewById(R.id.ans)).setText(Integer.toString(sum));
        // Back is pressed while the typed right answer is still waiting for its check.
        game.onBackPressed();
        assertEquals(AdditionActivity.class, below(game));
        assertTrue(game.isFinishing());
        // Not yet destroyed: the system destroys a finished screen only once the menu is up.
        assertStopped(game, 2000);
    }

    @Test
    public void game1ScoresOnlyTheFirstTapAndEndsAfterTenSolves() {
        Activity game = open(menu(), R.id.text_viewa, false);
        // The game's SoundPool is read from SoundManager's static field so that the tests can
        // check which sounds were played.
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
        for (int q = 1; q <= 10; q++) {
            assertEquals("?", text(game, R.id.ans));
            // The counts are redrawn with each question.
            assertEquals(q == 1 ? "0" : "1", text(game, R.id.wrong1));
            int sum = number(game, R.id.n1) + number(game, R.id.n2);
            if (q == 1) {
                View wrong = option(game, OPTIONS, sum, false);
                wrong.performClick();
                assertEquals(R.drawable.red, drawable(wrong));
                assertTrue(sounds.wasResourcePlayed(R.raw.incorrect));
                // This taps the same wrong tile again; the wrong count stays 1, as the check at
                // the start of question 2 shows.
                option(game, OPTIONS, sum, false).performClick();
            }
            View right = option(game, OPTIONS, sum, true);
            right.performClick();
            assertEquals(R.drawable.green, drawable(right));
            assertTrue(sounds.wasResourcePlayed(R.raw.correct));
            // After a right tap opt1 is disabled, so no further taps can score before the next
            // question.
            assertFalse(game.findViewById(R.id.opt1).isEnabled());
            idle(500);
        }
        // Ten questions were solved, but only 9 score, because question 1's first tap was wrong.
        assertEquals("9", text(game, R.id.right1));
        Activity again = restartAndExit(started(game, CustomActivity.class), "9", "1", AdditionGame1Activity.class);
        // The click sound comes from the Restart and Exit taps.
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
        assertEquals(AdditionActivity.class, open(again, R.id.bck, false).getClass());
    }

    @Test
    public void game2FindsTheHiddenAddendAndEndsOnItsResultScreen() {
        Activity game = open(menu(), R.id.text_viewa1, false);
        for (int q = 1; q <= 10; q++) {
            // Either addend may be hidden; for example, with an answer of 12 and n2 showing 5, the
            // hidden n1 is 7.
            boolean firstHidden = text(game, R.id.n1).equals("?");
            int hidden = number(game, R.id.ans) - number(game, firstHidden ? R.id.n2 : R.id.n1);
            assertEquals("?", text(game, firstHidden ? R.id.n1 : R.id.n2));
            if (q == 1) {
                option(game, OPTIONS, hidden, false).performClick();
            }
            option(game, OPTIONS, hidden, true).performClick();
            idle(500);
        }
        Activity again = restartAndExit(started(game, Custom1Activity.class), "9", "1", AdditionGame2Activity.class);
        assertEquals(AdditionActivity.class, open(again, R.id.bck, false).getClass());
    }

    @Test
    public void game3ScoresEachRowGrowsItsBarAndEndsWithBothScores() {
        Activity game = open(menu(), R.id.text_viewa2, false);
        // The bars are the score TextViews, and the tests read their layout widths.
        TextView bar1 = game.findViewById(R.id.right1), bar2 = game.findViewById(R.id.right11);
        for (int q = 1; q <= 10; q++) {
            // Question n lights bullet n.
            assertEquals(R.drawable.bullet_select, drawable(game.findViewById(BULLETS[q - 1])));
            if (q < 10) {
                assertEquals(R.drawable.bullet, drawable(game.findViewById(BULLETS[q])));
            }
            int sum = number(game, R.id.n1) + number(game, R.id.n2);
            // Both players see the same question.
            assertEquals(text(game, R.id.n1), text(game, R.id.n11));
            if (q == 1) {
                // Row 2's wrong first tap costs a point and leaves its bar as it was.
                option(game, SECOND_ROW, sum, false).performClick();
                // The score drops to -1 while the bar stays at its 100 px base.
                assertEquals("-1", bar2.getText().toString());
                assertEquals(100, bar2.getLayoutParams().width);
            }
            // Player 1 answers questions 1-6, player 2 questions 7-10.
            View right = option(game, q <= 6 ? OPTIONS : SECOND_ROW, sum, true);
            right.performClick();
            // One right tap disables the second row too, so a question cannot be scored twice.
            for (int id : SECOND_ROW) {
                assertFalse(game.findViewById(id).isEnabled());
            }
            idle(1000);
        }
        // Each point adds 30 px to the 100 px base: player 1 reaches 280, and player 2 reaches 190
        // from four rights less the one penalty point.
        assertEquals(100 + 30 * 6, bar1.getLayoutParams().width);
        assertEquals(100 + 30 * 3, bar2.getLayoutParams().width);
        Activity result = started(game, Custom2Activity.class);
        Activity again = restartAndExit(result, "6", "3", AdditionGame3Activity.class);
        // Back on the result screen leaves it for the menu.
        Activity other = Robolectric.buildActivity(Custom2Activity.class, result.getIntent()).setup().get();
        // Back on the result screen finishes it and shows the Addition menu.
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(AdditionActivity.class, below(other));
        // Back on the restarted game also shows the Addition menu.
        again.onBackPressed();
        assertEquals(AdditionActivity.class, below(again));
    }
    @Test
    public void game4ShowsVerifyWhenAllThreeAreFilledAndColoursEachAnswer() {
        Activity game = open(menu(), R.id.text_viewa3, false);
        int[][] rows = { { R.id.n11, R.id.n21, R.id.ans1 }, { R.id.n12, R.id.n22, R.id.ans2 },
                { R.id.n1, R.id.n2, R.id.ans } };
        View verify = game.findViewById(R.id.verify), next = game.findViewById(R.id.next);
        for (int round = 0; round < 2; round++) {
            for (int r = 0; r < 3; r++) {
                // Verify stays hidden until all three answer fields hold text.
                assertEquals(View.GONE, verify.getVisibility());
                int sum = number(game, rows[r][0]) + number(game, rows[r][1]);
                // The middle answer is wrong.
                ((EditText) game.findViewById(rows[r][2])).setText(Integer.toString(r == 1 ? sum + 1 : sum));
            }
            assertEquals(View.VISIBLE, verify.getVisibility());
            assertEquals(View.GONE, next.getVisibility());
            verify.performClick();
            // Each row's answer is coloured on its own, with green for right and red for wrong.
            int[] colours = { Color.GREEN, Color.RED, Color.GREEN };
            for (int r = 0; r < 3; r++) {
                assertEquals(colours[r], ((EditText) game.findViewById(rows[r][2])).getCurrentTextColor());
            }
            assertEquals(View.VISIBLE, next.getVisibility());
            // Next clears the answers and hides itself; the second round shows that the cycle
            // repeats.
            next.performClick();
            assertEquals(View.GONE, next.getVisibility());
            assertEquals("", text(game, R.id.ans1));
        }
        assertEquals(AdditionActivity.class, open(game, R.id.bck, false).getClass());
    }

    @Test
    public void game5ScoresTrueOrFalseAndEndsAfterTenSolves() {
        Activity game = open(menu(), R.id.text_viewa4, false);
        // opt11 and opt21 carry the True and False labels, while the taps go to opt1 and opt2.
        assertEquals(game.getString(R.string.true1), text(game, R.id.opt11));
        assertEquals(game.getString(R.string.false1), text(game, R.id.opt21));
        for (int q = 1; q <= 10; q++) {
            boolean correct = number(game, R.id.n1) + number(game, R.id.n2) == number(game, R.id.ans);
            if (q == 1) {
                View wrong = game.findViewById(correct ? R.id.opt2 : R.id.opt1);
                wrong.performClick();
                assertEquals(R.drawable.red, drawable(wrong));
                assertEquals("1", text(game, R.id.wrong1));
            }
            game.findViewById(correct ? R.id.opt1 : R.id.opt2).performClick();
            // The right count after the tap is q-1, because question 1's right tap did not score
            // after its wrong first tap.
            assertEquals(q == 1 ? "0" : Integer.toString(q - 1), text(game, R.id.right1));
            idle(500);
        }
        Activity again = restartAndExit(started(game, Custom5Activity.class), "9", "1", AdditionGame5Activity.class);
        assertEquals(AdditionActivity.class, open(again, R.id.bck, false).getClass());
    }

    @Test
    public void game6CountsDownTenRoundsAndEndsOnItsResultScreen() {
        Activity game = open(menu(), R.id.text_viewa5, false);
        // This is the planned start of the current round, set after each right tap and read only
        // in round 3.
        long roundStart = 0;
        for (int round = 1; round <= 10; round++) {
            assertEquals(Integer.toString(round), text(game, R.id.qno));
            boolean correct = number(game, R.id.n1) + number(game, R.id.n2) == number(game, R.id.ans);
            View right = game.findViewById(correct ? R.id.opt1 : R.id.opt2);
            if (round == 1) {
                // No tap: the round is lost to time (its clock starts 700 ms late, then 3.3 s).
                idle(4000);
                assertEquals("1", text(game, R.id.wrong1));
                continue;
            }
            if (round == 2) {
                // A wrong tap counts, and the right tap that follows still advances the round.
                game.findViewById(correct ? R.id.opt2 : R.id.opt1).performClick();
                assertEquals("2", text(game, R.id.wrong1));
            }
            if (round == 3) {
                // Bullets go out from i10 every 300 ms; a right tap in the last 300 ms is right only.
                idle(roundStart + 1050 - SystemClock.uptimeMillis());
                assertEquals(R.drawable.bullet, drawable(game.findViewById(R.id.i8)));
                assertEquals(R.drawable.bullet_select, drawable(game.findViewById(R.id.i7)));
                idle(roundStart + 3100 - SystemClock.uptimeMillis());
                assertEquals(R.drawable.bullet, drawable(game.findViewById(R.id.i1)));
                assertTrue(game.findViewById(R.id.i1).getGlobalVisibleRect(new Rect()));
            }
            right.performClick();
            // The next round starts 300 ms after a right tap.
            roundStart = SystemClock.uptimeMillis() + 300;
            idle(300);
        }
        // The game finishes itself after round 10.
        assertTrue(game.isFinishing());
        // The score is 8 right and 2 wrong: the timeout in round 1 and the wrong tap in round 2.
        Activity again = restartAndExit(started(game, Custom6Activity.class), "8", "2", AdditionGame6Activity.class);
        assertEquals(AdditionActivity.class, open(again, R.id.bck, false).getClass());
    }

    @Test
    public void game6DestroyedMidRoundRunsNoMoreRounds() {
        ActivityController<AdditionGame6Activity> controller = openControlled(menu(), R.id.text_viewa5, AdditionGame6Activity.class);
        // The game is destroyed two seconds into round 1.
        idle(2000);
        // The 40000 ms window spans ten rounds of about 4 s each.
        assertDestroyStopsTheGame(controller, 40000);
    }
}
