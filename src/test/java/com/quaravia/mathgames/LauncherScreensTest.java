/*
 * Queries the package manager for this package's activities that answer MAIN with the LAUNCHER
 * category. Each one is started with the flags a launcher adds, and its decor view is drawn into a
 * bitmap saved as a PNG under target/screens. Native graphics mode and the fixed
 * w360dp-h640dp-xhdpi qualifiers make the drawing real and keep its size the same on every run.
 */
package com.quaravia.mathgames;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: launches each launcher activity of the manifest as the launcher does and writes a
 * screenshot of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherScreensTest {

    @Test
    public void eachLauncherActivityStartsAndShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(launcher, 0);
        // An empty list would let the loop pass without starting anything, so the test fails here
        // instead.
        assertFalse(entries.isEmpty());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (ResolveInfo entry : entries) {
            Intent intent = new Intent(launcher).setClassName(context, entry.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The class comes from the manifest name, so the cast to an Activity type is
            // unchecked.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(entry.activityInfo.name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // A zero width or height would make Bitmap.createBitmap throw, so the size is asserted
            // first.
            assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file takes the simple class name, e.g. a.b.MainActivity gives MainActivity.png;
            // PNG is lossless, so the quality of 100 has no effect.
            String name = entry.activityInfo.name.substring(entry.activityInfo.name.lastIndexOf('.') + 1);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
