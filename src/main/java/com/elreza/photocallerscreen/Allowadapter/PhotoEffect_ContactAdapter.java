/*
 * Displays contacts as rows with a name, a number and a round letter badge, supports text search,
 * and reports taps through PhotoEffect_ContactSelectedClick. Two lists are kept: contactList holds
 * every contact, and contactListFiltered is what the RecyclerView shows; they start as the same
 * list. getFilter() builds a Filter whose result replaces contactListFiltered and triggers a full
 * refresh. The fast scroller reads the first letter of the shown row through
 * getTextToShowInBubble.
 */
package com.elreza.photocallerscreen.Allowadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.AllowInterface.PhotoEffect_ContactSelectedClick;
import com.elreza.photocallerscreen.Allowmodel.PhotoEffect_ContactItem;
import com.elreza.photocallerscreen.R;
import com.elreza.photocallerscreen.TextImageView.PhotoEffect_ColorGenerator;
import com.elreza.photocallerscreen.TextImageView.PhotoEffect_Glob;
import com.elreza.photocallerscreen.TextImageView.PhotoEffect_RecyclerViewFastScroller;
import com.elreza.photocallerscreen.TextImageView.PhotoEffect_TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class PhotoEffect_ContactAdapter extends RecyclerView.Adapter<PhotoEffect_ContactAdapter.MyViewHolder> implements Filterable, PhotoEffect_RecyclerViewFastScroller.BubbleTextGetter {
    public Activity context;
    public List<PhotoEffect_ContactItem> contactList;
    /**
     * Points to contactList until a filter runs; binding, counting and the bubble all index into
     * this list.
     */
    public List<PhotoEffect_ContactItem> contactListFiltered;
    PhotoEffect_ContactSelectedClick photoEffectContactSelectedClick;


    public PhotoEffect_ContactAdapter(Activity context, List<PhotoEffect_ContactItem> contactList, PhotoEffect_ContactSelectedClick photoEffectContactSelectedClick) {
        this.context = context;
        this.photoEffectContactSelectedClick = photoEffectContactSelectedClick;
        this.contactList = contactList;
        // Same list object as contactList, so before any search every contact is shown without
        // copying.
        contactListFiltered = contactList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photophone_contact_list_row, parent, false));
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Reads from the filtered list, so positions match the rows the user currently sees.
        final PhotoEffect_ContactItem photoEffect_ContactItem = contactListFiltered.get(position);
        holder.tvname.setText(photoEffect_ContactItem.getName());
        holder.tvnumber.setText(photoEffect_ContactItem.getNumber());


        // Badge text is the name's first character, so an empty name throws
        // StringIndexOutOfBoundsException. The color is picked from the row position, so a
        // contact's badge color can change after filtering.
        PhotoEffect_TextDrawable drawable = PhotoEffect_TextDrawable.builder().buildRound(String.valueOf(photoEffect_ContactItem.getName().charAt((0))), PhotoEffect_ColorGenerator.MATERIAL.getColor(position));
        holder.imgText.setImageDrawable(drawable);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shared static counter: successive taps set it to 1, 2, then back to 0 on the
                // third. Both branches call oncontactselected with the same arguments, so the
                // callback fires on every tap.
                PhotoEffect_Glob.contactcount++;
                if(PhotoEffect_Glob.contactcount==3)
                {
                    PhotoEffect_Glob.contactcount=0;
                    photoEffectContactSelectedClick.oncontactselected(photoEffect_ContactItem.getName(), photoEffect_ContactItem.getNumber());

                }
                else
                {
                    photoEffectContactSelectedClick.oncontactselected( photoEffect_ContactItem.getName(),photoEffect_ContactItem.getNumber());

                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return contactListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                // constraint must be non-null, since toString() is called on it.
                String charString = constraint.toString();
                // runs on a worker thread: the adapter's list changes only in publishResults
                List<PhotoEffect_ContactItem> result;
                if (charString.isEmpty()) {
                    // An empty query returns the full list object itself, not a copy.
                    result = contactList;
                } else {
                    ArrayList<PhotoEffect_ContactItem> filteredList = new ArrayList<>();
                    for (PhotoEffect_ContactItem row : contactList) {
                        // Name matching ignores case, while number matching is a plain substring
                        // test on the raw constraint; for example, "98" matches "+91 98765".
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getNumber().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults filterResults) {
                // For an empty query this casts contactList itself, so contactList must be an
                // ArrayList or a ClassCastException is thrown.
                contactListFiltered = (ArrayList<PhotoEffect_ContactItem>) filterResults.values;
                // A full refresh is used because the shown list object may have been swapped
                // entirely.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public String getTextToShowInBubble(int position) {
        // Uses the same first-character rule as the badge; position must be within
        // contactListFiltered.
        return Character.toString(contactListFiltered.get(position).getName().charAt(0));
    }

    /**
     * Caches each row's views once when the holder is created, so binding doesn't search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lytroot;
        public TextView tvname;
        public TextView tvnumber;
        ImageView imgText;
        ImageView imginfo;


        public MyViewHolder(View view) {
            super(view);
            lytroot = view.findViewById(R.id.lytroot);
            tvname = view.findViewById(R.id.tvname);
            tvnumber = view.findViewById(R.id.tvnumber);
            imgText = view.findViewById(R.id.imgText);
            imginfo = view.findViewById(R.id.imginfo);



        }
    }

}
