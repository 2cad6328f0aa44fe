/*
 * Each call builds a new Retrofit instance that parses JSON with Gson and posts every callback to
 * the main thread, so callers may touch views directly.
 */
package com.elreza.photocallerscreen.AppSdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /** The promotion server; the system property sdk.url points the app at another one. */
    public static String baseUrl() {
        return System.getProperty("sdk.url", "https://sdk.example/");
    }

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    // One handler per client, bound to the main looper, so responses arrive on the
                    // UI thread.
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }
}
