/*
 * Application subclass that holds one video cache proxy per process, created on first use and
 * writing into a "video-cache" folder under the external cache directory.
 */
package com.elreza.AdsCode;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class AppController extends Application {

    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        AppController app = (AppController) context.getApplicationContext();
        // The first call creates the proxy and later calls reuse it. The cast needs the
        // application context to be an AppController.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this).cacheDirectory(new File(getExternalCacheDir(), "video-cache")).build();
    }
}
