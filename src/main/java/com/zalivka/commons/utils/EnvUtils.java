/*
 * Device and environment queries: orientation, vibrator presence, screen size class, and starting
 * an activity without crashing when nothing handles the intent. hasVibrator and isTablet read
 * ScrProps.sAppContext, so ScrProps.initialize must have run first.
 */
package com.zalivka.commons.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.util.Log;

public class EnvUtils {

    public static boolean isLandscape(Context ctx) {
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean hasVibrator() {
        Vibrator v = (Vibrator) ScrProps.sAppContext.getSystemService(Context.VIBRATOR_SERVICE);
        return v != null && v.hasVibrator();
    }

    public static boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, so both large and xlarge screens pass
        // the check.
        int size = ScrProps.sAppContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean safeStartActivity(Context ctx, Intent intent) {
        try {
            ctx.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("EnvUtils", "no activity for " + intent, e);
            return false;
        }
    }
}
