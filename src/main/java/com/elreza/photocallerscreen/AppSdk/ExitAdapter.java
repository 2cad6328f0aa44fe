/*
 * Binds a list of AppModel entries to RecyclerView tiles built from a layout resource chosen by
 * the caller. Each bind loads the thumbnail through Glide, shows the name and a random rating, and
 * sets the download view to open the app's Play Store page for its package name.
 */
package com.elreza.photocallerscreen.AppSdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class ExitAdapter extends RecyclerView.Adapter<ExitAdapter.ViewHolder> {

    private List<AppModel> appDetailItems;
    public Activity activity;
    /**
     * This layout resource id is inflated for every tile. It must contain thumbnail, appname,
     * download and rate_txt, or binding those views throws NullPointerException.
     */
    int lay;
    List<String> colors;
    public ExitAdapter(Activity activity, int lay, List<AppModel> appDetailItems) {
        this.activity = activity;
        this.lay = lay;
        this.appDetailItems = appDetailItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the tile view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(lay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The list is held by reference, so a change made elsewhere needs a notify call before the
        // view shows it.
        final AppModel appModel = appDetailItems.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // The launcher icon shows while the image loads and stays if the load fails.
        Glide.with(activity)
                .load(appModel.getThumbnailUrl())
                .apply(options)
                .into(holder.thumbNail);

        // Selecting the TextView lets it scroll when the layout gives it marquee ellipsizing.
        holder.appname.setSelected(true);
        holder.appname.setText(appModel.getAppname());

        // displayed rating is a random value between 4 and 5
        float rating = randFloat(4.0f, 5.0f);

        // The float is not formatted, so it shows all its digits, for example 4.3719645.
        holder.ratetxt.setText("" + rating);
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName = appModel.getPackageName();
                // A null package name builds id=null. startActivity throws
                // ActivityNotFoundException if no app can open the URL.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });

    }

    /**
     * nextFloat is in [0, 1), so the result is in [min, max): 0.25 * (5 - 4) + 4 gives 4.25. A new
     * Random is made on each call.
     */
    public static float randFloat(float min, float max) {
        Random rand = new Random();
        float result = rand.nextFloat() * (max - min) + min;
        return result;
    }

    @Override
    public int getItemCount() {
        return appDetailItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // each tile's own views: a recycled tile is bound again without being created again
        ImageView thumbNail;
        TextView appname, download, ratetxt;
        LinearLayout background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbNail = itemView.findViewById(R.id.thumbnail);
            appname = itemView.findViewById(R.id.appname);
            download = itemView.findViewById(R.id.download);
            ratetxt = itemView.findViewById(R.id.rate_txt);
            background = itemView.findViewById(R.id.background);
        }
    }

}
