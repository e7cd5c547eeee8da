/*
 * Draws the sound tutorial page: the monster and its shadow start stacked near the centre. As mPos
 * grows, the monster flies right and up past the top while the shadow moves right and down to the
 * bottom edge.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageSound extends MovingView {

    Bitmap mMonster = BitmapFactory.decodeResource(getResources(), R.drawable.tut_sound_monster, mBmOptions);
    Bitmap mShadow = BitmapFactory.decodeResource(getResources(), R.drawable.tut_sound_shadow, mBmOptions);

    public PageSound(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int both = mMonster.getHeight() + mShadow.getHeight();
        int startX = (getWidth() / 2 - mMonster.getWidth()) / 2;
        int endX = startX + 2 * getWidth() / 3;
        // Centres the combined height of both bitmaps.
        int startY = (getHeight() - both) / 2;
        // An end of minus the monster height puts it just fully above the view at mPos 1.
        int endY = -mMonster.getHeight();
        canvas.drawBitmap(mMonster, startX + (endX - startX) * mPos, startY + (endY - startY) * mPos, null);

        startX = (getWidth() / 2 - mShadow.getWidth()) / 2;
        endX = startX + getWidth() / 2;
        // The shadow starts both heights plus 10 below the monster's top, which is one shadow
        // height plus 10 under the monster's bottom.
        startY += both + 10;
        endY = getHeight();
        canvas.drawBitmap(mShadow, startX + (endX - startX) * mPos, startY + (endY - startY) * mPos, null);
    }
}
