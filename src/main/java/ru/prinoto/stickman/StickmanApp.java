/*
 * Application entry: sets up shared statics (the instance itself, a Gson and ScrProps) and loads
 * preferences into the single AppSettings object. Other code reads settings through getSettings
 * and relies on sInstance and sGson being set, which happens before any activity is created.
 * updateSettings must be called again when preferences change other than through setKidsMode, as
 * Backup.restore does.
 */
package ru.prinoto.stickman;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zalivka.commons.utils.ScrProps;

import roboguice.RoboGuice;

public class StickmanApp extends Application {
    public static StickmanApp sInstance;
    public static Gson sGson;

    private static final AppSettings sSettings = new AppSettings();

    @Override
    public void onCreate() {
        // Configured before anything else, so the first RoboGuice injector already runs without
        // annotation databases.
        RoboGuice.setUseAnnotationDatabases(false);
        super.onCreate();
        sInstance = this;
        sGson = new Gson();
        // Must run before helpers that read ScrProps.sAppContext, such as PrefUtils and Hacks.
        ScrProps.initialize(this);
        updateSettings();
    }

    public static AppSettings getSettings() {
        return sSettings;
    }

    public void updateSettings() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        // Overwrites the fields of the single AppSettings object in place, so references already
        // taken from getSettings see the new values.
        AppSettings s = sSettings;
        s.mUseDoubleClick = p.getBoolean("doubleclickPref", false);
        s.mShowBg = p.getBoolean("showbgPref", true);
        s.mShowGrid = p.getBoolean("showGridPref", false);
        s.mShowCamera = p.getBoolean("showCamera", true);
        // The color is stored as a decimal string. A missing key yields Color.BLUE, and an
        // unparsable value falls back to Color.BLUE as well.
        try {
            s.mSkeletonColor = Integer.parseInt(p.getString("skeletonPref", "" + Color.BLUE));
        } catch (NumberFormatException e) {
            s.mSkeletonColor = Color.BLUE;
        }
        s.mVibrate = p.getBoolean("vibroPref", true);
        s.mBb = p.getBoolean("bbPref", false);
        s.mKidsMode = p.getBoolean("kidsMode", false);
        s.mFullScreen = p.getBoolean("fullScreen", false);
        s.mOnion = p.getString("onion", "1");
        s.setUnlimitedFrames(p.getBoolean("unlimitedFramesPref", false));
    }

    /**
     * Writes the preference and the in-memory field together, so no updateSettings call is needed.
     * It requires onCreate to have set sInstance.
     */
    public static void setKidsMode(boolean kids) {
        PreferenceManager.getDefaultSharedPreferences(sInstance).edit().putBoolean("kidsMode", kids).apply();
        sSettings.mKidsMode = kids;
    }
}
