/*
 * The dialog shows the app's logo, name, description, a rating line and an install link beside the
 * video. The video URL goes through AppController's proxy before playback. onStart starts playback
 * and a skip timer; onStop cancels the timer and stops playback.
 */
package com.elreza.AdsCode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.elreza.photocallerscreen.AppSdk.VideoAd;
import com.elreza.photocallerscreen.R;

/**
 * The full-screen video ad of AllAdsKeyPlace.videoAds at videoAdsPos, played through the video cache.
 * Its close button shows, and AllAdsKeyPlace.closeFlag is set, once the ad's skip time has passed.
 */
public class VideoIntertitialAd extends FullScreenAdDialog {

    private final VideoAd ad;
    private final VideoView video;
    private final View close;
    private final Handler handler = new Handler();
    private OnCloseListener onCloseListener;

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public VideoIntertitialAd(final Context context, int themeResId) {
        super(context, themeResId, R.layout.ads_video);
        // videoAdsPos is read once here; changing it later has no effect on a dialog already
        // built.
        ad = AllAdsKeyPlace.videoAds.get(AllAdsKeyPlace.videoAdsPos);

        video = findViewById(R.id.adVideo);
        // The player is given the URL returned by AppController.getProxy(context).getProxyUrl for
        // the video, not the video URL itself.
        video.setVideoURI(Uri.parse(AppController.getProxy(context).getProxyUrl(ad.getVideoUrl())));
        // The rating line built below reads, for rating 4.5, 1200 reviewers and 10K downloads,
        // "4.5 ★   1200 reviews   10K downloads".
        Glide.with(context).load(ad.getAppLogo()).into((ImageView) findViewById(R.id.adLogo));
        ((TextView) findViewById(R.id.adName)).setText(ad.getAppName());
        ((TextView) findViewById(R.id.adDescription)).setText(ad.getAppDescription());
        ((TextView) findViewById(R.id.adRating)).setText(ad.getAppRating() + " \u2605   " + ad.getReviewUser()
                + " reviews   " + ad.getDownloads() + " downloads");

        findViewById(R.id.adInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAppDownloadLink())));
            }
        });
        close = findViewById(R.id.adClose);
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

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on each start, so closing counts as blocked again until this showing's timer
        // fires.
        AllAdsKeyPlace.closeFlag = false;
        video.start();
        // The skip time is a string of whole seconds: " 5 " trims to 5 and waits 5000 ms. A
        // non-numeric value throws NumberFormatException here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AllAdsKeyPlace.closeFlag = true;
                close.setVisibility(View.VISIBLE);
            }
        }, Integer.parseInt(ad.getVideoSkipTime().trim()) * 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing every queued callback (null matches all) keeps the close view and closeFlag
        // from changing after the dialog has stopped.
        handler.removeCallbacksAndMessages(null);
        video.stopPlayback();
    }
}
