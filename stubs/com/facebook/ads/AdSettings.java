/*
 * Stand-in for the Facebook SDK and Audience Network (audience-network-sdk), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
