/*
 * App-facing callbacks for a rewarded video's load, load failure, reward, and close without
 * reward.
 */
package zentera.ads;

public interface RewardedVideoListener {
    void onRewarded();

    void onRewardedVideoAdFailedToLoad(String message);

    void onRewardedVideoAdLoaded();

    void onVideoCloseWithOutRewarded();
}
