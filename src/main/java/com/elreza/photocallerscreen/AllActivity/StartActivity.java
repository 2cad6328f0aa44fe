/*
 * Dialer home screen. It starts the interstitial load and show, links four buttons to their
 * screens and lets the user pick a gallery image as the background. The picker opens once the
 * permission check passes, either on the click or after the permission result. The chosen file
 * path is then stored with type "gallery" in the sharedPrefs preferences.
 */
package com.elreza.photocallerscreen.AllActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.photocallerscreen.Other.BaseGuideActivity;
import com.elreza.photocallerscreen.R;

/** The dialer's home: the dial pad, its key style, background and settings. */
public class StartActivity extends BaseGuideActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int PICK_GALLERY_IMAGE = 1;

    @Override
    public int setLayout() {
        return R.layout.allowactivity_dialer;
    }

    @Override
    public void setOncreatebody() {
        // The same load-then-show pair runs in the splash StartActivity.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        open(R.id.dial, DialActivity.class);
        open(R.id.keyStyle, ButtonActivity.class);
        open(R.id.dialBackground, DefaultBGActivity.class);
        open(R.id.setting, SettingActivity.class);

        findViewById(R.id.galleryBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this check fails, the picker is not opened here; onRequestPermissionsResult
                // checks again and opens it then.
                if (Utils.checkAndRequestPermissions(StartActivity.this, true)) {
                    openGallery();
                }
            }
        });
    }

    private void open(int buttonId, final Class<?> activity) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, activity));
            }
        });
    }

    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        startActivityForResult(gallery, PICK_GALLERY_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the multiple-permissions request code can open the picker, and only when the
        // recheck passes.
        if (requestCode == Constants.REQUEST_ID_MULTIPLE_PERMISSIONS && Utils.checkAndRequestPermissions(this, false)) {
            openGallery();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null result intent are ignored.
        if (requestCode == PICK_GALLERY_IMAGE && resultCode == RESULT_OK && data != null) {
            // Asks the content resolver for the MediaStore DATA column, the file path, of the
            // picked image.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(data.getData(), filePath, null, null, null);
            if (c != null) {
                // An empty cursor writes nothing; the cursor is closed either way.
                if (c.moveToFirst()) {
                    SharedPreferences.Editor editor = getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
                    editor.putString("path", c.getString(c.getColumnIndex(filePath[0])));
                    editor.putString("type", "gallery");
                    // apply saves both keys together in the background.
                    editor.apply();
                }
                c.close();
            }
        }
    }
}
