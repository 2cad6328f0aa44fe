/*
 * Runs the splash and promotion screens against a local HTTP server from PromotionServer, which
 * serves the JSON file held in data; the sdk.url system property points at it. Tests write a
 * record with serve, then let the main looper take the network replies through waitFor. Parsed
 * promotions live in static lists in AllCommonKeyPlace, Common and AllAdsKeyPlace that every
 * screen shares, so reset empties them before each test, and promote fills them directly for grid
 * tests that need no network. next reports which screen an activity started.
 */
package com.elreza.photocallerscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.AllActivity.OptionActivity;
import com.elreza.photocallerscreen.AppSdk.AllCommonKeyPlace;
import com.elreza.photocallerscreen.AppSdk.AppModel;
import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.AppSdk.Common;
import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_HomeActivity;
import com.elreza.photocallerscreen.Modulecaller.Service.DailyService;
import com.elreza.photocallerscreen.StartSplash.ExitActivity;
import com.elreza.photocallerscreen.StartSplash.MoreActivity;
import com.elreza.photocallerscreen.StartSplash.SkipActivity;
import com.elreza.photocallerscreen.StartSplash.SplashActivity;
import com.elreza.photocallerscreen.StartSplash.StartActivity;
import com.elreza.photocallerscreen.StartSplash.ThankActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import sdk.example.PromotionServer;

/** Splash against the promotion server's stand-in, the promotion grids, the start and thank-you screens. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * The record is keyed by the app's package name. It turns ads off, sets priority "FB" and
     * interstitial "am-1", and puts one app in each of three app arrays plus one video. One app in
     * each of the three arrays gives the combined list three entries.
     */
    private static final String RECORD = "{\"com.elreza.photocallerscreen\":{\"ads_show_flag\":\"off\","
            + "\"json_data\":{\"AM_FB_Priority\":\"FB\",\"AM INTERSTITIAL\":\"am-1\"},"
            + "\"Cross_platform_data\":[" + app("Flash") + "],\"All_hotlink\":[" + app("Announcer") + "],"
            + "\"Accountwise_App\":[" + app("Dialer") + "],\"video_ads\":[{\"video_url\":\"file:///v.mp4\"}]}}";

    /**
     * Both are created once for the whole class and shared by every test.
     */
    private static File data;
    private static HttpServer server;

    /**
     * Builds one app entry with empty logo and banner; app("Flash") gives PackageName
     * "com.example.Flash".
     */
    private static String app(String name) {
        return "{\"AppName\":\"" + name + "\",\"PackageName\":\"com.example." + name + "\",\"Logo\":\"\",\"PromoBanner\":\"\"}";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        data = File.createTempFile("promotion", ".json");
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address for the URL.
        server = PromotionServer.start(data, 0);
        System.setProperty("sdk.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        data.delete();
    }

    @Before
    public void reset() {
        // These lists keep entries from earlier tests, so clearing them keeps exact counts such as
        // 3 true.
        for (List<?> list : new List<?>[]{AllCommonKeyPlace.CrossData, AllCommonKeyPlace.HotData, AllCommonKeyPlace.AllAppData,
                AllCommonKeyPlace.mainlist, AllCommonKeyPlace.templist, Common.crossPlatformData, Common.sdkAdData, AllAdsKeyPlace.videoAds}) {
            list.clear();
        }
    }

    private static void serve(String json) throws Exception {
        // Overwrites the whole file. The second splash test relies on a later request getting the
        // new content.
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Lets the main looper take the network replies as they come, for at most about the given time. */
    private static void waitFor(long millis, Callable<Boolean> until) throws Exception {
        // Each 50 ms round sleeps so network threads can reply, then runs what they posted; it
        // stops when until holds or millis is reached, so 3000 allows at most 60 rounds. A
        // condition of false just waits the full time.
        for (long waited = 0; waited < millis && !until.call(); waited += 50) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null when no activity has been started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Adds apps App0 to App(n-1) with packages com.example.app0 onward, then copies them into
     * mainlist, with no network involved.
     */
    private static void promote(int apps) {
        for (int i = 0; i < apps; i++) {
            AppModel app = new AppModel();
            app.setAppname("App" + i);
            app.setPackageName("com.example.app" + i);
            AllCommonKeyPlace.CrossData.add(app);
        }
        AllCommonKeyPlace.mainlist.addAll(AllCommonKeyPlace.CrossData);
    }

    /** Each tile shows its own app after scrolling down and back, and its download opens that app's store page. */
    private static void assertTiles(Activity grid) {
        RecyclerView list = grid.findViewById(R.id.list);
        // Scrolling to the last of 60 tiles and back forces views to be recycled, so each visible
        // tile must show the name for its own position, as App59 at position 59.
        for (int position : new int[]{59, 0}) {
            list.scrollToPosition(position);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder tile = list.getChildViewHolder(list.getChildAt(i));
                assertEquals("App" + tile.getAdapterPosition(), ((TextView) tile.itemView.findViewById(R.id.appname)).getText().toString());
            }
        }
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download).performClick();
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the package of tile 0.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app0", store.getDataString());
    }

    @Test
    public void splashLoadsPromotionsAndAdSettingsThenOpensTheGrid() throws Exception {
        serve(RECORD);
        // as on a phone, the system's sticky connectivity broadcast reaches the splash's receiver as it registers
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts DailyService before any promotion arrives.
        assertEquals(DailyService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        waitFor(3000, () -> !AllCommonKeyPlace.mainlist.isEmpty() && !Common.crossPlatformData.isEmpty());
        // A further 500 ms lets remaining replies land, so a late reply would show up in the
        // counts below.
        waitFor(500, () -> false);
        assertEquals(3, AllCommonKeyPlace.mainlist.size());
        assertEquals("Flash", AllCommonKeyPlace.CrossData.get(0).getAppname());
        assertEquals("com.example.Announcer", AllCommonKeyPlace.HotData.get(0).getPackageName());
        assertEquals("Dialer", AllCommonKeyPlace.AllAppData.get(0).getAppname());
        assertEquals(3, Common.crossPlatformData.size());
        assertEquals("Announcer", Common.sdkAdData.get(0).getAppName());
        assertEquals("file:///v.mp4", AllAdsKeyPlace.videoAds.get(0).getVideoUrl());
        AppPrefrence prefs = new AppPrefrence(splash);
        assertEquals("off", prefs.getAds_On_Off());
        assertEquals("FB", prefs.getAM_FB_Priority());
        assertEquals("am-1", prefs.getAM_INTERTITIAL());

        // The looper clock has only moved by these idleFor calls, so the screen must not open at
        // 4900 ms and must open by 5000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(next(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SkipActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutPromotionsOpensStartAndLoadsThemWhenTheNetworkComesBack() throws Exception {
        // With no record for the package there are no promotions, and after 5 s the splash opens
        // StartActivity.
        serve("{}");
        ActivityController<SplashActivity> offline = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(StartActivity.class.getName(), next(offline.get()));
        // Destroying it stops the first splash from reacting to the later connectivity broadcast.
        offline.destroy();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second with "{}" confirms that nothing loads before the record is served.
        waitFor(1000, () -> false);
        assertTrue(AllCommonKeyPlace.mainlist.isEmpty());
        serve(RECORD);
        // The connectivity broadcast makes the open splash fetch again, this time getting the full
        // record.
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(3000, () -> AllCommonKeyPlace.mainlist.size() == 3 && Common.crossPlatformData.size() == 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(SkipActivity.class.getName(), next(splash));
    }

    @Test
    public void skipGridOpensStartOrLeavesByExitOrThanks() {
        promote(60);
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        assertTiles(skip);

        // Whether mainlist is empty decides where back goes: with promotions to ExitActivity, with
        // none to ThankActivity.
        skip.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next(skip));
        AllCommonKeyPlace.mainlist.clear();
        skip.onBackPressed();
        assertEquals(ThankActivity.class.getName(), next(skip));

        // Skip opens StartActivity and closes the grid.
        skip.findViewById(R.id.skip).performClick();
        assertEquals(StartActivity.class.getName(), next(skip));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void exitGridAsksYesForThanksNoForStart() {
        promote(60);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertTiles(exit);

        // Yes leads to ThankActivity, no to StartActivity.
        exit.findViewById(R.id.ll_yes).performClick();
        assertEquals(ThankActivity.class.getName(), next(exit));
        exit.findViewById(R.id.ll_no).performClick();
        assertEquals(StartActivity.class.getName(), next(exit));
    }

    @Test
    public void startScreenOpensOptionsAndMoreAppsAndLeavesByExitOrThanks() {
        // Two promoted apps, so the more-apps list shows exactly 2 items.
        promote(2);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(OptionActivity.class.getName(), next(start));

        start.findViewById(R.id.more).performClick();
        Intent more = shadowOf(start).getNextStartedActivity();
        // Built from the intent start sent, so MoreActivity gets whatever extras came with it.
        MoreActivity moreApps = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        RecyclerView list = moreApps.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        moreApps.onBackPressed();
        assertTrue(moreApps.isFinishing());

        // Back follows the same rule as the skip grid: ExitActivity while mainlist has apps,
        // ThankActivity once it is empty.
        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next(start));
        AllCommonKeyPlace.mainlist.clear();
        start.onBackPressed();
        assertEquals(ThankActivity.class.getName(), next(start));
    }

    @Test
    public void optionScreenOpensTheCallerScreenOrTheDialer() {
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        option.findViewById(R.id.callmaker).performClick();
        assertEquals(PhotoCallscreen_HomeActivity.class.getName(), next(option));
        option.findViewById(R.id.dialer).performClick();
        // The name is fully qualified because the imported StartActivity is the splash package's;
        // the dialer's StartActivity is a different class.
        assertEquals(com.elreza.photocallerscreen.AllActivity.StartActivity.class.getName(), next(option));
    }

    @Test
    public void thankScreenThanksThenClosesTheApp() {
        ThankActivity thank = Robolectric.buildActivity(ThankActivity.class).setup().get();
        // The thank-you text is the first child of the content root.
        TextView thanks = (TextView) ((ViewGroup) thank.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Thank you for using Photo Caller Screen", thanks.getText().toString());
        // The screen must still be open at 1900 ms and finishing by 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(thank.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(thank.isFinishing());
    }
}
