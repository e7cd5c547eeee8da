package ru.prinoto.stickman.help;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

class MovingView extends View {

    protected float mPos;
    protected BitmapFactory.Options mBmOptions;
    private ValueAnimator mMotion;

    public MovingView(Context context) {
        super(context);
        mBmOptions = new BitmapFactory.Options();
    }

    void start() {
        stop();
        mMotion = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        mMotion.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPos = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mMotion.start();
    }

    void stop() {
        if (mMotion != null) {
            mMotion.cancel();
        }
    }
}
