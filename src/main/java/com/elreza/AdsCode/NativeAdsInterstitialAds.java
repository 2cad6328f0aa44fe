package com.elreza.AdsCode;

import android.app.Dialog;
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
public class NativeAdsInterstitialAds extends Dialog {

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
        super(context, themeResId);
        setContentView(R.layout.ads_native);

        View close = findViewById(R.id.adClose);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseListener != null) {
                    onCloseListener.onAdsCloseClick();
                }
            }
        });
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            ((TextView) findViewById(R.id.adName)).setText(nativeAd.getAdvertiserName());
            ((TextView) findViewById(R.id.adDescription)).setText(nativeAd.getAdBodyText());
            ((TextView) findViewById(R.id.adInstall)).setText(nativeAd.getAdCallToAction());
        }
    }

    public void setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setOnAdsListener(OnAdsListener listener) {
        onAdsListener = listener;
        if (AllAdsKeyPlace.NativeAddLoaded == 1) {
            return;
        }
        nativeAd = new NativeAd(getContext(), new AppPrefrence(getContext()).getFB_NATIVE_BIG_HOME());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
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
