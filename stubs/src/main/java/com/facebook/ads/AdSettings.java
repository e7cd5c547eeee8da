// Stand-in for Facebook Audience Network (no ad service here; every load fails to load).
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
