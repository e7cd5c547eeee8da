/*
 * Runnable that shows an already loaded rewarded video without requesting one. If the shared ad
 * instance is missing, it is created from the activity. When nothing is loaded, the app's listener
 * gets a failure callback with a fixed decoded message instead of a numeric error code.
 */
package zentera.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

class RewardedShowOrFailTask implements Runnable {
    /**
     * Decoded once at class load by XOR with a per-position key that repeats every 7 chars.
     */
    private static final String failureMessage;
    private final Activity activity;

    static {
        // XOR-decodes the message with a rotating 7-value key
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int xorKey;
            switch (index % 7) {
                case 0:
                    xorKey = 51;
                    break;
                case 1:
                    xorKey = 60;
                    break;
                case 2:
                    xorKey = 27;
                    break;
                case 3:
                    xorKey = 3;
                    break;
                case 4:
                    xorKey = 34;
                    break;
                case 5:
                    xorKey = 52;
                    break;
                default:
                    xorKey = 126;
                    break;
            }
            chars[index] = (char) (chars[index] ^ xorKey);
            index++;
        } while (index < chars.length);
        failureMessage = new String(chars).intern();
    }

    RewardedShowOrFailTask(Activity activity) {
        this.activity = activity;
    }


    public void run() {
        if (Rewarded.getRewardedVideoAd() == null) {
            Rewarded.setRewardedVideoAd(MobileAds.getRewardedVideoAdInstance(this.activity));
        }
        // No listener is attached here, so show events go to whichever listener an earlier task
        // set on the shared instance.
        if (Rewarded.getRewardedVideoAd().isLoaded()) {
            Rewarded.getRewardedVideoAd().show();
        } else if (Rewarded.getRewardedVideoListener() != null) {
            Rewarded.getRewardedVideoListener().onRewardedVideoAdFailedToLoad(failureMessage);
        }
    }
}
