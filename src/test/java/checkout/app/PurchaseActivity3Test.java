/*
 * Robolectric tests of the purchase screen against Store, whose prices, owned items, billing
 * support and payment outcome each test sets through static setters. Helpers open the activity
 * with an optional boolean extra, click views, register installed packages and broadcast the
 * answer of another installed edition. The clicks and broadcasts also idle the main looper so
 * posted work finishes. Unlocks are checked through DbUtils, so each test sees the screen's effect
 * on the unlocks table.
 */
package checkout.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import checkout.Store;
import ru.prinoto.stickman.Settings;
import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.utils.DbUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivity3Test {
    private ActivityController<PurchaseActivity3> mController;
    private PurchaseActivity3 mActivity;

    @Before
    public void setUp() {
        // Clears Store state left by earlier tests, then sets prices for the full item and the
        // discounted item, and prepares the Manifest whose item count later checks compare
        // against.
        Store.reset();
        Store.setPrice("all", "$4.99");
        Store.setPrice("all_discounted", "$1.99");
        Manifest.getInstance().prepareAll();
    }

    private void open(String extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity3.class);
        if (extra != null) {
            // Extras are flags only: the named extra is set to true.
            i.putExtra(extra, true);
        }
        mController = Robolectric.buildActivity(PurchaseActivity3.class, i).setup();
        mActivity = mController.get();
        // Idles the looper so that work the activity posted during setup has run before any
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    private void install(String pkg, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = version;
        // Registers a package as installed at the given version code, so the screen's package
        // checks find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private void answer(String... iaps) {
        // Simulates the reply broadcast carrying the item ids another edition owns; passing no ids
        // means nothing is owned.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("ru.prinoto.stickman.iap.answer").putExtra("iaps", iaps));
        ShadowLooper.idleMainLooper();
    }

    private boolean unlocked() {
        return DbUtils.getUnlocks(mActivity).contains("all");
    }

    @Test
    public void showsCountAndPrice() {
        open(null);
        // The unlock caption must contain the total item count, and the buy button shows the full
        // price.
        assertTrue(text(R.id.old_items_unlock).contains("" + Manifest.getInstance().getItemsNumber()));
        assertEquals("$4.99", text(R.id.purch_buy));
        // Reopening with the discount flag switches the button to the discounted price.
        open("discount");
        assertEquals("$1.99", text(R.id.purch_buy));
    }

    @Test
    public void unpaidStoreUnlocksNothing() {
        open(null);
        // Unless setPays is called, buying must leave nothing unlocked and keep the screen open.
        click(R.id.purch_buy);
        assertFalse(unlocked());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void payingStoreUnlocksEverything() {
        Store.setPays(true);
        open(null);
        click(R.id.purch_buy);
        // The first log entry under that tag records revenue for the full item.
        assertTrue(ShadowLog.getLogsForTag("Amplitude").get(0).msg.startsWith("revenue all"));
        assertEquals(mActivity.getString(R.string.purchased), ShadowToast.getTextOfLatestToast());
        assertTrue(mActivity.isFinishing());
        // Checks the result through the settings screen's item list: it must hold every item, and
        // no row may end in ": locked".
        Settings screen = Robolectric.buildActivity(Settings.class,
                new Intent().putExtra("sub_items", true)).setup().get();
        ListView items = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Manifest.getInstance().getItemsNumber(), items.getCount());
        for (int i = 0; i < items.getCount(); i++) {
            String row = (String) items.getItemAtPosition(i);
            assertFalse(row, row.endsWith(": locked"));
        }
    }

    @Test
    public void unsupportedBillingShowsErrorAndCloses() {
        // With billing unsupported, an error dialog appears on opening, and the screen finishes
        // once the dialog is dismissed.
        Store.setSupported(false);
        open(null);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void hackedDeviceBuysNothing() {
        // With this package installed, a paid purchase ends in error 127 and leaves the item
        // neither owned nor unlocked.
        install("cc.madkite.freedom", 1);
        Store.setPays(true);
        open(null);
        click(R.id.purch_buy);
        assertEquals("Error 127: hacked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(Store.isOwned("all"));
        assertFalse(unlocked());
    }

    @Test
    public void consumeButtonConsumes() {
        Store.setOwned("all");
        // The consume button is exercised with this extra. Consuming an owned item drops the
        // ownership and shows a toast.
        open(PurchaseActivity3.EXTRA_CONSUME_BTN);
        click(R.id.purch_consume);
        assertFalse(Store.isOwned("all"));
        assertEquals("Consumed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alreadyBought() {
        open(null);
        // With no edition installed, the button only shows a toast.
        click(R.id.already_bought_app);
        assertEquals("no stickman", ShadowToast.getTextOfLatestToast());

        // Version code 10 is rejected as too old. Version code 60 is accepted and sends a request
        // broadcast.
        install("ru.prinoto.stickman.free", 10);
        click(R.id.already_bought_app);
        assertEquals("too old!", ShadowToast.getTextOfLatestToast());

        install("ru.prinoto.stickman.free", 60);
        click(R.id.already_bought_app);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("ru.prinoto.stickman.iap.request", sent.get(sent.size() - 1).getAction());
        // An empty answer reports that no purchases were found. An answer listing the full item
        // reopens the screen with the discount flag instead of unlocking anything.
        answer();
        assertEquals(mActivity.getString(R.string.no_purchases_found), ShadowToast.getTextOfLatestToast());
        answer("all");
        assertTrue(mActivity.getIntent().getBooleanExtra("discount", false));
        assertTrue(mActivity.isDestroyed());
        assertFalse(unlocked());
    }

    @Test
    public void paidEditionRestartsWithDiscount() {
        // With the paid edition installed, the button restarts the screen with the discount flag,
        // and the test checks no request broadcast.
        install("ru.prinoto.stickman.paid", 1);
        open(null);
        click(R.id.already_bought_app);
        assertTrue(mActivity.getIntent().getBooleanExtra("discount", false));
        assertTrue(mActivity.isDestroyed());
    }

    @Test
    public void alreadyOwnedUnlocksAll() {
        // An item the store already owns is unlocked locally when buy is pressed, without paying.
        Store.setOwned("all");
        open(null);
        click(R.id.purch_buy);
        assertTrue(unlocked());
    }

    @Test
    public void notOwnedOnConsumeCountsAsConsumed() {
        // Consuming an item that is not owned still reports success.
        open(PurchaseActivity3.EXTRA_CONSUME_BTN);
        click(R.id.purch_consume);
        assertEquals("Consumed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discountedSkuUnlocksAll() {
        Store.setPays(true);
        // Buying at the discount makes the discounted item owned, and every item in the Manifest
        // becomes unlocked.
        open("discount");
        click(R.id.purch_buy);
        assertTrue(Store.isOwned("all_discounted"));
        assertEquals(Manifest.getInstance().getItemsNumber(), Manifest.getInstance().getUnlockedItems().size());
    }
}
