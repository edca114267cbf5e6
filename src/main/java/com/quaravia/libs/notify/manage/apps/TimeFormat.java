package com.quaravia.libs.notify.manage.apps;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the notification rows and day counts.
 */
public final class TimeFormat {
    /** "HH:mm" for today, "MM-dd HH:mm" for other days. */
    public static CharSequence format(long time) {
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Whole days from start to end. */
    public static int daysBetween(long start, long end) {
        return (int) ((end - start) / DateUtils.DAY_IN_MILLIS);
    }
}
