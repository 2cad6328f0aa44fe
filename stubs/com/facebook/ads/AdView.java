/*
 * Stand-in for the Facebook SDK and Audience Network (audience-network-sdk), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        config.reportNoFill(this);
    }
}
