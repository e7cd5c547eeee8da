/*
 * Holds the application context and the display density for static helpers; initialize must run
 * before any of them.
 */
package com.zalivka.commons.utils;

import android.content.Context;

public class ScrProps {
    public static Context sAppContext;
    private static float sDensity = 1f;

    public static void initialize(Context ctx) {
        // Falls back to the given context when it has no application context.
        sAppContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        sDensity = ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts dp to pixels, rounding to the nearest value: before initialize the density is 1, so
     * 10 dp gives 10 px, while at density 1.5 it gives 15 px.
     */
    public static int scale(int dp) {
        return Math.round(dp * sDensity);
    }
}
