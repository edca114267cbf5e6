/*
 * Checks the exit question the main screen raises on Back. pressBack presses Back, expects the
 * started intent to name CustomDialog and builds that activity from it, so each call gives a new
 * dialog over the same main screen. The test answers No first and then Yes.
 */
package com.quaravia.mathgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.math.kidsgame.counting.multiplicationtables.R;

/**
 * Back on the main screen asks whether to leave: No closes only the question, Yes leaves for the
 * home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private static Activity pressBack(Activity main) {
        main.onBackPressed();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomDialog.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CustomDialog.class, next).setup().get();
    }

    @Test
    public void noClosesTheDialogAndYesGoesHome() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity dialog = pressBack(main);
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(dialog.isFinishing());
        // No finishes the dialog, starts nothing and leaves the main screen running.
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertFalse(main.isFinishing());

        dialog = pressBack(main);
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(dialog.isFinishing());
        Intent home = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The flags are compared for equality, so the home intent must carry
        // FLAG_ACTIVITY_NEW_TASK and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }
}
