/*
 * First screen of the app: it runs the interstitial load and show and opens the options or more
 * screens from its two buttons. On back it goes to the exit screen when AllCommonKeyPlace.mainlist
 * has entries, and to the thank-you screen otherwise.
 */
package com.elreza.photocallerscreen.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.AllActivity.OptionActivity;
import com.elreza.photocallerscreen.AppSdk.AllCommonKeyPlace;
import com.elreza.photocallerscreen.R;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; it always starts one of the two screens.
        if (!AllCommonKeyPlace.mainlist.isEmpty()) {
            startActivity(new Intent(StartActivity.this, ExitActivity.class));
        } else {
            startActivity(new Intent(StartActivity.this, ThankActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_start);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, OptionActivity.class));
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MoreActivity.class));
            }
        });
    }
}
