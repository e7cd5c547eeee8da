/*
 * A banner overlay that also pins the banner to the top or the bottom of its layout, according to
 * a gravity number.
 */
package zentera.ads;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

class PosterBanner extends BannerOverlayPoster {
    private final int mGravity;

    PosterBanner(Context context, WindowManager windowManager, String network, String adUnitId,
                 WindowManager.LayoutParams params, int gravity) {
        super(context, windowManager, network, adUnitId, params);
        mGravity = gravity;
    }

    @Override
    RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams params = super.bannerParams();
        // A remainder of 3 to 5 after dividing by 6 means bottom, and 0 to 2 means top. For
        // example, gravity 7 leaves 1, so top, and 10 leaves 4, so bottom.
        params.addRule(mGravity % 6 >= 3 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        return params;
    }
}
