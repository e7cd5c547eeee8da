/*
 * Draws the sharing tutorial page: a still phone screen centred in the left half, with hearts
 * rising behind it as mPos grows.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageShare extends MovingView {

    Bitmap mPhone = BitmapFactory.decodeResource(getResources(), R.drawable.tut_share_screen, mBmOptions);
    Bitmap mHearts = BitmapFactory.decodeResource(getResources(), R.drawable.tut_share_hearts, mBmOptions);

    public PageShare(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int startY = (getHeight() - mPhone.getHeight()) / 2;
        int startX = (getWidth() / 2 - mPhone.getWidth()) / 2;
        final int heartsX = (getWidth() / 2 - mHearts.getWidth()) / 2;
        // The hearts start half their own height below the phone's top.
        final int heartsStartY = startY + mHearts.getHeight() / 2;
        // Ending two heart heights above the top edge moves the hearts fully out of the view at
        // mPos 1.
        final int heartsEndY = -mHearts.getHeight() * 2;
        // The hearts are drawn first, so the phone drawn next covers them where they overlap.
        canvas.drawBitmap(mHearts, heartsX, heartsStartY + (heartsEndY - heartsStartY) * mPos, null);
        canvas.drawBitmap(mPhone, startX, startY, null);
    }
}
