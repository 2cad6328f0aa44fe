/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
