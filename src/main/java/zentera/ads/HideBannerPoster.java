/*
 * Removes the banner overlay that BannerOverlayPoster added and clears AdConfig.bannerLayout. When
 * no overlay is shown, it does nothing.
 */
package zentera.ads;

import android.view.WindowManager;

class HideBannerPoster implements Runnable {
    private final WindowManager mWindowManager;

    HideBannerPoster(WindowManager windowManager) {
        mWindowManager = windowManager;
    }

    public void run() {
        if (AdConfig.bannerLayout != null) {
            mWindowManager.removeView(AdConfig.bannerLayout);
            AdConfig.bannerLayout = null;
        }
    }
}
