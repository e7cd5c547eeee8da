/*
 * Tests the scene preview activity under Robolectric. One test checks that the preview finishes
 * itself when there is no current scene. The other builds a scene through the editor activity,
 * swaps in a recording handler before the preview starts, and checks the exact message sequence it
 * receives. The SceneManager singleton carries the scene from the editor to the preview, so each
 * test clears it first.
 */
package ru.prinoto.stickman;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.prinoto.stickman.units.Frame;
import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.widgets.PreviewWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Test
    public void withoutSceneItCloses() {
        // SceneManager is process-wide, so without this reset a scene left behind by another test
        // would reach the preview.
        SceneManager.getInstance().setCurrentScene(null);
        assertTrue(Robolectric.buildActivity(ScenePreview.class).setup().get().isFinishing());
    }

    @Test
    public void playsEveryFrameThenTellsTheEnd() {
        SceneManager.getInstance().setCurrentScene(null);
        MainActivity2 editor = Robolectric.buildActivity(MainActivity2.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // Each insertItem opens a list dialog, and clicking entry i adds one unit, so after
            // two rounds the current frame holds two units.
            editor.insertItem();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        }
        Scene scene = SceneManager.getInstance().getCurrentScene();
        assertEquals(2, scene.currentFrame().getUnits().size());
        // the editor makes one frame; a second one shows that every frame plays
        scene.getFrames().add(new Frame());

        final List<Integer> got = new ArrayList<>();
        // Only create() runs before the handler is swapped, so the recording handler is already in
        // place when start, resume and visible run.
        ActivityController<ScenePreview> c = Robolectric.buildActivity(ScenePreview.class).create();
        c.get().setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        });
        c.start().resume().visible();
        // Running the main looper's clock two seconds ahead lets the timed messages fire: index 0,
        // then 1 for the two frames, then the end marker.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(0, 1, PreviewWidget.MSG_END), got);
    }
}
