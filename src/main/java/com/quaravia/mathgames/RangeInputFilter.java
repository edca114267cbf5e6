/*
 * An input filter that keeps an edit only when the whole resulting text parses as an integer
 * between two bounds given as strings.
 */
package com.quaravia.mathgames;

import android.text.InputFilter;
import android.text.Spanned;

public final class RangeInputFilter implements InputFilter {
    private int minValue;
    private int maxValue;

    public RangeInputFilter(String min, String max) {
        // A bound that is not numeric makes the constructor throw NumberFormatException.
        this.minValue = Integer.parseInt(min);
        this.maxValue = Integer.parseInt(max);
    }

    public final CharSequence filter(CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {
        try {
            // The text as it will stand: the edit replaces dest's range dstart..dend.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(minValue, maxValue, input)) {
                // Returning null keeps the edit as typed, while returning "" drops the inserted
                // text. Example with bounds 0 and 100 and 10 in the field: typing 0 gives 100,
                // which is kept, and a further 0 gives 1000, which is dropped.
                return null;
            }
        } catch (NumberFormatException ignored) {
        }

        return "";
    }

    // accepts the bounds in either order
    private boolean isInRange(int min, int max, int value) {
        return max > min ? value >= min && value <= max : value >= max && value <= min;
    }
}
