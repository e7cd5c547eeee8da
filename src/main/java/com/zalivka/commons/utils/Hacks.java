/*
 * Checks whether any package from one of two fixed name lists is installed on the device. Both
 * checks go through anyInstalled, which uses ScrProps.sAppContext, so ScrProps.initialize must
 * have been called before either check.
 */
package com.zalivka.commons.utils;

import android.content.pm.PackageManager;

public class Hacks {
    private static final String[] FREEDOM = {"cc.madkite.freedom", "cc.cz.madkite.freedom"};
    private static final String[] LP = {"com.chelpus.lackypatch", "com.dimonvideo.luckypatcher",
            "com.android.vending.billing.InAppBillingService.LACK",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.android.vending.billing.InAppBillingService.CLON",
            "com.chelpus.luckypatcher", "com.forpda.lp"};

    public static boolean checkFreedom() {
        return anyInstalled(FREEDOM);
    }

    public static boolean checkLP() {
        return anyInstalled(LP);
    }

    private static boolean anyInstalled(String[] packages) {
        PackageManager pm = ScrProps.sAppContext.getPackageManager();
        for (String p : packages) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so reaching
                // the return means this name is installed, and the loop stops at the first hit.
                pm.getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
