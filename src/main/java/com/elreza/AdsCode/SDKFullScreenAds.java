/*
 * Advertises one entry of the app's promotion list in a full-screen dialog. The constructor picks
 * an entry at random from Common.sdkAdData and fills its logo, name and description. The install
 * button opens that package's store page. The large promo banner is fetched only when
 * setOnAdsListener is called, and Glide's success or failure is reported to that listener.
 */
package com.elreza.AdsCode;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elreza.photocallerscreen.AppSdk.Common;
import com.elreza.photocallerscreen.AppSdk.CrossPlatformDatum;
import com.elreza.photocallerscreen.R;

import java.util.Random;

/**
 * The full-screen house ad: one app of Common.sdkAdData, with its banner, logo, name and description.
 */
public class SDKFullScreenAds extends FullScreenAdDialog {

    private final CrossPlatformDatum app;
    private final ImageView banner;
    private OnAdsListener onAdsListener;
    private OnCloseListener onCloseListener;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public SDKFullScreenAds(final Context context, int themeResId) {
        super(context, themeResId, R.layout.ads_sdk_full_screen);
        // Common.sdkAdData must hold at least one entry, because Random.nextInt throws on 0; with
        // 4 entries the index is 0 to 3, each equally likely.
        app = Common.sdkAdData.get(new Random().nextInt(Common.sdkAdData.size()));

        banner = findViewById(R.id.adBanner);
        // Logo, name and description load at once; only the promo banner waits for
        // setOnAdsListener.
        Glide.with(context).load(app.getLogo()).into((ImageView) findViewById(R.id.adLogo));
        ((TextView) findViewById(R.id.adName)).setText(app.getAppName());
        ((TextView) findViewById(R.id.adDescription)).setText(app.getShortDiscription());

        findViewById(R.id.adInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page is opened by package name through a view intent.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())));
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    @Override
    void onCloseClick() {
        if (onCloseListener != null) {
            onCloseListener.onAdsCloseClick();
        }
    }

    public void setOnAdsListener(OnAdsListener listener) {
        onAdsListener = listener;
        // The banner request starts here, so no load result is reported until a listener has been
        // set.
        Glide.with(getContext()).load(app.getPromoBanner()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onAdsListener.onAddErrorListener();
                // Returning false lets Glide go on to update the banner target itself in both
                // callbacks.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onAdsListener.onAddLoadedListener();
                return false;
            }
        }).into(banner);
    }
}
