/*
 * Draws the start tutorial page with a still Oscar image, centred vertically and placed a quarter
 * of the free width from the left. mPos is not used.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageStart extends MovingView {

    Bitmap mOscar = BitmapFactory.decodeResource(getResources(), R.drawable.tut_start_oscar, mBmOptions);

    public PageStart(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startY = (getHeight() - mOscar.getHeight()) / 2;
        // For example, width 1000 and image width 200 give x 200.
        int startX = (getWidth() - mOscar.getWidth()) / 4;

        canvas.drawBitmap(mOscar, startX, startY, null);
    }
}
