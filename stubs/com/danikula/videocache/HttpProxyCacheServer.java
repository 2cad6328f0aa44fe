/*
 * Stand-in for the video cache (com.danikula:videocache), which the registry here does not serve.
 * getProxyUrl(url) answers the cached file once the video is in the cache directory; until then it starts
 * caching it in the background and answers the url itself.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheDirectory;
    private final Set<String> caching = Collections.synchronizedSet(new HashSet<String>());

    private HttpProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    public String getProxyUrl(final String url) {
        final File file = new File(cacheDirectory, Integer.toHexString(url.hashCode()) + "-" + url.length());
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (caching.add(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    cache(url, file);
                }
            }).start();
        }
        // While a download runs, this stub returns the plain url. The library instead hands out a
        // local proxy address that streams the video and caches it at the same time.
        return url;
    }

    private void cache(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            caching.remove(url);
            return;
        }
        part.renameTo(file);
        caching.remove(url);
    }

    public static final class Builder {
        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File directory) {
            cacheDirectory = directory;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheDirectory.mkdirs();
            return new HttpProxyCacheServer(cacheDirectory);
        }
    }
}
