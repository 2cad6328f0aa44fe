/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    static final int ERROR_CODE_NO_FILL = 3;

    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
