/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private final NoFill noFill = new NoFill();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        noFill.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        noFill.report();
    }
}
