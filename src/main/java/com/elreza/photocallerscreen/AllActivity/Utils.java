/*
 * Static helpers. initImageLoader configures the Universal Image Loader singleton with its default
 * display options and memory cache. checkAndRequestPermissions reports whether storage and
 * contacts read and write access are all granted, and can optionally ask for them.
 */
package com.elreza.photocallerscreen.AllActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elreza.photocallerscreen.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class Utils {


    public static void initImageLoader(Context context) {

        // One drawable serves as the loading, empty-URI and failure placeholder. Images are
        // downsampled by an integer factor, decoded at 4 bytes per pixel, and faded in over 500
        // ms. new Handler() binds to the calling thread's Looper, so this must be called on a
        // thread that has one, such as the main thread.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.music__)
                .showImageForEmptyUri(R.drawable.music__)
                .showImageOnFail(R.drawable.music__).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new FadeInBitmapDisplayer(500))
                .handler(new Handler()).build();

        // Memory is cached through weak references. 13 sets the memory cache size as a percentage
        // of the app's available memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .memoryCacheSizePercentage(13)
                .build();

        // The singleton must be initialised this way before images are displayed through
        // ImageLoader.
        ImageLoader.getInstance().init(config);
    }

    public static boolean checkAndRequestPermissions(Activity activity, boolean requestPermission) {
        int readStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readContactsPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
        int writeContactsPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        // If any one of the four permissions is missing, all four are added to the request. For
        // example, a missing WRITE_CONTACTS alone still lists all four.
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED
                || writeStoragePermission != PackageManager.PERMISSION_GRANTED
                || readContactsPermission != PackageManager.PERMISSION_GRANTED
                || writeContactsPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }
        // Returns false whenever something is missing, whether or not a request was made. The
        // user's answer arrives later in the activity's permission-result callback under
        // REQUEST_ID_MULTIPLE_PERMISSIONS. It returns true only when all four were already
        // granted.
        if (!listPermissionsNeeded.isEmpty()) {
            if (requestPermission) {
                ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new
                        String[listPermissionsNeeded.size()]), Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
            return false;
        }
        return true;
    }


}
