/*
 * Shows a full-screen overlay for an incoming call as soon as the service is created, and removes
 * it when the service is destroyed. The number comes from CallReceiver's static field. The
 * background, button images and text come from Preference values and from a contacts lookup on
 * that number. The buttons are sized from the display and animated with a damped bounce. Accept
 * first presses the headset hook on the telecom media session, with broadcast and shell key events
 * as the fallback. Decline ends the call through TelephonyManager's hidden telephony object. Both
 * buttons hide the incoming layout and clear show.
 */
package com.elreza.photocallerscreen.Modulecaller.Service;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.photocallerscreen.Modulecaller.Utils.Constant;
import com.elreza.photocallerscreen.Modulecaller.Utils.Preference;
import com.elreza.photocallerscreen.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class CallerService extends Service {

    private WindowManager windowManager;
    private View viewIn;
    private WindowManager.LayoutParams paramsIn;
    public Context context;
    public RelativeLayout incomingLay;
    /**
     * Copied once from CallReceiver in onCreate; a later change there does not reach an overlay
     * that is already built.
     */
    private String incomingNumber="";
    private TextView nameTV, numberTV;
    private CircleImageView photoIV;
    private ImageView themeBG, decline, accept;
    /**
     * name is overwritten by every getContactDisplayNameByNumber call; photoUri is set as a side
     * effect of getContactsPhoto and decides in init whether the photo view is shown.
     */
    private String name, photoUri, finalUri;

    /**
     * Both button handlers set this to false; nothing in this class sets it to true.
     */
    public boolean show = false;
    private Preference mPreference;
    private LinearLayout lbtn, lnamepic, ldata,loutMuteRingtone;
    private View vspace;
    private String greenDefault, redDefault;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mPreference = new Preference(context);

        // The number must be copied before incomingDisplay, because init reads it to look up the
        // contact and fill the text views.
        incomingNumber=CallReceiver.incomingNumber;
        incomingDisplay();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service it may recreate it, and onCreate then rebuilds the
        // overlay from whatever CallReceiver holds at that time.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
        // removeView throws if the view was never attached, for example when addView failed, so
        // the error is caught and logged.
        if (viewIn != null)
            try {
                if (windowManager != null)
                    windowManager.removeView(viewIn);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void incomingDisplay() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // TYPE_APPLICATION_OVERLAY is required for app overlays from API 26 on, and older releases
        // use TYPE_SYSTEM_ERROR. The flags turn the screen on, show the view over the keyguard and
        // keep the screen on while it is attached. TRANSLUCENT lets transparent parts of the
        // layout show what lies below.
        paramsIn = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        LayoutInflater inflaterIn = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflaterIn != null)
            viewIn = inflaterIn.inflate(R.layout.allowcallerscreen_activity_preview, null);
        // Every view lookup must finish before setTypeface, init and setLayout run, because those
        // methods use these fields.
        incomingLay = viewIn.findViewById(R.id.incomingLay);
        nameTV = viewIn.findViewById(R.id.nameTV);
        numberTV = viewIn.findViewById(R.id.numberTV);
        themeBG = viewIn.findViewById(R.id.themeBG);
        decline = viewIn.findViewById(R.id.decline);
        accept = viewIn.findViewById(R.id.accept);
        photoIV = viewIn.findViewById(R.id.photoIV);
        ldata = viewIn.findViewById(R.id.lineardata);
        lbtn = viewIn.findViewById(R.id.linearbtn);
        lnamepic = viewIn.findViewById(R.id.linearname);
        loutMuteRingtone = viewIn.findViewById(R.id.loutMuteRingtone);
        vspace = viewIn.findViewById(R.id.vspace);
        loutMuteRingtone.setVisibility(View.GONE);
        setTypeface();
        init();
        setLayout();

        try {
            if (windowManager != null && viewIn != null) {
                // The view is attached last, so it appears already filled in. If attaching fails,
                // for example without overlay permission, the error is only logged and the service
                // keeps running with nothing on screen.
                windowManager.addView(viewIn, paramsIn);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTypeface() {

        Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        nameTV.setTypeface(tf);
        numberTV.setTypeface(tf);
    }

    public void init() {

        boolean check = mPreference.getBoolean("defaultCheck", false);
        String path = mPreference.getString("bgThemePath",
                "file:///android_asset/theme/bg2.jpg");

        if (path != null) {

            if (check) {
                try {
                    // decodeFile returns null for an unreadable file rather than throwing, which
                    // leaves the background empty.
                    themeBG.setImageBitmap(BitmapFactory.decodeFile(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(this).load(path).into(themeBG);
            }


        }
        // The number gets a trailing space for both the lookup and the display, and Uri.encode
        // turns that space into %20 in the filter URI.
        String phonenumber = incomingNumber + " ";
        String Contact_Name = getContactDisplayNameByNumber(phonenumber, this);
        Log.i("Contact_Name ", " 2 : " + getContactDisplayNameByNumber(phonenumber, this));
        // The lookup returns "Unknown number" when no contact matches, so this branch is taken
        // only for a matching contact whose stored display name is empty.
        if (Contact_Name.equals("")) {
            Contact_Name = "Unknown";
        }
        nameTV.setText(Contact_Name);
        numberTV.setText(incomingNumber + " ");


        // The check below reads the photoUri field that this call sets, not the bitmap. So the
        // photo view is shown only when the last matching contact row had a photo URI.
        Bitmap photo=getContactsPhoto(incomingNumber+ " ");

        if(photoUri != null) {
            photoIV.setVisibility(View.VISIBLE);
            photoIV.setImageBitmap(photo);

        }else
            photoIV.setVisibility(View.GONE);



        // These are the c0 images under Constant.callFolder in assets: 0.png for accept and 1.png
        // for decline. They are used when no choice is saved under Constant.cgreen or
        // Constant.cred.
        greenDefault = "file:///android_asset/" + Constant.callFolder + "/c0/0.png";
        redDefault = "file:///android_asset/" + Constant.callFolder + "/c0/1.png";


        String pGreen = mPreference.getString(Constant.cgreen, greenDefault);
        String pRed = mPreference.getString(Constant.cred, redDefault);

        Glide.with(context)
                .load(Uri.parse(pGreen))
                .into(accept);

        Glide.with(context)
                .load(Uri.parse(pRed))
                .into(decline);


        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The action runs 300 ms after the tap on the main-thread Handler. Accept_receiver
                // does the session lookup on a new thread. If creating or starting that thread
                // throws, the broadcast and shell fallbacks run here directly instead. The layout
                // is hidden without waiting for the call to be answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            new Thread(new Accept_receiver(context)).start();
                            incomingLay.setVisibility(View.GONE);
                            show = false;

                        } catch (Exception E) {
                            E.printStackTrace();

                            acceptCall(context);
                            answerCall();
                            show = false;
                            incomingLay.setVisibility(View.GONE);

                        }
                    }
                }, 300);
            }
        });

        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // rejectCall catches its own errors, so this catch only logs. The
                            // layout is hidden either way, whether or not the call ended.
                            rejectCall();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        show = false;
                        incomingLay.setVisibility(View.GONE);

                    }
                }, 300);


            }
        });


        boolean checkVideo = mPreference.getBoolean("alvideo");
        if (checkVideo) {

            String videouri = mPreference.getString("videouri");

        }
        boolean ischeckImage = mPreference.getBoolean("isColor");
        if (ischeckImage) {
            String imageUri = mPreference.getString("coloruri");


        }



        if (incomingNumber != null) {
            try {
                SharedPreferences prefs = getSharedPreferences("VideoSave", MODE_PRIVATE);
                prefs.getString(incomingNumber, null);
                Log.e("uriii", finalUri + "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One Animation instance drives both buttons, so they bounce in step.
        final Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);

        // Amplitude 0.2 and frequency 20 give a fast, damped bounce. At time 0.1 the value is 1 +
        // 0.607·0.416 ≈ 1.25, an overshoot. By time 1 the value is about 0.997.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        accept.startAnimation(myAnim);
        decline.startAnimation(myAnim);
    }

    /**
     * Queries PhoneLookup's filter URI with the encoded number. Returns the display name of the
     * first row, or "Unknown number" when the cursor is null or empty. The result is also left in
     * the name field. The cursor is closed in finally, so an exception from getString still
     * releases it.
     */
    public String getContactDisplayNameByNumber(String number, Context con) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        name = "Incoming call from";
        ContentResolver contentResolver = con.getContentResolver();
        Cursor contactLookup = contentResolver.query(uri, null, null, null, null);
        try {
            if (contactLookup != null && contactLookup.getCount() > 0) {
                // From the cursor's initial position before the first row, moveToNext lands on the
                // first row.
                contactLookup.moveToNext();
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            } else {
                name = "Unknown number";
            }
        } finally {
            if (contactLookup != null) {
                contactLookup.close();
            }
        }
        return name;
    }

    public void setLayout(){
        // Scales a 218-pixel size designed for a 1080×1920 screen to the real display. On
        // 720×1280: width = 720·218/1080 = 145 and height = 1280·218/1920 = 145, with integer
        // division truncating. The axes scale separately, so on other aspect ratios the buttons
        // are not square.
        int width=(getResources().getDisplayMetrics().widthPixels*218)/1080;
        int height=(getResources().getDisplayMetrics().heightPixels*218)/1920;
        // These are LinearLayout params, so the buttons' parent in the layout must be a
        // LinearLayout.
        LinearLayout.LayoutParams lbbtn=new LinearLayout.LayoutParams(width,height);
        accept.setLayoutParams(lbbtn);
        decline.setLayoutParams(lbbtn);

    }

    /**
     * Starts from the contdefault drawable, then walks every PhoneLookup row and decodes its
     * photo_uri through MediaStore when the column is set. The last readable photo wins. An
     * unreadable photo is logged and leaves the previous bitmap in place.
     */
    public Bitmap getContactsPhoto(String number ) {
        String thumb = "photo_uri";
            Bitmap bm = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.contdefault);

            Uri phoneUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            if(phoneUri==null)
            {
                return bm;
            }
            Cursor cursor = this.getContentResolver().query(phoneUri,
                    null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    photoUri= cursor.getString(cursor.getColumnIndex(thumb));
                    Log.i("Call Photo", " : Method String " + photoUri);

                    if (photoUri != null) {

                        Uri uri1 = Uri.parse(photoUri);
                        try {
                            bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                                    uri1);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();
            }

            return bm;
	}

    /**
     * Damped cosine: f(t) = 1 − e^(−t/amplitude)·cos(frequency·t), so f(0) = 0 and f settles
     * toward 1, swinging above and below it. A smaller amplitude settles faster; a higher
     * frequency swings more often. The field defaults are always replaced by the constructor.
     */
    public class  MyBounceInterpolator implements android.view.animation.Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }


    public void answerCall() {
        // Simulate a press of the headset button to pick up the call
        Runtime runtime = Runtime.getRuntime();
        try {

            // exec starts the input tool as a separate process and does not wait for it. Only an
            // IOException from starting it leads to the broadcast path, so a command that runs but
            // has no effect gets no fallback.
            runtime.exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));

        } catch (IOException e) {
            // runtime.exec(...) failed, use broadcast with Intents.
            answerRingingCallWithIntent();
        }
    }

    // Answers the call by broadcasting a headset plug and a headset button press
    public void answerRingingCallWithIntent() {
        // Sends four ordered broadcasts in order: headset plugged (state 1), hook key down, hook
        // key up, headset unplugged (state 0). Each reaches only receivers holding
        // CALL_PRIVILEGED.
        try {

            Intent intent =
                    new Intent(Intent.ACTION_HEADSET_PLUG);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("state", 1);
            intent.putExtra("microphone", 1);
            intent.putExtra("name", "Headset");

            context.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");

            // Simulate a press of the headset button to pick up the call
            Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
            buttonDown.putExtra(Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            context.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");


            Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
            buttonUp.putExtra(Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
            intent = new Intent(Intent.ACTION_HEADSET_PLUG);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("state", 0);
            intent.putExtra("microphone", 1);
            intent.putExtra("name", "Headset");
            context.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends only a key-up event, unlike answerRingingCallWithIntent, which sends down and then up.
     */
    public static void acceptCall(Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        context.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");
    }

    /**
     * Finds the hidden getITelephony method on the runtime TelephonyManager class by reflection,
     * then calls endCall on the object it returns. Any failure along the way, such as a missing
     * method or a null result, is caught and logged, so callers cannot tell whether the call
     * ended.
     */
    public void rejectCall() {
        try {

            TelephonyManager tm= (TelephonyManager)context.getSystemService(Service.TELEPHONY_SERVICE);
            Class c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(tm); // Get the internal ITelephony object
            // Uses the runtime object's own class, because getDeclaredMethod only finds methods
            // declared on that exact class.
            c = Class.forName(telephonyService.getClass().getName()); // Get its class
            m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
            m.invoke(telephonyService); // invoke endCall()

        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs on a worker thread. getActiveSessions throws SecurityException unless the given
     * NLService component is allowed. That exception triggers the broadcast and shell fallbacks.
     */
    class Accept_receiver implements Runnable
    {
        final Context contextAc;

        Accept_receiver(Context c)
        {
            contextAc=c;
        }
        @Override
        public void run() {
            try
            {
                // Before LOLLIPOP this block is skipped and nothing is sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    MediaSessionManager mediaSessionManager = (MediaSessionManager) contextAc.getSystemService(Context.MEDIA_SESSION_SERVICE);
                    List<MediaController> controllerList = mediaSessionManager.getActiveSessions(
                            new ComponentName(contextAc, NLService.class));
                    for (MediaController controller : controllerList) {

                        // Only the first session owned by the telecom package gets the down and up
                        // pair. If no such session exists, nothing is sent and no fallback runs.
                        if ("com.android.server.telecom".equals(controller.getPackageName())) {
                            // Press and release the headset hook on the telecom session
                            controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                            controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                            break;
                        }

                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();

                acceptCall(contextAc);
                answerCall();
            }
        }
    }
}
