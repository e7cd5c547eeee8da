/*
 * Catalog of packs and items, read once from the manifest.json asset with Gson. Each item carries
 * a locked flag computed from the unlock set in DbUtils and the reward items from ManifestUtils.
 * getInstance loads lazily. load fills each item's pack name and then calls prepareAll to set
 * mLocked, which must be run again whenever unlocks change, as Backup.restore does. Items are
 * addressed by full name, the pack name and item name joined by a slash, which is also the name
 * units and the thumbnail cache use.
 */
package ru.prinoto.stickman.units;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.prinoto.stickman.StickmanApp;
import ru.prinoto.stickman.utils.DbUtils;
import ru.prinoto.stickman.utils.ManifestUtils;

public class Manifest {
    private static final String TAG = "Manifest";
    private static Manifest sInstance;

    public static class Item {
        @SerializedName("name") public String mName;
        @SerializedName("human") public String mHumanName;
        @SerializedName("thumb") public String mThumb;
        @SerializedName("free") public boolean mFree;
        /**
         * Not read from JSON; load copies the owning pack's name here, and makeFullName depends on
         * it.
         */
        public transient String mPack;
        /**
         * Gson skips this transient field, so it is set only by prepareAll.
         */
        public transient boolean mLocked;

        /**
         * For example, item "run" in pack "basic" gives "basic/run".
         */
        public String makeFullName() {
            return mPack + "/" + mName;
        }
    }

    public static class Pack {
        @SerializedName("name") public String mName;
        @SerializedName("items") public List<Item> mItems;

        public List<Item> getLockedItems() {
            List<Item> res = new ArrayList<>();
            for (Item it : mItems) {
                if (it.mLocked) {
                    res.add(it);
                }
            }
            return res;
        }
    }

    @SerializedName("packs") private List<Pack> mPacks;

    public static synchronized Manifest getInstance() {
        if (sInstance == null) {
            // Needs StickmanApp.onCreate to have run, since load and prepareAll use
            // StickmanApp.sInstance.
            sInstance = load(StickmanApp.sInstance);
        }
        return sInstance;
    }

    private static Manifest load(Context ctx) {
        // Uses a fresh Gson if the app's shared instance is not set yet.
        Gson gson = StickmanApp.sGson != null ? StickmanApp.sGson : new Gson();
        Manifest m;
        try (InputStream in = ctx.getAssets().open("manifest.json")) {
            m = gson.fromJson(new InputStreamReader(in, "UTF-8"), Manifest.class);
        } catch (IOException e) {
            // Without the asset there is no catalog, so the failure is rethrown unchecked instead
            // of returning a partial manifest.
            throw new IllegalStateException("manifest.json not readable", e);
        }
        for (Pack p : m.mPacks) {
            for (Item it : p.mItems) {
                it.mPack = p.mName;
            }
        }
        m.prepareAll();
        return m;
    }

    public void prepareAll() {
        Set<String> unlocks = DbUtils.getUnlocks(StickmanApp.sInstance);
        List<String> rewards = ManifestUtils.getRewardItems();
        // The name "all" unlocks every pack; otherwise a pack is unlocked only by its own name
        // appearing in the set.
        boolean all = unlocks.contains("all");
        for (Pack p : mPacks) {
            boolean pack = all || unlocks.contains(p.mName);
            for (Item it : p.mItems) {
                // An item is open if it is free, its pack is unlocked, or its full name is a
                // reward; for example, a paid item in a locked pack stays open when it is a
                // reward.
                it.mLocked = !(it.mFree || pack || rewards.contains(it.makeFullName()));
            }
        }
    }

    public List<Pack> getPacks() {
        return mPacks;
    }

    public Pack getPack(String name) {
        for (Pack p : mPacks) {
            if (p.mName.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Scans every item in every pack, so its cost grows with the catalog size; an unknown name
     * returns null.
     */
    public Item findItemByFullName(String fullName) {
        for (Pack p : mPacks) {
            for (Item it : p.mItems) {
                if (it.makeFullName().equals(fullName)) {
                    return it;
                }
            }
        }
        return null;
    }

    public int getItemsNumber() {
        int n = 0;
        for (Pack p : mPacks) {
            n += p.mItems.size();
        }
        return n;
    }

    /**
     * Uses the flags from the last prepareAll and keeps manifest order, packs first and then their
     * items, which is the order MainActivity2 lists them in.
     */
    public List<Item> getUnlockedItems() {
        List<Item> res = new ArrayList<>();
        for (Pack p : mPacks) {
            for (Item it : p.mItems) {
                if (!it.mLocked) {
                    res.add(it);
                }
            }
        }
        return res;
    }

    public Bitmap getThumb(Item item) {
        // mThumb is an asset path. A missing asset is logged and yields null, which callers must
        // handle.
        try (InputStream in = StickmanApp.sInstance.getAssets().open(item.mThumb)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "no thumb " + item.mThumb, e);
            return null;
        }
    }
}
