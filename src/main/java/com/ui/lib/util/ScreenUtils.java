package com.ui.lib.util;

import android.content.Context;

/**
 * Screen measures.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Dp to whole pixels, rounded: 10 dp is 20 px at density 2.0.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
