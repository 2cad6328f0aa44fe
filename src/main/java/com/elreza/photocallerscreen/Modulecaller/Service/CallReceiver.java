/*
 * Reacts to phone-state broadcasts to drive the caller screen. On a ring it starts CallerService
 * and, if the flash setting is on, blinks the camera flash; on answer or hang-up it stops both.
 * The last state is kept in Preference under "laststate", so a ring that arrives while off-hook
 * starts nothing. Two switches gate the handling: inCall off ignores every call, and
 * checkAllConService chooses between handling every caller and handling only numbers saved as keys
 * in the VideoSave preferences. PhotoCallscreen_HomeActivity.call is the static flag the blink
 * loop polls to know when to stop.
 */
package com.elreza.photocallerscreen.Modulecaller.Service;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_HomeActivity;
import com.elreza.photocallerscreen.Modulecaller.Utils.Preference;

import java.util.Map;

public class CallReceiver extends BroadcastReceiver {
    Preference mPreference;
    /**
     * Mirrors the "laststate" preference and is reloaded from it on every broadcast, so the stored
     * value carries state between broadcasts.
     */
    String lastState;



    /**
     * Public and static so other classes can read the caller's number; null when the broadcast has
     * no incoming_number extra.
     */
    public static String incomingNumber;
    /**
     * handler and runnable are rebuilt on every broadcast; startAction must only run after they
     * are set.
     */
    Handler handler;
    Runnable runnable;

    /**
     * From Android 6.0 on, all six must be granted; if any one is missing, hasPermissions is false
     * and the ring is ignored.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    @Override
    public void onReceive(Context context,Intent intent) {

        // Either volume key sets the music stream to 0 without UI. A media-button intent has no
        // EXTRA_STATE, so the phone-state branches below do nothing for it.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()))
        {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Log.i("Volume_Key", " : "+event);

            if (KeyEvent.KEYCODE_VOLUME_UP == event.getKeyCode())
            {

                Log.i("Volume_Key", " Up : ");  //handle up button


                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);

            }
            if (KeyEvent.KEYCODE_VOLUME_DOWN == event.getKeyCode())
            {
                Log.i("Volume_Key", " Down : ");

                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC,0,0);

            }
        }






        try {

            // If the intent has no extras, this line throws and the catch below ends the
            // broadcast.
            incomingNumber = intent.getExtras().getString("incoming_number");
            mPreference = new Preference(context);
            boolean isFlash = mPreference.getBoolean("flash");
            boolean isVib = mPreference.getBoolean("vibrate");
            lastState = mPreference.getString("laststate", "default");


            // Defaults to true; when it is false, every call is ignored.
            boolean inCall = mPreference.getBoolean("inCall", true);
            if (!inCall) {
                return;
            }

            // Clears the blink flag at the start of each broadcast; only a fresh ring sets it
            // again, so off-hook and idle leave it false.
            PhotoCallscreen_HomeActivity.call = false;
            handler = new Handler();
            // Toggles the flash every 300 ms while call stays true; once it is false, the next run
            // stops reposting and empties the handler's queue. Three seconds of ringing give about
            // ten toggles.
            runnable = new Runnable() {
                @Override
                public void run() {

                    if (PhotoCallscreen_HomeActivity.call) {
                        if (FlashHelper.isFlashOn) {
                            FlashHelper.turnOffFlash();
                            Log.i("FlashLight", " : OffFlash");
                        } else {
                            FlashHelper.turnOnFlash();
                            Log.i("FlashLight", " : OnFlash");
                        }

                        handler.postDelayed(this,300);
                    }else{
                        handler.removeCallbacks(runnable);
                        handler.removeCallbacksAndMessages(null);
                    }

                }
            };

            if (intent.getExtras() == null) {

                return;
            }

            // One of the RINGING, OFFHOOK or IDLE constants for phone-state broadcasts; any other
            // broadcast gives null and skips the state branches.
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            // True (the default) handles every caller here; false leaves calls to the VideoSave
            // loop below, which acts only for saved numbers.
            boolean checkAllConService = mPreference.getBoolean("checkAllConService", true);
            Log.i("checkAllConService", " : "+ mPreference.getBoolean("checkAllConService", true));
            if (checkAllConService) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each gate fails silently: without overlay permission, notification-listener
                    // access or every required permission, there is no screen and no flash.
                    if (Settings.canDrawOverlays(context)) {

                        if (NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {

                            if (hasPermissions(context, permissionsRequired)) {

                                if (state != null) {

                                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {


                                        // A ring while the stored state is off-hook is a second
                                        // call during the first, and it only updates the state.
                                        // IDLE then RINGING starts the service; OFFHOOK then
                                        // RINGING does not.
                                        if (!lastState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                            PhotoCallscreen_HomeActivity.call = true;

                                            if (isFlash) {
                                                // Blinking starts only after call was set true just
                                                // above; otherwise the first run would stop at once.
                                                startAction();
                                            }
                                            incomingNumber = intent.getExtras().getString("incoming_number");
                                            Intent intent1 = new Intent(context, CallerService.class);
                                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            context.startService(intent1);

                                        }

                                        lastState = TelephonyManager.EXTRA_STATE_RINGING;
                                        mPreference.setString("laststate", lastState);

                                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                        // Answering here and hanging up below both clear call,
                                        // which ends the blink loop at its next run, and both stop
                                        // CallerService; only the stored state differs.
                                        PhotoCallscreen_HomeActivity.call = false;
                                        lastState = TelephonyManager.EXTRA_STATE_OFFHOOK;
                                        mPreference.setString("laststate", lastState);
                                        FlashHelper.destroy(context);
                                        Intent intent1 = new Intent(context, CallerService.class);
                                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.stopService(intent1);

                                    } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                        PhotoCallscreen_HomeActivity.call = false;
                                        lastState = TelephonyManager.EXTRA_STATE_IDLE;
                                        mPreference.setString("laststate", lastState);
                                        FlashHelper.destroy(context);

                                        Intent intent1 = new Intent(context, CallerService.class);
                                        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.stopService(intent1);
                                    }
                                }

                            }

                        }
                    }
                } else {

                    // Before 6.0 the same state handling runs with no overlay, listener or
                    // permission checks.
                    if (state != null) {

                        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                            if (!lastState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                PhotoCallscreen_HomeActivity.call = true;

                                if (isFlash) {
                                    startAction();
                                }
                                incomingNumber = intent.getExtras().getString("incoming_number");
                                Intent intent1 = new Intent(context, CallerService.class);
                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                context.startService(intent1);

                            }

                            lastState = TelephonyManager.EXTRA_STATE_RINGING;
                            mPreference.setString("laststate", lastState);

                        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                            PhotoCallscreen_HomeActivity.call = false;
                            lastState = TelephonyManager.EXTRA_STATE_OFFHOOK;
                            mPreference.setString("laststate", lastState);
                            FlashHelper.destroy(context);
                            Intent intent1 = new Intent(context, CallerService.class);
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.stopService(intent1);

                        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                            PhotoCallscreen_HomeActivity.call = false;
                            lastState = TelephonyManager.EXTRA_STATE_IDLE;
                            mPreference.setString("laststate", lastState);
                            FlashHelper.destroy(context);

                            Intent intent1 = new Intent(context, CallerService.class);
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.stopService(intent1);
                        }
                    }
                }
            }
            // VideoSave keys are phone numbers compared with incomingNumber by exact string
            // equality, so a number saved with a country code does not match one broadcast without
            // it.
            SharedPreferences prefs = context.getSharedPreferences("VideoSave", Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                Log.i("D-K-SharedPreferences", ": "+entry.getKey()+" : "+entry.getValue().toString());
                Log.i("D-K-SharedPreferences", " : "+incomingNumber);


                // Never true while checkAllConService is true, so the loop only logs then; keys
                // are unique, so the handling runs at most once per broadcast.
                if (!checkAllConService && entry.getKey().equals(incomingNumber)) {
                    Log.i("D-K-SharedPreferences", "D_K");



                    // Same gates and state handling as the all-callers path above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(context)) {

                            if (NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {

                                if (hasPermissions(context, permissionsRequired)) {

                                    if (state != null) {

                                        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {


                                            if (!lastState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                                PhotoCallscreen_HomeActivity.call = true;

                                                if (isFlash) {
                                                    startAction();
                                                }
                                                incomingNumber = intent.getExtras().getString("incoming_number");
                                                Intent intent1 = new Intent(context, CallerService.class);
                                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                context.startService(intent1);

                                            }

                                            lastState = TelephonyManager.EXTRA_STATE_RINGING;
                                            mPreference.setString("laststate", lastState);

                                        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                            PhotoCallscreen_HomeActivity.call = false;
                                            lastState = TelephonyManager.EXTRA_STATE_OFFHOOK;
                                            mPreference.setString("laststate", lastState);
                                            FlashHelper.destroy(context);
                                            Intent intent1 = new Intent(context, CallerService.class);
                                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            context.stopService(intent1);

                                        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                            PhotoCallscreen_HomeActivity.call = false;
                                            lastState = TelephonyManager.EXTRA_STATE_IDLE;
                                            mPreference.setString("laststate", lastState);
                                            FlashHelper.destroy(context);

                                            Intent intent1 = new Intent(context, CallerService.class);
                                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            context.stopService(intent1);
                                        }
                                    }

                                }

                            }
                        }
                    } else {

                        if (state != null) {

                            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                                if (!lastState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                    PhotoCallscreen_HomeActivity.call = true;

                                    if (isFlash) {
                                        startAction();
                                    }
                                    incomingNumber = intent.getExtras().getString("incoming_number");
                                    Intent intent1 = new Intent(context, CallerService.class);
                                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    context.startService(intent1);

                                }

                                lastState = TelephonyManager.EXTRA_STATE_RINGING;
                                mPreference.setString("laststate", lastState);

                            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                                PhotoCallscreen_HomeActivity.call = false;
                                lastState = TelephonyManager.EXTRA_STATE_OFFHOOK;
                                mPreference.setString("laststate", lastState);
                                FlashHelper.destroy(context);
                                Intent intent1 = new Intent(context, CallerService.class);
                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.stopService(intent1);

                            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                                PhotoCallscreen_HomeActivity.call = false;
                                lastState = TelephonyManager.EXTRA_STATE_IDLE;
                                mPreference.setString("laststate", lastState);
                                FlashHelper.destroy(context);

                                Intent intent1 = new Intent(context, CallerService.class);
                                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                context.stopService(intent1);
                            }
                        }
                    }

                }else{
                    continue;
                }
            }
        } catch (Exception e) {
            // Any exception, such as missing extras or a bad number format, ends the broadcast
            // after the stack trace is logged; effects already applied stay in place.
            e.printStackTrace();
        }
    }


    /**
     * Stops at the first denied permission and returns false. It returns true when every
     * permission is granted, and also when context or the list is null.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Posts the blink loop with no delay; it relies on handler and runnable built earlier in the
     * same onReceive.
     */
    public void startAction() {
        handler.postDelayed(runnable,0);
    }


}
