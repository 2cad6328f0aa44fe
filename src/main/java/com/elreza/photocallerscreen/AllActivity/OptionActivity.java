/*
 * Menu screen that offers two entries: one opens PhotoCallscreen_HomeActivity and the other opens
 * StartActivity. The screen loads and shows ads when it opens, then attaches a click listener to
 * each entry. Both listeners start the new screen with a plain intent and leave this screen open
 * on the back stack.
 */
package com.elreza.photocallerscreen.AllActivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_HomeActivity;
import com.elreza.photocallerscreen.Other.BaseGuideActivity;
import com.elreza.photocallerscreen.R;

public class OptionActivity extends BaseGuideActivity {

    LinearLayout callmaker,dialer;

    @Override
    public int setLayout() {
        return R.layout.allowactivity_option;
    }

    @Override
    public void setOncreatebody() {

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowBetaInterstitialAdsOnCreate(this);
        // Native ad is placed into adsContainer inside the rlBanner layout.
        CommonAds.NativeAdd(this,findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        dialer = findViewById(R.id.dialer);
        callmaker = findViewById(R.id.callmaker);

        callmaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(OptionActivity.this, PhotoCallscreen_HomeActivity.class);
                startActivity(intent);
            }
        });


        dialer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialer entry opens StartActivity rather than DialActivity directly.
                Intent intent = new Intent(OptionActivity.this, StartActivity.class);
                startActivity(intent);
            }
        });
    }
}
