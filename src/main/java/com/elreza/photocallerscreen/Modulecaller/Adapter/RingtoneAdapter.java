/*
 * Lists the bundled ringtones in a RecyclerView and lets the user make one of them the phone's
 * ringtone. Each row is bound by its position: the name and the asset file both come from position
 * + 1, and the circle behind the icon cycles through five drawables. Tapping a row's more area
 * opens a yes/no dialog, and yes calls setdefault. setdefault either sends the user to the
 * write-settings screen first or calls setRingtone directly. setRingtone copies the asset out,
 * points the system ringtone at the copy, records the position in
 * RingdroidSelectActivity.selected_pos and redraws the list so that row shows its indicator.
 */
package com.elreza.photocallerscreen.Modulecaller.Adapter;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elreza.photocallerscreen.Modulecaller.Activity.RingdroidSelectActivity;
import com.elreza.photocallerscreen.Modulecaller.Utils.Constant;
import com.elreza.photocallerscreen.R;
import com.taishi.library.Indicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {

    /**
     * The hosting activity; setdefault starts the write-settings screen through it with request
     * code 3, so the result comes back to this activity.
     */
    public RingdroidSelectActivity context;
    /**
     * Its size sets the row count, and the entry at a row's position is the path handed to
     * setdefault; row names and asset files still come from the position alone.
     */
    public List<String> ringlist;

    /**
     * Replaced on each setRingtone call and used there to read the artist and duration of the
     * copied file.
     */
    private MediaMetadataRetriever media;
    View view;
    /**
     * uri is the MediaStore table picked for the copied file's path, and mUri is the row inserted
     * there; both are kept from the latest setRingtone call.
     */
    private Uri uri, mUri;

    public RingtoneAdapter(RingdroidSelectActivity context, List<String> ringlist) {
        this.context = context;
        this.ringlist = ringlist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.allowring_item_pink, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Five circle drawables repeat down the list: position 7 gives 7 % 5 = 2, so that row gets
        // round3.
        int mod = position % 5;

        if (mod == 0){
            holder.imglogo.setBackground(context.getResources().getDrawable(R.drawable.round1));
        }else if (mod == 1){
            holder.imglogo.setBackground(context.getResources().getDrawable(R.drawable.round2));
        }else if (mod == 2){
            holder.imglogo.setBackground(context.getResources().getDrawable(R.drawable.round3));
        }else if (mod == 3){
            holder.imglogo.setBackground(context.getResources().getDrawable(R.drawable.round4));
        }else if (mod == 4){
            holder.imglogo.setBackground(context.getResources().getDrawable(R.drawable.round5));
        }

        // Names and assets are 1-based: position 0 shows "Ringtone 1" and reads
        // ringtone/rintone_1.mp3, so the assets must be numbered from 1 with no gaps up to the
        // list's size.
        final String rname = "Ringtone " + (position + 1);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        AssetFileDescriptor afd = null;
        try {
            // openFd only works on an asset stored uncompressed in the APK; a compressed mp3
            // throws IOException here.
            afd = context.getAssets().openFd("ringtone/rintone_" + (position + 1) + ".mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reads the asset's byte range inside the APK through its offset and length; the retriever
        // is released straight after, and nothing read from it reaches the row.
        retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                afd.getLength());
        try {
            retriever.release();
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.txtname.setText(rname);


        // selected_pos is static and set by setRingtone, so at most one row shows the indicator,
        // and the choice outlives this adapter instance.
        if (RingdroidSelectActivity.selected_pos == position) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        // The listener captures this bind's position and is set again on every bind, so a recycled
        // view acts for its new row.
        holder.morefrm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(context, R.style.DialogTheme);
                dialog.setContentView(R.layout.allowdialog_ring);
                // Not cancelable, so only the yes or no buttons close it.
                dialog.setCancelable(false);

                ImageView image = dialog.findViewById(R.id.image);
                LinearLayout llyes = dialog.findViewById(R.id.llYes);
                LinearLayout llno = dialog.findViewById(R.id.llNo);

                llyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row's list entry as the path and its display name as the
                        // title; the dialog closes whether or not the ringtone was set.
                        setdefault(ringlist.get(position), rname, position, context, position - 1);
                        dialog.dismiss();
                    }
                });

                llno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


                dialog.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return ringlist.size();
    }


    /**
     * Looks up a row's views once per inflated item, so binding only assigns values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtname;
        private LinearLayout ll_main;
        private RelativeLayout rl_circle;
        public Indicator indicator;
        FrameLayout native_add;
        LinearLayout morefrm;
        ImageView imglogo;

        public ViewHolder(View view) {
            super(view);
            txtname = view.findViewById(R.id.ringname);
            ll_main = view.findViewById(R.id.ll_main);
            rl_circle = view.findViewById(R.id.rl_circle);
            indicator = view.findViewById(R.id.indicator);
            morefrm = view.findViewById(R.id.morefrm);
            imglogo = view.findViewById(R.id.imglogo);



        }
    }


    /**
     * From Android 6.0 on, changing the system ringtone needs write-settings access. Without that
     * access, the user gets an explanation and, on OK, is sent to the system screen, and nothing
     * is set yet. Otherwise, and on older versions, setRingtone runs at once and a toast follows
     * success. Before leaving, path and title are stored in Constant, so the choice is held across
     * the trip to the settings screen.
     */
    public void setdefault(String path, String title, int position, Context ctx, int selisteditem) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(ctx)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(ctx.getString(R.string.sys_permission));
                builder.setMessage(ctx.getString(R.string.permission_msg));
                builder.setPositiveButton(ctx.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Constant.selFile = path;
                        Constant.selTone = title;
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + ctx.getPackageName()));
                        // Started on the activity rather than ctx, so the activity's result
                        // callback gets request code 3.
                        context.startActivityForResult(intent, 3);
                    }
                });

                // Cancel only dismisses the dialog; no ringtone is set.
                builder.setNegativeButton(ctx.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

            } else {

                if (setRingtone(position)) {
                    Toast.makeText(ctx, "Set Ringtone", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            if (setRingtone(position)) {
                Toast.makeText(ctx, "Set Ringtone", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /** Sets the tone at this position as the phone's ringtone; false when it could not be set. */
    public boolean setRingtone(int position) {
        // Any failure in copying, reading metadata or writing settings lands in the catch and
        // returns false, so no toast is shown. Steps already done before the failure stay done.
        try {
            // the phone plays its ringtone from a file, not from inside the app: copy the tone out first
            File ringtoneFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "rintone_" + (position + 1) + ".mp3");
            InputStream in = context.getAssets().open("ringtone/rintone_" + (position + 1) + ".mp3");
            OutputStream out = new FileOutputStream(ringtoneFile);
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the asset; a
            // 20000-byte tone takes writes of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            media = new MediaMetadataRetriever();
            media.setDataSource(ringtoneFile.getAbsolutePath());
            // Points the ringtone at the plain file first; if the MediaStore insert below returns
            // a row, that content URI replaces it.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(ringtoneFile));
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "Ringtone " + (position + 1));
            values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            // Artist and duration come from the copied file; extractMetadata gives null for a tag
            // the file lacks.
            values.put(MediaStore.Audio.Media.ARTIST, media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            values.put(MediaStore.Audio.Media.DURATION, media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            media.release();
            // The selection is recorded and the list redrawn before the insert, so the indicator
            // moves even if the insert then throws and the method returns false.
            RingdroidSelectActivity.selected_pos = position;
            notifyDataSetChanged();

            // getContentUriForPath picks the internal or external audio table from the path;
            // insert returns null when no row is made, and the file URI set above then stays.
            uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
            mUri = context.getApplicationContext().getContentResolver().insert(uri, values);
            if (mUri != null) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, mUri);
            }
            Log.e("", "setRingtone:_size");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
