/*
 * Lists built-in background images in a RecyclerView and records the one the user taps. Each row
 * shows the drawable resource from its DefaultBG item. A tap saves the row index under "value_bg"
 * and sets "type" to "background" in the same "sharedPrefs" file that BtnAdapter writes, then
 * finishes the hosting activity.
 */
package com.elreza.photocallerscreen.Allowadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.Allowmodel.DefaultBG;
import com.elreza.photocallerscreen.R;

import java.util.List;

public class DefaultBGAdapter extends RecyclerView.Adapter<DefaultBGAdapter.MessageViewHolder> {
    /**
     * Static, so the last chosen index is shared across all instances of this adapter.
     */
    static int pos_bg;
    List<DefaultBG> defaultBGActivityList;
    Context context;
    int savePosition;

    public DefaultBGAdapter(Context context, List<DefaultBG> defaultBGActivityList) {

        this.context = context;
        this.defaultBGActivityList = defaultBGActivityList;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.allowbg_item_list, parent, false));

    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(MessageViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // getImg() goes to setImageResource, so it must be a drawable resource id.
        holder.imageView.setImageResource(defaultBGActivityList.get(position).getImg());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos_bg = position;
                Toast.makeText(view.getContext(), "Background Changed !",Toast.LENGTH_SHORT).show();
                SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("value_bg", pos_bg);
                // Written in the same editor batch as value_bg, so after apply() both keys change
                // together.
                editor.putString("type", "background");
                editor.apply();

              ((Activity) context).finish();

            }
        });

    }


    @Override
    public int getItemCount() {
        // Row count comes straight from the list given to the constructor; an empty list shows no
        // rows.
        return defaultBGActivityList.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MessageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageViewBg);
        }
    }
}
