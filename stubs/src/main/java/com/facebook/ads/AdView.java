// Stand-in for Facebook Audience Network (no ad service here; every load fails to load).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener mListener;

    /**
     * The placement id and the size are ignored here.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    mListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }
}
