/*
 * Preloads one interstitial ad and later shows it, picking among a Facebook interstitial, a
 * Facebook native full-screen dialog, an AdMob interstitial and an in-app dialog fed by
 * Common.sdkAdData. LoadInterstitialAd starts with the first source that has a stored unit id, in
 * the order set by the stored priority, and each failure callback falls through to the next
 * source. ShowInterstitialAd later shows whichever source is ready. All state is static and
 * shared: the context, preferences, ad objects, close listener, FinishTag and two flags. Closing a
 * shown ad starts the next preload and then calls the caller's listener, unless FinishTag is
 * "Fail".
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AllInterstitialAdPriority0 {

	private static com.facebook.ads.InterstitialAd fbInterstitialAd;
	private static AppPrefrence appPrefrence;
	private static Context mContext;
	private static InterstitialAd adMobInterstitial;
	private static onInterstitialAdsClose adsCloseListener;
	/**
	 * FBCreateLoadedFlag is true from the start of a load cycle until a show attempt uses it up.
	 * FBCreateRequestFlag is true while that cycle's request has not yet loaded or run out of
	 * sources.
	 */
	public static boolean FBCreateLoadedFlag = false, FBCreateRequestFlag = false;
	/**
	 * Set to "Fail", it stops every close path from reloading and from calling adsCloseListener.
	 */
	private static String FinishTag = "";

	/**
	 * Does nothing unless the ads switch reads "on" in any case. The context must be an Activity
	 * because of the cast below. The SDKs are initialised again on every call.
	 */
	public static void LoadInterstitialAd(Context context, String FinishTag) {
		mContext = context;
		appPrefrence = new AppPrefrence(mContext);
		if (appPrefrence.getAds_On_Off().equalsIgnoreCase("on")) {

			MobileAds.initialize(mContext, appPrefrence.getAM_AppID());
			FacebookSdk.setApplicationId(appPrefrence.getFB_AppID());
			FacebookSdk.sdkInitialize(context);
			AppEventsLogger.activateApp(((Activity) context).getApplication());
			AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
			// FB priority order: Facebook interstitial, native dialog, AdMob, SDK list. If none is
			// configured, both flags are reset so a later call can try again.
			if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("FB")) {
				// Only one load cycle may run; further calls are ignored until a show attempt
				// clears the flag.
				if (!FBCreateLoadedFlag) {
					Log.e("Ads", "FB Req");
					AllInterstitialAdPriority0.FinishTag = FinishTag;
					FBCreateLoadedFlag = true;
					FBCreateRequestFlag = true;


					if (!appPrefrence.getFB_INTERTITIAL().equals("")) {
						loadFBInterstitialAd();
					} else {
						if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
							LoadNativeInterstitialAd();
						} else {
							if (!appPrefrence.getAM_INTERTITIAL().equals("")) {
								displayAdMobInAd();
							} else {
								if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
									LoadSDKInterstitialAd();
								} else {
									FBCreateLoadedFlag = false;
									FBCreateRequestFlag = false;
								}
							}
						}
					}


				}

			} else if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("AM")) {
				// AM priority order: AdMob, Facebook interstitial, native dialog, SDK list.
				if (!FBCreateLoadedFlag) {
					Log.e("Ads", "FB Req");
					AllInterstitialAdPriority0.FinishTag = FinishTag;
					FBCreateLoadedFlag = true;
					FBCreateRequestFlag = true;

					if (!appPrefrence.getAM_INTERTITIAL().equals("")) {
						displayAdMobInAd();
					} else {
						if (!appPrefrence.getFB_INTERTITIAL().equals("")) {
							loadFBInterstitialAd();
						} else {
							if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
								LoadNativeInterstitialAd();
							} else {
								if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
									LoadSDKInterstitialAd();
								} else {
									FBCreateLoadedFlag = false;
									FBCreateRequestFlag = false;
								}
							}
						}
					}
				}
			} else {
				// Any other priority value only prepares the SDK dialog, and it leaves both flags
				// and FinishTag unchanged.
				if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
					LoadSDKInterstitialAd();
				}
			}
		}
	}


	/**
	 * A new Facebook interstitial is created on each call. ShowInterstitialAd later checks
	 * isAdLoaded on it.
	 */
	private static void loadFBInterstitialAd() {

		fbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, appPrefrence.getFB_INTERTITIAL());
		InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// The next ad is preloaded before the caller is told, so a caller that navigates
				// away still leaves an ad loading.
				if (!FinishTag.equals("Fail")) {
					LoadInterstitialAd(mContext, FinishTag);
					adsCloseListener.onAdsClose();
				}
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Under AM priority, AdMob has already been tried before Facebook, so only the
				// native dialog and the SDK list remain. Otherwise the native dialog, then AdMob,
				// then the SDK list are tried.
				if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("AM")) {
					if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
						LoadNativeInterstitialAd();
					} else {
						if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
							LoadSDKInterstitialAd();
						} else {
							FBCreateLoadedFlag = false;
							FBCreateRequestFlag = false;
						}
					}
				} else {
					if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
						LoadNativeInterstitialAd();
					} else {
						if (!appPrefrence.getAM_INTERTITIAL().equals("")) {
							displayAdMobInAd();
						} else {
							if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
								LoadSDKInterstitialAd();
							} else {
								FBCreateLoadedFlag = false;
								FBCreateRequestFlag = false;
							}
						}
					}
				}

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Clearing the request flag lets ChangeActivityWithAds try to show an ad instead
				// of navigating straight away.
				FBCreateRequestFlag = false;
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

		};

		fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

	}


	/**
	 * A new AdMob interstitial is built on each call. Its listener is attached after loadAd
	 * starts.
	 */
	private static void displayAdMobInAd() {

		try {
			adMobInterstitial = new InterstitialAd(mContext);
			adMobInterstitial.setAdUnitId(appPrefrence.getAM_INTERTITIAL());
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}


        AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AllAdsKeyPlace.TestDeviceID).build();

		try {
			adMobInterstitial.loadAd(adRequest);
			adMobInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					if (!FinishTag.equals("Fail")) {
						LoadInterstitialAd(mContext, FinishTag);
						adsCloseListener.onAdsClose();
					}
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					// This check is case-sensitive, unlike the equalsIgnoreCase checks elsewhere.
					// Under AM, the Facebook interstitial, native dialog and SDK list follow.
					// Under FB, the native dialog was already tried before AdMob, so only the SDK
					// list remains.
					if (appPrefrence.getAM_FB_Priority().equals("AM")) {
						if (!appPrefrence.getFB_INTERTITIAL().equals("")) {
							loadFBInterstitialAd();
						} else {
							if (!appPrefrence.getFB_NATIVE_BIG_HOME().equals("")) {
								LoadNativeInterstitialAd();
							} else {
								if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
									LoadSDKInterstitialAd();
								} else {
									FBCreateLoadedFlag = false;
									FBCreateRequestFlag = false;
								}
							}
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


				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					FBCreateRequestFlag = false;
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used when no network ad is ready. It shows the SDK dialog if the list has entries. Otherwise
	 * it goes straight to the reload and close callback.
	 */
	private static void OurThemeAd(Context context) {
		if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
			ShowSDKInterstitialAd();
		} else if (!FinishTag.equals("Fail")) {
			LoadInterstitialAd(mContext, FinishTag);
			adsCloseListener.onAdsClose();
		}
	}

	/**
	 * While a cycle is active, it shows the first ready ad in a fixed order that ignores priority:
	 * Facebook interstitial, native dialog when NativeAddLoaded is 1, AdMob, then OurThemeAd. Each
	 * branch clears FBCreateLoadedFlag so the next LoadInterstitialAd can start a fresh cycle.
	 */
	public static void ShowInterstitialAd(Context context, String FinishTag, onInterstitialAdsClose adsCloseLis) {
		mContext = context;
		if (FBCreateLoadedFlag) {
			try {
				// The listener is stored before showing, because the ad close callbacks read it
				// from the static field.
				adsCloseListener = adsCloseLis;
				if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
					try {
						AllInterstitialAdPriority0.FinishTag = FinishTag;
						fbInterstitialAd.show();
						AllInterstitialAdPriority0.FBCreateLoadedFlag = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (AllAdsKeyPlace.NativeAddLoaded == 1) {
						AllInterstitialAdPriority0.FinishTag = FinishTag;
						AllInterstitialAdPriority0.FBCreateLoadedFlag = false;
						ShowNativeInterstitialAd();
					} else {
						if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
							AllInterstitialAdPriority0.FinishTag = FinishTag;
							adMobInterstitial.show();
							AllInterstitialAdPriority0.FBCreateLoadedFlag = false;
						} else {
							AllInterstitialAdPriority0.FBCreateLoadedFlag = false;
							AllInterstitialAdPriority0.FinishTag = FinishTag;
							OurThemeAd(mContext);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// With no active cycle, the SDK dialog is shown if available. Otherwise the listener
			// is called at once. With "Fail", neither happens.
			adsCloseListener = adsCloseLis;
			if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
				AllInterstitialAdPriority0.FBCreateLoadedFlag = false;
				AllInterstitialAdPriority0.FinishTag = FinishTag;
				OurThemeAd(mContext);
			} else {
				AllInterstitialAdPriority0.FBCreateLoadedFlag = false;
				AllInterstitialAdPriority0.FinishTag = FinishTag;
				if (!FinishTag.equals("Fail")) {
					LoadInterstitialAd(mContext, AllInterstitialAdPriority0.FinishTag);
					adsCloseListener.onAdsClose();
				}
			}
		}
	}

	/**
	 * If a request is still pending, it navigates at once without an ad. Otherwise navigation
	 * waits for the close callback. A tag of "Fail" makes every close path skip the listener, so
	 * no navigation follows.
	 */
	public static void ChangeActivityWithAds(final Activity SourceActivity, final Class DestinationClass, final String FinisTag) {

		if (!FBCreateRequestFlag) {
			ShowInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose() {
				public void onAdsClose() {
					Intent in = new Intent(SourceActivity, DestinationClass);
					SourceActivity.startActivity(in);
					// Only "true", "True" or "TRUE" finish the source; for example "tRUE" leaves
					// it open.
					if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE"))
						SourceActivity.finish();
				}
			});
		} else {
			Intent in = new Intent(SourceActivity, DestinationClass);
			SourceActivity.startActivity(in);
			if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE"))
				SourceActivity.finish();
		}
	}

	public static void ShowAdsOnCreate(Context context) {
		if (!FBCreateRequestFlag) {
			// The tag "false" makes closing trigger a reload. The listener does nothing.
			ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
				@Override
				public void onAdsClose() {
				}
			});
		}
	}

	/**
	 * The dialog is only set up here and never shown. ShowNativeInterstitialAd builds a fresh one
	 * once NativeAddLoaded is 1.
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
					// Under FB, AdMob is still untried, so it comes next, then the SDK list. Under
					// AM, AdMob and the Facebook interstitial were already tried, so only the SDK
					// list remains.
					if (appPrefrence.getAM_FB_Priority().equals("FB")) {
						if (!appPrefrence.getAM_INTERTITIAL().equals("")) {
							displayAdMobInAd();
						} else {
							if (Common.sdkAdData != null && Common.sdkAdData.size() != 0) {
								LoadSDKInterstitialAd();
							} else {
								FBCreateLoadedFlag = false;
								FBCreateRequestFlag = false;
							}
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
	 * The close button and the back key run the same steps: dismiss, reset NativeAddLoaded,
	 * release the shared static native ad, then reload and notify.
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
					// Resetting this to 0 keeps the next ShowInterstitialAd from choosing a native
					// dialog whose ad was destroyed.
					AllAdsKeyPlace.NativeAddLoaded = 0;
					if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
						NativeAdsInterstitialAds.nativeAd.destroy();
					}
					if (!FinishTag.equals("Fail")) {
						LoadInterstitialAd(mContext, FinishTag);
						adsCloseListener.onAdsClose();
					}
				}
			});

			interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Reacting only on ACTION_UP keeps one back press from closing twice through
					// the down and up events.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						interstitialAds.dismiss();
						AllAdsKeyPlace.NativeAddLoaded = 0;
						if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()) {
							NativeAdsInterstitialAds.nativeAd.destroy();
						}
						if (!FinishTag.equals("Fail")) {
							LoadInterstitialAd(mContext, FinishTag);
							adsCloseListener.onAdsClose();
						}

						return false;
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
	 * The request flag is cleared at once, so the next ChangeActivityWithAds tries to show.
	 * FBCreateLoadedFlag stays set, so ShowInterstitialAd reaches OurThemeAd and shows a new SDK
	 * dialog.
	 */
	private static void LoadSDKInterstitialAd() {
		try {
			FBCreateRequestFlag = false;
			SDKFullScreenAds interstitialAds = new SDKFullScreenAds(mContext, R.style.interstitial_full_screen_theme);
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
	 * Works like the native dialog path, but there is no static ad to release or counter to reset.
	 * Closing or pressing back dismisses, reloads and notifies unless the tag is "Fail".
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
						adsCloseListener.onAdsClose();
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
							adsCloseListener.onAdsClose();
						}

						return false;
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
