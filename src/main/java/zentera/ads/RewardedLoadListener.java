/*
 * Receives rewarded-video events for an ad loaded by RewardedLoadTask and forwards them to the
 * RewardedVideoListener held by Rewarded, skipping each forward when that listener is null. It
 * tracks whether a reward was granted after the video started, and on close it reports either a
 * reward or a close without reward. Load failures are reported as a decoded prefix followed by the
 * numeric error code.
 */
package zentera.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedLoadListener implements RewardedVideoAdListener {
    /**
     * Built once in the static initializer by XOR with a per-position key that cycles every 7
     * chars.
     */
    private static final String errorPrefix;
    /**
     * Set by onRewarded and cleared when playback starts, so only a reward granted during the
     * current playback counts when the ad closes.
     */
    boolean rewarded;
    final RewardedLoadTask task;

    static {
        // XOR-decodes the message with a rotating 7-value key
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int xorKey;
            switch (index % 7) {
                case 0:
                    xorKey = 93;
                    break;
                case 1:
                    xorKey = 80;
                    break;
                case 2:
                    xorKey = 52;
                    break;
                case 3:
                    xorKey = 91;
                    break;
                case 4:
                    xorKey = 61;
                    break;
                case 5:
                    xorKey = 78;
                    break;
                default:
                    xorKey = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ xorKey);
            index++;
        } while (index < chars.length);
        errorPrefix = new String(chars).intern();
    }

    RewardedLoadListener(RewardedLoadTask rewardedLoadTask) {
        this.task = rewardedLoadTask;
        this.rewarded = false;
    }

    public void onRewarded(RewardItem rewardItem) {
        this.rewarded = true;
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
        this.rewarded = false;
    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (Rewarded.getRewardedVideoListener() != null) {
            Rewarded.getRewardedVideoListener().onRewardedVideoAdFailedToLoad(errorPrefix + errorCode);
        }
    }

    public void onRewardedVideoAdLoaded() {
        if (Rewarded.getRewardedVideoListener() != null) {
            Rewarded.getRewardedVideoListener().onRewardedVideoAdLoaded();
        }
    }

    public void onRewardedVideoAdClosed() {
        if (this.rewarded) {
            if (Rewarded.getRewardedVideoListener() != null) {
                Rewarded.getRewardedVideoListener().onRewarded();
            }
        } else if (Rewarded.getRewardedVideoListener() != null) {
            Rewarded.getRewardedVideoListener().onVideoCloseWithOutRewarded();
        }
    }
}
