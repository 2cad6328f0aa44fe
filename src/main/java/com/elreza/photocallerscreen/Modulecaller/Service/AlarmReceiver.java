/*
 * Shows a reminder notification, running every minute from AlarmManager. Each onReceive schedules
 * the next run one minute ahead, then checks the current hour against the comma-separated hours in
 * the notification_time string. The daily preference flag is the state shared between runs. It is
 * set after a notification so later runs skip, and it is cleared by any run in an unlisted hour,
 * so a notification fires once each time the hour moves from an unlisted to a listed one.
 * showNotification builds a notification that opens the home screen when tapped, registering its
 * channel first on Android 8.0 and up.
 */
package com.elreza.photocallerscreen.Modulecaller.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elreza.photocallerscreen.Modulecaller.Activity.PhotoCallscreen_HomeActivity;
import com.elreza.photocallerscreen.Modulecaller.Utils.Preference;
import com.elreza.photocallerscreen.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    Preference mPreference;
    String[] hourCheck;
    /**
     * Preference key telling whether the reminder was already sent in the current stretch of
     * listed hours.
     */
    public static final String daily_pref = "daily";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RRR", "Receiver");
        // Each entry is compared with HOUR_OF_DAY (0–23) by parseInt, so spaces around the commas
        // make checkForHour throw.
        hourCheck = context.getString(R.string.notification_time).split(",");
        mPreference = new Preference(context);
        Intent intent1 = new Intent(context, AlarmReceiver.class);
        intent1.putExtra("first", "second");

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so the
        // new alarm replaces the pending one rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        // Re-arm the receiver to run again in one minute
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000, pendingIntent);
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        // Example with hours "9,10": the first run at 9 finds the flag false, notifies and sets
        // it. Runs through 10:59 find it true and stay silent, and the first run at 11 clears it.
        Boolean dailyPref = mPreference.getBoolean(daily_pref);
        Log.d("HHH", "" + hour);
        if (checkForHour(hour)) {
            Log.d("HHH", "Hour matched");
            if (!dailyPref) {
                String message = context.getString(R.string.notification_message);
                String title = context.getString(R.string.notification_tital);
                showNotification(context, title, message);
                mPreference.setBoolean(daily_pref, true);
            }
        } else {
            mPreference.setBoolean(daily_pref, false);
        }
        Log.d("HHH", "func end");
    }

    public void showNotification(Context context, String title, String message) {
        Intent resultIntent = new Intent(context, PhotoCallscreen_HomeActivity.class);
        // Tapping opens the home activity; request code 0 and flags 0 make every notification
        // share this PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

        Notification.Builder mBuilder = null;
        android.app.NotificationManager mNotifyMgr = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence Name = "notification";
            int Importance = android.app.NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel("notification_id", Name, Importance);
            // The channel id here must match the channel registered below, which is created before
            // notify runs at the end.
            mBuilder = (new Notification.Builder(context, "notification_id")).setSmallIcon(R.drawable.ic_launcher_background).setChannelId("notification_id")

                    .setContentIntent(pendingIntent).setContentTitle(title).setContentText(message)

                    .setAutoCancel(true);
            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE |
                    Notification.FLAG_AUTO_CANCEL;

            if (mNotifyMgr != null) {
                mNotifyMgr.createNotificationChannel(mChannel);
            }
        } else {
            mBuilder = (new Notification.Builder(context)).setSmallIcon(R.drawable.ic_launcher_background).setPriority(android.app.Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent).setContentTitle(title).setContentText(message).setAutoCancel(true);

            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE |
                    Notification.FLAG_AUTO_CANCEL;
        }
        // The accent color applies from Lollipop on; both branches set the same small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_launcher_background);
            mBuilder.setColor(context.getResources().getColor(R.color.black));

        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher_background);

        }
        // The notification that is posted is built here, after the color is set; the flags stop it
        // alerting again on update and remove it when tapped.
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE |
                Notification.FLAG_AUTO_CANCEL;
        if (mNotifyMgr != null) {
            // The id is the current time cut to an int, so each notification gets a fresh id and
            // does not replace earlier ones.
            mNotifyMgr.notify((int) System.currentTimeMillis(), notification);
        }

    }

    /**
     * Returns true when h equals any listed hour. An entry that is not a plain integer throws
     * NumberFormatException, which ends onReceive after the next alarm has already been set.
     */
    public boolean checkForHour(int h) {

        for (String hour : hourCheck) {
            if (Integer.parseInt(hour) == h) {
                return true;
            }
        }
        return false;
    }
}
