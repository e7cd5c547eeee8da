/*
 * Reads and writes the default shared preferences of the application context held by ScrProps. The
 * writes use apply, so they return before the value reaches disk.
 */
package com.zalivka.commons.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ScrProps.sAppContext);
    }

    public static void writeString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void writeBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
