/*
 * Ad helpers: a debug logger under the "Ads" tag, and a banner factory. The factory builds a
 * Facebook banner when the network matches and an AdMob banner otherwise, starts its load and
 * returns the view right away.
 */
package zentera.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class AdUtils {
    static void logDebug(String message) {
        Log.d("Ads", message);
    }

    // A banner of the network, loading; an exit ad (a large one) becomes AdConfig.exitAdView once loaded.
    static View makeBanner(Context context, String network, String adUnitId, final boolean exitAd) {
        // Any network other than Facebook, including an unknown or empty one, falls through to
        // AdMob.
        if (network.equalsIgnoreCase(ConfigKeys.FACEBOOK)) {
            final com.facebook.ads.AdView view = new com.facebook.ads.AdView(context, adUnitId, exitAd
                    ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            view.setAdListener(new com.facebook.ads.AdListener() {
                public void onError(Ad ad, AdError error) {
                    logDebug("facebook banner: " + error.getErrorMessage());
                }

                public void onAdLoaded(Ad ad) {
                    if (exitAd) {
                        // The view is published only once it has loaded, so AdConfig.exitAdView
                        // stays unset while loading and after an error.
                        AdConfig.exitAdView = view;
                    }
                }
            });
            view.loadAd();
            // The view is returned before its load finishes, so a caller can place it in a layout
            // at once.
            return view;
        }
        final AdView view = new AdView(context);
        view.setAdSize(exitAd ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
        view.setAdUnitId(adUnitId);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (exitAd) {
                    AdConfig.exitAdView = view;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                logDebug("admob banner: " + errorCode);
            }
        });
        view.loadAd(new AdRequest.Builder().build());
        return view;
    }
}
