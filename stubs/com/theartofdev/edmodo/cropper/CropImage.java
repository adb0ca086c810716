package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served):
 * CropImage, its activity builder and the activity result. The crop screen is CropImageActivity, which the
 * manifest must declare as for the real library.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** Returns null when the crop screen gave no result. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return uri == null ? null : new ActivityResult(uri);
    }

    public static final class ActivityBuilder {

        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
