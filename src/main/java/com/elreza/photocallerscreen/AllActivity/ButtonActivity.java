/*
 * Shows a two-column grid of ten dialpad button styles, each wrapped in a Btn and handed to
 * BtnAdapter, after starting the interstitial and native ads. The setLayout and setOncreatebody
 * overrides supply the layout id and the startup body. That body fills btnList before it builds
 * the adapter, so the grid holds all ten entries from its first layout.
 */
package com.elreza.photocallerscreen.AllActivity;


import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.Allowadapter.BtnAdapter;
import com.elreza.photocallerscreen.Allowmodel.Btn;
import com.elreza.photocallerscreen.Other.BaseGuideActivity;
import com.elreza.photocallerscreen.R;

import java.util.ArrayList;
import java.util.List;

public class ButtonActivity extends BaseGuideActivity {
    /**
     * Holds the same ten dialpad drawables, in the same order, that initViews adds to btnList.
     */
    public static Integer[] btnStyle = {R.drawable.dialpad_1, R.drawable.dialpad_2, R.drawable.dialpad_3, R.drawable.dialpad_4,
            R.drawable.dialpad_5, R.drawable.dialpad_6, R.drawable.dialpad_7,
            R.drawable.dialpad_8, R.drawable.dialpad_9, R.drawable.dialpad_10};

    BtnAdapter btnAdapter;
    RecyclerView recyclerView;
    List<Btn> btnList;

    @Override
    public int setLayout() {
        return R.layout.allowactivity_button;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        CommonAds.NativeAdd(this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));
        btnList = new ArrayList<>();
        initViews();
        recyclerView = findViewById(R.id.btn);
        // With a span count of 2, the ten items fill five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        btnAdapter = new BtnAdapter(this, btnList);
        recyclerView.setAdapter(btnAdapter);
    }

    /**
     * Adds one Btn for each dialpad drawable from 1 to 10, in grid order. The list must be
     * complete here because no change notice is sent once the adapter holds it.
     */
    private void initViews() {
        btnList.add(new Btn(R.drawable.dialpad_1));
        btnList.add(new Btn(R.drawable.dialpad_2));
        btnList.add(new Btn(R.drawable.dialpad_3));
        btnList.add(new Btn(R.drawable.dialpad_4));
        btnList.add(new Btn(R.drawable.dialpad_5));
        btnList.add(new Btn(R.drawable.dialpad_6));
        btnList.add(new Btn(R.drawable.dialpad_7));
        btnList.add(new Btn(R.drawable.dialpad_8));
        btnList.add(new Btn(R.drawable.dialpad_9));
        btnList.add(new Btn(R.drawable.dialpad_10));
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with finish() and does not call the superclass.
        finish();
    }
}
