/*
 * Base activity for preview screens: it injects a PreviewWidget and hands the handler and scene
 * preparation to it.
 */
package ru.prinoto.stickman;

import android.os.Bundle;
import android.os.Handler;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.ScrProps;

import roboguice.inject.InjectView;

import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.widgets.PreviewWidget;

public abstract class Preview extends BaseRoboActivity {

	@InjectView(R.id.scene_preview) protected PreviewWidget mPreviewWidget;
	
	protected SceneManager mSceneManager = SceneManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrProps.initialize(getApplicationContext());
		
		Scene sc = mSceneManager.getCurrentScene();
		
		// Closes the activity when the shared scene manager has no current scene to preview.
		if (sc == null) {
			finish();
		}
	}

	/**
	 * Empty override, so no instance state is saved, including the superclass's.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	public void setHandler(Handler h) {
		mPreviewWidget.setHandler(h);
	}
	
	public Scene preparePreview(Scene sceneToInitFromCache) {
		return mPreviewWidget.preparePreview(sceneToInitFromCache);
	}
	
	
}
