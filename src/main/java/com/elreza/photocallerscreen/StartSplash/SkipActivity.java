/*
 * Screen shown after the splash when the app list has loaded. It shows the shared four-column grid
 * and a skip control that opens StartActivity. Back leads to ExitActivity if the shared mainlist
 * has entries, and to ThankActivity otherwise.
 */
package com.elreza.photocallerscreen.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.AppSdk.AllCommonKeyPlace;
import com.elreza.photocallerscreen.AppSdk.SkipAdapter;
import com.elreza.photocallerscreen.R;

import java.util.Collections;

public class SkipActivity extends AppCompatActivity {

    private RecyclerView lv;
    RelativeLayout skip;
    private SkipAdapter adapter1;


    @Override
    public void onBackPressed() {


        // mainlist is filled by SplashActivity's parsing, so an empty list means no app data
        // arrived; finish is not called here, so this screen stays below the next one.
        if (!AllCommonKeyPlace.mainlist.isEmpty()) {
            startActivity(new Intent(SkipActivity.this, ExitActivity.class));
        }else {
            startActivity(new Intent(SkipActivity.this, ThankActivity.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_skip);

        AllAdsKeyPlace.LoadInterstitialAds(this);

        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // templist is rebuilt from scratch here, replacing whatever the exit or more screen put in
        // it.
        AllCommonKeyPlace.templist.clear();
        lv = findViewById(R.id.list);

        skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SkipActivity.this,StartActivity.class));
                // Finishing removes this screen, so back from StartActivity does not return to it.
                finish();
            }
        });

        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.CrossData);

        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.HotData);

        Collections.shuffle(AllCommonKeyPlace.AllAppData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.AllAppData);

        adapter1 = new SkipAdapter(SkipActivity.this, R.layout.allowexitlistrow, AllCommonKeyPlace.templist);
        lv.setLayoutManager(new GridLayoutManager(SkipActivity.this, 4));
        lv.setAdapter(adapter1);

    }
}
