/*
 * Base view for help pages that moves the progress value mPos from 0 to 1 over 1.5 seconds,
 * redrawing about every 16 ms while it runs. mPos is protected so subclasses can read it when
 * drawing.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;

class MovingView extends View {

    private static final float DURATION_MS = 1500f;

    protected float mPos;
    protected BitmapFactory.Options mBmOptions;
    private long mStart;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // For example, 750 ms after start mPos is 750 / 1500 = 0.5; from 1500 ms on it stays
            // at 1 and rescheduling stops.
            mPos = Math.min(1f, (SystemClock.uptimeMillis() - mStart) / DURATION_MS);
            invalidate();
            if (mPos < 1f) {
                postDelayed(this, 16);
            }
        }
    };

    public MovingView(Context context) {
        super(context);
        mBmOptions = new BitmapFactory.Options();
    }

    void start() {
        // Cancels any pending step first, so a restart never leaves two step chains running.
        stop();
        mStart = SystemClock.uptimeMillis();
        mStep.run();
    }

    void stop() {
        removeCallbacks(mStep);
    }
}
