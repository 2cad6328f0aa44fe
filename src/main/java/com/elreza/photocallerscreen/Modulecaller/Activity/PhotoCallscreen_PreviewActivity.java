/*
 * Renders a sample incoming-call screen from the saved settings. The background comes from the
 * first of three sources that applies: a "BG" image URI in MyPref, a file path decoded directly
 * when defaultCheck is set, or a path or asset loaded with Glide. The accept and decline buttons
 * use the chosen images or default assets in the call folder. A fixed name and number fill the
 * caller fields.
 */
package com.elreza.photocallerscreen.Modulecaller.Activity;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.elreza.photocallerscreen.Modulecaller.Utils.Constant;
import com.elreza.photocallerscreen.Modulecaller.Utils.Preference;
import com.elreza.photocallerscreen.R;

/** The incoming-call screen as CallerService shows it, with a sample caller. */
public class PhotoCallscreen_PreviewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowcallerscreen_activity_preview);

        Preference mPreference = new Preference(this);
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);

        ImageView themeBG = findViewById(R.id.themeBG);
        // Two stores are read: MyPref for the "BG" image and the Preference wrapper for everything
        // else.
        if (pref.getString("type", "").equals("BG")) {
            Glide.with(this).load(Uri.parse(pref.getString("resultUri_image_1", ""))).into(themeBG);
        } else if (mPreference.getBoolean("defaultCheck", false)) {
            // decodeFile returns null for a missing or unreadable file, which leaves the view
            // blank.
            themeBG.setImageBitmap(BitmapFactory.decodeFile(mPreference.getString("bgThemePath")));
        } else {
            // Without a saved path, the bundled bg2.jpg asset is the fallback.
            Glide.with(this).load(mPreference.getString("bgThemePath", "file:///android_asset/theme/bg2.jpg")).into(themeBG);
        }

        String greenDefault = "file:///android_asset/" + Constant.callFolder + "/c0/0.png";
        String redDefault = "file:///android_asset/" + Constant.callFolder + "/c0/1.png";
        Glide.with(this).load(Uri.parse(mPreference.getString(Constant.cgreen, greenDefault))).into((ImageView) findViewById(R.id.accept));
        Glide.with(this).load(Uri.parse(mPreference.getString(Constant.cred, redDefault))).into((ImageView) findViewById(R.id.decline));

        Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        TextView nameTV = findViewById(R.id.nameTV);
        TextView numberTV = findViewById(R.id.numberTV);
        nameTV.setTypeface(tf);
        numberTV.setTypeface(tf);
        nameTV.setText("Caller Name");
        numberTV.setText("+1 555 0100");

        ((ImageView) findViewById(R.id.photoIV)).setImageResource(R.drawable.contdefault);
        // The mute-ringtone control is hidden in this preview.
        findViewById(R.id.loutMuteRingtone).setVisibility(View.GONE);
    }
}
