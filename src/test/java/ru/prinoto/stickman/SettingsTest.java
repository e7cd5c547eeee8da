/*
 * Exercises the preference screen through its fragment, checking that clicks change the live
 * AppSettings and the stored preferences. It also covers the colour picker, vibrator detection,
 * the About debug dialog, gift code, the items list, YouTube token revoke and backup
 * create/restore. Each test calls launch() itself, and the shared controller is destroyed after
 * every test. Helpers click preferences by key and idle the main looper, so any dialogs or posted
 * work they trigger are ready to inspect.
 */
package ru.prinoto.stickman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import checkout.app.PurchaseActivity3;
import ru.prinoto.stickman.backup.Backup;
import ru.prinoto.stickman.editor2.holocolorpicker.PickerFragment;
import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.utils.DbUtils;
import ru.prinoto.stickman.utils.GiftCodeFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by launch(); tearDown uses it, so every test has to call launch() before it ends.
     */
    private ActivityController<Settings> mController;
    private Settings mActivity;
    private SettingsFragment mFragment;

    private void launch() {
        mController = Robolectric.buildActivity(Settings.class).setup();
        mActivity = mController.get();
        // The settings fragment is placed in the activity's content container, so it is looked up
        // by that id rather than by tag.
        mFragment = (SettingsFragment) mActivity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    // the fragment's receiver stays in the process-wide LocalBroadcastManager until its activity ends
    @After
    public void tearDown() {
        mController.destroy();
    }

    /**
     * Idling after the click lets dialogs and posted callbacks run before the caller inspects
     * them.
     */
    private Preference click(String key) {
        Preference p = mFragment.findPreference(key);
        p.performClick(mFragment.getPreferenceScreen());
        idleMainLooper();
        return p;
    }

    /**
     * Concatenates the flags in a fixed order (double click, background, grid, camera, vibrate,
     * unlimited frames, full screen, onion), so a single string comparison checks all eight.
     */
    private static String state(AppSettings s) {
        return "" + s.mUseDoubleClick + s.mShowBg + s.mShowGrid + s.mShowCamera + s.mVibrate
                + s.mUnlimitedFrames + s.mFullScreen + s.mOnion;
    }

    @Test
    public void checkboxesAndOnionChangeSettingsAtOnceAndPersist() {
        launch();
        String[] keys = {"doubleclickPref", "showbgPref", "showGridPref", "showCamera", "vibroPref",
                "unlimitedFramesPref", "fullScreen", "onion"};
        for (String key : keys) {
            click(key);
        }
        // The last click, on onion, opens a list, and picking index 3 gives the trailing 3 in the
        // expected string.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        idleMainLooper();
        // Each checkbox was clicked once, so every false here belongs to a checkbox that started
        // out checked.
        String expected = "truefalsetruefalsefalsetruetrue3";
        assertEquals(expected, state(StickmanApp.getSettings()));
        for (String key : keys) {
            boolean logged = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
                logged |= item.msg.equals("settings/clicked/" + key);
            }
            assertTrue(key, logged);
        }
        // Reloading settings from storage and getting the same string shows the clicks were
        // persisted, not just applied in memory.
        StickmanApp.sInstance.updateSettings();
        assertEquals(expected, state(StickmanApp.getSettings()));
    }

    private PickerFragment openPicker() {
        launch();
        click("skeletonPref");
        PickerFragment picker = (PickerFragment) mActivity.getFragmentManager().findFragmentByTag("picker");
        // The picker opens on the current skeleton colour, which is blue by default.
        assertEquals(Color.BLUE, picker.getColor());
        ((SeekBar) picker.getDialog().findViewById(R.id.picker_red)).setProgress(200);
        return picker;
    }

    private void pressOk(DialogFragment f) {
        ((AlertDialog) f.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
    }

    @Test
    public void pickedSkeletonColourIsStored() {
        pressOk(openPicker());
        int color = Color.rgb(200, 0, 255);
        // The colour is stored as its decimal int in a string preference.
        assertEquals("" + color, prefs().getString("skeletonPref", null));
        assertEquals(color, StickmanApp.getSettings().mSkeletonColor);
    }

    @Test
    public void colourPickedWhilePausedIsNotStored() {
        PickerFragment picker = openPicker();
        // Pausing before OK makes the press arrive while the activity is not resumed, and the test
        // expects the choice to be dropped.
        mController.pause();
        pressOk(picker);
        assertNull(prefs().getString("skeletonPref", null));
        assertEquals(Color.BLUE, StickmanApp.getSettings().mSkeletonColor);
    }

    @Test
    public void noVibratorDisablesVibrationAndNoKddi() {
        Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // With no vibrator reported, the vibrate checkbox must be unchecked and disabled, and the
        // kddi preference must be absent.
        shadowOf(v).setHasVibrator(false);
        launch();
        CheckBoxPreference vibro = (CheckBoxPreference) mFragment.findPreference("vibroPref");
        assertFalse(vibro.isChecked());
        assertFalse(vibro.isEnabled());
        assertNull(mFragment.findPreference("kddi"));
    }

    @Test
    public void aboutLongPressOpensDebugDialog() {
        launch();
        click("about");
        // Clicking about starts the About activity, which is then built from that same intent.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        TextView name = (TextView) about.findViewById(R.id.about_name);
        // The name line ends with the app's version, which under this test build is 1.0.
        assertTrue(name.getText().toString().endsWith(" 1.0"));
        name.performLongClick();
        idleMainLooper();
        DialogFragment debug = (DialogFragment) about.getFragmentManager().findFragmentByTag("debug");
        ((CheckBox) debug.getView().findViewById(R.id.debug_old_purchase_screen)).performClick();
        assertTrue(PrefUtils.getBoolean("stickman.debug.purchase_screen", false));
        debug.getView().findViewById(R.id.debug_btn2).performClick();
        assertEquals(PurchaseActivity3.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftCodeAndItemsScreens() {
        // Gives the gift code screen a known device id to read.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        launch();
        click("gift_code");
        assertTrue(mActivity.getFragmentManager().findFragmentByTag("gift") instanceof GiftCodeFragment);
        click("settings_items");
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        Settings items = Robolectric.buildActivity(Settings.class, intent).setup().get();
        // The items screen shows its ListView as the first child of the content container.
        ListView list = (ListView) ((ViewGroup) items.findViewById(android.R.id.content)).getChildAt(0);
        Manifest m = Manifest.getInstance();
        assertEquals(m.getItemsNumber(), list.getAdapter().getCount());
        // Rows follow the manifest's pack order and then item order, so one running index maps
        // each item to its row.
        int row = 0;
        for (Manifest.Pack pack : m.getPacks()) {
            for (Manifest.Item item : pack.mItems) {
                String text = (String) list.getAdapter().getItem(row++);
                assertTrue(text, text.startsWith(item.mHumanName + " (" + pack.mName + "): "));
                assertEquals(text, item.mLocked, text.endsWith(": locked"));
            }
        }
    }

    @Test
    public void revokeTokenForgetsYouTubeToken() {
        PrefUtils.writeString("yt_token", "secret");
        launch();
        click("revoke_token");
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YouTube", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        assertNull(prefs().getString("yt_token", null));
        assertEquals("YouTube sign-in forgotten", ShadowToast.getTextOfLatestToast());
    }

    private ShadowActivity.IntentForResult chooseBackup(int button) {
        click("backup");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
        return shadowOf(mActivity).getNextStartedActivityForResult();
    }

    private int runBackup(Intent intent) {
        return shadowOf(Robolectric.buildActivity(Backup.class, intent).setup().get()).getResultCode();
    }

    @Test
    public void backupCreateShowsHintAndRestoreBringsSettingsBack() throws Exception {
        // Unlocking a pack first lets the test check that unlocks are written into the backup file
        // too.
        DbUtils.unlock(RuntimeEnvironment.getApplication(), "animals");
        launch();
        click("doubleclickPref");
        ShadowActivity.IntentForResult create = chooseBackup(R.id.backup_what_create);
        assertEquals(Activity.RESULT_OK, runBackup(create.intent));
        String json = new String(Files.readAllBytes(Backup.getBackupFile(mActivity).toPath()), "UTF-8");
        assertTrue(json, json.contains("\"doubleclickPref\":true") && json.contains("animals"));
        // Delivering the backup activity's OK result back to settings is what triggers the hint
        // dialog with the backup path.
        shadowOf(mActivity).receiveResult(create.intent, Activity.RESULT_OK, null);
        String hint = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(hint, hint.contains(Backup.getBackupFile(mActivity).getPath()));

        // Turning the flag back off gives the restore something to change; restoring must bring it
        // back to true in memory and in preferences.
        click("doubleclickPref");
        assertFalse(StickmanApp.getSettings().mUseDoubleClick);
        ShadowActivity.IntentForResult restore = chooseBackup(R.id.backup_what_restore);
        assertEquals(Activity.RESULT_OK, runBackup(restore.intent));
        assertTrue(StickmanApp.getSettings().mUseDoubleClick);
        assertTrue(PrefUtils.getBoolean("doubleclickPref", false));
    }

    @Test
    public void cancelledBackupShowsNoHint() {
        launch();
        ShadowActivity.IntentForResult create = chooseBackup(R.id.backup_what_create);
        AlertDialog what = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(mActivity).receiveResult(create.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result must not open a new dialog, so the latest dialog is still the backup
        // chooser.
        assertSame(what, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void restoreWithoutBackupFileIsCancelled() {
        launch();
        // With no backup file written in this test, restore reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, runBackup(chooseBackup(R.id.backup_what_restore).intent));
    }

    private static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
