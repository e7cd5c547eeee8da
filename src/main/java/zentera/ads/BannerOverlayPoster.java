/*
 * A Runnable that adds a horizontally centred banner to the window as an overlay and records its
 * layout in AdConfig.bannerLayout, so only one such overlay exists at a time. HideBannerPoster
 * removes that layout again. Subclasses change where the banner sits by overriding bannerParams.
 */
package zentera.ads;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

class BannerOverlayPoster implements Runnable {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final String mNetwork;
    private final String mAdUnitId;
    private final WindowManager.LayoutParams mParams;

    BannerOverlayPoster(Context context, WindowManager windowManager, String network, String adUnitId,
                        WindowManager.LayoutParams params) {
        mContext = context;
        mWindowManager = windowManager;
        mNetwork = network;
        mAdUnitId = adUnitId;
        mParams = params;
    }

    public void run() {
        // An existing overlay makes this a no-op, so running it twice adds one banner.
        if (AdConfig.bannerLayout != null) {
            return;
        }
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.addView(AdUtils.makeBanner(mContext, mNetwork, mAdUnitId, false), bannerParams());
        mWindowManager.addView(layout, mParams);
        // Recorded only after addView succeeds, so HideBannerPoster later removes this exact
        // layout.
        AdConfig.bannerLayout = layout;
    }

    RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }
}
