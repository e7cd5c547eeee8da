/*
 * A scene is an ordered list of frames plus the index of the current one, the name of its unlocked
 * unit and a background item name. The constructor adds one empty frame, so currentFrame has
 * something to return from the start.
 */
package ru.prinoto.stickman.units;

import java.util.ArrayList;
import java.util.List;

public class Scene {
    private final List<Frame> mFrames = new ArrayList<>();
    private int mCurrentIndex;
    private String mUnlockedUnitName;
    private String mBackground;

    public Scene() {
        mFrames.add(new Frame());
    }

    public List<Frame> getFrames() {
        return mFrames;
    }

    public Frame currentFrame() {
        // mCurrentIndex is never assigned in this class, so it stays 0. getFrames hands out the
        // live list, so emptying that list makes this throw IndexOutOfBoundsException.
        return mFrames.get(mCurrentIndex);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public String getUnlockedUnitName() {
        return mUnlockedUnitName;
    }

    public void setUnlockedUnitName(String name) {
        mUnlockedUnitName = name;
    }

    public String getBackground() {
        return mBackground;
    }

    public void setBackground(String fullName) {
        mBackground = fullName;
    }
}
