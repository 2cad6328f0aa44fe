/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
