package com.elreza.photocallerscreen;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The phone's gallery for tests: a picture as the media store holds it, a file at the path of its DATA column. */
public class Gallery {

    /** Adds a PNG picture of one colour (0xRRGGBB) and returns its media store uri. */
    public static Uri addPicture(int width, int height, int rgb) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert fills the row's DATA column with a path; the picture exists only once written
        // at that path.
        Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = resolver.query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The path's directories may not exist yet.
        file.getParentFile().mkdirs();
        // No alpha channel; Color(rgb) takes the low 24 bits, so 0xFF0000 is red.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        ImageIO.write(image, "png", file);
        return picture;
    }
}
