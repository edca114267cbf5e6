/*
 * Checks that the language screen's choice reaches the main screen and survives a restart.
 * assertMain compares the Addition label and its typeface with one built from a given asset path.
 * assertMarked checks that a chosen row is green with white text. The second half imitates a new
 * process: the device language goes back to en, the static SettingActivity.fontPath goes back to
 * the first font, and the Application's onCreate runs again.
 */
package com.quaravia.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * The language screen: a chosen language and its font show on the main screen and stay chosen at
 * the next start; English brings back the first font.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static void assertMain(Activity main, String addition, String font) {
        TextView label = main.findViewById(R.id.addition_label);
        assertEquals(addition, label.getText().toString());
        assertEquals(Typeface.createFromAsset(main.getAssets(), font), label.getTypeface());
    }

    private static void assertMarked(Activity setting, int row, int text) {
        assertEquals(Color.GREEN, ((ColorDrawable) setting.findViewById(row).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) setting.findViewById(text)).getCurrentTextColor());
    }

    @Test
    public void chosenLanguageAndFontShowAndPersist() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity setting = NavigationTest.open(main, R.id.language, false);
        assertMarked(setting, R.id.bg_en, R.id.tv_en);
        setting.findViewById(R.id.bg_ru).performClick();
        assertMarked(setting, R.id.bg_ru, R.id.tv_ru);
        // The English text loses the marked white and takes the unmarked color.
        assertEquals(0xFFFF4081, ((TextView) setting.findViewById(R.id.tv_en)).getCurrentTextColor());
        main = NavigationTest.open(setting, R.id.btnBack, false);
        assertTrue(setting.isFinishing());
        assertMain(main, "Сложение", "fonts/Kremlin_Kourier_II_Bold.ttf");

        // The next start: a new process has the device's language and the first font.
        RuntimeEnvironment.setQualifiers("en");
        SettingActivity.fontPath = "fonts/ARLRDBD.TTF";
        assertMain(Robolectric.buildActivity(MainActivity.class).setup().get(), "Addition", "fonts/ARLRDBD.TTF");
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertMain(main, "Сложение", "fonts/Kremlin_Kourier_II_Bold.ttf");
        setting = NavigationTest.open(main, R.id.language, false);
        // The row chosen before the restart is still marked.
        assertMarked(setting, R.id.bg_ru, R.id.tv_ru);

        // Choosing English brings back the English label and the first font.
        setting.findViewById(R.id.bg_en).performClick();
        assertMain(NavigationTest.open(setting, R.id.btnBack, false), "Addition", "fonts/ARLRDBD.TTF");
    }
}
