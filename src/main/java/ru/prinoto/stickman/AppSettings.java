/*
 * Plain holder of the user's settings. StickmanApp.updateSettings fills it from preferences, and
 * StickmanApp.getSettings shares it.
 */
package ru.prinoto.stickman;

public class AppSettings {
    public boolean mUseDoubleClick;
    public boolean mShowBg;
    public boolean mShowGrid;
    public boolean mShowCamera;
    public int mSkeletonColor;
    public boolean mVibrate;
    public boolean mBb;
    public boolean mKidsMode;
    public boolean mFullScreen;
    /**
     * Kept as the raw preference string; updateSettings supplies "1" when the key is absent.
     */
    public String mOnion;
    public boolean mUnlimitedFrames;

    public void setUnlimitedFrames(boolean unlimited) {
        mUnlimitedFrames = unlimited;
    }
}
