/*
 * Shows the preloaded exit ad a single time, and otherwise falls back to an interstitial of the
 * given network and ad id.
 */
package zentera.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class ExitAdShowTask implements Runnable {
    private final Activity mActivity;
    private final String mNetwork;
    private final String mAdId;

    ExitAdShowTask(Activity activity, String network, String adId) {
        mActivity = activity;
        mNetwork = network;
        mAdId = adId;
    }

    // The loaded exit ad in a dialog; without one, an interstitial of the exit slot.
    public void run() {
        View view = AdConfig.exitAdView;
        if (view == null) {
            AdConfig.loadInterstitial(mNetwork, mAdId, mActivity);
            return;
        }
        // Cleared before the dialog is built so the same view never goes into a second dialog; the
        // next exit needs a freshly loaded ad.
        AdConfig.exitAdView = null;
        new AlertDialog.Builder(mActivity).setView(view).setPositiveButton(android.R.string.ok, null).show();
    }
}
