/*
 * Robolectric tests of the ad code with no ad network ever filling. The interstitial chains of
 * AllInterstitialAdPriority0 and AllInterstitialAdPriorityBeta must end on a house ad taken from
 * Common.sdkAdData, or be left ready to request again when there is none. Video ads must play in
 * turn and honour their skip time, and the banner place must hide. The ad classes keep their state
 * in static fields, so reset runs before every test and again inside loops. adsOn writes the
 * server settings before any screen that should show ads is built.
 */
package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.AllInterstitialAdPriority0;
import com.elreza.AdsCode.AllInterstitialAdPriorityBeta;
import com.elreza.AdsCode.AppController;
import com.elreza.AdsCode.SDKFullScreenAds;
import com.elreza.AdsCode.VideoIntertitialAd;
import com.elreza.photocallerscreen.AllActivity.OptionActivity;
import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.AppSdk.Common;
import com.elreza.photocallerscreen.AppSdk.CrossPlatformDatum;
import com.elreza.photocallerscreen.AppSdk.VideoAd;
import com.elreza.photocallerscreen.StartSplash.ExitActivity;
import com.elreza.photocallerscreen.StartSplash.MoreActivity;
import com.elreza.photocallerscreen.StartSplash.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Interstitial chains down to the house ad, the video ads, and the banner places, with the ad networks never filling. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Static ad state outlives a test: house ads, the video list and its position, the native
     * counter, and both chains' loaded and requested flags are cleared here.
     */
    @Before
    public void reset() {
        Common.sdkAdData.clear();
        AllAdsKeyPlace.videoAds.clear();
        AllAdsKeyPlace.videoAdsPos = 0;
        AllAdsKeyPlace.NativeAddLoaded = 0;
        AllInterstitialAdPriority0.FBCreateLoadedFlag = AllInterstitialAdPriority0.FBCreateRequestFlag = false;
        AllInterstitialAdPriorityBeta.FBCreateLoadedFlag = AllInterstitialAdPriorityBeta.FBCreateRequestFlag = false;
    }

    /** The server's ad settings: ads on, an id for each network, this network first. */
    private static void adsOn(String first) {
        // The first argument is "AM" or "FB" in these tests and goes into the priority setting;
        // the ids are plain labels, since no network ever fills.
        AppPrefrence settings = new AppPrefrence(RuntimeEnvironment.getApplication());
        settings.setAds_On_Off("on");
        settings.setAM_FB_Priority(first);
        settings.setAM_INTERTITIAL("am-interstitial");
        settings.setAM_BETA("am-beta");
        settings.setAM_RECT_BIG_HOME("am-rectangle");
        settings.setFB_INTERTITIAL("fb-interstitial");
        settings.setFB_NATIVE_BIG_HOME("fb-native");
    }

    /**
     * Reads a TextView of an ad dialog by id, to tell which ad it shows.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void interstitialChainsFallBackToTheHouseAd() {
        // Settings have not been written yet, so ads are off and opening the screen shows no
        // dialog.
        Robolectric.buildActivity(MoreActivity.class).setup();
        assertNull("ads off", ShadowDialog.getLatestDialog());

        CrossPlatformDatum house = new CrossPlatformDatum();
        house.setAppName("House");
        house.setPackageName("com.example.house");
        Common.sdkAdData.add(house);
        // Each network order is crossed with both screens, so four chains run: AM with Priority0,
        // AM with Beta, FB with Priority0, and FB with Beta.
        for (String first : new String[]{"AM", "FB"}) {
            adsOn(first);
            // MoreActivity shows the chain of AllInterstitialAdPriority0, ExitActivity that of AllInterstitialAdPriorityBeta
            for (Class<? extends Activity> screen : new Class[]{MoreActivity.class, ExitActivity.class}) {
                // reset also empties the house-ad list, so the house ad is added back at once.
                reset();
                Common.sdkAdData.add(house);
                // The first build starts the chain, and idling the main looper runs what it
                // posted. The second build of the same screen then shows the ready house ad, and
                // its shadow records the activity that the install click starts.
                Robolectric.buildActivity(screen).setup();
                shadowOf(getMainLooper()).idle();
                Activity next = Robolectric.buildActivity(screen).setup().get();

                Dialog ad = ShadowDialog.getLatestDialog();
                assertTrue(first + " " + screen.getSimpleName(), ad instanceof SDKFullScreenAds && ad.isShowing());
                assertEquals("House", text(ad, R.id.adName));
                // Install must open the store page built from the house ad's package name.
                ad.findViewById(R.id.adInstall).performClick();
                assertEquals("https://play.google.com/store/apps/details?id=com.example.house",
                        shadowOf(next).getNextStartedActivity().getDataString());
                ad.findViewById(R.id.adClose).performClick();
                assertFalse(ad.isShowing());
            }
        }
    }

    @Test
    public void closingTheHouseAdTakesChangeActivityWithAdsToItsDestination() {
        adsOn("AM");
        CrossPlatformDatum house = new CrossPlatformDatum();
        house.setAppName("House");
        Common.sdkAdData.add(house);
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // Called with "true", it shows the house ad and starts nothing until the ad is closed;
        // then OptionActivity starts and MoreActivity is finishing.
        AllInterstitialAdPriority0.ChangeActivityWithAds(more, OptionActivity.class, "true");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof SDKFullScreenAds && ad.isShowing());
        assertNull("waits for the ad", shadowOf(more).getNextStartedActivity());
        ad.findViewById(R.id.adClose).performClick();
        assertEquals(OptionActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }

    @Test
    public void chainsThatEndUnfilledWithoutAHouseAdAreRequestedAgain() {
        // With no house ad and both networks unfilled, both chains must end with their loaded and
        // requested flags false, for each network order.
        for (String first : new String[]{"AM", "FB"}) {
            reset();
            adsOn(first);
            Robolectric.buildActivity(MoreActivity.class).setup();
            Robolectric.buildActivity(ExitActivity.class).setup();
            shadowOf(getMainLooper()).idle();
            assertFalse(first, AllInterstitialAdPriority0.FBCreateLoadedFlag || AllInterstitialAdPriority0.FBCreateRequestFlag);
            assertFalse(first, AllInterstitialAdPriorityBeta.FBCreateLoadedFlag || AllInterstitialAdPriorityBeta.FBCreateRequestFlag);
        }
    }

    @Test
    public void changeActivityWithAdsGoesOnWhenTheLoadedAdIsGoneAndThereIsNoHouseAd() {
        // Ads are never switched on and no house ad exists; the loaded flag is forced on, and the
        // move must still reach its destination for both chains.
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        AllInterstitialAdPriority0.FBCreateLoadedFlag = true;
        AllInterstitialAdPriority0.ChangeActivityWithAds(more, OptionActivity.class, "false");
        assertEquals(OptionActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        AllInterstitialAdPriorityBeta.FBCreateLoadedFlag = true;
        AllInterstitialAdPriorityBeta.ChangeActivityWithAds(more, StartActivity.class, "false");
        assertEquals(StartActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoAdsPlayFromTheCacheInTurnAndCloseAfterTheirSkipTime() throws Exception {
        // The video is a small temporary file reached through a file URI; the test checks only
        // where the video view's URI points and the proxy's cache, not its content.
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        String url = video.toURI().toString();
        for (String name : new String[]{"First", "Second"}) {
            VideoAd ad = new VideoAd();
            ad.setAppName(name);
            ad.setVideoUrl(url);
            // A skip time of "3" means three seconds: at 2900 ms, back is ignored and close is
            // GONE; 100 ms later, close is visible and back dismisses.
            ad.setVideoSkipTime("3");
            ad.setAppDownloadLink("https://example.com/" + name);
            AllAdsKeyPlace.videoAds.add(ad);
        }
        adsOn("AM");

        // Opening StartActivity shows the first video ad with its VideoView started.
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof VideoIntertitialAd && first.isShowing());
        assertEquals("First", text(first, R.id.adName));
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) first.findViewById(R.id.adVideo)).getCurrentVideoState());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        first.dispatchKeyEvent(back);
        assertTrue("not closed before the skip time", first.isShowing());
        assertEquals(View.GONE, first.findViewById(R.id.adClose).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, first.findViewById(R.id.adClose).getVisibility());
        first.dispatchKeyEvent(back);
        assertFalse(first.isShowing());

        // The proxy fills its cache in the background. This polls up to 100 times at 20 ms, about
        // 2 s, until getProxyUrl stops returning the original URL, so the second ad can play from
        // the cache.
        for (int i = 0; i < 100 && AppController.getProxy(first.getContext()).getProxyUrl(url).equals(url); i++) {
            Thread.sleep(20);
        }
        // The next screen takes the second ad, and its VideoView must get a file URI inside the
        // video cache.
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("Second", text(second, R.id.adName));
        String played = shadowOf((VideoView) second.findViewById(R.id.adVideo)).getVideoURIString();
        assertTrue(played, played.startsWith("file:") && played.contains("video-cache"));
        second.findViewById(R.id.adInstall).performClick();
        assertEquals("https://example.com/Second", shadowOf(more).getNextStartedActivity().getDataString());
        // Three seconds more pass the skip time so close works; after the last of the two ads, the
        // position is back at 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        second.findViewById(R.id.adClose).performClick();
        assertFalse(second.isShowing());
        assertEquals(0, AllAdsKeyPlace.videoAdsPos);
        video.delete();
    }

    @Test
    public void bannerPlaceIsHiddenWhenNoNetworkFills() {
        // With FB first and nothing filling, the banner layout is GONE and no ad view is added to
        // its container.
        adsOn("FB");
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, option.findViewById(R.id.rlBanner).getVisibility());
        assertEquals(0, ((ViewGroup) option.findViewById(R.id.adsContainer)).getChildCount());
    }
}
