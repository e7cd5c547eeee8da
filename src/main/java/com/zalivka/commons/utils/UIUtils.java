/*
 * Window setup shared by activities: hides the title bar, and it must run before setContentView.
 */
package com.zalivka.commons.utils;

import android.app.Activity;
import android.view.Window;

public class UIUtils {

    public static void basicWindowSetup(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
