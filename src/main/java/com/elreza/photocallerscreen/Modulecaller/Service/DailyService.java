/*
 * Each time the service is created, it sends one explicit broadcast to AlarmReceiver carrying the
 * extra first=first. Because onStartCommand returns START_STICKY, the system may recreate the
 * service after killing it, and that sends the broadcast again.
 */
package com.elreza.photocallerscreen.Modulecaller.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DailyService extends Service {


    Context context;
    AlarmReceiver ar;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerAlarmReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAlarmReceiver();
    }

    public void registerAlarmReceiver() {

        // The intent names AlarmReceiver's class directly, so only that receiver gets it.
        Intent myIntent = new Intent(getBaseContext(), AlarmReceiver.class);
        myIntent.putExtra("first", "first");
        sendBroadcast(myIntent);
    }


    public void unregisterAlarmReceiver() {

    }
}
