/*
 * Tests the item manifest's lock state, which is worked out from the unlocks stored in the
 * database. Each test starts from a fresh prepareAll() on the singleton. After a change to the
 * stored unlocks, prepareAll() is run again before lock flags are read. Rewarding a single item
 * takes effect without that second call. The last test checks how a chain of Unit masters resolves
 * to its root.
 */
package ru.prinoto.stickman.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.prinoto.stickman.StickmanApp;
import ru.prinoto.stickman.utils.DbUtils;
import ru.prinoto.stickman.utils.ManifestUtils;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    private Manifest mManifest;

    @Before
    public void setUp() {
        mManifest = Manifest.getInstance();
        // Works out the lock flags from the unlocks currently stored, so each test starts from
        // that state.
        mManifest.prepareAll();
    }

    private boolean locked(String fullName) {
        return mManifest.findItemByFullName(fullName).mLocked;
    }

    @Test
    public void freeItemsUnlockedOthersLocked() {
        // The manifest lists nine items, where basic ones are free and pack items start out
        // locked.
        assertEquals(9, mManifest.getItemsNumber());
        assertFalse(locked("basic/ball"));
        assertTrue(locked("animals/dog"));
        assertTrue(locked("heroes/ninja"));
        assertNotNull(mManifest.getThumb(mManifest.findItemByFullName("basic/ball")));
    }

    @Test
    public void packUnlockStoredInDb() {
        DbUtils.unlock(StickmanApp.sInstance, "heroes");
        // Unlocking the same pack twice still stores a single unlock.
        DbUtils.unlock(StickmanApp.sInstance, "heroes");
        assertEquals(1, DbUtils.getUnlocks(StickmanApp.sInstance).size());
        // Unlocks stored in the database show up only after another prepareAll().
        mManifest.prepareAll();
        assertFalse(locked("heroes/ninja"));
        assertTrue(locked("animals/dog"));
        assertTrue(mManifest.getUnlockedItems().contains(mManifest.findItemByFullName("heroes/ninja")));
    }

    @Test
    public void allUnlocksEverything() {
        // The "all" unlock frees every one of the nine items across all packs.
        DbUtils.unlock(StickmanApp.sInstance, "all");
        mManifest.prepareAll();
        assertEquals(9, mManifest.getUnlockedItems().size());
        assertTrue(mManifest.getPack("animals").getLockedItems().isEmpty());
    }

    @Test
    public void rewardItemUnlocksOnlyItself() {
        // A reward unlocks one item at once, with no prepareAll(), and leaves the rest of its pack
        // locked.
        ManifestUtils.rewardWithItem("animals/cat");
        assertFalse(locked("animals/cat"));
        assertTrue(locked("animals/dog"));
        Manifest.Pack animals = mManifest.getPack("animals");
        assertFalse(animals.getLockedItems().contains(mManifest.findItemByFullName("animals/cat")));
        assertTrue(animals.getLockedItems().contains(mManifest.findItemByFullName("animals/dog")));
        // getLockedItems builds a new collection on every call, so two calls never return the same
        // object.
        assertNotSame(animals.getLockedItems(), animals.getLockedItems());
    }

    @Test
    public void rootMaster() {
        Unit a = new Unit("basic/box");
        Unit b = new Unit("basic/box");
        Unit c = new Unit("basic/ball");
        // A unit with no master is its own root; setting masters c to b to a makes a the root of
        // c.
        assertSame(a, a.getRootMaster());
        b.setMaster(a);
        c.setMaster(b);
        assertSame(a, c.getRootMaster());
    }
}
