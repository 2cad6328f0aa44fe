/*
 * Stand-in for the Facebook SDK and Audience Network (audience-network-sdk), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
