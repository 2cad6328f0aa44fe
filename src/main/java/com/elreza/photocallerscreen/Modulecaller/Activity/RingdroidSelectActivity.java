/*
 * Lists the ringtone files bundled in the app's assets in a RecyclerView, after loading and
 * showing an interstitial ad, and leaves choosing and setting a tone to RingtoneAdapter. When a
 * tone waits for the write-settings permission, its asset path sits in Constant.selFile while the
 * user is on the settings screen. On return with request code 3, the tone is set through the
 * adapter if writing is now allowed, and the pending path is cleared.
 */
package com.elreza.photocallerscreen.Modulecaller.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.Modulecaller.Adapter.RingtoneAdapter;
import com.elreza.photocallerscreen.Modulecaller.Utils.Constant;
import com.elreza.photocallerscreen.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RingdroidSelectActivity extends AppCompatActivity {

    // the tone last set as the ringtone, -1 while none is
    public static int selected_pos = -1;

    /**
     * Holds asset paths in list order, so indexOf on it maps a stored path back to its adapter
     * position.
     */
    private List<String> ringlist = new ArrayList<>();
    private RingtoneAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_ringtone);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        try {
            // the tones are assets/ringtone/rintone_1.mp3, rintone_2.mp3, ...
            int count = getAssets().list("ringtone").length;
            // Names are built from 1 up to the folder's entry count rather than taken from the
            // listing, so position i holds rintone_(i+1).mp3; with five files, positions 0 to 4
            // hold rintone_1 to rintone_5.
            for (int i = 1; i <= count; i++) {
                ringlist.add("ringtone/rintone_" + i + ".mp3");
            }
        } catch (IOException e) {
            // If listing fails, nothing has been added yet, so the screen shows an empty list.
            e.printStackTrace();
        }

        RecyclerView recyclerView = findViewById(R.id.ringList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RingtoneAdapter(this, ringlist);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the write-settings screen: set the tone chosen before, now that it may be
        if (requestCode == 3 && Constant.selFile != null
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this))) {
            // The position is recovered from the stored path, and the toast shows only when
            // setRingtone reports true.
            if (adapter.setRingtone(ringlist.indexOf(Constant.selFile))) {
                Toast.makeText(this, "Set Ringtone", Toast.LENGTH_SHORT).show();
            }
            // Cleared after the attempt so a later return with code 3 does nothing until a tone is
            // chosen again.
            Constant.selFile = null;
        }
    }
}
