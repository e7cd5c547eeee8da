// Stand-in for the Amplitude analytics client (not served here): logs each call with android.util.Log.
package com.amplitude.api;

import android.util.Log;

public class Amplitude {
    private static final String TAG = "Amplitude";
    private static final Amplitude sInstance = new Amplitude();

    public static Amplitude getInstance() {
        return sInstance;
    }

    public void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }

    public void logRevenueV2(Revenue revenue) {
        Log.i(TAG, "revenue " + revenue);
    }
}
