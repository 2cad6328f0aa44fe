/*
 * Binds a list of AppModel entries to RecyclerView tiles inflated from a layout id chosen by the
 * caller. Each tile shows a thumbnail loaded by Glide, the app name, a rating text and a download
 * control. The Activity given to the constructor is Glide's lifecycle owner and also the context
 * that starts the Play Store view intent.
 */
package com.elreza.photocallerscreen.AppSdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SkipAdapter extends RecyclerView.Adapter<SkipAdapter.ViewHolder> {
    private List<AppModel> appDetailItems;
    public Activity activity;
    public static RelativeLayout rel_logo;
    /**
     * Layout resource id that is inflated for every tile, so one adapter can drive different row
     * designs.
     */
    int lay;

    public SkipAdapter(Activity context, int listitemrow, List<AppModel> appDetailItems) {
        this.appDetailItems = appDetailItems;
        this.activity = context;
        this.lay = listitemrow;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // each tile's own views: a recycled tile is bound again without being created again
        TextView appname, ratetxt, download;
        ImageView thumbNail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbNail = itemView.findViewById(R.id.thumbnail);
            appname = itemView.findViewById(R.id.appname);
            download=itemView.findViewById(R.id.download);
            ratetxt = itemView.findViewById(R.id.rate_txt);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the tile itself, and attaching here
        // as well would fail.
        View v = LayoutInflater.from(parent.getContext()).inflate(lay, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Declared final so the click listener below can capture this position's model.
        final AppModel appModel = appDetailItems.get(position);
        // The launcher icon is both placeholder and error image, so a slow, failed or null URL
        // still leaves an icon in the tile.
        Glide.with(activity).load(appModel.getThumbnailUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)).into(holder.thumbNail);
        // Selection is what lets a marquee-ellipsized TextView scroll; it has no effect on other
        // text views.
        holder.appname.setSelected(true);
        holder.appname.setText(appModel.getAppname());
        // The rating shown comes from ExitAdapter.randFloat(4, 5), not from the model, and is
        // turned into text by concatenating it with an empty string.
        float value = ExitAdapter.randFloat(4, 5);

        holder.ratetxt.setText(value+"");

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name is read when the tap happens, from the model captured at bind
                // time.
                String packageName = appModel.getPackageName();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                activity.startActivity(browserIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appDetailItems.size();
    }



}
