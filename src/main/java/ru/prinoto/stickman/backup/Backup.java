/*
 * Activity without a UI that exports or imports the app's state as a JSON file under the app's
 * external files directory, then finishes with RESULT_OK or RESULT_CANCELED. Export copies the
 * string and boolean default preferences, except the sign-in token, plus the unlock set from
 * DbUtils. Import writes them back, re-applies each unlock, reloads AppSettings and recomputes
 * which manifest items are locked. The EXTRA_RESTORE boolean selects the direction.
 */
package ru.prinoto.stickman.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.stickdraw.animaton.maker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import ru.prinoto.stickman.StickmanApp;
import ru.prinoto.stickman.share.ShareFragment;
import ru.prinoto.stickman.units.Manifest;
import ru.prinoto.stickman.utils.DbUtils;

public class Backup extends Activity {

    public static final String EXTRA_RESTORE = "restore";

    /**
     * Gson shape of the backup file: preference values split by type, plus the set of unlocked
     * names.
     */
    static class Data {
        Map<String, String> mStrings = new HashMap<>();
        Map<String, Boolean> mBooleans = new HashMap<>();
        Set<String> mUnlocks;
    }

    /**
     * Export and import both use this one path, so a restore reads the file the last backup wrote.
     */
    public static File getBackupFile(Context ctx) {
        return new File(ctx.getExternalFilesDir(null), "stickman_backup.json");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int result = RESULT_OK;
        try {
            if (getIntent().getBooleanExtra(EXTRA_RESTORE, false)) {
                restore();
            } else {
                create();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Backup", "backup failed", e);
            result = RESULT_CANCELED;
        }
        // The result is set before finish, so the caller's onActivityResult receives it.
        setResult(result);
        finish();
    }

    private void create() throws IOException {
        Data d = new Data();
        for (Map.Entry<String, ?> e : PreferenceManager.getDefaultSharedPreferences(this).getAll().entrySet()) {
            // the sign-in token stays on the device
            if (ShareFragment.PREF_YT_TOKEN.equals(e.getKey())) {
                continue;
            }
            // Only Boolean and String values are kept; int, long, float and string-set preferences
            // are left out of the backup.
            if (e.getValue() instanceof Boolean) {
                d.mBooleans.put(e.getKey(), (Boolean) e.getValue());
            } else if (e.getValue() instanceof String) {
                d.mStrings.put(e.getKey(), (String) e.getValue());
            }
        }
        d.mUnlocks = DbUtils.getUnlocks(this);
        // try-with-resources closes the writer, and with it the stream, even when Gson throws.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(getBackupFile(this)), StandardCharsets.UTF_8)) {
            StickmanApp.sGson.toJson(d, w);
        }
    }

    private void restore() throws IOException {
        Data d;
        try (Reader r = new InputStreamReader(new FileInputStream(getBackupFile(this)), StandardCharsets.UTF_8)) {
            // fromJson returns null for an empty file, and the check below turns that into a
            // failure.
            d = StickmanApp.sGson.fromJson(r, Data.class);
        }
        if (d == null) {
            throw new IOException("empty backup");
        }
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Restored values overwrite current values with the same key, and keys absent from the
        // backup keep their current values.
        for (Map.Entry<String, String> e : d.mStrings.entrySet()) {
            ed.putString(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Boolean> e : d.mBooleans.entrySet()) {
            ed.putBoolean(e.getKey(), e.getValue());
        }
        // commit returns after the values are stored, which is before settings and item locks are
        // recomputed below.
        ed.commit();
        // mUnlocks may be absent from the JSON. This loop only adds unlocks, so items unlocked on
        // the device stay unlocked.
        if (d.mUnlocks != null) {
            for (String what : d.mUnlocks) {
                DbUtils.unlock(this, what);
            }
        }
        // Order matters: preferences and unlocks must be in place before AppSettings is refilled
        // and prepareAll recomputes item locks from DbUtils.
        StickmanApp.sInstance.updateSettings();
        Manifest.getInstance().prepareAll();
    }

    /**
     * Shows the backup file's absolute path in a dialog. onDismiss, if given, runs whenever the
     * dialog closes, including through the OK button.
     */
    public static void showBackupHint(Activity activity, final Runnable onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.backup)
                .setMessage(activity.getString(R.string.backup_hint, getBackupFile(activity).getAbsolutePath()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (onDismiss != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onDismiss.run();
                }
            });
        }
        dialog.show();
    }
}
