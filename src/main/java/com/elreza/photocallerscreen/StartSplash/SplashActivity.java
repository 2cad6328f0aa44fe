/*
 * Splash screen that fetches the app's promotion data and ad settings through two web calls, then
 * moves on after five seconds. getdata uses Volley to read a JSON record and fills the static
 * lists in AllCommonKeyPlace (CrossData, HotData, AllAppData and mainlist), which the later list
 * screens show. getSDkData uses Retrofit to fill Common's lists, the video ads and the ad ids
 * stored in AppPrefrence. callHome1 picks SkipActivity if mainlist has entries by then, and
 * StartActivity otherwise. While this screen lives, a connectivity receiver calls
 * onNetworkDataReady to retry whichever load left its list empty.
 */
package com.elreza.photocallerscreen.StartSplash;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.AppSdk.APIClient;
import com.elreza.photocallerscreen.AppSdk.APIInterface;
import com.elreza.photocallerscreen.AppSdk.AccountwiseApp;
import com.elreza.photocallerscreen.AppSdk.AllCommonKeyPlace;
import com.elreza.photocallerscreen.AppSdk.AllHotlink;
import com.elreza.photocallerscreen.AppSdk.AppModel;
import com.elreza.photocallerscreen.AppSdk.AppPrefrence;
import com.elreza.photocallerscreen.AppSdk.Common;
import com.elreza.photocallerscreen.AppSdk.CrossPlatformDatum;
import com.elreza.photocallerscreen.AppSdk.JsonData;
import com.elreza.photocallerscreen.AppSdk.SdkMainModel;
import com.elreza.photocallerscreen.AppSdk.VideoAd;
import com.elreza.photocallerscreen.Modulecaller.Service.DailyService;
import com.elreza.photocallerscreen.Modulecaller.Service.NetworkChangeReceiver;
import com.elreza.photocallerscreen.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements NetworkChangeReceiver.OnNetworkReadyListener {

    /**
     * The arrays parsed from getdata's response, kept as fields but read only inside that response
     * handler.
     */
    JSONArray crossPlatformApps, hotlinkApps, accountwiseApps;
    // one queue for the app's life, not a new one with its own threads for each load
    private static RequestQueue requestQueue;
    /**
     * Static, so the URL is built once from APIClient.baseUrl() when the class loads.
     */
    private static String url = APIClient.baseUrl() + "app_sdk/Web-services/Displayrecord.php?PackageName=com.elreza.photocallerscreen&&DAId=166";


    List<CrossPlatformDatum> crossPlatformDatumList;
    List<AllHotlink> hotlinkArrayList;
    List<AccountwiseApp> accountwiseAppArrayList;
    /**
     * Starts empty but is replaced by the list in each Retrofit answer, which may be null.
     */
    List<VideoAd> videoAdsArrayList=new ArrayList<>();
    JSONObject jsonObj;

    AppPrefrence appPrefrence;
    /**
     * One receiver per activity instance, registered in onCreate and unregistered in onDestroy.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_splash);

        // Both web loads start before the five-second timer, which gives them that long to fill
        // mainlist before callHome1 reads it.
        getdata();
        callHome1();

        // Created before getSDkData is called, so its callback can store the ad settings.
        appPrefrence = new AppPrefrence(this);

        getSDkData();

        // Set before the receiver is registered, so any broadcast the receiver gets can reach this
        // screen.
        NetworkChangeReceiver.mListener = this;
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        startService(new Intent(this, DailyService.class));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkChangeReceiver);
        // Clears the static listener only if it still points here, so a newer SplashActivity that
        // set itself is not cut off.
        if (NetworkChangeReceiver.mListener == this) {
            NetworkChangeReceiver.mListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkDataReady() {
        // the network is back: load what could not be loaded before
        if (AllCommonKeyPlace.mainlist.isEmpty()) {
            // Reloaded only while mainlist is empty, so a network change after a successful load
            // sends no request.
            getdata();
        }
        // Same test for the Retrofit data, which fills Common.crossPlatformData.
        if (Common.crossPlatformData.isEmpty()) {
            getSDkData();
        }
    }

    /**
     * Fetches the SDK record through Retrofit and, in the main-thread callback, rebuilds
     * Common.crossPlatformData and sdkAdData, the video ad list and the saved ad ids, then
     * preloads interstitials with those ids.
     */
    private void getSDkData() {

        APIClient.getClient().create(APIInterface.class).doGetListResources().enqueue(new Callback<SdkMainModel>() {
            @Override
            public void onResponse(Call<SdkMainModel> call, Response<SdkMainModel> response) {
                try {

                    // The body is read before anything is cleared, so a null body throws here into
                    // the catch and leaves the earlier lists intact.
                    crossPlatformDatumList = response.body().getCrossPlatformData();
                    hotlinkArrayList = response.body().getAllHotlink();
                    accountwiseAppArrayList = response.body().getAccountwiseApp();
                    videoAdsArrayList = response.body().getVideoAds();
                    // a new answer replaces what an earlier one loaded
                    Common.crossPlatformData.clear();
                    Common.sdkAdData.clear();
                    AllAdsKeyPlace.videoAds.clear();

                    // Hotlink apps come first in crossPlatformData and keep the server's order;
                    // only the first two also go into sdkAdData.
                    if (hotlinkArrayList != null && hotlinkArrayList.size() != 0) {
                        for (int i = 0; i < hotlinkArrayList.size(); i++) {
                            CrossPlatformDatum datum = new CrossPlatformDatum();
                            datum.setAppName(hotlinkArrayList.get(i).getAppName());
                            datum.setLogo(hotlinkArrayList.get(i).getLogo());
                            datum.setPackageName(hotlinkArrayList.get(i).getPackageName());
                            datum.setPromoBanner(hotlinkArrayList.get(i).getPromoBanner());
                            datum.setShortDiscription(hotlinkArrayList.get(i).getShortDiscription());
                            // With three hotlinks, indexes 0 and 1 go to sdkAdData and all three
                            // go to crossPlatformData.
                            if (i < 2) {
                                Common.sdkAdData.add(datum);
                            }
                            Common.crossPlatformData.add(datum);
                        }
                    }

                    if (crossPlatformDatumList != null && crossPlatformDatumList.size() != 0) {
                        // Shuffled, so each answer appends the cross-platform apps after the
                        // hotlinks in a new order.
                        Collections.shuffle(crossPlatformDatumList);

                        for (int i = 0; i < crossPlatformDatumList.size(); i++) {
                            CrossPlatformDatum datum = new CrossPlatformDatum();
                            datum.setAppName(crossPlatformDatumList.get(i).getAppName());
                            datum.setLogo(crossPlatformDatumList.get(i).getLogo());
                            datum.setPackageName(crossPlatformDatumList.get(i).getPackageName());
                            datum.setPromoBanner(crossPlatformDatumList.get(i).getPromoBanner());
                            datum.setShortDiscription(crossPlatformDatumList.get(i).getShortDiscription());
                            Common.crossPlatformData.add(datum);
                            Log.e("dkdk", "onResponse: "+Common.crossPlatformData.size() );
                        }

                    }

                    if (accountwiseAppArrayList != null && accountwiseAppArrayList.size() != 0) {
                        // Account apps are shuffled too and come last in crossPlatformData.
                        Collections.shuffle(accountwiseAppArrayList);
                        for (int i = 0; i < accountwiseAppArrayList.size(); i++) {
                            CrossPlatformDatum datum = new CrossPlatformDatum();
                            datum.setAppName(accountwiseAppArrayList.get(i).getAppName());
                            datum.setLogo(accountwiseAppArrayList.get(i).getLogo());
                            datum.setPackageName(accountwiseAppArrayList.get(i).getPackageName());
                            datum.setPromoBanner(accountwiseAppArrayList.get(i).getPromoBanner());
                            datum.setShortDiscription(accountwiseAppArrayList.get(i).getShortDiscription());
                            Common.crossPlatformData.add(datum);
                        }
                    }

                    // With no hotlinks, sdkAdData is still empty here and takes every entry built
                    // so far; for 4 cross-platform and 2 account apps that is 6.
                    if (Common.sdkAdData != null && Common.sdkAdData.size() == 0) {
                        Common.sdkAdData.addAll(Common.crossPlatformData);
                    }

                    // A null jsonData throws at the next line, after the lists are rebuilt but
                    // before any ad id is saved.
                    JsonData jsonData=response.body().getJsonData();

                    Common.CF=jsonData.getCF();
                    Common.CURL=jsonData.getCURL();

                    appPrefrence.setAds_On_Off(response.body().getAdsShowFlag());

                    appPrefrence.setAM_FB_Priority(jsonData.getAMFBPriority());
                    appPrefrence.setAM_AppID(jsonData.getAMAPPID());
                    appPrefrence.setAM_INTERTITIAL(jsonData.getAMINTERSTITIAL());
                    appPrefrence.setAM_BETA(jsonData.getAMBETA());
                    appPrefrence.setAM_NATIVE_BIG_HOME(jsonData.getAMNATIVE());
                    appPrefrence.setAM_RECT_BIG_HOME(jsonData.getAMRECTANGLE());
                    appPrefrence.setAM_Adaptive_Banner(jsonData.getAMBANNER());

                    appPrefrence.setFB_AppID(jsonData.getFBAppID());
                    appPrefrence.setFB_INTERTITIAL(jsonData.getFBINTERSTITIAL());
                    appPrefrence.setFB_NATIVE_BIG_HOME(jsonData.getFBNATIVE());
                    appPrefrence.setFB_Native_Banner_HOME(jsonData.getFBNATIVEBANNER());
                    appPrefrence.setFB_RECT_BIG_HOME(jsonData.getFBRECTANGLE());
                    appPrefrence.setFB_BANNER_HOME(jsonData.getFBBANNER());
                    // Each video ad is copied field by field into a new VideoAd added to
                    // AllAdsKeyPlace.videoAds, which was cleared above.
                    if (videoAdsArrayList!=null){
                        for (int i=0; i<videoAdsArrayList.size(); i++){
                            VideoAd ad=new VideoAd();
                            ad.setAppName(videoAdsArrayList.get(i).getAppName());
                            ad.setAppLogo(videoAdsArrayList.get(i).getAppLogo());
                            ad.setAppDescription(videoAdsArrayList.get(i).getAppDescription());
                            ad.setVideoUrl(videoAdsArrayList.get(i).getVideoUrl());
                            ad.setVideoSkipTime(videoAdsArrayList.get(i).getVideoSkipTime());
                            ad.setAppDownloadLink(videoAdsArrayList.get(i).getAppDownloadLink());
                            ad.setVideoRatio(videoAdsArrayList.get(i).getVideoRatio());
                            ad.setAppRating(videoAdsArrayList.get(i).getAppRating());
                            ad.setReviewUser(videoAdsArrayList.get(i).getReviewUser());
                            ad.setDownloads(videoAdsArrayList.get(i).getDownloads());

                            AllAdsKeyPlace.videoAds.add(ad);
                        }
                    }
                    // Interstitials are loaded only after the new ids are stored, and only on a
                    // response that got this far without throwing.
                    AllAdsKeyPlace.LoadInterstitialAds(SplashActivity.this);
                    AllAdsKeyPlace.LoadInterstitialBetaAds(SplashActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SdkMainModel> call, Throwable t) {
                // A failed call only logs; onNetworkDataReady retries it while crossPlatformData
                // is empty.
                Log.e("SDKError", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches the record at url with Volley and parses its three arrays into the static lists;
     * mainlist collects every parsed app in cross-platform, hotlink, account order.
     */
    public void getdata() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            try {
                                jsonObj = new JSONObject(response);

                                // The flag is read first, so if its key is missing the call throws
                                // and every list is left as it was.
                                AllCommonKeyPlace.flag = jsonObj.getString("ads_show_flag");
                                // Cleared once here, because the three parsers each append to it
                                // but clear only their own list.
                                AllCommonKeyPlace.mainlist.clear();

                                // A missing array key throws and skips the remaining arrays, so
                                // mainlist keeps only what the earlier parsers added.
                                crossPlatformApps = jsonObj.getJSONArray("Cross_platform_data");
                                jsonCrossData(crossPlatformApps);

                                hotlinkApps = jsonObj.getJSONArray("All_hotlink");
                                jsonHotData(hotlinkApps);


                                accountwiseApps = jsonObj.getJSONArray("Accountwise_App");
                                jsonAcData(accountwiseApps);

                            } catch (final JSONException e) {
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    // Errors are ignored; a network change retries the load while mainlist is
                    // empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // Add the request to the RequestQueue.
        if (requestQueue == null) {
            // Built with the application context, so the static queue does not hold this activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
        // Volley's default retry count and backoff multiplier apply on top of this timeout.
        final int socketTimeout = 3000; //3 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
    }

    /**
     * Rebuilds CrossData from the array and also appends each entry to mainlist; each entry needs
     * AppName, PackageName, Logo and PromoBanner.
     */
    public void jsonCrossData(JSONArray apps) {

        AllCommonKeyPlace.CrossData.clear();
        for (int i = 0; i < apps.length(); i++) {
            try {
                JSONObject c = apps.getJSONObject(i);

                AppModel appModel = new AppModel();
                String appname = c.getString("AppName");
                String packagename = c.getString("PackageName");
                String img = c.getString("Logo");
                String banner = c.getString("PromoBanner");

                appModel.setAppname(appname);
                appModel.setPackageName(packagename);
                appModel.setThumbnailUrl(img);
                appModel.setBannerurl(banner);
                AllCommonKeyPlace.CrossData.add(appModel);
                AllCommonKeyPlace.mainlist.add(appModel);

            } catch (JSONException e) {
                e.printStackTrace();
                // A bad entry ends the loop and keeps the entries before it; of five entries where
                // the third lacks Logo, two are added.
                break;
            }
        }
    }

    /**
     * Same as jsonCrossData, but into HotData.
     */
    public void jsonHotData(JSONArray apps) {

        AllCommonKeyPlace.HotData.clear();
        for (int i = 0; i < apps.length(); i++) {
            try {
                JSONObject c = apps.getJSONObject(i);

                AppModel appModel = new AppModel();
                String appname = c.getString("AppName");
                String packagename = c.getString("PackageName");
                String img = c.getString("Logo");
                String banner = c.getString("PromoBanner");

                appModel.setAppname(appname);
                appModel.setPackageName(packagename);
                appModel.setThumbnailUrl(img);
                appModel.setBannerurl(banner);
                AllCommonKeyPlace.HotData.add(appModel);
                AllCommonKeyPlace.mainlist.add(appModel);

            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Same parsing into AllAppData, which the list screens shuffle before showing.
     */
    public void jsonAcData(JSONArray apps) {

        AllCommonKeyPlace.AllAppData.clear();
        for (int i = 0; i < apps.length(); i++) {
            try {
                JSONObject c = apps.getJSONObject(i);

                AppModel appModel = new AppModel();
                String appname = c.getString("AppName");
                String packagename = c.getString("PackageName");
                String img = c.getString("Logo");
                String banner = c.getString("PromoBanner");

                appModel.setAppname(appname);
                appModel.setPackageName(packagename);
                appModel.setThumbnailUrl(img);
                appModel.setBannerurl(banner);
                AllCommonKeyPlace.AllAppData.add(appModel);
                AllCommonKeyPlace.mainlist.add(appModel);

            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Waits 5000 ms on the main thread, then starts SkipActivity if mainlist has any entries,
     * otherwise StartActivity, and finishes the splash.
     */
    public void callHome1() {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // mainlist is read when the timer fires, so a getdata response that arrives later
                // does not change the choice.
                if (!AllCommonKeyPlace.mainlist.isEmpty()) {
                    startActivity(new Intent(SplashActivity.this, SkipActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                }
                // Finishing removes the splash, so back from the next screen does not return to
                // it.
                finish();

            }
        }, 5000);

    }

}
