/*
 * Shows full-screen video ads from a list kept in AllAdsKeyPlace, moving one entry forward each
 * time an ad closes. ShowVideoInterstitialAd opens a dialog that cannot be cancelled. When the
 * dialog closes, it runs the caller's listener, advances videoAdsPos (wrapping to 0 after the last
 * entry) and calls LoadVideoInterstitialAd for the next entry. isVideoShowingAd turns that load
 * into a no-op until a close clears it again.
 */
package com.elreza.AdsCode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.elreza.photocallerscreen.R;

public class AllVideoIntertitialAds {

    private static boolean isVideoShowingAd = false;


    /**
     * Builds a video ad dialog but does not show it. The flag is set first, so further calls do
     * nothing until a close resets it.
     */
    static void LoadVideoInterstitialAd(final Context context) {
        if (!isVideoShowingAd) {
            isVideoShowingAd = true;
            try {
                final VideoIntertitialAd interstitialAds = new VideoIntertitialAd(context, R.style.interstitial_full_screen_theme);
                interstitialAds.setCanceledOnTouchOutside(false);
                interstitialAds.setAnimationEnable(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void ShowVideoInterstitialAd(final Context context, String FinisTag, final onInterstitialAdsClose interstitialAdsListener) {
        try {
            final VideoIntertitialAd interstitialAds = new VideoIntertitialAd(context, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(false);
            interstitialAds.setCancelable(false);
            // Closing runs the listener before moving to the next video, so navigation starts
            // before the next dialog is built.
            interstitialAds.setOnCloseListener(new VideoIntertitialAd.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    isVideoShowingAd = false;
                    interstitialAds.dismiss();

                    interstitialAdsListener.onAdsClose();

                    // Example: with three videos, positions go 0, 1, 2, then back to 0.
                    if (AllAdsKeyPlace.videoAdsPos == AllAdsKeyPlace.videoAds.size() - 1) {
                        AllAdsKeyPlace.videoAdsPos = 0;
                        LoadVideoInterstitialAd(context);
                    } else {
                        AllAdsKeyPlace.videoAdsPos++;
                        LoadVideoInterstitialAd(context);
                    }

                }
            });
            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        // Back closes the ad only once closeFlag is set. Before that, the key-up
                        // is ignored and the dialog stays open.
                        if (AllAdsKeyPlace.closeFlag) {
                            isVideoShowingAd = false;
                            interstitialAds.dismiss();
                            interstitialAdsListener.onAdsClose();

                            if (AllAdsKeyPlace.videoAdsPos == AllAdsKeyPlace.videoAds.size() - 1) {
                                AllAdsKeyPlace.videoAdsPos = 0;
                                LoadVideoInterstitialAd(context);
                            } else {
                                AllAdsKeyPlace.videoAdsPos++;
                                LoadVideoInterstitialAd(context);
                            }
                        }

                    }
                    return false;
                }
            });
            interstitialAds.show();
        } catch (Exception e) {
            e.printStackTrace();
            // no ad to close: go on as if it had been closed
            interstitialAdsListener.onAdsClose();
        }
    }

    /**
     * Shows the current video ad with an empty listener, so closing it only moves to the next
     * video.
     */
    public static void ShowVideoAdsOnCreate(Context context) {

        ShowVideoInterstitialAd(context, "false", new onInterstitialAdsClose() {
            @Override
            public void onAdsClose() {

            }
        });

    }

    /**
     * The destination starts from the close listener. It also starts from the catch path if the
     * dialog could not be shown. A tag of "true" in any of three spellings also finishes the
     * source activity.
     */
    public static void ChangeActivityWithAds(Activity SourceActivity, Class DestinationClass, String FinisTag) {
        ShowVideoInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose() {
            @Override
            public void onAdsClose() {
                Intent intent = new Intent(SourceActivity, DestinationClass);
                SourceActivity.startActivity(intent);
                if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                    SourceActivity.finish();
                }
            }
        });
    }
}
