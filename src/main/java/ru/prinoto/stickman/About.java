/*
 * Shows the app label with its version name, and opens a debug dialog when that label is
 * long-pressed.
 */
package ru.prinoto.stickman;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.stickdraw.animaton.maker.R;

public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // Starts empty, so the label still shows if the package lookup fails.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // no version to show
        }
        TextView name = findViewById(R.id.about_name);
        // versionName may be null, in which case it becomes an empty string; for example, label X
        // with version 2.1 shows "X 2.1".
        name.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + (version == null ? "" : version));
        name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SettingsFragment.DebugFragment().show(getFragmentManager(), "debug");
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}
