/*
 * Static fields that hold state shared across screens: image URIs, a background string, a
 * SharedPreferences handle with its editor, and two image paths that start as null.
 */
package com.elreza.photocallerscreen.Modulecaller.Activity;

import android.content.SharedPreferences;
import android.net.Uri;

public class Comman {

    public static Uri imageuribg;
    public static String bg1;
    public static Uri uriimage;
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    public static String resultUri_cameraImage_1 = null;
    public static String temp_resultUri_image_1 = null;
}
