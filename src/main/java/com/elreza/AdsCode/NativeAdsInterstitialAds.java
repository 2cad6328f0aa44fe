/*
 * Shows the static nativeAd's advertiser name, body and call-to-action in a dialog, but only if
 * that ad had already loaded when the dialog was built. Loading is started by setOnAdsListener,
 * which reports through the listener and records success in AllAdsKeyPlace.NativeAddLoaded. The
 * close button is forced visible and only forwards to the optional OnCloseListener.
 */
package com.elreza.AdsCode;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * The full-screen native ad: an Audience Network native ad loaded into the static nativeAd, shown when loaded.
 */
public class NativeAdsInterstitialAds extends FullScreenAdDialog {

    /**
     * Shared by all instances, so a dialog can show an ad that an earlier instance's
     * setOnAdsListener loaded.
     */
    public static NativeAd nativeAd;
    private OnAdsListener onAdsListener;
    private OnCloseListener onCloseListener;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public NativeAdsInterstitialAds(Context context, int themeResId) {
        super(context, themeResId, R.layout.ads_native);

        // Made visible explicitly here; CommonAds also inflates the same ads_native layout for
        // inline native ads.
        findViewById(R.id.adClose).setVisibility(View.VISIBLE);
        // A dialog built before loading completes keeps the layout's own texts.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            ((TextView) findViewById(R.id.adName)).setText(nativeAd.getAdvertiserName());
            ((TextView) findViewById(R.id.adDescription)).setText(nativeAd.getAdBodyText());
            ((TextView) findViewById(R.id.adInstall)).setText(nativeAd.getAdCallToAction());
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    @Override
    void onCloseClick() {
        if (onCloseListener != null) {
            onCloseListener.onAdsCloseClick();
        }
    }

    public void setOnAdsListener(OnAdsListener listener) {
        onAdsListener = listener;
        // Once an ad has loaded, no new request is made and neither callback fires for this
        // listener.
        if (AllAdsKeyPlace.NativeAddLoaded == 1) {
            return;
        }
        // Replaces the shared nativeAd with a fresh request for the big-home placement.
        nativeAd = new NativeAd(getContext(), new AppPrefrence(getContext()).getFB_NATIVE_BIG_HOME());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // An error leaves NativeAddLoaded unchanged, so the next call requests again.
                onAdsListener.onAddErrorListener();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AllAdsKeyPlace.NativeAddLoaded = 1;
                onAdsListener.onAddLoadedListener();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
