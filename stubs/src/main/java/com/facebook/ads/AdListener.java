// Stand-in for Facebook Audience Network (no ad service here; every load fails to load).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}
