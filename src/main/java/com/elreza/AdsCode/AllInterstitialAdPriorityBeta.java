/*
 * Loads and shows one full-screen ad at a time, trying sources in an order read from stored
 * preferences: a Facebook Audience Network interstitial, a native ad shown as a dialog, an AdMob
 * app-open ad, or the app's own SDK ad list. LoadInterstitialAd starts a chain in which each load
 * failure falls through to the next configured source, so at most one source holds a ready ad.
 * ShowInterstitialAd shows whichever source is ready; when the ad closes, it starts the next load
 * and calls the caller's listener, unless the tag is "Fail". All state is static and shared by
 * these calls: the context, the pending tag, the loaded ad objects and two flags, one marking a
 * started chain and one marking a request still in flight.
 */
package com.elreza.AdsCode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.AppSdk.Common;
import com.elreza.photocallerscreen.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AllInterstitialAdPriorityBeta {

    /**
     * Tag of the current load or show. The value "Fail" stops every close path from reloading and
     * from calling the listener; any other value is passed back into LoadInterstitialAd on close.
     */
    private static String FinishTag = "";
    /**
     * Loaded AdMob app-open ad, kept with its load time in loadTime; isAdAvailable accepts it only
     * for four hours after that.
     */
    private static AppOpenAd openAd = null;
    /**
     * Set when the app-open ad reports it is on screen and cleared on its dismissal;
     * ShowInterstitialAd will not start the app-open show while it is true.
     */
    private static boolean isShowingAd = false;
    private static long loadTime = 0;
    /**
     * Listener from the latest ShowInterstitialAd call. Every close path calls it, so it must be
     * set before any ad can be dismissed.
     */
    private static onInterstitialAdsClose adsListener1;
    /**
     * True from the start of a load chain until an ad is shown or every source has failed. While
     * it is true, LoadInterstitialAd starts no new chain, and ShowInterstitialAd looks for a ready
     * ad.
     */
    public static boolean FBCreateLoadedFlag = false;
    /**
     * True while a chain has started and no ad has loaded yet. ChangeActivityWithAds and
     * ShowAdsOnCreate skip the ad entirely while it is set.
     */
    public static boolean FBCreateRequestFlag = false;
    private static com.facebook.ads.InterstitialAd ANInterstitialAd;
    /**
     * Context of the latest load or show. The SDK setup and the app-open show cast it to Activity.
     */
    private static Context mContext;
    private static FullScreenContentCallback fullScreenContentCallback;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private static AppPrefrence appPrefrence;

    /**
     * Entry point of the load chain. It is also called again from every close path, with the tag
     * of the ad that just closed.
     */
    public static void LoadInterstitialAd(Context context, String tag) {
        mContext = context;
        appPrefrence = new AppPrefrence(context);

        // Nothing loads unless the stored switch reads "on", in any case. The AdMob and Facebook
        // SDKs are set up again on each call, and the cast below needs context to be an Activity.
        if (appPrefrence.getAds_On_Off().equalsIgnoreCase("on")) {
            MobileAds.initialize(mContext, appPrefrence.getAM_AppID());
            FacebookSdk.setApplicationId(appPrefrence.getFB_AppID());
            FacebookSdk.sdkInitialize(context);
            AppEventsLogger.activateApp(((Activity) context).getApplication());
            AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

            // With "FB" priority, the order is Facebook interstitial, native, AdMob app-open, then
            // the SDK list. A source whose stored id is empty is skipped.
            if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("FB")) {
                // This guard keeps repeated calls, such as the reload after each close, from
                // starting a second chain while one is pending or a ready ad has not yet been
                // shown.
                if (!FBCreateLoadedFlag) {
                    Log.e("Ads", "FB Req");
                    FinishTag = tag;
                    FBCreateLoadedFlag = true;
                    FBCreateRequestFlag = true;
                    if (!appPrefrence.getFB_INTERTITIAL().equals("")) {
                        loadFBInterstitialAd();
                    } else if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
                        LoadNativeInterstitialAd();
                    } else if (!appPrefrence.getAM_BETA().equals("")) {
                        displayAdMobInAd();
                    } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                        LoadSDKInterstitialAd();
                    } else {
                        FBCreateLoadedFlag = false;
                        FBCreateRequestFlag = false;
                    }
                }
            } else if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("AM")) {
                if (!FBCreateLoadedFlag) {
                    Log.e("Ads", "FB Req");
                    FinishTag = tag;
                    FBCreateLoadedFlag = true;
                    FBCreateRequestFlag = true;

                    if (!appPrefrence.getAM_BETA().equals("")) {
                        displayAdMobInAd();
                    } else if (!appPrefrence.getFB_INTERTITIAL().equals("")) {
                        loadFBInterstitialAd();
                    } else if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
                        LoadNativeInterstitialAd();
                    } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                        LoadSDKInterstitialAd();
                    } else {
                        FBCreateLoadedFlag = false;
                        FBCreateRequestFlag = false;
                    }
                }
            } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                LoadSDKInterstitialAd();
            }

        }
    }

    /**
     * Replaces any earlier Facebook interstitial and starts loading it. The ad is not shown here;
     * ShowInterstitialAd shows it after checking isAdLoaded.
     */
    private static void loadFBInterstitialAd() {

        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, appPrefrence.getFB_INTERTITIAL());
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // On failure, the chain goes on past the Facebook slot. With AM priority, AdMob
                // was already tried, so native and then the SDK list remain. Otherwise the order
                // is native, AdMob, then the SDK list.
                if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("AM")) {
                    if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
                        LoadNativeInterstitialAd();
                    } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                        LoadSDKInterstitialAd();
                    } else {
                        FBCreateLoadedFlag = false;
                        FBCreateRequestFlag = false;
                    }
                } else {
                    if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
                        LoadNativeInterstitialAd();
                    } else if (!appPrefrence.getAM_BETA().equals("")) {
                        displayAdMobInAd();
                    } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                        LoadSDKInterstitialAd();
                    } else {
                        FBCreateLoadedFlag = false;
                        FBCreateRequestFlag = false;
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the request flag is cleared. FBCreateLoadedFlag stays true, so
                // ShowInterstitialAd takes its ready-ad branch.
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // A new chain is started before the caller's listener runs, so the next ad loads
                // while the caller moves on.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        };
        ANInterstitialAd.loadAd(ANInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads a portrait AdMob app-open ad for the stored beta id. On success, the ad is stored in
     * openAd with the current time instead of being shown.
     */
    private static void displayAdMobInAd() {
        try {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            openAd = ad;
                            loadTime = (new Date()).getTime();

                            FBCreateRequestFlag = false;

                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("AdmobBeta", "Error- " + loadAdError.toString());

                            // With AM priority, AdMob was the first slot, so Facebook, native and
                            // the SDK list are still untried. Otherwise AdMob came after Facebook
                            // and native, so only the SDK list is left.
                            if (appPrefrence.getAM_FB_Priority().equals("AM")) {
                                if (!appPrefrence.getFB_INTERTITIAL().equals("")) {
                                    loadFBInterstitialAd();
                                } else if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
                                    LoadNativeInterstitialAd();
                                } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                                    LoadSDKInterstitialAd();
                                } else {
                                    FBCreateLoadedFlag = false;
                                    FBCreateRequestFlag = false;
                                }
                            } else {
                                if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                                    LoadSDKInterstitialAd();
                                } else {
                                    FBCreateLoadedFlag = false;
                                    FBCreateRequestFlag = false;
                                }
                            }

                        }
                    };
            // The configured test device gets AdMob test ads instead of live ones.
            AdRequest request = new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build();
            AppOpenAd.load(
                    mContext, appPrefrence.getAM_BETA(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback when no network ad is ready. If the SDK list is non-empty, it shows the SDK ad.
     * Otherwise it reloads and calls the listener at once, unless the tag is "Fail".
     */
    private static void OurThemeAd(Context Context) {
        if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
            ShowSDKInterstitialAd();
        } else if (!FinishTag.equals("Fail")) {
            LoadInterstitialAd(mContext, FinishTag);
            adsListener1.onAdsClose();
        }
    }

    /**
     * Checks sources in a fixed order: Facebook interstitial, native dialog, AdMob app-open, then
     * the SDK list. This order does not depend on the priority used while loading. Each branch
     * clears FBCreateLoadedFlag, so the reload after close can start a new chain.
     */
    public static void ShowInterstitialAd(Context context, String tag, onInterstitialAdsClose adsListener) {
        mContext = context;
        if (FBCreateLoadedFlag) {
            try {
                adsListener1 = adsListener;
                if (ANInterstitialAd != null && ANInterstitialAd.isAdLoaded()) {
                    try {
                        FinishTag = tag;
                        ANInterstitialAd.show();
                        FBCreateLoadedFlag = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AllAdsKeyPlace.NativeAddLoaded == 1) {
                    FinishTag = tag;
                    FBCreateLoadedFlag = false;
                    ShowNativeInterstitialAd();
                } else {
                    // The app-open branch needs a stored ad younger than four hours and no
                    // app-open show already running.
                    if (!isShowingAd && isAdAvailable()) {
                        FBCreateLoadedFlag = false;

                        FinishTag = tag;
                        if (!isShowingAd && isAdAvailable()) {
                            fullScreenContentCallback =
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Clearing openAd makes isAdAvailable false, so the
                                            // same app-open ad is not shown twice.
                                            openAd = null;
                                            isShowingAd = false;
                                            if (!FinishTag.equals("Fail")) {
                                                LoadInterstitialAd(mContext, FinishTag);
                                                adsListener1.onAdsClose();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            if (!FinishTag.equals("Fail")) {
                                                LoadInterstitialAd(mContext, FinishTag);
                                                adsListener1.onAdsClose();
                                            }
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Marks the ad as on screen. The dismissal callback
                                            // clears it again.
                                            isShowingAd = true;
                                        }
                                    };
                            // The cast needs mContext to be an Activity. An exception here is
                            // caught by the outer try and logged.
                            openAd.show(((Activity) mContext), fullScreenContentCallback);
                        } else {
                            if (!FinishTag.equals("Fail")) {
                                LoadInterstitialAd(mContext, FinishTag);
                                adsListener1.onAdsClose();
                            }
                        }
                    } else {
                        // A chain was started but nothing is ready, for example while the last
                        // source is the SDK list. OurThemeAd decides between the SDK ad and an
                        // immediate close.
                        FBCreateLoadedFlag = false;

                        FinishTag = tag;
                        OurThemeAd(mContext);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            adsListener1 = adsListener;
            if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                FBCreateLoadedFlag = false;
                FinishTag = tag;
                OurThemeAd(mContext);
            } else {
                FBCreateLoadedFlag = false;
                FinishTag = tag;
                // This checks the parameter tag, which equals FinishTag after the line above.
                if (!tag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        }
    }

    /**
     * True only for a stored app-open ad that was loaded less than four hours ago.
     */
    public static boolean isAdAvailable() {
        return openAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Example: after 3h59m, the difference is 14,340,000 ms, which is below 4 × 3,600,000 =
     * 14,400,000, so the ad is valid. At exactly four hours, the strict less-than fails. With
     * loadTime 0, the difference is the whole epoch time, so the result is false.
     */
    private static boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * While a request is still in flight, the ad is skipped and the destination starts at once.
     * Otherwise the destination starts from the close listener. The tag is also stored as
     * FinishTag, so with "Fail" the listener, and with it the navigation, does not run after an
     * ad.
     */
    public static void ChangeActivityWithAds(Activity SourceActivity, Class DestinationClass, String FinisTag) {
        if (!FBCreateRequestFlag) {
            ShowInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    Intent intent = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(intent);
                    // Only these three spellings of "true" also finish the source activity.
                    if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                        SourceActivity.finish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(SourceActivity, DestinationClass);
            SourceActivity.startActivity(intent);
            if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                SourceActivity.finish();
            }
        }
    }

    /**
     * Shows whatever ad is ready, with tag "false" and an empty listener, so closing it only
     * triggers the next load.
     */
    public static void ShowAdsOnCreate(Context context) {
        if (!FBCreateRequestFlag) {
            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {

                }
            });
        }
    }


    /**
     * Builds a native ad dialog and attaches listeners but does not show it. On success it clears
     * the request flag; on error it continues the chain.
     */
    private static void LoadNativeInterstitialAd() {
        try {
            final NativeAdsInterstitialAds interstitialAds = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    // After a native failure under FB priority, AdMob has not been tried yet.
                    // Under AM priority, AdMob and Facebook have already failed, so only the SDK
                    // list remains.
                    if (appPrefrence.getAM_FB_Priority().equals("FB")) {
                        if (!appPrefrence.getAM_BETA().equals("")) {
                            displayAdMobInAd();
                        } else if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                            LoadSDKInterstitialAd();
                        } else {
                            FBCreateLoadedFlag = false;
                            FBCreateRequestFlag = false;
                        }
                    } else {
                        if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
                            LoadSDKInterstitialAd();
                        } else {
                            FBCreateLoadedFlag = false;
                            FBCreateRequestFlag = false;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a new native ad dialog. The close button and the back key run the same
     * steps: dismiss, reset NativeAddLoaded to 0, destroy the shared native ad if it is loaded,
     * then reload and call the listener unless the tag is "Fail".
     */
    private static void ShowNativeInterstitialAd() {
        try {
            final NativeAdsInterstitialAds interstitialAds = new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            interstitialAds.setOnCloseListener(new NativeAdsInterstitialAds.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    interstitialAds.dismiss();
                    AllAdsKeyPlace.NativeAddLoaded = 0;
                    if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
                        NativeAdsInterstitialAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }

                }
            });
            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-up of back acts, so one press runs the close steps once.
                    // Returning false leaves the event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        interstitialAds.dismiss();
                        AllAdsKeyPlace.NativeAddLoaded = 0;
                        if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
                            NativeAdsInterstitialAds.nativeAd.destroy();
                        }
                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext, FinishTag);
                            adsListener1.onAdsClose();
                        }

                    }
                    return false;
                }
            });
            interstitialAds.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the request flag at once, because the SDK list is the last slot in every chain. It
     * then builds an SDK ad dialog without showing it. FBCreateLoadedFlag stays true, so
     * ShowInterstitialAd reaches OurThemeAd and shows the SDK ad.
     */
    private static void LoadSDKInterstitialAd() {
        try {
            FBCreateRequestFlag = false;

            final SDKFullScreenAds interstitialAds = new SDKFullScreenAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new SDKFullScreenAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows an SDK ad dialog. The close button and the back key-up close it the same
     * way as the native dialog, without the native ad reset.
     */
    private static void ShowSDKInterstitialAd() {
        try {
            final SDKFullScreenAds interstitialAds = new SDKFullScreenAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new SDKFullScreenAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            interstitialAds.setOnCloseListener(new SDKFullScreenAds.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    interstitialAds.dismiss();
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }

                }
            });
            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        interstitialAds.dismiss();
                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext, FinishTag);
                            adsListener1.onAdsClose();
                        }

                    }
                    return false;
                }
            });

            interstitialAds.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
