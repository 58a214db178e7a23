// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served): "crop" lets the user pick an image and returns the picked image's uri as the crop result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * start() opens the system image picker (ACTION_GET_CONTENT, image/*) under
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE; no cropping is done, so getActivityResult gives back the uri of
 * the picked image. The shape and ratio settings are kept on the request intent as extras.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_CROP_SHAPE = "CROP_IMAGE_EXTRA_CROP_SHAPE";
    static final String EXTRA_ASPECT_RATIO_X = "CROP_IMAGE_EXTRA_ASPECT_RATIO_X";
    static final String EXTRA_ASPECT_RATIO_Y = "CROP_IMAGE_EXTRA_ASPECT_RATIO_Y";
    static final String EXTRA_MAX_ZOOM = "CROP_IMAGE_EXTRA_MAX_ZOOM";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result for a CROP_IMAGE_ACTIVITY_REQUEST_CODE reply, or null without data. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        Exception error = null;
        Object extra = data.getSerializableExtra(EXTRA_ERROR);
        if (extra instanceof Exception) error = (Exception) extra;
        return new ActivityResult(data.getData(), error);
    }

    public static final class ActivityBuilder {
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;
        private int maxZoom = 4;

        private ActivityBuilder() {
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setMaxZoom(int maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(EXTRA_CROP_SHAPE, cropShape.name());
            intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX);
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
            intent.putExtra(EXTRA_MAX_ZOOM, maxZoom);
            return intent;
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
