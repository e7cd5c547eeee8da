/*
 * Draws the characters tutorial page: as mPos grows, the dino slides right while the frames image
 * slides left toward x 0. Bitmaps decode in field initializers, which run after super(context), so
 * getResources and mBmOptions are already available.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageChars extends MovingView {

    Bitmap mDinoFrame = BitmapFactory.decodeResource(getResources(), R.drawable.tut_frames_parts, mBmOptions);
    Bitmap mDino = BitmapFactory.decodeResource(getResources(), R.drawable.tut_chars_dino, mBmOptions);

    public PageChars(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startY = (getHeight() - mDino.getHeight()) / 2;
        // The dino starts with its right edge at the centre and travels half the width. For
        // example, width 1000 and dino 200 give x 300 at mPos 0 and 800 at mPos 1.
        int startX = (getWidth() / 2 - mDino.getWidth());
        int endX = startX + (getWidth() / 2);
        canvas.drawBitmap(mDino, startX + (endX - startX) * mPos, startY, null);

        startY = (getHeight() - mDinoFrame.getHeight()) / 2;
        // The frames image starts so that its right edge meets the dino's middle. With frame width
        // 100 it starts at 300 and ends at 0.
        startX = (mDino.getWidth() / 2 + startX - mDinoFrame.getWidth());
        endX = 0;
        canvas.drawBitmap(mDinoFrame, startX + (endX - startX) * mPos, startY, null);
    }
}
