/*
 * Robolectric tests of the editor activity with native graphics on a 360x640 dp screen. launch can
 * seed SceneManager with a one-frame scene holding the named units. Helpers fetch the units
 * panel's RecyclerView, one child of a row, a bitmap of the editor view and a unit of the current
 * frame. The panel is expected to hold a paste button first, one row per unit, and an add button
 * last. The last tests walk through the rater dialog that appears on the third launch.
 */
package ru.prinoto.stickman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.units.Unit;
import ru.prinoto.stickman.widgets.StickmanView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class EditorTest {

    @Before
    public void reset() {
        // SceneManager is a singleton, so its scene and paste buffer are cleared before each test
        // to keep the tests apart.
        SceneManager.getInstance().setCurrentScene(null);
        SceneManager.getInstance().setUnitToPaste(null);
    }

    private static MainActivity2 launch(String... units) {
        // With no names, the scene stays null as reset left it, and the activity decides what to
        // show.
        if (units.length > 0) {
            Scene scene = new Scene();
            for (String name : units) {
                scene.currentFrame().addUnit(new Unit(name));
            }
            SceneManager.getInstance().setCurrentScene(scene);
        }
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    private static RecyclerView list(Activity a) {
        // Idles first so that the adapter reflects changes posted by earlier clicks.
        ShadowLooper.idleMainLooper();
        return (RecyclerView) ((ViewGroup) a.findViewById(R.id.recycle_list_cont)).getChildAt(0);
    }

    /** Child 0 of the panel's row: the button, or the thumbnail of a unit (its lock is child 1). */
    private static View row(Activity a, int pos, int child) {
        return ((ViewGroup) list(a).findViewHolderForAdapterPosition(pos).itemView).getChildAt(child);
    }

    private static Bitmap drawEditor(Activity a) {
        View v = a.findViewById(R.id.stickman_view);
        // Draws the view into an off-screen bitmap of its laid-out size so the tests can read
        // pixels.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static Unit unit(int i) {
        return SceneManager.getInstance().getCurrentScene().currentFrame().getUnits().get(i);
    }

    @Test
    public void opensOnPasteDimmedThenAdd() {
        MainActivity2 a = launch();
        // An empty scene shows two rows: paste and add.
        assertEquals(2, list(a).getAdapter().getItemCount());
        Button paste = (Button) row(a, 0, 0);
        assertEquals("Paste", paste.getText().toString());
        assertFalse(paste.isEnabled());
        // While the paste buffer is empty, paste is disabled and drawn at alpha 0.2.
        assertEquals(0.2f, paste.getAlpha(), 0.01f);
        assertTrue(row(a, 1, 0).isEnabled());
        // The caption numbers frames from 1.
        assertEquals("Frame 1", ((TextView) a.findViewById(R.id.unit_props_caption)).getText().toString());
    }

    @Test
    public void addChoosesUnlockedItemsAndListsThumbnails() {
        MainActivity2 a = launch();
        // Adds three units through the chooser, picking items 0, 1 and 0. The add button is always
        // the last row, so its position is read again on each pass.
        for (int which : new int[] {0, 1, 0}) {
            int count = list(a).getAdapter().getItemCount();
            row(a, count - 1, 0).performClick();
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            // The chooser lists three unlocked items, with Stickman first.
            assertEquals(3, chooser.getListView().getAdapter().getCount());
            assertEquals("Stickman", chooser.getListView().getAdapter().getItem(0));
            shadowOf(chooser).clickOnItem(which);
        }
        // Paste, 3 unit rows and add make 5 rows, and the third unit is the first item again.
        assertEquals(5, list(a).getAdapter().getItemCount());
        assertEquals("basic/stickman", unit(2).getName());
        Bitmap b = drawEditor(a);
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) row(a, i + 1, 0)).getDrawable());
            // The pixel at each unit's centre must differ from the white fill, which shows that
            // its thumbnail was drawn there.
            int px = b.getPixel((int) (unit(i).mX * b.getWidth()), (int) (unit(i).mY * b.getHeight()));
            assertNotEquals(Color.WHITE, px);
        }
    }

    @Test
    public void tapSelectsUnit() {
        MainActivity2 a = launch("basic/stickman", "basic/ball");
        // Moves the ball to the right so that the left edges of the two thumbnails differ.
        unit(1).mX = 0.7f;
        // Row 2 is the second unit, because row 0 is paste.
        row(a, 2, 0).performClick();
        Bitmap b = drawEditor(a);
        int half = Math.min(b.getWidth(), b.getHeight()) / 8;
        int y = (int) (0.5f * b.getHeight());
        // The selection frame's left edge lies at the unit's centre minus half, here 0.7 * width -
        // half; only the tapped unit's edge may be red.
        assertEquals(Color.RED, b.getPixel((int) (0.7f * b.getWidth()) - half, y));
        assertNotEquals(Color.RED, b.getPixel((int) (0.5f * b.getWidth()) - half, y));
    }

    @Test
    public void longPressLocksOnRootMasterUntilAnotherIsTapped() {
        MainActivity2 a = launch("basic/stickman", "basic/ball", "basic/box");
        // Makes the stickman the ball's master, so a long press on the ball locks onto the
        // stickman as the root.
        unit(1).setMaster(unit(0));
        row(a, 2, 0).performLongClick();
        assertEquals("basic/stickman", SceneManager.getInstance().getCurrentScene().getUnlockedUnitName());
        // Child 1 of a unit row is its lock icon. It is hidden for the unlocked root and shown for
        // every other unit.
        assertEquals(View.GONE, row(a, 1, 1).getVisibility());
        assertEquals(View.VISIBLE, row(a, 2, 1).getVisibility());
        assertEquals(View.VISIBLE, row(a, 3, 1).getVisibility());

        // Tapping the unlocked unit itself keeps the lock. Tapping another unit clears the lock
        // and hides every lock icon.
        row(a, 1, 0).performClick();
        assertEquals(View.VISIBLE, row(a, 3, 1).getVisibility());
        row(a, 3, 0).performClick();
        assertNull(SceneManager.getInstance().getCurrentScene().getUnlockedUnitName());
        for (int pos = 1; pos <= 3; pos++) {
            assertEquals(View.GONE, row(a, pos, 1).getVisibility());
        }
    }

    @Test
    public void pasteAddsCopyOfBufferedUnit() {
        // Paste must add a copy: the same name, but a different object from the buffered one.
        Unit buffered = new Unit("basic/box");
        SceneManager.getInstance().setUnitToPaste(buffered);
        MainActivity2 a = launch();
        assertTrue(row(a, 0, 0).isEnabled());
        // A filled buffer enables paste at full opacity.
        assertEquals(1f, row(a, 0, 0).getAlpha(), 0.01f);
        row(a, 0, 0).performClick();
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertEquals("basic/box", unit(0).getName());
        assertNotEquals(buffered, unit(0));
    }

    @Test
    public void unitsMissingFromCatalogueAreSkipped() {
        MainActivity2 a = launch("nope/ghost", "basic/ball");
        // A name missing from the catalogue gets no row, so paste, ball and add make 3.
        assertEquals(3, list(a).getAdapter().getItemCount());
        drawEditor(a); // the view skips it too
    }

    @Test
    public void panelIsRowInPortraitColumnInLandscape() {
        MainActivity2 a = launch();
        // In portrait, the panel scrolls horizontally below the editor.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list(a).getLayoutManager()).getOrientation());
        assertTrue(a.findViewById(R.id.units_panel).getTop() >= a.findViewById(R.id.stickman_view).getBottom());

        // Switches to landscape for the next launch, where the panel becomes a vertical column to
        // the right of the editor.
        RuntimeEnvironment.setQualifiers("+land");
        a = launch();
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list(a).getLayoutManager()).getOrientation());
        assertTrue(a.findViewById(R.id.units_panel).getLeft() >= a.findViewById(R.id.stickman_view).getRight());
    }

    private static MainActivity2 thirdLaunch() {
        // The rater counts launches: no dialog on the first two, and exactly one on the third.
        launch();
        launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        MainActivity2 a = launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        return a;
    }

    private static void click(int id) {
        // Clicks a button in the newest dialog, the way each step of the rater moves on.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void raterOnThirdLaunchOnlyYesYesOpensStore() {
        MainActivity2 a = thirdLaunch();
        // Yes followed by yes opens the store page and closes the dialog.
        click(R.id.apprater_yes1);
        click(R.id.apprater_yes1_yes2);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.stickdraw.animaton.maker", store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two more launches add no dialog, so the rater does not come back after a rating.
        launch();
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void raterNoYesOpensFeedbackMailChooser() {
        MainActivity2 a = thirdLaunch();
        // No followed by yes starts a chooser wrapping a mailto send intent for feedback.
        click(R.id.apprater_no1);
        click(R.id.apprater_no1_yes2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
