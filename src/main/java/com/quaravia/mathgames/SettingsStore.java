package com.quaravia.mathgames;

import android.content.Context;

/**
 * The saved level of one operation. Each screen makes a store with its operation's preferences
 * file and key just before it reads or writes the level, and the static calls use the pair made
 * last. The level is 0, 1 or 2 (easy, medium, hard); easy until one is saved.
 */
public class SettingsStore {

    private static String prefsName = "pref_name_save_setting";
    private static String prefsKey = "pref_key_save_setting";

    public SettingsStore(String prefsName, String key) {
        SettingsStore.prefsName = prefsName;
        SettingsStore.prefsKey = key;
    }

    public static int loadLevel(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getInt(prefsKey, AppConfig.levelEasy);
    }

    public static void saveLevel(Context context, int level) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putInt(prefsKey, level).apply();
    }
}
