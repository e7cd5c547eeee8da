/*
 * Process-wide store of editor state: the scene being edited, the unit held for pasting, and a
 * cache of item thumbnails keyed by full item name. getInstance creates the single instance lazily
 * under the class lock.
 */
package ru.prinoto.stickman;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.units.Unit;

public class SceneManager {
    private static SceneManager sInstance;

    private Scene mCurrentScene;
    private Unit mUnitToPaste;
    private final Map<String, Bitmap> mThumbs = new HashMap<>();

    public static synchronized SceneManager getInstance() {
        if (sInstance == null) {
            sInstance = new SceneManager();
        }
        return sInstance;
    }

    public Scene getCurrentScene() {
        return mCurrentScene;
    }

    public void setCurrentScene(Scene scene) {
        mCurrentScene = scene;
    }

    /**
     * Loads a thumbnail through Manifest on its first request and keeps it. An unknown name
     * returns null and is not cached. A known item whose thumbnail fails to load caches null,
     * which counts as a miss, so the load is tried again on the next call.
     */
    public Bitmap getCachedItemThumb(String fullName, boolean unused) {
        Bitmap b = mThumbs.get(fullName);
        if (b == null) {
            Manifest.Item item = Manifest.getInstance().findItemByFullName(fullName);
            if (item != null) {
                b = Manifest.getInstance().getThumb(item);
                mThumbs.put(fullName, b);
            }
        }
        return b;
    }

    public boolean hasUnitToPaste() {
        return mUnitToPaste != null;
    }

    public Unit getUnitToPaste() {
        return mUnitToPaste;
    }

    /**
     * Stores the reference itself; MainActivity2.pasteUnit copies it on each paste, so one held
     * unit can be pasted many times.
     */
    public void setUnitToPaste(Unit unit) {
        mUnitToPaste = unit;
    }
}
