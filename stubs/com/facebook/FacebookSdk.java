/*
 * Stand-in for the Facebook SDK and Audience Network (audience-network-sdk), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        // nothing to set up: this stand-in talks to no server
    }
}
