/*
 * Editor screen: shows the current scene from SceneManager in a StickmanView next to a
 * PresentUnitsFragment panel, and lets the user insert units, set a background or paste a copied
 * unit. Each edit changes the scene's current frame and then calls rebind, which hands the view
 * and scene to the panel again and redraws the view. The view's change listener and
 * onResumeFragments also call rebind. The scene lives in the SceneManager singleton, so it
 * outlives this activity.
 */
package ru.prinoto.stickman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.UIUtils;

import java.util.List;

import roboguice.inject.InjectView;
import ru.prinoto.stickman.units.Frame;
import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.units.Unit;
import ru.prinoto.stickman.utils.AppRater2;
import ru.prinoto.stickman.widgets.StickmanView;

/**
 * The editor: the current scene's frame in a StickmanView and the units panel beside it.
 */
public class MainActivity2 extends BaseRoboActivity {

    /**
     * Injected by RoboGuice once the content view is set, so it cannot be used before
     * setContentView.
     */
    @InjectView(R.id.stickman_view)
    private StickmanView mView;
    private PresentUnitsFragment mPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIUtils.basicWindowSetup(this);
        setContentView(R.layout.main2);
        // Creates an empty scene on first use, so the view and the panel always receive a non-null
        // scene.
        if (SceneManager.getInstance().getCurrentScene() == null) {
            SceneManager.getInstance().setCurrentScene(new Scene());
        }
        mView.setScene(scene());
        mView.setOnChangeListener(new Runnable() {
            @Override
            public void run() {
                rebind();
            }
        });
        // Reuses the panel that the fragment manager restored after recreation instead of adding a
        // second one.
        mPanel = (PresentUnitsFragment) getSupportFragmentManager().findFragmentById(R.id.units_panel);
        if (mPanel == null) {
            mPanel = new PresentUnitsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.units_panel, mPanel).commit();
        }
        // Offers app rating only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            AppRater2.maybeOffer(this);
        }
    }

    /**
     * Runs after fragments resume, so the panel added in onCreate exists here and is refreshed
     * with the current scene each time the screen returns.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        rebind();
    }

    private static Scene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /**
     * Called after every change; it needs mPanel, which onCreate sets.
     */
    private void rebind() {
        mPanel.init(mView, scene());
        mView.invalidate();
    }

    public void insertItem() {
        chooseItem(false);
    }

    public void setBackground() {
        chooseItem(true);
    }

    /**
     * Precondition: SceneManager holds a unit to paste. The copy is shifted by 0.05 on each axis,
     * so a unit at (0.4, 0.4) is pasted at (0.45, 0.45), apart from the original when both are in
     * the same frame.
     */
    public void pasteUnit() {
        Unit u = SceneManager.getInstance().getUnitToPaste().copy();
        u.mX += 0.05f;
        u.mY += 0.05f;
        scene().currentFrame().addUnit(u);
        rebind();
    }

    /**
     * Offers only unlocked manifest items, listed by display name; the chosen item's full name
     * becomes either the background or a new unit in the current frame.
     */
    private void chooseItem(final boolean background) {
        final List<Manifest.Item> items = Manifest.getInstance().getUnlockedItems();
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).mHumanName;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = items.get(which).makeFullName();
                if (background) {
                    scene().setBackground(name);
                } else {
                    // a new unit goes to the next cell of a 3x3 grid, so that several stay visible
                    Frame frame = scene().currentFrame();
                    int n = frame.getUnits().size();
                    Unit u = new Unit(name);
                    // For example, the fifth unit has n = 4, giving column 4 % 3 = 1 and row 4 / 3
                    // % 3 = 1, so it lands at (0.5, 0.5). The tenth unit, n = 9, wraps back to
                    // (0.2, 0.2).
                    u.mX = 0.2f + 0.3f * (n % 3);
                    u.mY = 0.2f + 0.3f * (n / 3 % 3);
                    frame.addUnit(u);
                }
                rebind();
            }
        }).show();
    }
}
