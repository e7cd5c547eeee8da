// Stand-in for Facebook Audience Network (no ad service here; every load fails to load).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final String mMessage;

    /**
     * The code is dropped; only the message is kept.
     */
    public AdError(int code, String message) {
        mMessage = message;
    }

    public String getErrorMessage() {
        return mMessage;
    }
}
