/*
 * Shows a thank-you layout for two seconds, then finishes this activity together with the
 * activities below it in its task through finishAffinity.
 */
package com.elreza.photocallerscreen.StartSplash;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.elreza.photocallerscreen.R;

public class ThankActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowactivity_thank);

        // thank the user, then close the app
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
