/*
 * Tracks items granted as rewards and picks random locked items of a pack to grant. Granted item
 * names are kept as a JSON string array in the default shared preferences. getRewardItems reads
 * them back, and rewardWithItem extends them and then calls Manifest.prepareAll().
 * checkRandomRewards ties these together: lookForRewardItems chooses one locked item of the pack,
 * each choice is recorded, and showUnlockedItemsMessage displays the result.
 */
package ru.prinoto.stickman.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;
import com.zalivka.commons.utils.ScrProps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.prinoto.stickman.StickmanApp;
import ru.prinoto.stickman.units.Manifest;

public class ManifestUtils {
    private static final String TAG = "ManifestUtils";

    private static final String PREF_REWARD_ITEMS = "reward_items";

    /**
     * Resolved once when the class loads, so StickmanApp.sInstance must be set before any member
     * of this class is used.
     */
    private static final SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(StickmanApp.sInstance);

    /**
     * A name already stored causes no write and no prepareAll call. Otherwise the whole list is
     * serialized again, so stored ["a"] plus "b" becomes ["a","b"].
     */
    public static void rewardWithItem(String fullname) {
        ArrayList<String> items = getRewardItems();
        if (!items.contains(fullname)) {
            items.add(fullname);

            String[] arr = new String[items.size()];
            String json = StickmanApp.sGson.toJson(items.toArray(arr), String[].class);
            sPrefs.edit().putString(PREF_REWARD_ITEMS, json).apply();
            Log.d(TAG, json);

            Manifest.getInstance().prepareAll();
        }
    }

    /**
     * Returns a new mutable list on each call. A missing or empty preference gives an empty list.
     */
    public static ArrayList<String> getRewardItems() {
        ArrayList<String> list = new ArrayList<>();

        String items = sPrefs.getString(PREF_REWARD_ITEMS, "");
        if (!TextUtils.isEmpty(items)) {
            String[] array = StickmanApp.sGson.fromJson(items, String[].class);
            Collections.addAll(list, array);
        }

        return list;
    }


    /**
     * @return the list of unlocked items
     */
    public static List<Manifest.Item> checkRandomRewards(Context ctx, String packName) {
        // Asks for exactly one item. When the pack is missing or has no locked items, it returns
        // an empty list and shows no dialog.
        List<Manifest.Item> itemsToReward = lookForRewardItems(packName, 1);
        if (!itemsToReward.isEmpty()) {
            for (Manifest.Item item : itemsToReward) {
                ManifestUtils.rewardWithItem(item.makeFullName());
            }
            ManifestUtils.showUnlockedItemsMessage(ctx, itemsToReward);
        } else {
            Log.e(TAG, "no locked items");
        }
        return itemsToReward;
    }

    /**
     * Returns up to num distinct locked items of the named pack. With 2 locked items and num 3,
     * both are returned. With 5 locked items and num 1, one shuffle takes the first item. When
     * more are locked than asked for, the loop shuffles and takes index 0 until num distinct items
     * are gathered, skipping repeats.
     */
    public static List<Manifest.Item> lookForRewardItems(String packName, int num) {
        Manifest manifest = Manifest.getInstance();
        Manifest.Pack pack = manifest.getPack(packName);
        List<Manifest.Item> toUnlock;

        // not found
        if (pack == null) {
            // Collections.emptyList() is immutable, so callers must not add to this result.
            toUnlock = Collections.emptyList();
        } else {
            // found

            toUnlock = new LinkedList<>();

            List<Manifest.Item> lockedItemsOfThePack = pack.getLockedItems();
            if (lockedItemsOfThePack.size() <= num) {
                for (Manifest.Item it : lockedItemsOfThePack) {
                    toUnlock.add(it);
                }
            } else {
                while (toUnlock.size() != num) {
                    // Collections.shuffle reorders the list returned by getLockedItems in place.
                    Collections.shuffle(lockedItemsOfThePack);
                    Manifest.Item rnd = lockedItemsOfThePack.get(0);
                    if (!toUnlock.contains(rnd)) {
                        toUnlock.add(rnd);
                    }
                }
            }
        }

        return toUnlock;
    }

    /**
     * Shows a dialog with the name of the first item and the thumbnails of all the given items.
     */
    public static void showUnlockedItemsMessage(Context ctx, List<Manifest.Item> items) {
        View root = LayoutInflater.from(ctx).inflate(R.layout.unlocked_items_reward, null);
        final TextView tw = root.findViewById(R.id.unlocked_items_text);
        // Expects a non-empty list because of items.get(0). checkRandomRewards calls this only
        // after its emptiness check.
        tw.setText(ctx.getString(R.string.rewarded_items_day) + " " + items.get(0).mHumanName);

        LinearLayout cont = root.findViewById(R.id.unlocked_items_cont);
        for (Manifest.Item item : items) {
            ImageView imgView = new ImageView(ctx);
            imgView.setBackgroundColor(Color.WHITE);
            ViewGroup.MarginLayoutParams pars = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each thumbnail gets a scaled right margin and a minimum square size from
            // item_thumb_size. FIT_XY stretches the bitmap to fill the view.
            pars.setMargins(0, 0, ScrProps.scale(10), 0);
            imgView.setLayoutParams(pars);
            int size = (int) ctx.getResources().getDimension(R.dimen.item_thumb_size);
            imgView.setMinimumWidth(size);
            imgView.setMinimumHeight(size);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap thumb = Manifest.getInstance().getThumb(item);
            imgView.setImageBitmap(thumb);
            cont.addView(imgView, pars);
        }

        AlertDialog.Builder b = new AlertDialog.Builder(ctx);
        b.setView(root);
        // The listener does nothing itself, and the AlertDialog button still dismisses the dialog.
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // nothing
            }
        });
        b.create().show();

    }

}
