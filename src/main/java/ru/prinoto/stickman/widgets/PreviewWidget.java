/*
 * A view that steps through a scene's frames on a timer and paints each one with
 * StickmanView.drawFrame. preparePreview sets the scene, play restarts from the first frame by
 * posting mStep, and stop removes any pending step. mShown holds the index of the frame being
 * drawn.
 */
package ru.prinoto.stickman.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import ru.prinoto.stickman.units.Scene;

/**
 * Plays a scene's frames; the handler gets a message per shown frame (what = its index) and
 * MSG_END after the last.
 */
public class PreviewWidget extends View {

    public static final int MSG_END = -1;
    private static final int FRAME_MS = 200;

    private Scene mScene;
    private Handler mHandler;
    /**
     * The value -1 means no frame is shown yet, and onDraw then draws nothing.
     */
    private int mShown = -1;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // With 3 frames, successive runs show frames 0, 1 and 2. The fourth run finds 2 + 1 =
            // 3, which is not below 3, so it stops rescheduling and sends MSG_END.
            boolean more = mShown + 1 < mScene.getFrames().size();
            if (more) {
                mShown++;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessage(more ? mShown : MSG_END);
            }
        }
    };

    public PreviewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene preparePreview(Scene scene) {
        mScene = scene;
        mShown = -1;
        return scene;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void play() {
        // Removing any pending step first keeps two step chains from running at once when play is
        // called again.
        stop();
        mShown = -1;
        if (mScene != null) {
            post(mStep);
        }
    }

    public void stop() {
        removeCallbacks(mStep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mScene != null && mShown >= 0) {
            StickmanView.drawFrame(canvas, mScene.getFrames().get(mShown), null, getWidth(), getHeight());
        }
    }
}
