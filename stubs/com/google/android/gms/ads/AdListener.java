/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
