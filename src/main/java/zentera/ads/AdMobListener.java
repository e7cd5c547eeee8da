/*
 * An AdMob interstitial listener that shows its ad as soon as it loads and reports isLoaded, and
 * only logs the error code when loading fails.
 */
package zentera.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class AdMobListener extends AdListener {
    private final InterstitialAd mAd;

    AdMobListener(InterstitialAd ad) {
        mAd = ad;
    }

    @Override
    public void onAdLoaded() {
        if (mAd.isLoaded()) {
            mAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdUtils.logDebug("admob interstitial: " + errorCode);
    }
}
