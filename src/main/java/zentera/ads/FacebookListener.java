/*
 * A Facebook interstitial listener that shows its ad as soon as it loads, without checking
 * isAdLoaded, and logs the error message when loading fails.
 */
package zentera.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class FacebookListener implements InterstitialAdListener {
    private final InterstitialAd mAd;

    FacebookListener(InterstitialAd ad) {
        mAd = ad;
    }

    public void onAdLoaded(Ad ad) {
        mAd.show();
    }

    public void onError(Ad ad, AdError error) {
        AdUtils.logDebug("facebook interstitial: " + error.getErrorMessage());
    }
}
