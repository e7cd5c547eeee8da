/*
 * Draws the faces tutorial page: as mPos grows, the police face slides right and 100 pixels down,
 * while the roma face slides right at a fixed height 50 below the police start.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageFaces extends MovingView {

    Bitmap mRoma = BitmapFactory.decodeResource(getResources(), R.drawable.tut_faces_roma, mBmOptions);
    Bitmap mPolice = BitmapFactory.decodeResource(getResources(), R.drawable.tut_faces_police, mBmOptions);

    public PageFaces(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = getWidth();
        // Three quarters of the width, with the integer division done first: width 1000 gives 750,
        // and width 1002 gives 250*3 = 750.
        final int w3 = w / 4 * 3;
        final int h = getHeight();
        int startY = (h - mPolice.getHeight()) / 2;
        int endY = startY + 100;
        // The police face starts with its right edge 50 pixels left of the quarter line and ends
        // with its centre on w3.
        int startX = (w / 2 / 2 - mPolice.getWidth()) - 50;
        int endX = w3 - mPolice.getWidth() / 2;
        canvas.drawBitmap(mPolice, startX + (endX - startX) * mPos, startY + (endY - startY) * mPos, null);
        startY += 50;
        startX = w / 2 / 2;
        // Roma starts at the quarter line and ends with its right edge at w3.
        endX = w3 - mRoma.getWidth();
        canvas.drawBitmap(mRoma, startX + (endX - startX) * mPos, startY, null);
    }
}
