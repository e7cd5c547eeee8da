/*
 * Starts loading the exit ad with the ids from AdConfig, and skips it when the id is empty. The
 * returned view is ignored here, because the load callback publishes it.
 */
package zentera.ads;

import android.app.Activity;
import android.text.TextUtils;

class ExitAdLoadTask implements Runnable {
    private final Activity mActivity;

    ExitAdLoadTask(Activity activity) {
        mActivity = activity;
    }

    public void run() {
        ExitAdIds ids = AdConfig.getExitAdIds(mActivity);
        if (!TextUtils.isEmpty(ids.getAdId())) {
            AdUtils.makeBanner(mActivity, ids.getNetwork(), ids.getAdId(), true);
        }
    }
}
