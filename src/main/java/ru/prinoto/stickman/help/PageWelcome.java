/*
 * Draws the welcome tutorial page: police, robber and clown stand in a row at the robber's
 * vertical centre. All three slide right as mPos grows, with police and robber staying side by
 * side while the clown pulls ahead.
 */
package ru.prinoto.stickman.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.stickdraw.animaton.maker.R;

class PageWelcome extends MovingView {

    Bitmap mPolice = BitmapFactory.decodeResource(getResources(), R.drawable.tut_welcome_police, mBmOptions);
    Bitmap mRobber = BitmapFactory.decodeResource(getResources(), R.drawable.tut_welcome_rob, mBmOptions);
    Bitmap mClown = BitmapFactory.decodeResource(getResources(), R.drawable.tut_welcome_clown, mBmOptions);

    public PageWelcome(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height difference is halved in int arithmetic before it becomes a float.
        float y = (getHeight() - mRobber.getHeight()) / 2;
        float robberX = (getWidth() / 2 - mRobber.getWidth()) / 2;
        float clownX = (robberX + mRobber.getWidth());
        float policeX = (robberX - mPolice.getWidth());

        // For example, with width 1000, robber 200, clown 100 and police 150, the robber goes 150
        // to 300, the clown 350 to 600 and the police 0 to 150.
        float robberEndX = (getWidth() / 2 - mRobber.getWidth());
        // The clown ends one clown width to the right of the centre.
        float clownEndX = (getWidth() / 2 + mClown.getWidth());
        float policeEndX = (robberEndX - mPolice.getWidth());

        canvas.drawBitmap(mPolice, policeX + (policeEndX - policeX) * mPos, y, null);
        canvas.drawBitmap(mRobber, robberX + (robberEndX - robberX) * mPos, y, null);
        canvas.drawBitmap(mClown, clownX + (clownEndX - clownX) * mPos, y, null);
    }
}
