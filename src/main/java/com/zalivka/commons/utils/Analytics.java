/*
 * Writes an analytics event as a single info log line, joining category, action and label with
 * slashes.
 */
package com.zalivka.commons.utils;

import android.util.Log;

public class Analytics {

    public static void event(String category, String action, String label) {
        Log.i("Analytics", category + "/" + action + "/" + label);
    }
}
