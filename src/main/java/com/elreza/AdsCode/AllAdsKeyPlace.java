/*
 * Holds ad state that the screens share and routes interstitial loading and showing.
 * LoadInterstitialAds always asks AllInterstitialAdPriority0 to load. The video chain is loaded,
 * and shown instead of the plain chain, only when ads are switched on and videoAds has entries.
 * The beta pair goes through its own priority class.
 */
package com.elreza.AdsCode;

import android.content.Context;

import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.AppSdk.VideoAd;

import java.util.ArrayList;

public class AllAdsKeyPlace {

    // Ids of the developers' test devices handed to AdMob and Audience Network; none is registered
    public static String TestDeviceID = "";
    public static String TestDeviceFB = "";

    /**
     * Set to 1 by NativeAdsInterstitialAds once its native ad has loaded; after that, that class
     * makes no further load requests.
     */
    public static int NativeAddLoaded = 0;
    public static boolean closeFlag = false;

    public static ArrayList<VideoAd> videoAds = new ArrayList<>();
    /**
     * Index into videoAds of the video that VideoIntertitialAd plays; it must be below
     * videoAds.size() when that dialog is built.
     */
    public static int videoAdsPos = 0;

    private static boolean isAdsOn(Context context) {
        // Ads count as on only when the stored switch reads "on", in any letter case; every other
        // value means off.
        return new AppPrefrence(context).getAds_On_Off().equalsIgnoreCase("on");
    }

    public static void LoadInterstitialAds(Context context) {
        AllInterstitialAdPriority0.LoadInterstitialAd(context, "false");
        // Both conditions are needed, since the video chain has nothing to load without entries in
        // videoAds.
        if (isAdsOn(context) && videoAds.size() != 0) {
            AllVideoIntertitialAds.LoadVideoInterstitialAd(context);
        }
    }

    public static void LoadInterstitialBetaAds(Context context) {
        AllInterstitialAdPriorityBeta.LoadInterstitialAd(context, "false");
    }

    public static void ShowInterstitialAdsOnCreate(Context context) {
        if (isAdsOn(context)) {
            if (videoAds.size() != 0) {
                AllVideoIntertitialAds.ShowVideoAdsOnCreate(context);
            } else {
                AllInterstitialAdPriority0.ShowAdsOnCreate(context);
            }
        }
    }

    public static void ShowBetaInterstitialAdsOnCreate(Context context) {
        if (isAdsOn(context)) {
            AllInterstitialAdPriorityBeta.ShowAdsOnCreate(context);
        }
    }
}
