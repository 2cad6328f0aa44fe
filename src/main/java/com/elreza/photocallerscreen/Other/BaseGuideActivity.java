/*
 * Base activity whose onCreate sets the layout returned by setLayout and then runs
 * setOncreatebody.
 */
package com.elreza.photocallerscreen.Other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Runs after setContentView, so subclasses can look up views here.
        setOncreatebody();
    }
    public abstract int setLayout();

    public abstract void setOncreatebody();

}
