/*
 * Unlike the library's screen, the crop window cannot be moved or resized: OK always keeps the
 * middle part (a 1000×800 picture gives 800×640 from 100,80) and overwrites cropped.jpg each time.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android-Image-Cropper's CropImageActivity (not served): shows the picture with the
 * library's default crop window (the picture less 10% on each side); OK writes that part to a JPEG
 * in the cache and returns its Uri, back returns no result.
 */
public class CropImageActivity extends Activity {

    private static final float PADDING_RATIO = 0.1f;

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        // An unreadable picture ends with RESULT_CANCELED here, not the library's error result
        // code.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> crop());
        layout.addView(okButton);
        setContentView(layout);
    }

    private void crop() {
        int left = Math.round(bitmap.getWidth() * PADDING_RATIO);
        int top = Math.round(bitmap.getHeight() * PADDING_RATIO);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, bitmap.getWidth() - 2 * left), Math.max(1, bitmap.getHeight() - 2 * top));
        File out = new File(getCacheDir(), "cropped.jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
