/*
 * Keeps the Activity passed to the constructor in a public field.
 */
package com.elreza.photocallerscreen.Modulecaller.Utils;

import android.app.Activity;

public class SettingDialog {
    public Activity activity;

    public SettingDialog(Activity activity1){
        this.activity = activity1;
    }
}
