/*
 * Plays the multiplication menu and each of its games, and provides the helpers the division tests
 * import statically. A test gets a fresh menu from a new main screen, opens a game and reads the
 * operands off the screen to work out each answer. It then taps or types the answer and follows
 * the intent the game started to a result screen, whose counts and Restart, Exit and Back buttons
 * are checked. In most games the first question gets one wrong answer, so the results read nine
 * right and one wrong; the two-player game reads eight and one.
 */
package com.quaravia.mathgames;

import static com.quaravia.mathgames.NavigationTest.below;
import static com.quaravia.mathgames.NavigationTest.idle;
import static com.quaravia.mathgames.NavigationTest.number;
import static com.quaravia.mathgames.NavigationTest.text;
import static com.quaravia.mathgames.NavigationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Each multiplication job played from the main screen's Multiplication tile to its result screen
 * and back to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplicationGamesTest {

    /**
     * The ids of the four choice buttons, in the order pick scans them.
     */
    static final int[] OPTIONS = { R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4 };

    /**
     * Builds a new main screen on each call so tests share no activities, then opens the tile's
     * menu with open's false flag.
     */
    static Activity menu(int tile) {
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), tile, false);
    }



    /** The first of the views whose text is (or, if not right, is not) the answer. */
    static View pick(Activity a, int[] ids, String answer, boolean right) {
        for (int id : ids) {
            if (text(a, id).equals(answer) == right) {
                return a.findViewById(id);
            }
        }
        throw new AssertionError("no option for " + answer);
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next start; if nothing was
     * started, the call ends in a NullPointerException.
     */
    static Class<?> started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back and the back icon (if any) lead to the menu. */
    static void backTo(Activity screen, Class<?> menu) {
        // The menu must be the activity that Back starts; the back icon is checked only on screens
        // whose layout has bck.
        screen.onBackPressed();
        assertEquals(menu, below(screen));
        if (screen.findViewById(R.id.bck) != null) {
            assertEquals(menu, open(screen, R.id.bck, false).getClass());
        }
    }

    /**
     * Plays ten questions of a choice game: a wrong tap then the right one on the first, the right
     * one on the others. The answer is read from the screen.
     */
    static void playChoices(Activity game, int[] ids, Function<Activity, String> answer, long delay) {
        // The answer is worked out again for each tap from the screen at that moment. After the
        // first question the counts read 0 right and 1 wrong, so a question answered wrongly first
        // is not scored right later, which is how ten questions give nine right and one wrong.
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            if (q == 1) {
                pick(game, ids, answer.apply(game), false).performClick();
            }
            pick(game, ids, answer.apply(game), true).performClick();
            // The delay gives the game time to show the next question before the loop checks its
            // number.
            idle(delay);
            if (q == 1) {
                assertEquals("0", text(game, R.id.right1));
                assertEquals("1", text(game, R.id.wrong1));
            }
        }
    }

    /** The result screen the game opened shows the counts; Restart, Exit and Back work. */
    @SuppressWarnings("unchecked")
    static void results(Activity game, Class<? extends Activity> type, String right, String wrong,
            Class<?> restart, Class<?> menu) {
        // Takes the next started intent from the game, so it must run before anything else is
        // started; the result activity is built from that intent.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(type, next).setup().get();
        assertEquals(right, text(result, R.id.rt));
        assertEquals(wrong, text(result, R.id.wr));
        // Restart must open the given game class and Exit the menu; Back is then checked as on any
        // screen.
        assertEquals(restart, open(result, R.id.restart, false).getClass());
        assertEquals(menu, open(result, R.id.exit, false).getClass());
        backTo(result, menu);
    }

    /**
     * Multiplies the two factors shown in n1 and n2, e.g. 6 and 7 give "42".
     */
    private static String product(Activity a) {
        return Integer.toString(number(a, R.id.n1) * number(a, R.id.n2));
    }

    @Test
    public void levelIsSavedShownByTheMenuAndUsedByTheGames() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.multiplication).performClick();
        ActivityController<MultiplicationActivity> controller = Robolectric.buildActivity(
                MultiplicationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity menu = controller.get();
        menu.findViewById(R.id.setting).performClick();
        // A plain click only shows the long-press hint; the level screen is opened below with
        // open's true flag.
        assertEquals(menu.getString(R.string.longpress), ShadowToast.getTextOfLatestToast());

        Activity level = open(menu, R.id.setting, true);
        assertTrue(((android.widget.CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        // Ticking C clears the default A, so only one level is chosen.
        level.findViewById(R.id.checkBoxC).performClick();
        assertFalse(((android.widget.CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        level.findViewById(R.id.back).performClick();
        assertTrue(level.isFinishing());
        // After a pause and resume, the menu shows the third level icon.
        controller.pause().resume();
        assertEquals(R.drawable.setting3,
                shadowOf(((ImageView) menu.findViewById(R.id.setimg)).getDrawable()).getCreatedFromResId());

        Activity game = open(menu, R.id.text_viewm1, false);
        // At the third level, both factors of game 1 are at least 11.
        assertTrue(number(game, R.id.n1) >= 11 && number(game, R.id.n2) >= 11);
        // The other operations keep their own level.
        Activity addition = open(main, R.id.addition, false);
        assertEquals(R.drawable.setting1,
                shadowOf(((ImageView) addition.findViewById(R.id.setimg)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The table for 1 ends with "1 × 10 = 10". Next shows 2, whose rows start "2 × 1 = 2". Two
     * Previous taps go from 2 to 1 and wrap to 10, whose last row is "10 × 10 = 100".
     */
    @Test
    public void tableShowsOneNumberWithPreviousAndNext() {
        Activity table = open(menu(R.id.multiplication), R.id.text_viewm, false);
        assertEquals("1", text(table, R.id.table_title));
        assertTrue(text(table, R.id.table).endsWith("1 \u00d7 10 = 10"));
        table.findViewById(R.id.next).performClick();
        assertTrue(text(table, R.id.table).startsWith("2 \u00d7 1 = 2\n2 \u00d7 2 = 4"));
        table.findViewById(R.id.previous).performClick();
        table.findViewById(R.id.previous).performClick();
        assertEquals("10", text(table, R.id.table_title));
        assertTrue(text(table, R.id.table).endsWith("10 \u00d7 10 = 100"));
        backTo(table, MultiplicationActivity.class);
    }

    @Test
    public void newGameGradesTenTypedProducts() {
        Activity game = open(menu(R.id.multiplication), R.id.newgame, false);
        EditText answer = (EditText) game.findViewById(R.id.ans);
        // The first question is checked only after two seconds of idle time.
        idle(2000);
        assertEquals("1", text(game, R.id.qno));
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            int p = Integer.parseInt(product(game));
            if (q == 1) {
                // A wrong answer, the product plus one, is replaced by the right product within
                // one second, and the wrong count reads 1 a second later.
                answer.setText(Integer.toString(p + 1));
                idle(1000);
                assertEquals(Integer.toString(p), answer.getText().toString());
                idle(1000);
                assertEquals("1", text(game, R.id.wrong1));
            } else {
                // A right answer turns green within one second, and 200 ms more bring the next
                // question.
                answer.setText(Integer.toString(p));
                idle(1000);
                assertEquals(Color.GREEN, answer.getCurrentTextColor());
                idle(200);
            }
        }
        results(game, CustomMnewActivity.class, "9", "1", MultiplicationNewGame.class, MultiplicationActivity.class);
        backTo(game, MultiplicationActivity.class);
    }

    @Test
    public void game1PicksTheProduct() {
        Activity game = open(menu(R.id.multiplication), R.id.text_viewm1, false);
        // Before any answer, the answer field shows "?", and Back is checked before play.
        assertEquals("?", text(game, R.id.ans));
        backTo(game, MultiplicationActivity.class);
        playChoices(game, OPTIONS, MultiplicationGamesTest::product, 500);
        results(game, CustomMActivity.class, "9", "1", MultiplicationGame1Activity.class, MultiplicationActivity.class);
        // After the end any tap reopens the results.
        game.findViewById(R.id.opt1).performClick();
        idle(500);
        assertEquals(CustomMActivity.class, started(game));
    }

    @Test
    public void game2FindsTheHiddenFactor() {
        Activity game = open(menu(R.id.multiplication), R.id.text_viewm2, false);
        playChoices(game, OPTIONS, a -> {
            // The hidden factor is the shown product divided by the shown factor, e.g. ? × 6 = 42
            // gives 7; only the field that is not "?" is read as a number.
            boolean firstHidden = text(a, R.id.n1).equals("?");
            return Integer.toString(number(a, R.id.ans) / number(a, firstHidden ? R.id.n2 : R.id.n1));
        }, 500);
        results(game, CustomM1Activity.class, "9", "1", MultiplicationGame2Activity.class, MultiplicationActivity.class);
        backTo(game, MultiplicationActivity.class);
    }

    @Test
    public void game3ScoresTwoPlayers() {
        Activity game = open(menu(R.id.multiplication), R.id.text_viewm3, false);
        int[] lower = { R.id.opt11, R.id.opt21, R.id.opt31, R.id.opt41 };
        for (int round = 1; round <= 10; round++) {
            // Both rows show the same product, so n11 × n21 must equal n1 × n2.
            String answer = product(game);
            assertEquals(answer, Integer.toString(number(game, R.id.n11) * number(game, R.id.n21)));
            if (round == 1) {
                pick(game, OPTIONS, answer, false).performClick();
                pick(game, lower, answer, true).performClick();
                // The round is over for both players.
                assertFalse(pick(game, OPTIONS, answer, true).isEnabled());
            } else {
                pick(game, OPTIONS, answer, true).performClick();
            }
            idle(1000);
        }
        // After ten rounds, right1 and right11 have layout widths of 340 and 130.
        assertEquals(340, game.findViewById(R.id.right1).getLayoutParams().width);
        assertEquals(130, game.findViewById(R.id.right11).getLayoutParams().width);
        results(game, CustomM2Activity.class, "8", "1", MultiplicationGame3Activity.class, MultiplicationActivity.class);
        // After the end any tap opens the menu.
        assertEquals(MultiplicationActivity.class, open(game, R.id.opt1, false).getClass());
    }

    @Test
    public void game5GradesThreeTypedProducts() {
        Activity game = open(menu(R.id.multiplication), R.id.text_viewm4, false);
        View verify = game.findViewById(R.id.verify), next = game.findViewById(R.id.next);
        EditText[] fields = { (EditText) game.findViewById(R.id.ans1), (EditText) game.findViewById(R.id.ans2),
                (EditText) game.findViewById(R.id.ans) };
        // Each field is paired with its two factor views, in the order of fields.
        int[][] rows = { { R.id.n11, R.id.n21 }, { R.id.n12, R.id.n22 }, { R.id.n1, R.id.n2 } };
        fields[0].setText(Integer.toString(number(game, rows[0][0]) * number(game, rows[0][1])));
        fields[1].setText(Integer.toString(number(game, rows[1][0]) * number(game, rows[1][1])));
        // One field still empty: nothing to verify.
        assertEquals(View.GONE, verify.getVisibility());
        // A wrong third answer, one above the product, makes Verify appear. After Verify, the
        // fields turn green, green and red, and Next appears.
        fields[2].setText(Integer.toString(number(game, rows[2][0]) * number(game, rows[2][1]) + 1));
        assertEquals(View.VISIBLE, verify.getVisibility());
        verify.performClick();
        assertEquals(Color.GREEN, fields[0].getCurrentTextColor());
        assertEquals(Color.GREEN, fields[1].getCurrentTextColor());
        assertEquals(Color.RED, fields[2].getCurrentTextColor());
        assertEquals(View.VISIBLE, next.getVisibility());
        // Next clears every field, resets it to white and hides both buttons again.
        next.performClick();
        for (EditText field : fields) {
            assertEquals("", field.getText().toString());
            assertEquals(Color.WHITE, field.getCurrentTextColor());
        }
        assertEquals(View.GONE, verify.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        backTo(game, MultiplicationActivity.class);
    }

    @Test
    public void game6AnswersTrueOrFalse() {
        Activity game = open(menu(R.id.multiplication), R.id.text_viewm5, false);
        // The two answer buttons carry the true1 and false1 strings.
        assertEquals(game.getString(R.string.true1), text(game, R.id.opt11));
        assertEquals(game.getString(R.string.false1), text(game, R.id.opt21));
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            // A statement is true when the shown answer equals the product; opt1 is tapped for
            // true and opt2 for false.
            boolean isTrue = product(game).equals(text(game, R.id.ans));
            if (q == 1) {
                // On the first question the opposite button is tapped first, making the wrong
                // count 1, and then the right one.
                game.findViewById(isTrue ? R.id.opt2 : R.id.opt1).performClick();
                assertEquals("1", text(game, R.id.wrong1));
            }
            game.findViewById(isTrue ? R.id.opt1 : R.id.opt2).performClick();
            idle(500);
        }
        results(game, CustomM3Activity.class, "9", "1", MultiplicationGame6Activity.class, MultiplicationActivity.class);
        // After the end any tap opens the menu.
        assertEquals(MultiplicationActivity.class, open(game, R.id.opt1, false).getClass());
    }
}
