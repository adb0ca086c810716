/*
 * Decodes an image from a uri at reduced size and turns it upright. Callers get an instance from
 * from(Context), set the uri with setUri and optionally call setUseExifOrientation, then call
 * loadBitmap. loadBitmap decodes a downsampled bitmap and rotates it by an angle read either from
 * the EXIF tag or from the MediaStore orientation column. Rotation lookups that fail give 0, and
 * the bitmap is then returned unrotated.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class RotatedBitmapLoader {
    private Uri uri;
    private final Context context;
    private boolean useExifOrientation = false;

    private RotatedBitmapLoader(Context c) {
        context = c;
    }

    /**
     * setUri must be called first. A uri that can't be opened throws FileNotFoundException from
     * the first stream that is opened.
     */
    public Bitmap loadBitmap() throws FileNotFoundException {
        Bitmap bitmap;

        bitmap = decodeSampledBitmap();
        bitmap = applyRotation(bitmap);

        return bitmap;
    }

    private int getExifRotation() {
        int angle = 0;
        try {
            // uri.getPath() is read as a file path. If that path is not a readable file, the
            // exception is recorded and the angle stays 0.
            ExifInterface exif = new ExifInterface(uri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations are not handled here and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return angle;
    }

    private int getMediaStoreRotation() {
        int angle = 0;
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        try (Cursor cur = context.getContentResolver().query(uri, orientationColumn, null, null, null)) {
            // A null cursor or an empty result leaves the angle at 0.
            if (cur != null && cur.moveToFirst()) {
                angle = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return angle;
    }

    private Bitmap applyRotation(Bitmap bitmap) {
        return rotateBitmap(
                bitmap,
                useExifOrientation ? getExifRotation() : getMediaStoreRotation()
        );
    }

    private Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        // A null bitmap from a failed decode is passed through as it is.
        if (bitmap != null && angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Filtering smooths the rotated pixels, and a 90 or 270 degree turn swaps width and
            // height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUseExifOrientation(boolean useExifOrientation) {
        this.useExifOrientation = useExifOrientation;
    }

    public static RotatedBitmapLoader from(Context context) {
        return new RotatedBitmapLoader(context);
    }

    private BitmapFactory.Options calculateSampleOptions() throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        // If the bounds pass can't read the image, outWidth and outHeight are -1 and the sample
        // size stays 1.
        int sampleSize = 1, width = options.outWidth, height = options.outHeight;

        // The size is halved while both halves stay at least 300 pixels. For example, 4000x3000
        // goes to 2000x1500, then 1000x750, then 500x375, giving a sample size of 8.
        while (width/2 >= 300 && height/2 >= 300) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }

        // A fresh Options object drops inJustDecodeBounds, so the second decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return options;
    }

    private Bitmap decodeSampledBitmap() throws FileNotFoundException {
        BitmapFactory.Options options = calculateSampleOptions();
        // A new stream is needed because the bounds pass consumed and closed the first one.
        InputStream pixelStream = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(pixelStream, null, options);
        } finally {
            closeQuietly(pixelStream);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }


}
