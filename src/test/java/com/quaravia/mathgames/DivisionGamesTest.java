/*
 * Drives the division menu and its games under Robolectric, starting each test from a fresh main
 * screen and reading every expected answer off the views. No question values are fixed in advance.
 * Screens are opened and read through NavigationTest helpers. Choice play, option picking, Back
 * checks and result-screen checks come from MultiplicationGamesTest, so both operations are held
 * to the same flow. The level test depends on the chosen level being stored and taken up by the
 * menu when it resumes; the game tests run at the default easy level.
 */
package com.quaravia.mathgames;

import static com.quaravia.mathgames.MultiplicationGamesTest.OPTIONS;
import static com.quaravia.mathgames.MultiplicationGamesTest.backTo;
import static com.quaravia.mathgames.NavigationTest.below;
import static com.quaravia.mathgames.NavigationTest.idle;
import static com.quaravia.mathgames.MultiplicationGamesTest.menu;
import static com.quaravia.mathgames.NavigationTest.number;
import static com.quaravia.mathgames.MultiplicationGamesTest.pick;
import static com.quaravia.mathgames.MultiplicationGamesTest.playChoices;
import static com.quaravia.mathgames.MultiplicationGamesTest.results;
import static com.quaravia.mathgames.MultiplicationGamesTest.started;
import static com.quaravia.mathgames.NavigationTest.text;
import static com.quaravia.mathgames.NavigationTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Each division job played from the main screen's Division tile to its result screen and back to
 * the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DivisionGamesTest {

    /**
     * Divides the dividend shown in n1 by the divisor in n2 with Java integer division and returns
     * the result as text, e.g. 56 and 8 give "7"; a remainder would be dropped, so the helper
     * expects exact divisions.
     */
    private static String quotient(Activity a) {
        return Integer.toString(number(a, R.id.n1) / number(a, R.id.n2));
    }

    /**
     * Returns the drawable resource id that the menu's level image was created from, as recorded
     * by Robolectric's shadow, so the shown level can be compared with R.drawable.setting1,
     * setting2 and so on.
     */
    private static int icon(Activity menu) {
        return shadowOf(((ImageView) menu.findViewById(R.id.setimg)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks that the division level is kept apart from the addition level, starts easy, changes
     * through the level screen and then sets the range of the numbers in game 1.
     */
    @Test
    public void levelIsSavedShownByTheMenuAndUsedByTheGames() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A hard addition level leaves the division level easy.
        Activity additionLevel = open(open(main, R.id.addition, false), R.id.setting, true);
        additionLevel.findViewById(R.id.checkBoxC).performClick();

        // The division menu is built from the intent the tile started and kept as a controller, so
        // it can be paused and resumed after the level changes.
        main.findViewById(R.id.division).performClick();
        ActivityController<DivisionActivity> controller = Robolectric.buildActivity(
                DivisionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity menu = controller.get();
        // With only the addition level raised, the division menu still shows the first level icon.
        assertEquals(R.drawable.setting1, icon(menu));
        // A plain click does not open the level screen; it only shows the long-press hint, so the
        // level screen is opened below with open's true flag.
        menu.findViewById(R.id.setting).performClick();
        assertEquals(menu.getString(R.string.longpress), ShadowToast.getTextOfLatestToast());

        Activity level = open(menu, R.id.setting, true);
        // The first box is ticked by default and ticking B clears it, so the boxes act as a single
        // choice.
        assertTrue(((CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        level.findViewById(R.id.checkBoxB).performClick();
        assertFalse(((CheckBox) level.findViewById(R.id.checkBoxA)).isChecked());
        level.findViewById(R.id.back).performClick();
        assertTrue(level.isFinishing());
        // The menu is paused and resumed so it can take up the saved level; its icon then moves to
        // setting2.
        controller.pause().resume();
        assertEquals(R.drawable.setting2, icon(menu));

        // At the second level, game 1 draws both the divisor and the quotient from 7 to 19; e.g.
        // 91 ÷ 7 gives divisor 7 and quotient 13, both in range.
        Activity game = open(menu, R.id.text_viewd1, false);
        int divisor = number(game, R.id.n2), q = Integer.parseInt(quotient(game));
        assertTrue(divisor >= 7 && divisor <= 19 && q >= 7 && q <= 19);
    }

    /**
     * The table for 1 ends with "10 ÷ 1 = 10". Next shows 2, whose rows start "2 ÷ 2 = 1". Two
     * Previous taps go from 2 to 1 and then wrap to 10, whose last row is "100 ÷ 10 = 10".
     */
    @Test
    public void tableShowsOneNumberWithPreviousAndNext() {
        Activity table = open(menu(R.id.division), R.id.text_viewd, false);
        assertEquals("1", text(table, R.id.table_title));
        assertTrue(text(table, R.id.table).endsWith("10 \u00f7 1 = 10"));
        table.findViewById(R.id.next).performClick();
        assertTrue(text(table, R.id.table).startsWith("2 \u00f7 2 = 1\n4 \u00f7 2 = 2"));
        table.findViewById(R.id.previous).performClick();
        table.findViewById(R.id.previous).performClick();
        assertEquals("10", text(table, R.id.table_title));
        assertTrue(text(table, R.id.table).endsWith("100 \u00f7 10 = 10"));
        backTo(table, DivisionActivity.class);
    }

    /**
     * Each answer is typed into the field: a wrong quotient on the first question and right ones
     * on the other nine, which gives nine right and one wrong.
     */
    @Test
    public void newGameGradesTenTypedQuotients() {
        Activity game = open(menu(R.id.division), R.id.newgame, false);
        EditText answer = (EditText) game.findViewById(R.id.ans);
        // The first question is checked only after two seconds of idle main-looper time.
        idle(2000);
        assertEquals("1", text(game, R.id.qno));
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            int quotient = Integer.parseInt(quotient(game));
            if (q == 1) {
                // A wrong answer, the quotient plus one, is replaced by the correct quotient
                // within one second, and the wrong count reads 1 a second later.
                answer.setText(Integer.toString(quotient + 1));
                idle(1000);
                assertEquals(Integer.toString(quotient), answer.getText().toString());
                idle(1000);
                assertEquals("1", text(game, R.id.wrong1));
            } else {
                // A right answer turns green within one second, and 200 ms more bring the next
                // question, whose number the loop head checks.
                answer.setText(Integer.toString(quotient));
                idle(1000);
                assertEquals(Color.GREEN, answer.getCurrentTextColor());
                idle(200);
            }
        }
        // Restart must reopen DivisionNewGame and Exit must open the division menu.
        results(game, CustomDnewActivity.class, "9", "1", DivisionNewGame.class, DivisionActivity.class);
        backTo(game, DivisionActivity.class);
    }

    @Test
    public void game1PicksTheQuotient() {
        Activity game = open(menu(R.id.division), R.id.text_viewd1, false);
        // Before any answer, the answer field shows "?".
        assertEquals("?", text(game, R.id.ans));
        // Back is checked before play, and the same game activity is then played to the end.
        backTo(game, DivisionActivity.class);
        // The first question gets one wrong tap, so the result screen below must show nine right
        // and one wrong.
        playChoices(game, OPTIONS, DivisionGamesTest::quotient, 500);
        results(game, CustomDActivity.class, "9", "1", DivisionGame1Activity.class, DivisionActivity.class);
        // Once the ten questions are done, a tap on an option starts the result screen again.
        game.findViewById(R.id.opt1).performClick();
        idle(500);
        assertEquals(CustomDActivity.class, started(game));
    }

    /** At the easy level a hidden dividend (up to 100) has wrong options from its own range. */
    @Test
    public void game2FindsTheHiddenDivisorOrDividend() {
        Activity game = open(menu(R.id.division), R.id.text_viewd2, false);
        // At the start, the divisor is the hidden number.
        assertEquals("?", text(game, R.id.n2));
        backTo(game, DivisionActivity.class);
        // Slot 0 counts questions with a hidden dividend and slot 1 counts those whose options
        // include a wrong value above 10; an array is used because the lambda cannot assign local
        // variables.
        int[] hiddenDividends = new int[2];
        playChoices(game, OPTIONS, a -> {
            // With the divisor hidden, the answer is dividend ÷ quotient, e.g. 42 ÷ ? = 6 gives 7;
            // otherwise the hidden dividend is quotient × divisor, e.g. ? ÷ 6 = 7 gives 42.
            if (text(a, R.id.n2).equals("?")) {
                return Integer.toString(number(a, R.id.n1) / number(a, R.id.ans));
            }
            String dividend = Integer.toString(number(a, R.id.ans) * number(a, R.id.n2));
            hiddenDividends[0]++;
            for (int id : OPTIONS) {
                if (!text(a, id).equals(dividend) && number(a, id) > 10) {
                    hiddenDividends[1]++;
                    break;
                }
            }
            return dividend;
        }, 500);
        // Either no dividend was hidden in the ten questions, or at least one hidden-dividend
        // question offered a wrong option above 10; hidden dividends whose wrong options never
        // pass 10 make this fail.
        assertEquals("a hidden dividend among options up to 10", hiddenDividends[0] > 0, hiddenDividends[1] > 0);
        results(game, CustomD1Activity.class, "9", "1", DivisionGame2Activity.class, DivisionActivity.class);
        // After the end, a tap on an option starts the result screen again.
        game.findViewById(R.id.opt1).performClick();
        idle(500);
        assertEquals(CustomD1Activity.class, started(game));
    }

    /**
     * Two players answer the same division, the top player with OPTIONS and the lower player with
     * opt11 to opt41.
     */
    @Test
    public void game3ScoresTwoPlayers() {
        Activity game = open(menu(R.id.division), R.id.text_viewd3, false);
        int[] lower = { R.id.opt11, R.id.opt21, R.id.opt31, R.id.opt41 };
        for (int round = 1; round <= 10; round++) {
            String answer = quotient(game);
            // The lower player's numbers n11 and n21 must give the same quotient as the top
            // player's n1 and n2.
            assertEquals(answer, Integer.toString(number(game, R.id.n11) / number(game, R.id.n21)));
            if (round == 1) {
                // In round 1 the top player taps a wrong option and the lower player the right
                // one, after which the top row's right option is disabled; later rounds go to the
                // top player.
                pick(game, OPTIONS, answer, false).performClick();
                pick(game, lower, answer, true).performClick();
                assertFalse(pick(game, OPTIONS, answer, true).isEnabled());
            } else {
                pick(game, OPTIONS, answer, true).performClick();
            }
            // A second of idle time lets the next round appear.
            idle(1000);
        }
        // After ten rounds, right1 and right11 have layout widths of 340 and 130, and the result
        // screen shows 8 right and 1 wrong.
        assertEquals(340, game.findViewById(R.id.right1).getLayoutParams().width);
        assertEquals(130, game.findViewById(R.id.right11).getLayoutParams().width);
        results(game, CustomD2Ativity.class, "8", "1", DivisionGame3Activity.class, DivisionActivity.class);
        // After the end, a tap on opt1 opens the division menu.
        assertEquals(DivisionActivity.class, open(game, R.id.opt1, false).getClass());
    }

    /**
     * Game 4 shows three divisions, one per field, and grades them together.
     */
    @Test
    public void game4GradesThreeTypedQuotients() {
        Activity menu = menu(R.id.division);
        Activity game = open(menu, R.id.text_viewd4, false);
        View verify = game.findViewById(R.id.verify), next = game.findViewById(R.id.next);
        EditText[] fields = { (EditText) game.findViewById(R.id.ans1), (EditText) game.findViewById(R.id.ans2),
                (EditText) game.findViewById(R.id.ans) };
        // The first two fields get correct quotients; while the third is still empty, Verify stays
        // hidden.
        fields[0].setText(Integer.toString(number(game, R.id.n11) / number(game, R.id.n21)));
        fields[1].setText(Integer.toString(number(game, R.id.n12) / number(game, R.id.n22)));
        assertEquals(View.GONE, verify.getVisibility());
        // A wrong third answer, one above the quotient, makes Verify appear. After Verify, the two
        // right fields turn green, the wrong one turns red, and Next appears.
        fields[2].setText(Integer.toString(number(game, R.id.n1) / number(game, R.id.n2) + 1));
        assertEquals(View.VISIBLE, verify.getVisibility());
        verify.performClick();
        assertEquals(Color.GREEN, fields[0].getCurrentTextColor());
        assertEquals(Color.GREEN, fields[1].getCurrentTextColor());
        assertEquals(Color.RED, fields[2].getCurrentTextColor());
        assertEquals(View.VISIBLE, next.getVisibility());
        // Next clears every field, resets its text to white and hides both buttons again.
        next.performClick();
        for (EditText field : fields) {
            assertEquals("", field.getText().toString());
            assertEquals(Color.WHITE, field.getCurrentTextColor());
        }
        assertEquals(View.GONE, verify.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        // Back and the back icon each close the game, so no visit leaves it under the menu.
        game.onBackPressed();
        assertEquals(DivisionActivity.class, below(game));
        assertTrue(game.isFinishing());
        Activity again = open(menu, R.id.text_viewd4, false);
        assertEquals(DivisionActivity.class, open(again, R.id.bck, false).getClass());
        assertTrue(again.isFinishing());
    }

    @Test
    public void game6AnswersTrueOrFalse() {
        Activity game = open(menu(R.id.division), R.id.text_viewd5, false);
        // The first answer button carries the true1 string, so the buttons stand for true and
        // false.
        assertEquals(game.getString(R.string.true1), text(game, R.id.opt11));
        backTo(game, DivisionActivity.class);
        for (int q = 1; q <= 10; q++) {
            assertEquals(Integer.toString(q), text(game, R.id.qno));
            // A statement is true when the shown answer equals the quotient of n1 and n2; opt1 is
            // tapped for true and opt2 for false.
            boolean isTrue = quotient(game).equals(text(game, R.id.ans));
            if (q == 1) {
                // On the first question the opposite button is tapped first, which makes the wrong
                // count 1, and then the right one.
                game.findViewById(isTrue ? R.id.opt2 : R.id.opt1).performClick();
                assertEquals("1", text(game, R.id.wrong1));
            }
            game.findViewById(isTrue ? R.id.opt1 : R.id.opt2).performClick();
            idle(500);
        }
        // The results read nine right and one wrong; after the end, a tap on opt1 opens the
        // division menu.
        results(game, CustomD3Activity.class, "9", "1", DivisionGame6Activity.class, DivisionActivity.class);
        assertEquals(DivisionActivity.class, open(game, R.id.opt1, false).getClass());
    }
}
