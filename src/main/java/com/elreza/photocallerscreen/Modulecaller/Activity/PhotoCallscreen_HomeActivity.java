/*
 * Runs the home screen of a caller-screen app. It wires buttons that open contacts, ringtone
 * selection, a volume dialog and a preview screen, plus image pickers for the gallery and camera,
 * and it toggles an "inCall" flag kept in Preference. Picked images come back through
 * onActivityResult, keyed by request code. Gallery picks (20) are copied into a private file that
 * becomes the theme background. Camera shots (10) are saved under public Pictures and handed to
 * the CropImage cropper, whose result is saved again before the preview opens. Saved paths and a
 * "type" tag go into the "MyPref" SharedPreferences through Comman's static pref and editor. On
 * first launch a disclaimer comes before the permission checks and an autostart prompt; later
 * launches go straight to the permission checks.
 */
package com.elreza.photocallerscreen.Modulecaller.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.elreza.AdsCode.AllAdsKeyPlace;
import com.elreza.AdsCode.CommonAds;
import com.elreza.photocallerscreen.AllActivity.PhotoEffect_ContactActivity;
import com.elreza.photocallerscreen.Modulecaller.Utils.Preference;
import com.elreza.photocallerscreen.R;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class PhotoCallscreen_HomeActivity extends AppCompatActivity {

    public static boolean call;
    public static String id = "Photo_caller";
    RelativeLayout gallary;
    private RelativeLayout camera;

    private LinearLayout contact, music, volume;
    private LinearLayout linearPreview;
    public ImageView callerIdIV;
    private RelativeLayout RLoutCallerId;
    /**
     * Key-value store used for the flags and paths read here, such as inCall, alvideo, coloruri,
     * videouri, bgThemePath and skipMessage.
     */
    public Preference mPreference;
    public boolean in = false;

    private String medium = "Roboto-Medium.ttf";
    private Typeface tf;
    private int width, height;
    private Uri getBlurPath;
    private Bitmap bitmap;
    /**
     * Filled together with PACKAGE_ACITIVITY in the same deviceCheck branch that shows the
     * autostart dialog, so the dialog's button always sees both set.
     */
    public String PACKAGE_NAME;
    public String PACKAGE_ACITIVITY;
    private String TITLE;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowcallerscreen_activity_home);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        CommonAds.NativeAdd(this, findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));


        contact = findViewById(R.id.contact);

        // Comman.editor first points at the default preferences, but every save method reassigns
        // it to Comman.pref.edit() before writing, so saved paths land in "MyPref".
        SharedPreferences prefse = PreferenceManager.getDefaultSharedPreferences(this);
        Comman.editor = prefse.edit();

        // Restores the last saved image paths into Comman's static fields; a missing key gives an
        // empty string.
        Comman.pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        Comman.temp_resultUri_image_1 = Comman.pref.getString("resultUri_image_1", "");
        Comman.bg1 = Comman.pref.getString("bg1", "");
        Comman.resultUri_cameraImage_1 = Comman.pref.getString("resultUri_cameraImage_1", "");

        mPreference = new Preference(this);

        // True is passed as the fallback, so the disclaimer appears on the first launch and the
        // flag is then stored as false. The disclaimer's OK button calls setPermission and then
        // deviceCheck, so the autostart prompt is reached only through this first-launch path.
        if (mPreference.getBoolean("disclaimShown", true)) {
            disclaimDialogBox();
            mPreference.setBoolean("disclaimShown", false);
        } else {

            setPermission();
        }

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoCallscreen_HomeActivity.this, PhotoEffect_ContactActivity.class);

                startActivity(intent);
            }
        });

        volume = findViewById(R.id.volume);

        gallary = findViewById(R.id.gallary);
        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });


        camera = findViewById(R.id.camera);


        music = findViewById(R.id.music);
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoCallscreen_HomeActivity.this, RingdroidSelectActivity.class);

                startActivity(intent);
            }
        });
        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each seek bar writes its stream volume on every progress change, not only when
                // the drag ends; flag 0 asks AudioManager to show no volume UI.
                final Dialog dialog = new Dialog(PhotoCallscreen_HomeActivity.this, R.style.DialogTheme);
                dialog.setContentView(R.layout.allowdialog_vol);
                dialog.setCancelable(true);

                SeekBar sbCallVolume = dialog.findViewById(R.id.seekBar1);
                SeekBar sbRingVolume = dialog.findViewById(R.id.seekBar2);

                final AudioManager audioManagerCall = (AudioManager) PhotoCallscreen_HomeActivity.this.getSystemService(Context.AUDIO_SERVICE);
                final AudioManager audioManagerRing = (AudioManager) PhotoCallscreen_HomeActivity.this.getSystemService(Context.AUDIO_SERVICE);
                // Each bar's maximum equals the stream's maximum index, so progress maps one to
                // one onto volume. For example, with a maximum of 7, moving the bar to 5 sets
                // index 5.
                sbCallVolume.setMax(audioManagerCall.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
                sbRingVolume.setMax(audioManagerRing.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

                sbCallVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        audioManagerCall.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
                    }
                });

                sbRingVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        audioManagerRing.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                });
                dialog.show();


            }

        });



        linearPreview = findViewById(R.id.linearPreview);

        callerIdIV = findViewById(R.id.callerIdIV);
        RLoutCallerId = findViewById(R.id.RLoutCallerId);
       
        // Screen size in physical pixels, read once when the activity is created.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        in = mPreference.getBoolean("inCall", true);
        // The switch image mirrors the stored inCall flag; its fallback is true, so a fresh
        // install shows the switch on.
        if (in) {
            callerIdIV.setImageResource(R.drawable.switch_on);
        } else {
            callerIdIV.setImageResource(R.drawable.switch_cancel);
        }

        // Written on every create, so vibrate is stored as true whatever value it held before.
        mPreference.setBoolean("vibrate", true);

       setTheme();

        // The alvideo flag decides whether the video key or the colour key feeds uri;
        // onActivityResult repeats the same choice for request 99.
        if (mPreference.getBoolean("alvideo")) {
            uri = mPreference.getString("videouri");
        } else {
            uri = mPreference.getString("coloruri");
        }
        Log.d("AAA", "" + uri);


        tf = Typeface.createFromAsset(getAssets(), medium);

        // Set the media volume to half of its maximum
        final AudioManager audioManagerRing = (AudioManager) PhotoCallscreen_HomeActivity.this.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManagerRing.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division rounds down, so a maximum of 15 gives 7.
        audioManagerRing.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, 0);

        setTypeface();

        // Reads the stored flag on each click, writes its inverse and swaps the image to match, so
        // Preference stays the source of truth rather than the field.
        RLoutCallerId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                in = mPreference.getBoolean("inCall", true);
                if (in) {

                    mPreference.setBoolean("inCall", false);
                    callerIdIV.setImageResource(R.drawable.switch_cancel);

                } else {
                    mPreference.setBoolean("inCall", true);
                    callerIdIV.setImageResource(R.drawable.switch_on);

                }

            }
        });


        linearPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoCallscreen_HomeActivity.this, PhotoCallscreen_PreviewActivity.class);
                startActivity(intent);
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opencamera();
            }
        });

    }

    public Handler h = new Handler();
    /**
     * Interval in milliseconds for the repeating handler task, which is one minute.
     */
    public int delay = 60000;
    public Runnable runnable;

    @Override
    public void onResume() {

        // Assigning runnable inside the call lets run() repost itself every delay ms and lets
        // onPause find the same object to remove. Each onResume starts a new chain and each
        // onPause cancels it.
        h.postDelayed(runnable = new Runnable() {



            @Override
            public void run() {

                h.postDelayed(runnable, delay);
            }
        }, delay);
        super.onResume();
    }

    @Override
    public void onPause() {
        h.removeCallbacks(runnable); // stop handler when activity not visible
        super.onPause();
    }


    private void setTypeface() {
        tf = Typeface.createFromAsset(getAssets(), medium);
    }

    /**
     * All six permissions are requested in one call under code 100, the code
     * onRequestPermissionsResult matches.
     */
    private String[] permissionsRequired = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /**
     * Makes three separate checks, and each one can launch its own screen: the runtime permission
     * request if any permission is missing, notification listener settings if this package is not
     * an enabled listener, and overlay settings. Several of these can open one after another.
     */
    public void setPermission() {

        if (!PhotoCallscreen_HomeActivity.hasPermissions(this, permissionsRequired)) {
            ActivityCompat.requestPermissions(this, permissionsRequired,
                    100);
        }
        if (!NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }

        // Settings.canDrawOverlays exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(getApplicationContext(), "Please Enable application Permission",
                        Toast.LENGTH_SHORT).show();
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivity(myIntent);
            }
        }
    }

    public void setTheme() {
        mPreference.getBoolean("boolTheme").booleanValue();
        String string = mPreference.getString("bgThemePath");
        Glide.with((Activity) this).load(Uri.parse("file:///android_asset/" + string));
    }

    private String uri;

    /**
     * Each request code is tested in its own if rather than an else chain. The codes are 99 to
     * refresh uri, 11 to reapply the theme, 20 for a gallery pick, 10 for a camera capture, and
     * CropImage's code for the cropper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If reading the preferences throws, the method returns at once and skips every later
        // request-code check.
        if (resultCode == RESULT_OK && requestCode == 99) {
            try {
                if (mPreference.getBoolean("alvideo")) {
                    uri = mPreference.getString("videouri");
                } else {
                    uri = mPreference.getString("coloruri");
                }

            } catch (Exception e) {
                return;
            }

        }
        if (resultCode == RESULT_OK && requestCode == 11) {
            setTheme();
        }

        if (requestCode == 20 && resultCode == RESULT_OK) {
            // Queries the DATA column of the picked content URI to get a file path that
            // BitmapFactory can decode. A null cursor falls through to RESULT_CANCELED.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = PhotoCallscreen_HomeActivity.this.getContentResolver().query(data.getData(), filePath, null, null, null);
            if (c != null) {
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String path = c.getString(columnIndex);
                c.close();

                final Bitmap bm = BitmapFactory.decodeFile(path);
                // decodeFile gives null when the path is missing or cannot be decoded, so the pick
                // is reported as cancelled and nothing is stored.
                if (bm == null) {
                    Toast.makeText(this, R.string.image_not_loaded, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                    return;
                }

                // The private copy's path goes into bgThemePath and the original content URI into
                // bgTheme; boolTheme and defaultCheck mark that a custom background is now set.
                getBlurPath = saveImageToInternalStorage(PhotoCallscreen_HomeActivity.this, bm);

                mPreference.setString("bgThemePath", String.valueOf(getBlurPath));
                mPreference.setString("bgTheme", String.valueOf(data.getData()));
                mPreference.setBoolean("boolTheme", true);
                mPreference.setBoolean("defaultCheck", true);

                setResult(RESULT_OK);
                return;
            }
            setResult(RESULT_CANCELED);
        }

        // This branch does not check resultCode. If data or its extras are null, as after a
        // cancel, the exception lands in the empty catch and nothing is saved.
        if (requestCode == 10) {
            try {
                // Without an output extra, the capture intent returns only a small thumbnail
                // bitmap under the "data" key.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

                saveImageToExternalStoragecamera(thumbnail);

            } catch (Exception e) {

            }

        }


        // On success the cropped bitmap is loaded, saved under Pictures/saved_images_1, and the
        // preview opens. The error result code only shows a toast, and any other failure is caught
        // and shows the same toast.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            try {

                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                if (resultCode == RESULT_OK) {
                    Uri imageUri = result.getUri();

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (IOException e) {
                        bitmap = null;
                    }
                    if (bitmap == null) {
                        Toast.makeText(this, R.string.image_not_loaded, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    saveImageToExternalStorage(bitmap);

                    Intent intent = new Intent(PhotoCallscreen_HomeActivity.this, PhotoCallscreen_PreviewActivity.class);
                    startActivity(intent);

                    // Removes this activity from the back stack, so going back from the preview
                    // does not return to this instance.
                    finish();

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(this, R.string.image_not_loaded, Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                Toast.makeText(this, R.string.image_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Saves the camera bitmap as a JPEG at quality 90 in Pictures/camera_image and records its
     * file URI with type "CameraBG". It then sends that URI to the cropper, whose result returns
     * through onActivityResult.
     */
    private void saveImageToExternalStoragecamera(Bitmap finalBitmap) {

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/camera_image");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) yields 0 to 9999, so a draw of 42 names the file ImageCamera-42.jpg. A
        // repeated draw replaces the earlier file, because an existing file is deleted first.
        n = generator.nextInt(n);
        String fname = "ImageCamera-" + n + ".jpg";
        File file = new File(myDir, fname);


        Comman.uriimage = Uri.fromFile(file);
        Comman.editor = Comman.pref.edit();
        // Each commit writes synchronously; the first stores the URI and the second stores the
        // type tag through the same editor.
        Comman.editor.putString("resultUri_cameraImage_1", String.valueOf(Comman.uriimage)).commit();
        Comman.editor.putString("type", "CameraBG").commit();


        if (file.exists()) file.delete();
        // Try-with-resources closes the stream before the scan and the cropper start, so both see
        // the complete file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scanning runs asynchronously and only logs its result; the code does not wait for it.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);


                    }
                });
        // Started only after the file is written, so the cropper opens the finished image.
        CropImage.activity(Comman.uriimage)
                .start(this);

    }

    /**
     * Follows the same steps as the camera save, but writes to Pictures/saved_images_1, records
     * the path under resultUri_image_1 with type "BG", and starts no cropper.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/saved_images_1");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);


        Comman.imageuribg = Uri.fromFile(file);
        Comman.editor = Comman.pref.edit();
        Comman.editor.putString("resultUri_image_1", String.valueOf(Comman.imageuribg)).commit();
        Comman.editor.putString("type", "BG").commit();


        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);


                    }
                });

    }

    /**
     * Always writes to tempImage.jpg inside a private directory named after app_name plus
     * "tempSave", so each call overwrites the previous image. It uses JPEG quality 100 and stores
     * the path as bg1 with type "bg".
     */
    public Uri saveImageToInternalStorage(Context applicationContext, Bitmap image) {

        ContextWrapper cw = new ContextWrapper(this);

        // Context.getDir creates the directory when it is absent and returns it.
        File directory = cw.getDir(getResources().getString(R.string.app_name) + "tempSave", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdirs();
        }
        File mypath = new File(directory, "tempImage.jpg");

        try (FileOutputStream fos = new FileOutputStream(mypath)) {

            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Comman.editor = Comman.pref.edit();
        Comman.editor.putString("bg1", String.valueOf(Uri.parse(mypath.getAbsolutePath()))).commit();
        Comman.editor.putString("type", "bg").commit();

        return Uri.parse(mypath.getAbsolutePath());
    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array skips the loop and yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (!PhotoCallscreen_HomeActivity.hasPermissions(this, permissionsRequired)) {
                // At most one new request is made, because of the break. If every missing
                // permission was denied with "don't ask again", the rationale check returns false
                // for each and no request is made.
                for (String permission : permissionsRequired) {
                    // ask again only while the system still lets the user answer
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        ActivityCompat.requestPermissions(this, permissionsRequired,
                                100);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request code 20 routes the picked image to the gallery branch of onActivityResult.
     */
    public void openGallery() {


        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        startActivityForResult(gallery, 20);
    }

    /**
     * Request code 10 routes the capture result to the camera branch of onActivityResult.
     */
    public void opencamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, 10);
    }

    public void disclaimDialogBox() {
        // The dialog is not cancelable, so only the OK button closes it, and that button also
        // starts the permission and autostart steps.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.allowcallerscreen_disclaimer_d);
        try {
            // A null window would throw here; the exception is caught so the dialog still shows,
            // only without the transparent background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Button btnOkay = dialog.findViewById(R.id.okay);
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setPermission();
                deviceCheck();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Chooses a settings screen by device maker: the first check uses Build.MANUFACTURER and the
     * rest use Build.BRAND, and the first match wins. Unlisted makers get no dialog. The dialog
     * shows only while skipMessage is not "checked", and its fallback is "NOT checked".
     */
    public void deviceCheck() {
        String manufacturer = Build.MANUFACTURER;
        View view = LayoutInflater.from(this).inflate(R.layout.allowcallerscreen_checkbox, null);
        final String skipMessage = mPreference.getString("skipMessage", "NOT checked");
        final Dialog dialog = new Dialog(this, R.style.Transparent);
        dialog.setContentView(view);

        TextView mTitle = view.findViewById(R.id.tvptext);

        final CheckBox checkBox = view.findViewById(R.id.skip);
        final String message = "Your device requires additional AUTO START permission to work efficiently.";
        TextView mAction = view.findViewById(R.id.tvallow);
        mTitle.setText(message);
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // Ticking the box stores "checked" and suppresses later prompts; leaving it
                    // unticked keeps the earlier value.
                    String newSkipMessage = skipMessage;
                    if (checkBox.isChecked()) {
                        newSkipMessage = "checked";
                    }
                    mPreference.setString("skipMessage", newSkipMessage);
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(PACKAGE_NAME, PACKAGE_ACITIVITY));
                    // If the target screen does not exist on the device, startActivity throws, the
                    // empty catch swallows it, and the toast after it is skipped.
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "Turn on autostart for this app from the list",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            TITLE = "Xiaomi device detected";
            PACKAGE_NAME = "com.miui.securitycenter";
            PACKAGE_ACITIVITY = "com.miui.permcenter.autostart.AutoStartManagementActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }

        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            TITLE = "Letv device detected";
            PACKAGE_NAME = "com.letv.android.letvsafe";
            PACKAGE_ACITIVITY = "com.letv.android.letvsafe.AutobootManageActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            TITLE = "Honor device detected";
            PACKAGE_NAME = "com.huawei.systemmanager";
            PACKAGE_ACITIVITY = "com.huawei.systemmanager.optimize.process.ProtectActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            TITLE = "vivo device detected";
            PACKAGE_NAME = "com.vivo.permissionmanager";
            PACKAGE_ACITIVITY = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            TITLE = "oppo device detected";
            PACKAGE_NAME = "com.coloros.safecenter";
            PACKAGE_ACITIVITY = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
            TITLE = "oneplus device detected";
            PACKAGE_NAME = "com.oneplus.security";
            PACKAGE_ACITIVITY = "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity";
            if (!skipMessage.equals("checked")) {
                dialog.show();
            }
        }

    }


    /**
     * Handler for a view click, likely set from the layout, that simply delegates to the system
     * back behaviour.
     */
    public void back(View view) {
        onBackPressed();
    }


}
