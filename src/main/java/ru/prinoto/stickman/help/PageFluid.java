/*
 * Draws the white stickmans bitmap centred in the view; unlike the moving pages it ignores mPos,
 * so it stays still.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageFluid extends MovingView {

    Bitmap mStickmans = BitmapFactory.decodeResource(getResources(), R.drawable.tut_white_stickmans, mBmOptions);

    public PageFluid(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startY = (getHeight() - mStickmans.getHeight()) / 2;
        // If the bitmap is wider than the view, startX goes negative and the image is cropped
        // about equally on both sides.
        int startX = (getWidth() - mStickmans.getWidth()) / 2;

        canvas.drawBitmap(mStickmans, startX, startY, null);
    }
}
