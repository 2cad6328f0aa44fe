package com.elreza.photocallerscreen.Modulecaller.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elreza.photocallerscreen.Modulecaller.Utils.Constant;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Static and shared by every receiver instance. It must be assigned before a qualifying
     * broadcast arrives, because onReceive calls it without a null check.
     */
    public static OnNetworkReadyListener mListener;

    public interface OnNetworkReadyListener {
        void onNetworkDataReady();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // the sticky broadcast delivered on registering tells the state at start, not a change
        if (Constant.isOnline(context) && !isInitialStickyBroadcast()) {
            mListener.onNetworkDataReady();
        }

    }

}
