/*
 * Tells which store build this is by comparing one fixed store string, so with "google" both
 * checks return false.
 */
package com.zalivka.commons.utils;

public class BuildType {
    private static final String STORE = "google";

    public static boolean isKDDI() {
        return "kddi".equals(STORE);
    }

    public static boolean isAmazon() {
        return "amazon".equals(STORE);
    }
}
