/*
 * Stores and reads boolean and string values in one private SharedPreferences file, with each
 * setter writing through a single Editor and committing at once so that a following get sees the
 * value.
 */
package com.elreza.photocallerscreen.Modulecaller.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class to put and get boolean or string values from app SharedPreferences
 */

public class Preference {

    /**
     * Every instance opens the file by this same name, so values set through one instance are read
     * by any other.
     */
    private static final String PREF_NAME = "app.PhotoCallerPref";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public Preference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The editor is made once and reused, and each setter commits right after its put.
        editor = pref.edit();
    }

    public void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
    public Boolean getBoolean(String key) {
        // A key that was never set reads as false.
        return pref.getBoolean(key,false);
    }
    public Boolean getBoolean(String key,boolean defaultvalue) {
        return pref.getBoolean(key,defaultvalue);
    }


    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
    public String getString(String key) {
        // A key that was never set reads as null, so callers must handle null.
        return pref.getString(key, null);
    }
    public String getString(String key, String defaultvalue) {
        return pref.getString(key, defaultvalue);
    }



}
