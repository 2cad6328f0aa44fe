/*
 * Shows button-style images in a RecyclerView and lets one tap pick a style. A tap stores the
 * tapped position under "value_btn" in the private "sharedPrefs" file and in the static key_pos,
 * then finishes the hosting activity. Anything that reads that key later sees the new index.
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

import com.elreza.photocallerscreen.AllActivity.ButtonActivity;
import com.elreza.photocallerscreen.Allowmodel.Btn;
import com.elreza.photocallerscreen.R;

import java.util.List;

public class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.ViewHolder> {
    private List<Btn> list;

    public Context context;
    /**
     * Last tapped position; being static, it is shared by every adapter instance and outlives the
     * activity.
     */
    public static int key_pos;


    public BtnAdapter(Context context, List<Btn> list) {
        this.context = context;

        this.list = list;

    }

    @NonNull
    @Override
    public BtnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.allowbtn_item_list, parent, false);
        return new BtnAdapter.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull BtnAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.image.setImageResource(list.get(position).getButton());
        // The image that stays shown is btnStyle[position], so btnStyle needs at least
        // getItemCount() entries or this throws ArrayIndexOutOfBoundsException.
        holder.image.setImageResource(ButtonActivity.btnStyle[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(view.getContext(), "Style Changed !", Toast.LENGTH_LONG).show();
                // position is captured when the row is bound, so tapping the third row stores 2.
                key_pos=position;
                SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("value_btn", key_pos);
                // apply() updates the in-memory values at once and writes to disk later, so the
                // value may reach storage after the activity has finished.
                editor.apply();
                ((Activity) context).finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       ImageView image;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewBtn);


        }
    }
}
