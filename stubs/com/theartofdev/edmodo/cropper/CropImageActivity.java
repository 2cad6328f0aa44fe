/*
 * Stand-in for the image cropper's crop screen: shows the picture and, on "Crop", keeps its centred square
 * in a new file in the app's cache, whose uri it returns.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * onCreate decodes the picture named by the intent's data and builds its screen in code; crop
 * writes the square as a JPEG, while any failure ends the activity through fail with result code
 * 204 and the exception as an extra, which CropImage.getActivityResult reads back.
 */
public class CropImageActivity extends Activity {

    private Uri uri;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = getIntent().getData();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        if (picture == null) {
            fail(new IOException("Not a picture: " + uri));
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crop();
            }
        });
        layout.addView(crop);
        setContentView(layout);
    }

    private void crop() {
        int size = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2, (picture.getHeight() - size) / 2, size, size);
        File cropped = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(cropped)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        finish();
    }

    private void fail(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, error));
        finish();
    }
}
