/*
 * Runnable that only loads a rewarded video for the given ad unit. It creates the shared ad
 * instance from the activity on first use and attaches a fresh RewardedLoadListener before each
 * load, so results reach the app's listener.
 */
package zentera.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

class RewardedLoadTask implements Runnable {
    private final Activity activity;
    private final String adUnitId;

    RewardedLoadTask(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void run() {
        if (Rewarded.getRewardedVideoAd() == null) {
            Rewarded.setRewardedVideoAd(MobileAds.getRewardedVideoAdInstance(this.activity));
        }
        Rewarded.getRewardedVideoAd().setRewardedVideoAdListener(new RewardedLoadListener(this));
        Rewarded.getRewardedVideoAd().loadAd(this.adUnitId, new AdRequest.Builder().build());
    }
}
