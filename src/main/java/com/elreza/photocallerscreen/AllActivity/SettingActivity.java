/*
 * A settings screen with one on/off switch whose value persists as "value_switch" in the private
 * preferences file "SharedPref". setOncreatebody reads the stored value into the static state
 * field (false when nothing is stored) and checks the switch to match. After that, each toggle
 * writes the new value back with apply and shows an "On" or "Off" toast.
 */
package com.elreza.photocallerscreen.AllActivity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.Other.BaseGuideActivity;
import com.elreza.photocallerscreen.R;

public class SettingActivity extends BaseGuideActivity {
    SwitchCompat switchCompat;

    @Override
    public int setLayout() {
        return R.layout.allowactivity_setting;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(SettingActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SettingActivity.this);
        CommonAds.NativeAdd(SettingActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));
        switchCompat = findViewById(R.id.switchOnOff);
        btnSwitchLoad();
        // The switch is checked before the listener is attached, so restoring the saved value
        // neither writes it back nor shows a toast.
        switchCompat.setChecked(state);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = true;
                    SharedPreferences.Editor editor = getSharedPreferences("SharedPref", MODE_PRIVATE).edit();
                    editor.putBoolean("value_switch", flag);
                    editor.apply();
                    Toast.makeText(SettingActivity.this, "On", Toast.LENGTH_SHORT).show();
                } else {
                    flag = false;
                    SharedPreferences.Editor editor = getSharedPreferences("SharedPref", MODE_PRIVATE).edit();
                    editor.putBoolean("value_switch", flag);
                    editor.apply();
                    Toast.makeText(SettingActivity.this, "Off", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Both fields are static, so they are shared by every instance: flag holds the last toggled
     * value and state the last value read from preferences.
     */
    static boolean flag;
    static boolean state;

    private void btnSwitchLoad() {
        SharedPreferences getSharedData = getSharedPreferences("SharedPref", MODE_PRIVATE);
        state = getSharedData.getBoolean("value_switch", false);
    }


    @Override
    public void onBackPressed() {
        // Closes the screen directly with finish() instead of the default back handling.
        finish();
    }
}
