package com.quaravia.libs.notify.manage.apps;

import android.content.Context;

/**
 * The application context, set by the Application at start.
 */
public final class AppHolder {
    public static Context context;
}
