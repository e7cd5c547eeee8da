package ru.prinoto.stickman.editor2.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalivka.commons.utils.ScrProps;

/**
 * Purchases made in the older Stickman app (free and paid editions).
 */
public class IAPUtils {

    public enum STICKMAN_STATE {FREE, TOO_OLD, PAID, NONE}

    public static final String FREE_PACKAGE = "ru.prinoto.stickman.free";
    public static final String PAID_PACKAGE = "ru.prinoto.stickman.paid";
    /** the first version of the free edition that answers the request */
    public static final int MIN_ANSWERING_VERSION = 50;
    public static final String ACTION_REQUEST = "ru.prinoto.stickman.iap.request";

    /**
     * Paid wins over free. A free edition below version 50 is TOO_OLD because it cannot answer the
     * request.
     */
    public static STICKMAN_STATE isStickmanInstalled() {
        if (versionOf(PAID_PACKAGE) >= 0) {
            return STICKMAN_STATE.PAID;
        }
        int free = versionOf(FREE_PACKAGE);
        if (free < 0) {
            return STICKMAN_STATE.NONE;
        }
        return free < MIN_ANSWERING_VERSION ? STICKMAN_STATE.TOO_OLD : STICKMAN_STATE.FREE;
    }

    private static int versionOf(String pkg) {
        try {
            return ScrProps.sAppContext.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 marks not installed, since the callers test for below 0.
            return -1;
        }
    }

    /** asks the free edition for its purchases; it answers with action ru.prinoto.stickman.iap.answer */
    public static void sendMigrateIAPRequest() {
        // Limited to the free package, so only that package receives the request.
        ScrProps.sAppContext.sendBroadcast(new Intent(ACTION_REQUEST).setPackage(FREE_PACKAGE));
    }

    /** the paid edition's owner gets the offer that the caller's Runnable makes */
    public static void migrateFromPaid(Runnable then) {
        // Runs the Runnable at once on the calling thread.
        then.run();
    }
}
