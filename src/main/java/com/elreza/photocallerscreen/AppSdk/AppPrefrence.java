/*
 * Stores ad configuration strings in one private SharedPreferences file, one key per setting, with
 * a getter and a setter for each. Every setter writes through the single editor made in the
 * constructor and commits at once, so the value is on disk before the setter returns. Every getter
 * reads straight from the file, so instances opened on the same context see each other's writes.
 * Getters return an empty string for an absent key, except the AM_AppID getter, which has its own
 * fallback.
 */
package com.elreza.photocallerscreen.AppSdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrence {

    /**
     * This is the file name passed to getSharedPreferences, and every instance opens that same
     * file, so renaming it leaves all earlier stored values behind.
     */
    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;



    /**
     * One editor is created here and reused by every setter, and each setter puts one key and
     * commits it straight away.
     */
    public AppPrefrence(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    /**
     * Key names are public non-final fields, and the stored key is the field's string value, so
     * reassigning a field on an instance moves that instance's getter and setter to another key.
     */
    public String Ads_On_Off = "ads_show_flag";

    public String getAds_On_Off() {
        // An empty string, not null, marks a value that was never set, and a setter given null
        // removes the key, so this getter then returns the empty string again.
        return appSharedPref.getString(Ads_On_Off, "");
    }

    public void setAds_On_Off(String itemName) {
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // discarded here.
        prefEditor.putString(Ads_On_Off, itemName).commit();
    }

    /**
     * The value is a free-form string, and nothing in this class checks its contents.
     */
    public String AM_FB_Priority = "AM_FB_Priority";

    public String getAM_FB_Priority() {
        return appSharedPref.getString(AM_FB_Priority, "");
    }

    public void setAM_FB_Priority(String itemName) {
        prefEditor.putString(AM_FB_Priority, itemName).commit();
    }

    public String StartAppAds = "StartAppAds";

    public void setStartAppAds(String itemName) {
        prefEditor.putString(StartAppAds, itemName).commit();
    }

    public String getStartAppAds() {
        return appSharedPref.getString(StartAppAds, "");
    }

    /**
     * Each FB_ getter is paired with its setter further down only by sharing this key field.
     */
    public String FB_BANNER_HOME = "FB_BANNER_HOME";

    public String getFB_BANNER_HOME() {
        return appSharedPref.getString(FB_BANNER_HOME, "");
    }

    public String FB_RECT_BIG_HOME = "FB_RECT_BIG_HOME";

    public String getFB_RECT_BIG_HOME() {
        return appSharedPref.getString(FB_RECT_BIG_HOME, "");
    }

    public String FB_INTERTITIAL = "FB_INTERTITIAL";

    public String getFB_INTERTITIAL() {
        return appSharedPref.getString(FB_INTERTITIAL, "");
    }

    public String FB_Native_Banner_HOME = "FB_Native_Banner_HOME";

    public String getFB_Native_Banner_HOME() {
        return appSharedPref.getString(FB_Native_Banner_HOME, "");
    }

    public String FB_NATIVE_BIG_HOME = "FB_NATIVE_BIG_HOME";

    public String getFB_NATIVE_BIG_HOME() {
        return appSharedPref.getString(FB_NATIVE_BIG_HOME, "");
    }

    public String FB_Rewarded_Video = "FB_Rewarded_Video";

    public String getFB_Rewarded_Video() {
        return appSharedPref.getString(FB_Rewarded_Video, "");
    }

    public String FB_AppID = "FB_AppID";

    public String getFB_AppID() {
        return appSharedPref.getString(FB_AppID, "");
    }

    public void setFB_AppID(String itemName) {
        prefEditor.putString(FB_AppID, itemName).commit();
    }

    public void setFB_Rewarded_Video(String itemName) {
        prefEditor.putString(FB_Rewarded_Video, itemName).commit();
    }

    public void setFB_BANNER_HOME(String itemName) {
        prefEditor.putString(FB_BANNER_HOME, itemName).commit();
    }

    public void setFB_RECT_BIG_HOME(String itemName) {
        prefEditor.putString(FB_RECT_BIG_HOME, itemName).commit();
    }

    public void setFB_Native_Banner_HOME(String itemName) {
        prefEditor.putString(FB_Native_Banner_HOME, itemName).commit();
    }

    public void setFB_INTERTITIAL(String itemName) {
        prefEditor.putString(FB_INTERTITIAL, itemName).commit();
    }

    public void setFB_NATIVE_BIG_HOME(String itemName) {
        prefEditor.putString(FB_NATIVE_BIG_HOME, itemName).commit();
    }

    public String AM_Adaptive_Banner = "AM_Adaptive_Banner";

    public String getAM_Adaptive_Banner() {
        return appSharedPref.getString(AM_Adaptive_Banner, "");
    }

    public String AM_RECT_BIG_HOME = "AM_RECT_BIG_HOME";

    public String getAM_RECT_BIG_HOME() {
        return appSharedPref.getString(AM_RECT_BIG_HOME, "");
    }

    public String AM_INTERTITIAL = "AM_INTERTITIAL";

    public String getAM_INTERTITIAL() {
        return appSharedPref.getString(AM_INTERTITIAL, "");
    }

    public String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";

    public String getAM_NATIVE_BIG_HOME() {
        return appSharedPref.getString(AM_NATIVE_BIG_HOME, "");
    }

    public String AM_Rewarded_Video = "AM_Rewarded_Video";

    public String getAM_Rewarded_Video() {
        return appSharedPref.getString(AM_Rewarded_Video, "");
    }

    public String AM_AppID = "AM_AppID";

    public String getAM_AppID() {
        // This getter falls back to a fixed non-empty ID string when the key is absent, so it
        // returns an empty value only if one was stored.
        return appSharedPref.getString(AM_AppID, "ca-app-pub-3940256099942544~3347511713");
    }

    /**
     * This writes the same AM_Rewarded_Video key that getAM_Rewarded_Video reads, despite the
     * trailing 1 in its name.
     */
    public void setAM_Rewarded_Video1(String itemName) {
        prefEditor.putString(AM_Rewarded_Video, itemName).commit();
    }

    public void setAM_AppID(String itemName) {
        prefEditor.putString(AM_AppID, itemName).commit();
    }

    public void setAM_Adaptive_Banner(String itemName) {
        prefEditor.putString(AM_Adaptive_Banner, itemName).commit();
    }

    public void setAM_RECT_BIG_HOME(String itemName) {
        prefEditor.putString(AM_RECT_BIG_HOME, itemName).commit();
    }

    public void setAM_INTERTITIAL(String itemName) {
        prefEditor.putString(AM_INTERTITIAL, itemName).commit();
    }

    public void setAM_NATIVE_BIG_HOME(String itemName) {
        prefEditor.putString(AM_NATIVE_BIG_HOME, itemName).commit();
    }

    /**
     * The value is stored as a string like the rest, and any meaning as a flag is decided by
     * callers.
     */
    public String AM_BETA = "AM_BETA";

    public String getAM_BETA() {
        return appSharedPref.getString(AM_BETA, "");
    }

    public void setAM_BETA(String itemName) {
        prefEditor.putString(AM_BETA, itemName).commit();
    }
}
