/*
 * Static lists and a flag shared across the whole app. Each list starts empty and lives as long as
 * the process, and none of them is synchronized.
 */
package com.elreza.photocallerscreen.AppSdk;

import java.util.ArrayList;

public class AllCommonKeyPlace {

    public static ArrayList<AppModel> CrossData =new ArrayList<>();
    public static ArrayList<AppModel> HotData =new ArrayList<>();
    public static ArrayList<AppModel> AllAppData =new ArrayList<>();
    public static ArrayList<AppModel> mainlist=new ArrayList<>();
    public static ArrayList<AppModel> templist=new ArrayList<>();
    public static  String flag;
}
