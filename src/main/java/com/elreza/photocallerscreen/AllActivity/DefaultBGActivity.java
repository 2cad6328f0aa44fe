/*
 * Shows a two-column grid of twenty preset background drawables after starting the interstitial
 * and native ads. The startup body finds the RecyclerView and fills defaultBGS with one DefaultBG
 * per drawable. It then builds DefaultBGAdapter over that list. Filling comes first because no
 * change notice is sent after setAdapter, so anything added later would not appear until the grid
 * is rebound.
 */
package com.elreza.photocallerscreen.AllActivity;


import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.Allowadapter.DefaultBGAdapter;
import com.elreza.photocallerscreen.Allowmodel.DefaultBG;
import com.elreza.photocallerscreen.Other.BaseGuideActivity;
import com.elreza.photocallerscreen.R;

import java.util.ArrayList;
import java.util.List;

public class DefaultBGActivity extends BaseGuideActivity
{
    List<DefaultBG> defaultBGS;
    RecyclerView gridView;

/**
 * Entries match init's order, so index i here and position i in defaultBGS name the same drawable;
 * for example, index 8 is t1 in both.
 */
static Integer[] imageID = {
        R.drawable.tt1, R.drawable.tt2, R.drawable.tt4,
        R.drawable.tt5,R.drawable.tt6, R.drawable.tt7,
        R.drawable.tt8, R.drawable.tt9,R.drawable.t1,
        R.drawable.t2, R.drawable.t4, R.drawable.t5,
        R.drawable.t6, R.drawable.t7,R.drawable.t8,
        R.drawable.t9, R.drawable.t10, R.drawable.t11,
        R.drawable.t12, R.drawable.t13

};

    DefaultBGAdapter adapter;

    @Override
    public int setLayout() {

        return R.layout.allowactivity_default_bg;
    }

    @Override
    public void setOncreatebody() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // The native ad is placed into adsContainer, with rlBanner passed alongside it.
        CommonAds.NativeAdd(this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));
        gridView = findViewById(R.id.recycler);
        defaultBGS=new ArrayList<>();
        init();
        // With two columns, the twenty items fill ten rows.
        gridView.setLayoutManager(new GridLayoutManager(this,2));
        adapter=new DefaultBGAdapter(this,defaultBGS);
        gridView.setAdapter(adapter);
    }
    /**
     * Adds twenty DefaultBG entries in grid order: the eight tt drawables first, then the twelve t
     * drawables.
     */
    private void init() {
        defaultBGS.add(new DefaultBG(R.drawable.tt1));
        defaultBGS.add(new DefaultBG(R.drawable.tt2));
        defaultBGS.add(new DefaultBG(R.drawable.tt4));
        defaultBGS.add(new DefaultBG(R.drawable.tt5));
        defaultBGS.add(new DefaultBG(R.drawable.tt6));
        defaultBGS.add(new DefaultBG(R.drawable.tt7));
        defaultBGS.add(new DefaultBG(R.drawable.tt8));
        defaultBGS.add(new DefaultBG(R.drawable.tt9));
        defaultBGS.add(new DefaultBG(R.drawable.t1));
        defaultBGS.add(new DefaultBG(R.drawable.t2));
        defaultBGS.add(new DefaultBG(R.drawable.t4));
        defaultBGS.add(new DefaultBG(R.drawable.t5));
        defaultBGS.add(new DefaultBG(R.drawable.t6));
        defaultBGS.add(new DefaultBG(R.drawable.t7));
        defaultBGS.add(new DefaultBG(R.drawable.t8));
        defaultBGS.add(new DefaultBG(R.drawable.t9));
        defaultBGS.add(new DefaultBG(R.drawable.t10));
        defaultBGS.add(new DefaultBG(R.drawable.t11));
        defaultBGS.add(new DefaultBG(R.drawable.t12));
        defaultBGS.add(new DefaultBG(R.drawable.t13));
    }

    @Override
    public void onBackPressed() {
        // Back ends this screen directly through finish() and does not call the superclass.
        finish();
    }


}
