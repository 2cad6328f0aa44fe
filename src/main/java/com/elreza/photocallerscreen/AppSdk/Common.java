/*
 * Static holders shared across the app: two lists of CrossPlatformDatum and two strings, all
 * starting empty.
 */
package com.elreza.photocallerscreen.AppSdk;

import java.util.ArrayList;
import java.util.List;

public class Common {
    public static List<CrossPlatformDatum> crossPlatformData = new ArrayList<>();
    public static List<CrossPlatformDatum> sdkAdData = new ArrayList<>();
    public static String CF="";
    public static String CURL="";
}
