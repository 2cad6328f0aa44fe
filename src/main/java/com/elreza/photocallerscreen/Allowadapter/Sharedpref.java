/*
 * Wraps the private "SAVE_NUMBER" preferences file with string get and set calls. setStringPrefs
 * uses commit(), so the write is on disk before it returns, and the calling thread blocks until
 * then. getStringPrefs returns "" for a missing key.
 */
package com.elreza.photocallerscreen.Allowadapter;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpref {

    private SharedPreferences sharedPreferences;
    private static final String PREFERENCES_NAME = "SAVE_NUMBER";

    public static final String number = "number";

    public Sharedpref (Context context){
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setStringPrefs(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public String getStringPrefs(String key){
        return sharedPreferences.getString(key,"");
    }

}
