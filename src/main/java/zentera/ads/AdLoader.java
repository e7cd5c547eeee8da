/*
 * Loads and shows one interstitial for a slot, on AdMob or on Facebook, chosen by the network
 * string in a JSON config. showAds shows an ad that is already loaded; otherwise it sets
 * mShowOnLoad and loads, and the load callback then shows the ad. A failed load reports to the
 * shared listener. If a secondary config was given, a failure reconfigures from it and loads once
 * more.
 */
package zentera.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

// The interstitial of one slot: its network and ad unit from the config, and a fallback config tried once.
class AdLoader {
    /**
     * The listener is static, so every AdLoader reports to whichever listener a constructor or
     * setListener set last.
     */
    private static AdsListener sListener;

    private String mNetwork;
    private String mAdUnitId;
    private String mSlotName;
    private JSONObject mSecondaryConfig;
    private boolean mShowOnLoad;
    private InterstitialAd mAdMobAd;
    private com.facebook.ads.InterstitialAd mFacebookAd;

    AdLoader(JSONObject config, Activity activity, AdsListener listener) {
        sListener = listener;
        configure(config, activity, false);
    }

    static void setListener(AdsListener listener) {
        sListener = listener;
    }

    /**
     * A missing network or ad unit id becomes empty, and a missing slot keeps the current slot
     * name. Nothing is loaded here; loadAds has to be called afterwards.
     */
    void configure(JSONObject config, Activity activity, boolean showOnLoad) {
        mNetwork = JsonUtils.optString(config, ConfigKeys.NETWORK, "");
        mAdUnitId = JsonUtils.optString(config, ConfigKeys.AD_UNIT_ID, "");
        mSlotName = JsonUtils.optString(config, ConfigKeys.SLOT_NAME, mSlotName);
        mShowOnLoad = showOnLoad;
    }

    void setSecondaryConfig(JSONObject config) {
        mSecondaryConfig = config;
    }

    void setSlotName(String slotName) {
        mSlotName = slotName;
    }

    String getSlotName() {
        return mSlotName;
    }

    String getNetwork() {
        return mNetwork;
    }

    String getAdUnitId() {
        return mAdUnitId;
    }

    void setShowOnLoad(boolean showOnLoad) {
        mShowOnLoad = showOnLoad;
    }

    boolean isLoaded() {
        // Only one of the two ad objects is non-null after loadAds. This is true when that object
        // exists and reports that it has loaded.
        return (mAdMobAd != null && mAdMobAd.isLoaded()) || (mFacebookAd != null && mFacebookAd.isAdLoaded());
    }

    void showAds(Activity activity) {
        if (isLoaded()) {
            show();
        } else {
            // Set before loading so that onLoaded shows the ad once it arrives.
            mShowOnLoad = true;
            loadAds(activity);
        }
    }

    void loadAds(final Activity activity) {
        // Dropping both ad objects first makes isLoaded report false until the new load finishes.
        mAdMobAd = null;
        mFacebookAd = null;
        // Network names compare case-insensitively, so "AdMob" selects the same branch as "admob".
        if (mNetwork.equalsIgnoreCase(ConfigKeys.ADMOB)) {
            mAdMobAd = new InterstitialAd(activity);
            mAdMobAd.setAdUnitId(mAdUnitId);
            mAdMobAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    onFailed(activity, String.valueOf(errorCode));
                }
            });
            mAdMobAd.loadAd(new AdRequest.Builder().build());
        } else if (mNetwork.equalsIgnoreCase(ConfigKeys.FACEBOOK)) {
            mFacebookAd = new com.facebook.ads.InterstitialAd(activity, mAdUnitId);
            mFacebookAd.setAdListener(new InterstitialAdListener() {
                public void onAdLoaded(Ad ad) {
                    onLoaded();
                }

                public void onError(Ad ad, AdError error) {
                    onFailed(activity, error.getErrorMessage());
                }
            });
            mFacebookAd.loadAd();
        } else {
            // An unknown or empty network fails at once, and that failure still moves on to the
            // fallback config if one is set.
            onFailed(activity, ConfigKeys.UNSUPPORTED_NETWORK);
        }
    }

    private void show() {
        if (mAdMobAd != null) {
            mAdMobAd.show();
        } else if (mFacebookAd != null) {
            mFacebookAd.show();
        }
    }

    private void onLoaded() {
        // The flag is cleared before showing, so each request that set it shows the ad at most
        // once.
        if (mShowOnLoad) {
            mShowOnLoad = false;
            show();
        }
    }

    private void onFailed(Activity activity, String reason) {
        if (sListener != null) {
            // The message is prefixed with the network, for example "admob: 3" for AdMob error
            // code 3.
            sListener.onError(mSlotName, mNetwork + ": " + reason);
        }
        // The fallback is taken and cleared before reloading, so it is tried only once. If the
        // fallback fails too, this finds null and stops.
        JSONObject fallback = mSecondaryConfig;
        if (fallback != null) {
            mSecondaryConfig = null;
            // Passes on the pending show request, so a showAds call that failed over still shows
            // the fallback ad.
            configure(fallback, activity, mShowOnLoad);
            loadAds(activity);
        }
    }
}
