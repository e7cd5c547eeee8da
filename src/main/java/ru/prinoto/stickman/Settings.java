/*
 * Shows one of two screens. Started with the sub_items extra, it lists every manifest item with
 * its pack and its locked or open state. Otherwise it shows the SettingsFragment preference
 * screen.
 */
package ru.prinoto.stickman;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.stickdraw.animaton.maker.R;

import java.util.ArrayList;
import java.util.List;

import ru.prinoto.stickman.units.Manifest;

public class Settings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows read Manifest's current mLocked flags, so they reflect the unlocks applied by
        // the last prepareAll.
        if (getIntent().getBooleanExtra("sub_items", false)) {
            List<String> rows = new ArrayList<>();
            for (Manifest.Pack pack : Manifest.getInstance().getPacks()) {
                for (Manifest.Item item : pack.mItems) {
                    rows.add(getString(R.string.settings_item_row, item.mHumanName, pack.mName,
                            getString(item.mLocked ? R.string.settings_item_locked : R.string.settings_item_open)));
                }
            }
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            setContentView(list);
        } else if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
