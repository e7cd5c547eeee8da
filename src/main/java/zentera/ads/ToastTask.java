/*
 * A Runnable that shows a short toast of the given text against the given activity when it runs.
 */
package zentera.ads;

import android.app.Activity;
import android.widget.Toast;

class ToastTask implements Runnable {
    private final Activity mActivity;
    private final String mText;

    ToastTask(Activity activity, String text) {
        mActivity = activity;
        mText = text;
    }

    public void run() {
        Toast.makeText(mActivity, mText, Toast.LENGTH_SHORT).show();
    }
}
