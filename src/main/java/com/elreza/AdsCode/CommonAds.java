/*
 * Fills a screen's ad container by chaining two single-network requests, AdMob and Audience
 * Network, through failure callbacks. Each public entry builds both steps from its stored unit ids
 * and hands them to inPriority. inPriority reads the on/off switch and the priority setting to
 * choose the order. The second step runs only from the first one's failure, and a failure of the
 * second hides the given layout. Success in either step replaces whatever the container held with
 * the new ad view.
 */
package com.elreza.AdsCode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner and native ads in a screen's ad container: the network named first in AM_FB_Priority is asked first,
 * then the other; the outer layout is hidden when ads are off or neither fills.
 */
public class CommonAds {

    /** One network's request for an ad unit; without a unit id it goes straight on to what follows. */
    private abstract static class AdRequestStep {
        private final String adUnitId;

        AdRequestStep(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        void load(Runnable onFail) {
            // The empty check comes before any network object is created, so an unconfigured
            // network runs onFail at once and the chain moves on within the same call.
            if (adUnitId.equals("")) {
                onFail.run();
            } else {
                request(adUnitId, onFail);
            }
        }

        /**
         * Implementations must run onFail when their network reports a load failure; otherwise the
         * later step and the final hide never run.
         */
        abstract void request(String adUnitId, Runnable onFail);
    }

    /**
     * Big native slot: a medium rectangle from AdMob or a full native ad from Audience Network,
     * both placed in adsContainer, while rlBanner is the layout hidden when both fail.
     */
    public static void NativeAdd(Activity activity, RelativeLayout adsContainer, RelativeLayout rlBanner) {
        AppPrefrence appPrefrence = new AppPrefrence(activity);
        inPriority(appPrefrence, rlBanner,
                adMob(activity, appPrefrence.getAM_RECT_BIG_HOME(), AdSize.MEDIUM_RECTANGLE, adsContainer),
                facebookNative(activity, appPrefrence.getFB_NATIVE_BIG_HOME(), false, adsContainer));
    }

    /**
     * Native banner slot: a standard AdMob banner or an Audience Network native banner ad in
     * adsContainer; bannerLayout is what gets hidden.
     */
    public static void NativeBannerAds(Activity activity, RelativeLayout adsContainer, RelativeLayout bannerLayout) {
        AppPrefrence appPrefrence = new AppPrefrence(activity);
        inPriority(appPrefrence, bannerLayout,
                adMob(activity, appPrefrence.getAM_Adaptive_Banner(), AdSize.BANNER, adsContainer),
                facebookNative(activity, appPrefrence.getFB_Native_Banner_HOME(), true, adsContainer));
    }

    /**
     * Plain banner: one container both receives the ad and is the one hidden, so a failed chain
     * collapses it entirely.
     */
    public static void BannerAds(Activity activity, RelativeLayout bannerContainer) {
        AppPrefrence appPrefrence = new AppPrefrence(activity);
        inPriority(appPrefrence, bannerContainer,
                adMob(activity, appPrefrence.getAM_Adaptive_Banner(), AdSize.BANNER, bannerContainer),
                facebookBanner(activity, appPrefrence.getFB_BANNER_HOME(), bannerContainer));
    }

    /**
     * Any priority other than "FB" (case ignored), including an empty one, puts AdMob first.
     * Example: "fb" runs Audience Network, then AdMob, then hide; "AM" runs AdMob, then Audience
     * Network, then hide.
     */
    private static void inPriority(AppPrefrence appPrefrence, final View layout, final AdRequestStep adMob, final AdRequestStep facebook) {
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }
        };
        // With ads off no request is made at all and the layout is hidden at once.
        if (!appPrefrence.getAds_On_Off().equalsIgnoreCase("on")) {
            hide.run();
        } else if (appPrefrence.getAM_FB_Priority().equalsIgnoreCase("FB")) {
            facebook.load(new Runnable() {
                @Override
                public void run() {
                    // Runs only after the Audience Network step has failed or had no placement id.
                    adMob.load(hide);
                }
            });
        } else {
            adMob.load(new Runnable() {
                @Override
                public void run() {
                    facebook.load(hide);
                }
            });
        }
    }

    private static AdRequestStep adMob(final Activity activity, String adUnitId, final AdSize adSize, final RelativeLayout container) {
        return new AdRequestStep(adUnitId) {
            @Override
            void request(String adUnitId, final Runnable onFail) {
                // A new AdView is built for each request and attached only after it loads, so a
                // failed one never enters the layout.
                final AdView adView = new AdView(activity);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Clearing first makes a later load replace the shown ad rather than stack
                        // beside it.
                        container.removeAllViews();
                        container.addView(adView);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The error code is ignored; any failure just hands over to the next step.
                        onFail.run();
                    }
                });
                // Every request names AllAdsKeyPlace.TestDeviceID as a test device.
                adView.loadAd(new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build());
            }
        };
    }

    private static AdRequestStep facebookNative(final Activity activity, String placementId, final boolean banner, final RelativeLayout container) {
        return new AdRequestStep(placementId) {
            @Override
            void request(String placementId, Runnable onFail) {
                // The banner flag picks the ad class; both share NativeAdBase, so the listener
                // below reads the same fields from either.
                final NativeAdBase nativeAd = banner ? new NativeBannerAd(activity, placementId) : new NativeAd(activity, placementId);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookPlacement(container, onFail) {
                    @Override
                    View adView() {
                        // The view is built only from onAdLoaded, so the advertiser name, body and
                        // call-to-action are available; attachToRoot is false because
                        // FacebookPlacement adds the view itself.
                        View view = LayoutInflater.from(activity).inflate(R.layout.ads_native, container, false);
                        ((TextView) view.findViewById(R.id.adName)).setText(nativeAd.getAdvertiserName());
                        ((TextView) view.findViewById(R.id.adDescription)).setText(nativeAd.getAdBodyText());
                        ((TextView) view.findViewById(R.id.adInstall)).setText(nativeAd.getAdCallToAction());
                        return view;
                    }
                }).build());
            }
        };
    }

    private static AdRequestStep facebookBanner(final Activity activity, String placementId, final RelativeLayout container) {
        return new AdRequestStep(placementId) {
            @Override
            void request(String placementId, Runnable onFail) {
                // Fixed 50-dp-high Audience Network banner, created before loading and returned
                // unchanged on success.
                final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FacebookPlacement(container, onFail) {
                    @Override
                    View adView() {
                        return adView;
                    }
                }).build());
            }
        };
    }

    /** Hears how a Facebook ad loads: puts its view into the container, or asks the next network. */
    private abstract static class FacebookPlacement implements NativeAdListener {
        private final RelativeLayout container;
        private final Runnable onFail;

        FacebookPlacement(RelativeLayout container, Runnable onFail) {
            this.container = container;
            this.onFail = onFail;
        }

        /**
         * Called only from onAdLoaded, so subclasses may read the loaded ad's data here.
         */
        abstract View adView();

        @Override
        public void onError(Ad ad, AdError adError) {
            // Audience Network errors pass control on exactly as AdMob failures do.
            onFail.run();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Same replace-not-stack rule as the AdMob listener.
            container.removeAllViews();
            container.addView(adView());
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
