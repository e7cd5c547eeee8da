/*
 * Plays the current scene in a preview widget. The inherited preparePreview is given
 * SceneManager's current scene in onCreate, playback starts on resume, and it stops on pause so it
 * does not run while the activity is hidden.
 */
package ru.prinoto.stickman;

import android.os.Bundle;

import com.stickdraw.animaton.maker.R;

public class ScenePreview extends Preview {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_preview);
        preparePreview(mSceneManager.getCurrentScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPreviewWidget.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPreviewWidget.stop();
    }
}
