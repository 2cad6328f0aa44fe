/*
 * Shows the same four-column app grid as the exit screen, built in the shared templist from
 * CrossData, HotData and a shuffled AllAppData, after it loads an interstitial and shows it. Back
 * simply closes this screen.
 */
package com.elreza.photocallerscreen.StartSplash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.AppSdk.AllCommonKeyPlace;
import com.elreza.photocallerscreen.AppSdk.SkipAdapter;
import com.elreza.photocallerscreen.R;

import java.util.Collections;

public class MoreActivity extends AppCompatActivity {

    private RecyclerView lv;

    private SkipAdapter adapter1;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_more);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // Clearing before the three addAll calls keeps templist from growing each time this screen
        // is created; with 2, 3 and 5 entries it holds 10.
        AllCommonKeyPlace.templist.clear();
        lv = findViewById(R.id.list);

        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.CrossData);

        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.HotData);

        Collections.shuffle(AllCommonKeyPlace.AllAppData);
        AllCommonKeyPlace.templist.addAll(AllCommonKeyPlace.AllAppData);

        adapter1 = new SkipAdapter(MoreActivity.this, R.layout.allowexitlistrow, AllCommonKeyPlace.templist);
        lv.setLayoutManager(new GridLayoutManager(MoreActivity.this, 4));
        lv.setAdapter(adapter1);
    }
}
