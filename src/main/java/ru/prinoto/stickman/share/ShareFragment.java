/*
 * Holds the preference key of the stored sign-in token and removes that token, confirming with a
 * short toast.
 */
package ru.prinoto.stickman.share;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.stickdraw.animaton.maker.R;

public class ShareFragment {

    /**
     * Backup.create skips this key, so the token is never written to the backup file.
     */
    public static final String PREF_YT_TOKEN = "yt_token";

    public static void revokeYTToken(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove(PREF_YT_TOKEN).apply();
        Toast.makeText(activity, R.string.revoke_youtube_done, Toast.LENGTH_SHORT).show();
    }
}
