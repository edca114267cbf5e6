/*
 * Checks that a short tap on the multiplication menu's setting tile plays the click sound once and
 * not the correct-answer sound, by reading the SoundPool held in SoundManager's static soundPool
 * field through Robolectric's shadow.
 */
package com.quaravia.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * The sounds that LocalApplication loads: a tap in a menu plays the click.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void tapInAMenuPlaysTheClick() {
        Activity menu = NavigationTest.open(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.multiplication, false);
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "soundPool"));
        // Clearing after the menu is open drops any sounds from the main screen's tap, so only the
        // setting tap is counted.
        pool.clearPlayed();
        menu.findViewById(R.id.setting).performClick();
        assertEquals(1, pool.getResourcePlaybacks(R.raw.click).size());
        assertFalse(pool.wasResourcePlayed(R.raw.correct));
    }
}
