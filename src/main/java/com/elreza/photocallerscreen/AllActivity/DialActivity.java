/*
 * Shows a phone dial pad that builds a number from on-screen keys and places a call with it,
 * styled from saved preferences. setOncreatebody wires the views, then reads three saved settings:
 * the background, the key skin index and the click-sound switch. After that it attaches a listener
 * to each key and applies the skin. The key and clear listeners only edit the EditText text. The
 * call button copies the trimmed text into Sharedpref under "number" and dials it, directly before
 * Android M and from M on only after Dexter reports CALL_PHONE granted. The click sound's
 * MediaPlayer lives until onDestroy releases it.
 */
package com.elreza.photocallerscreen.AllActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.Allowadapter.Sharedpref;
import com.elreza.photocallerscreen.Other.BaseGuideActivity;
import com.elreza.photocallerscreen.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class DialActivity extends BaseGuideActivity {

    public Sharedpref appPreferences;
    EditText editText;
    ImageView btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnStar, btnHash, btnClear, btnCall;
    MediaPlayer mediaPlayer;
    /**
     * Click-sound switch read by btnSwitchLoad; static, so it is shared by every instance of this
     * activity and keeps its last loaded value between them.
     */
    static boolean state;
    ImageView background;
    /**
     * Index into DefaultBGActivity.imageID, set only when the saved background type is a built-in
     * image.
     */
    int savePosition;
    String picturePath;
    /**
     * Saved key skin index; 0 to 9 choose a skin set in setOncreatebody, and other values keep the
     * layout's own key images.
     */
    int key_position;

    @Override
    public int setLayout() {
        // Layout that must contain every view id looked up in setOncreatebody.
        return R.layout.allowactivity_dial;
    }

    @Override
    public void setOncreatebody() {

        // Ads are loaded and shown first; nothing below reads anything they return.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        CommonAds.NativeBannerAds(this, findViewById(R.id.adsContainer), findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(this,findViewById(R.id.bannerContainer));

        // Holds the dialed number under the "number" key when the call button is pressed.
        appPreferences = new Sharedpref(this);

        editText = findViewById(R.id.textDigit);

        btn0 = findViewById(R.id.btn0);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btnStar = findViewById(R.id.btnStar);
        btnHash = findViewById(R.id.btnHash);

        btnClear = findViewById(R.id.btnClear);
        btnCall = findViewById(R.id.btnCall);
        // The background view must be found here, before selectBackground runs, because it draws
        // into this field.
        background = findViewById(R.id.lin2);

        // Digits come only from the on-screen keys, not the soft keyboard
        editText.setInputType(InputType.TYPE_NULL);

        // One shared player for every key press, started only when the click-sound switch is on.
        mediaPlayer = MediaPlayer.create(this, R.raw.buttonclick);

        // These loaders must run before the skin chain below, which reads key_position; the switch
        // value is read later by the key listeners when a key is pressed.
        selectBackground();
        btnKeysLoad();
        btnSwitchLoad();

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the last character only. For "123" the length is 3, so delete(2, 3)
                // leaves "12"; when the field is empty nothing is removed.
                int cursorPosition = editText.getText().length();
                if (cursorPosition > 0) {
                    editText.getText().delete(cursorPosition - 1, cursorPosition);
                }
            }
        });

        // Each digit, star and hash key appends its character at the end, whatever the cursor
        // position, and plays the click only if state is true.
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("0");
                if (state) {
                    // Starting the same player again during a fast run of presses does not rewind
                    // it, so a second tap may not sound a new click.
                    mediaPlayer.start();
                }
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("1");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("2");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("3");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("4");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("5");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("6");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("7");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("8");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("9");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btnHash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("#");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });

        btnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.append("*");
                if (state) {
                    mediaPlayer.start();
                }
            }
        });


        btnCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // From Android M on, CALL_PHONE is a runtime permission, so the call goes through
                // MpermissionCall; older versions grant it at install and dial at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    MpermissionCall();
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The trimmed text is saved first and then read back, so the dialed number is
                    // the stored value, and the last dialed number stays in preferences after the
                    // screen closes.
                    appPreferences.setStringPrefs("number", editText.getText().toString().trim());
                    // Uri.fromParts encodes the number, so "#" and "*" stay part of the tel number
                    // and are not read as URI syntax.
                    intent.setData(Uri.fromParts("tel", appPreferences.getStringPrefs("number"), null));
                    startActivity(intent);

                }
            }
        });
        
        // Maps the saved index to a skin set n+1: for example key_position 4 gives key_5_selector
        // for all twelve keys and call_5_selector for the call button. The clear button is never
        // reskinned.
        if (key_position == 0) {

            btn1.setImageResource(R.drawable.key_1_selector);
            btn2.setImageResource(R.drawable.key_1_selector);
            btn3.setImageResource(R.drawable.key_1_selector);
            btn4.setImageResource(R.drawable.key_1_selector);
            btn5.setImageResource(R.drawable.key_1_selector);
            btn6.setImageResource(R.drawable.key_1_selector);
            btn7.setImageResource(R.drawable.key_1_selector);
            btn8.setImageResource(R.drawable.key_1_selector);
            btn9.setImageResource(R.drawable.key_1_selector);
            btn0.setImageResource(R.drawable.key_1_selector);
            btnHash.setImageResource(R.drawable.key_1_selector);
            btnStar.setImageResource(R.drawable.key_1_selector);
            btnCall.setImageResource(R.drawable.call_1_selector);

        } else if (key_position == 1) {

            btn1.setImageResource(R.drawable.key_2_selector);
            btn2.setImageResource(R.drawable.key_2_selector);
            btn3.setImageResource(R.drawable.key_2_selector);
            btn4.setImageResource(R.drawable.key_2_selector);
            btn5.setImageResource(R.drawable.key_2_selector);
            btn6.setImageResource(R.drawable.key_2_selector);
            btn7.setImageResource(R.drawable.key_2_selector);
            btn8.setImageResource(R.drawable.key_2_selector);
            btn9.setImageResource(R.drawable.key_2_selector);
            btn0.setImageResource(R.drawable.key_2_selector);
            btnHash.setImageResource(R.drawable.key_2_selector);
            btnStar.setImageResource(R.drawable.key_2_selector);
            btnCall.setImageResource(R.drawable.call_2_selector);

        } else if (key_position == 2) {

            btn1.setImageResource(R.drawable.key_3_selector);
            btn2.setImageResource(R.drawable.key_3_selector);
            btn3.setImageResource(R.drawable.key_3_selector);
            btn4.setImageResource(R.drawable.key_3_selector);
            btn5.setImageResource(R.drawable.key_3_selector);
            btn6.setImageResource(R.drawable.key_3_selector);
            btn7.setImageResource(R.drawable.key_3_selector);
            btn8.setImageResource(R.drawable.key_3_selector);
            btn9.setImageResource(R.drawable.key_3_selector);
            btn0.setImageResource(R.drawable.key_3_selector);
            btnHash.setImageResource(R.drawable.key_3_selector);
            btnStar.setImageResource(R.drawable.key_3_selector);
            btnCall.setImageResource(R.drawable.call_3_selector);

        } else if (key_position == 3) {

            btn1.setImageResource(R.drawable.key_4_selector);
            btn2.setImageResource(R.drawable.key_4_selector);
            btn3.setImageResource(R.drawable.key_4_selector);
            btn4.setImageResource(R.drawable.key_4_selector);
            btn5.setImageResource(R.drawable.key_4_selector);
            btn6.setImageResource(R.drawable.key_4_selector);
            btn7.setImageResource(R.drawable.key_4_selector);
            btn8.setImageResource(R.drawable.key_4_selector);
            btn9.setImageResource(R.drawable.key_4_selector);
            btn0.setImageResource(R.drawable.key_4_selector);
            btnHash.setImageResource(R.drawable.key_4_selector);
            btnStar.setImageResource(R.drawable.key_4_selector);
            btnCall.setImageResource(R.drawable.call_4_selector);

        } else if (key_position == 4) {

            btn1.setImageResource(R.drawable.key_5_selector);
            btn2.setImageResource(R.drawable.key_5_selector);
            btn3.setImageResource(R.drawable.key_5_selector);
            btn4.setImageResource(R.drawable.key_5_selector);
            btn5.setImageResource(R.drawable.key_5_selector);
            btn6.setImageResource(R.drawable.key_5_selector);
            btn7.setImageResource(R.drawable.key_5_selector);
            btn8.setImageResource(R.drawable.key_5_selector);
            btn9.setImageResource(R.drawable.key_5_selector);
            btn0.setImageResource(R.drawable.key_5_selector);
            btnHash.setImageResource(R.drawable.key_5_selector);
            btnStar.setImageResource(R.drawable.key_5_selector);
            btnCall.setImageResource(R.drawable.call_5_selector);
        } else if (key_position == 5) {

            btn1.setImageResource(R.drawable.key_6_selector);
            btn2.setImageResource(R.drawable.key_6_selector);
            btn3.setImageResource(R.drawable.key_6_selector);
            btn4.setImageResource(R.drawable.key_6_selector);
            btn5.setImageResource(R.drawable.key_6_selector);
            btn6.setImageResource(R.drawable.key_6_selector);
            btn7.setImageResource(R.drawable.key_6_selector);
            btn8.setImageResource(R.drawable.key_6_selector);
            btn9.setImageResource(R.drawable.key_6_selector);
            btn0.setImageResource(R.drawable.key_6_selector);
            btnHash.setImageResource(R.drawable.key_6_selector);
            btnStar.setImageResource(R.drawable.key_6_selector);
            btnCall.setImageResource(R.drawable.call_6_selector);

        } else if (key_position == 6) {

            btn1.setImageResource(R.drawable.key_7_selector);
            btn2.setImageResource(R.drawable.key_7_selector);
            btn3.setImageResource(R.drawable.key_7_selector);
            btn4.setImageResource(R.drawable.key_7_selector);
            btn5.setImageResource(R.drawable.key_7_selector);
            btn6.setImageResource(R.drawable.key_7_selector);
            btn7.setImageResource(R.drawable.key_7_selector);
            btn8.setImageResource(R.drawable.key_7_selector);
            btn9.setImageResource(R.drawable.key_7_selector);
            btn0.setImageResource(R.drawable.key_7_selector);
            btnHash.setImageResource(R.drawable.key_7_selector);
            btnStar.setImageResource(R.drawable.key_7_selector);
            btnCall.setImageResource(R.drawable.call_7_selector);

        } else if (key_position == 7) {

            btn1.setImageResource(R.drawable.key_8_selector);
            btn2.setImageResource(R.drawable.key_8_selector);
            btn3.setImageResource(R.drawable.key_8_selector);
            btn4.setImageResource(R.drawable.key_8_selector);
            btn5.setImageResource(R.drawable.key_8_selector);
            btn6.setImageResource(R.drawable.key_8_selector);
            btn7.setImageResource(R.drawable.key_8_selector);
            btn8.setImageResource(R.drawable.key_8_selector);
            btn9.setImageResource(R.drawable.key_8_selector);
            btn0.setImageResource(R.drawable.key_8_selector);
            btnHash.setImageResource(R.drawable.key_8_selector);
            btnStar.setImageResource(R.drawable.key_8_selector);
            btnCall.setImageResource(R.drawable.call_8_selector);

        } else if (key_position == 8) {

            btn1.setImageResource(R.drawable.key_9_selector);
            btn2.setImageResource(R.drawable.key_9_selector);
            btn3.setImageResource(R.drawable.key_9_selector);
            btn4.setImageResource(R.drawable.key_9_selector);
            btn5.setImageResource(R.drawable.key_9_selector);
            btn6.setImageResource(R.drawable.key_9_selector);
            btn7.setImageResource(R.drawable.key_9_selector);
            btn8.setImageResource(R.drawable.key_9_selector);
            btn9.setImageResource(R.drawable.key_9_selector);
            btn0.setImageResource(R.drawable.key_9_selector);
            btnHash.setImageResource(R.drawable.key_9_selector);
            btnStar.setImageResource(R.drawable.key_9_selector);
            btnCall.setImageResource(R.drawable.call_9_selector);

        } else  if (key_position == 9) {

            btn1.setImageResource(R.drawable.key_10_selector);
            btn2.setImageResource(R.drawable.key_10_selector);
            btn3.setImageResource(R.drawable.key_10_selector);
            btn4.setImageResource(R.drawable.key_10_selector);
            btn5.setImageResource(R.drawable.key_10_selector);
            btn6.setImageResource(R.drawable.key_10_selector);
            btn7.setImageResource(R.drawable.key_10_selector);
            btn8.setImageResource(R.drawable.key_10_selector);
            btn9.setImageResource(R.drawable.key_10_selector);
            btn0.setImageResource(R.drawable.key_10_selector);
            btnHash.setImageResource(R.drawable.key_10_selector);
            btnStar.setImageResource(R.drawable.key_10_selector);
            btnCall.setImageResource(R.drawable.call_10_selector);
        }
    }

    /**
     * Asks Dexter for CALL_PHONE and dials only in the callback once it is granted; on denial
     * nothing happens and the typed number is not saved.
     */
    public void MpermissionCall() {

        Dexter.withActivity(DialActivity.this)
                .withPermissions(
                        Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener()
                {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // Same save-then-read sequence as the pre-M branch, so both paths dial
                            // the stored, trimmed number.
                            appPreferences.setStringPrefs("number", editText.getText().toString().trim());
                            intent.setData(Uri.fromParts("tel", appPreferences.getStringPrefs("number"), null));
                            startActivity(intent);
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale to
                        // the user.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void btnSwitchLoad()
    {
        // Reads the "SharedPref" file, which is not the same file as "sharedPrefs" used by the
        // other loaders because the names differ in case. The switch is off unless it has been
        // saved as true.
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        state = sharedPreferences.getBoolean("value_switch", false);
    }

    private void btnKeysLoad() {

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Missing value gives 0, so the first skin set is applied by default.
        key_position = sharedPreferences.getInt("value_btn", 0);
    }

    private void selectBackground()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // The stored type picks the background source; any other value, including none saved,
        // keeps the layout's own background.
        String oldType = sharedPreferences.getString("type", "");

        if (oldType.equals("background"))
        {
            bgFromDefault();
        }
        else if (oldType.equals("gallery"))
        {
            bgFromGallery();
        }
    }

    private void bgFromDefault()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        savePosition = sharedPreferences.getInt("value_bg", 0);
        // The saved position is used directly as an array index, so it must lie within
        // DefaultBGActivity.imageID; a missing value uses the first image.
        background.setBackgroundResource(DefaultBGActivity.imageID[savePosition]);
    }

    private void bgFromGallery()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Path of a gallery image saved elsewhere; the file is decoded on the main thread each
        // time this screen opens.
        picturePath = sharedPreferences.getString("path", "");

        BitmapDrawable drawable = new BitmapDrawable(BitmapFactory.decodeFile(picturePath));
        background.setBackground(drawable);
    }

    @Override
    public void onDestroy() {
        // Releases the click player's native resources; the null check covers the case where no
        // player was created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only finishes this activity; super.onBackPressed is not called.
        finish();
    }

}
