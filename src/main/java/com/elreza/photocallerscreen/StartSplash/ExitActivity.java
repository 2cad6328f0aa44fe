/*
 * Shows a four-column grid of apps from the shared lists, with a yes button that opens
 * ThankActivity and a no button that opens StartActivity. On creation it loads interstitial ads
 * and shows the beta one. The grid uses the static templist, which the other list screens also
 * clear and refill.
 */
package com.elreza.photocallerscreen.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.AppSdk.AllCommonKeyPlace;
import com.elreza.photocallerscreen.AppSdk.ExitAdapter;
import com.elreza.photocallerscreen.R;

import java.util.Collections;

public class ExitActivity extends AppCompatActivity {
    private RecyclerView lv;

    private ExitAdapter adapter1;

    /**
     * Back is ignored, so this screen is left through one of the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_exit);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.LoadInterstitialBetaAds(this);

        AllAdsKeyPlace.ShowBetaInterstitialAdsOnCreate(this);

        lv = findViewById(R.id.list);

        // The grid order is CrossData, then HotData, then AllAppData; clearing first keeps out
        // entries left by an earlier screen.
        AllCommonKeyPlace.templist.clear();
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.CrossData);

        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.HotData);

        // This shuffles the shared list itself, so its new order is seen by every later reader,
        // not just this grid.
        Collections.shuffle(AllCommonKeyPlace.AllAppData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.AllAppData);

        adapter1 = new ExitAdapter(ExitActivity.this, R.layout.allowexitlistrow, AllCommonKeyPlace.templist);
        lv.setLayoutManager(new GridLayoutManager(ExitActivity.this, 4));
        lv.setAdapter(adapter1);

        findViewById(R.id.ll_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(ExitActivity.this, ThankActivity.class));

            }
        });

        findViewById(R.id.ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ExitActivity.this, StartActivity.class));
            }
        });

    }
}
