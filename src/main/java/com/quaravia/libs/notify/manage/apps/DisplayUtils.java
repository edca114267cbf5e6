/*
 * Converts dp to pixels by the display density: 16 dp at density 2 gives 32 px.
 */
package com.quaravia.libs.notify.manage.apps;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class DisplayUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
