/*
 * Robolectric tests for the gift-code dialog and for the reward calls on ManifestUtils, each run
 * in a bare Activity. Before each test, the shared Manifest singleton is prepared. After each
 * test, ManifestUtils' static preferences are cleared through reflection and the manifest is
 * prepared again, so items unlocked in one test are still locked in the next. The dialog test puts
 * a fixed device id in the settings, shows the fragment, flushes its transaction and then works
 * its views. The reward tests compare counts of locked or unlocked items before and after each
 * call.
 */
package ru.prinoto.stickman.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import ru.prinoto.stickman.units.Manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftCodeAndRewardsTest {
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Manifest.getInstance().prepareAll();
    }

    // ManifestUtils keeps the preferences of the first app of the run: forget this test's rewards there
    @After
    public void forgetRewards() throws Exception {
        // sPrefs is private and static, so it is read by reflection with a null receiver; renaming
        // that field makes every test fail here with NoSuchFieldException.
        Field f = ManifestUtils.class.getDeclaredField("sPrefs");
        f.setAccessible(true);
        ((SharedPreferences) f.get(null)).edit().clear().commit();
        Manifest.getInstance().prepareAll();
    }

    @Test
    public void giftCodeDialog() {
        // The id has 16 hex characters, and the dialog is expected to show only its first 12,
        // "0123456789ab".
        Settings.Secure.putString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        GiftCodeFragment g = new GiftCodeFragment();
        g.show(mActivity.getFragmentManager(), "gift");
        // Committing the show transaction at once, and then idling the main looper, makes the
        // fragment's view exist before getView() is called.
        mActivity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        ViewGroup root = (ViewGroup) g.getView();
        assertEquals("0123456789ab", ((TextView) root.findViewById(R.id.gift_id)).getText().toString());

        root.findViewById(R.id.gift_copy).performClick();
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0123456789ab", cm.getPrimaryClip().getItemAt(0).getText().toString());

        EditText input = root.findViewById(R.id.gift_input);
        // The OK button follows the input: disabled when the input is empty, enabled once
        // "12345678" is typed, and disabled again when the input is cleared.
        assertFalse(root.findViewById(R.id.gift_ok).isEnabled());
        input.setText("12345678");
        assertTrue(root.findViewById(R.id.gift_ok).isEnabled());
        // The eight-digit code is expected to be rejected, which shows a "WRONG CODE" toast and
        // gives no "all" unlock in DbUtils.
        root.findViewById(R.id.gift_ok).performClick();
        assertEquals("WRONG CODE", ShadowToast.getTextOfLatestToast());
        assertFalse(DbUtils.getUnlocks(mActivity).contains("all"));
        input.setText("");
        assertFalse(root.findViewById(R.id.gift_ok).isEnabled());
    }

    @Test
    public void rewardStoredOnce() {
        ManifestUtils.rewardWithItem("animals/dino");
        // The second call with the same item checks for duplicates: the stored list must hold it
        // exactly once, and the item must be unlocked.
        ManifestUtils.rewardWithItem("animals/dino");
        assertEquals(1, Collections.frequency(ManifestUtils.getRewardItems(), "animals/dino"));
        assertFalse(Manifest.getInstance().findItemByFullName("animals/dino").mLocked);
    }

    @Test
    public void randomRewardUnlocksOneAndShowsIt() {
        // With N locked items in "heroes" before the call, exactly one item comes back unlocked
        // and N - 1 stay locked.
        int locked = Manifest.getInstance().getPack("heroes").getLockedItems().size();
        List<Manifest.Item> got = ManifestUtils.checkRandomRewards(mActivity, "heroes");
        assertEquals(1, got.size());
        assertFalse(got.get(0).mLocked);
        assertEquals(locked - 1, Manifest.getInstance().getPack("heroes").getLockedItems().size());
        // The dialog's text must end with a space and the item's human name, and its first image
        // in the container must have a drawable.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) d.findViewById(R.id.unlocked_items_text)).getText().toString()
                .endsWith(" " + got.get(0).mHumanName));
        ViewGroup cont = d.findViewById(R.id.unlocked_items_cont);
        assertNotNull(((ImageView) cont.getChildAt(0)).getDrawable());
    }

    @Test
    public void nothingToReward() {
        int unlocked = Manifest.getInstance().getUnlockedItems().size();
        // Both the "nope" and the "basic" pack are expected to give an empty list, leave the
        // unlocked count unchanged and open no dialog.
        assertTrue(ManifestUtils.checkRandomRewards(mActivity, "nope").isEmpty());
        assertTrue(ManifestUtils.checkRandomRewards(mActivity, "basic").isEmpty());
        assertEquals(unlocked, Manifest.getInstance().getUnlockedItems().size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
