package com.elreza.photocallerscreen.Modulecaller.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    // assets folder of the call-button images: c0/0.png accepts, c0/1.png declines
    public static String callFolder = "call";

    // preference keys of the chosen accept and decline images
    public static String cgreen = "cgreen";
    public static String cred = "cred";

    // the tone waiting for the write-settings permission
    public static String selFile;
    public static String selTone;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
