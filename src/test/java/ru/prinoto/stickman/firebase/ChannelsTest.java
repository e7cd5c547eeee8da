/*
 * Checks that the channels screen's adapter fills a RecyclerView from a database file. Each test
 * writes JSON to a temporary file and points FirebaseDatabase.FILE_PROPERTY at it, then builds the
 * activity and attaches a fresh adapter. Until the main looper runs, the list shows only the
 * spinner row. The tests cover normal loading, a missing file, a channel without a name and
 * loading twice.
 */
package ru.prinoto.stickman.firebase;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.FirebaseDatabase;
import com.stickdraw.animaton.maker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * Three channels keyed a, b and c. Only c has neither a thumb nor the extra field, and the
     * test below expects its flag to be hidden.
     */
    private static final String THREE = "{\"promo_channels\": {"
            + "\"a\": {\"id\": 1, \"name\": \"Alpha\", \"country\": \"ru\", \"yt\": \"UCa\", \"thumb\": \"file:///android_asset/flags/ru.png\"},"
            + "\"b\": {\"id\": 2, \"name\": \"Beta\", \"country\": \"us\", \"yt\": \"UCb\", \"extra\": true},"
            + "\"c\": {\"id\": 3, \"name\": \"Gamma\", \"country\": \"fr\", \"yt\": \"UCc\"}}}";

    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();
    private ChannelsActivity mActivity;
    private RecyclerView mList;

    /**
     * When json is null no file is written, so the property names a path that does not exist.
     */
    private ChannelAdapter open(String json) throws Exception {
        File db = new File(mTmp.getRoot(), "db.json");
        if (json != null) {
            Files.write(db.toPath(), json.getBytes("UTF-8"));
        }
        // Set before the activity and adapter are built, so the load they start reads this path.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, db.getPath());
        mActivity = Robolectric.buildActivity(ChannelsActivity.class).setup().get();
        // The RecyclerView is the first child of the content container.
        mList = (RecyclerView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        ChannelAdapter adapter = new ChannelAdapter(mActivity, mList);
        mList.setAdapter(adapter);
        assertSpinnerOnly(adapter);
        return adapter;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void assertSpinnerOnly(ChannelAdapter adapter) {
        assertEquals(1, adapter.getItemCount());
        // A single row of view type 1 is what these tests treat as the loading spinner.
        assertEquals(1, adapter.getItemViewType(0));
    }

    @Test
    public void showsOneBannerPerChannelWithItsFlagAndLink() throws Exception {
        ChannelAdapter adapter = open(THREE);
        idle();
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, mList.getChildCount());
        Map<String, Integer> flags = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            View row = mList.getChildAt(i);
            row.findViewById(R.id.channels_banner).performClick();
            // Each banner click starts an activity whose data is the channel's YouTube URL. Keying
            // the map by URL makes the checks independent of row order.
            Intent opened = shadowOf(mActivity).getNextStartedActivity();
            flags.put(opened.getDataString(), row.findViewById(R.id.channels_flag).getVisibility());
        }
        String yt = "https://www.youtube.com/channel/";
        assertEquals(View.VISIBLE, (int) flags.get(yt + "UCa"));
        assertEquals(View.VISIBLE, (int) flags.get(yt + "UCb"));
        assertEquals(View.GONE, (int) flags.get(yt + "UCc"));
    }

    @Test
    public void withoutDatabaseTheLoadIsCancelledAndTheSpinnerStays() throws Exception {
        ChannelAdapter adapter = open(null);
        idle();
        assertSpinnerOnly(adapter);
        boolean cancelled = false;
        // A missing file must end in the adapter logging onCancelled, with the spinner left in
        // place.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelAdapter")) {
            cancelled |= item.msg.equals("onCancelled");
        }
        assertTrue(cancelled);
    }

    @Test
    public void namelessChannelShowsAsSpinner() throws Exception {
        // A channel with an id and link but no name produces no banner, so only the spinner
        // remains.
        ChannelAdapter adapter = open("{\"promo_channels\": {\"x\": {\"id\": 9, \"yt\": \"UCx\"}}}");
        idle();
        assertSpinnerOnly(adapter);
    }

    @Test
    public void repeatedLoadDoesNotDuplicateRows() throws Exception {
        ChannelAdapter adapter = open(THREE);
        // The private loader is called twice with the looper idled each time. Ending with three
        // items shows that a repeated load replaces the rows instead of appending them.
        Method load = ChannelAdapter.class.getDeclaredMethod("doLoadChannels");
        load.setAccessible(true);
        load.invoke(adapter);
        idle();
        load.invoke(adapter);
        idle();
        assertEquals(3, adapter.getItemCount());
    }
}
