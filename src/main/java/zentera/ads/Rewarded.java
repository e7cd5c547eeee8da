/*
 * The public entry points each wrap a request in a task and pass it to runOnUiThread. That runs
 * the task at once when already on the UI thread and queues it otherwise. The ad and the listener
 * live in static fields, so every activity shares them.
 */
package zentera.ads;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardedVideoAd;

// Holds the rewarded ad and the app's listener; the tasks run on the UI thread.
public class Rewarded {
    /**
     * One ad and one listener serve the whole app, read and written through the package-level
     * accessors below.
     */
    private static RewardedVideoAd sRewardedVideoAd;
    private static RewardedVideoListener sRewardedVideoListener;

    static RewardedVideoAd getRewardedVideoAd() {
        return sRewardedVideoAd;
    }

    static void setRewardedVideoAd(RewardedVideoAd ad) {
        sRewardedVideoAd = ad;
    }

    static RewardedVideoListener getRewardedVideoListener() {
        return sRewardedVideoListener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void load(Activity activity, String adUnitId) {
        activity.runOnUiThread(new RewardedLoadTask(activity, adUnitId));
    }

    public static void show(Activity activity, String adUnitId) {
        activity.runOnUiThread(new RewardedShowTask(activity, adUnitId));
    }

    public static void showOrFail(Activity activity) {
        activity.runOnUiThread(new RewardedShowOrFailTask(activity));
    }
}
