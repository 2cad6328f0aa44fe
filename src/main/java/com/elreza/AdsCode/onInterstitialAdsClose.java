/*
 * A single callback, onAdsClose, for when an interstitial ad closes.
 */
package com.elreza.AdsCode;

public interface onInterstitialAdsClose {
    void onAdsClose();
}
