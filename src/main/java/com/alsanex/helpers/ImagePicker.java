/*
 * Starts the system gallery picker or camera for a result and later turns the returned content URI
 * into a file path. Request code 101 marks a camera capture and 102 a gallery pick, and
 * getPathFromResult switches on the same codes. On API levels above 19, paths come from UriUtils;
 * on older ones, from a content-resolver query. Errors while launching are logged to Crashlytics
 * instead of being thrown.
 */
package com.alsanex.helpers;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppUtils;

public class ImagePicker {

    private static Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picImageIntent.setType("image/*");
        return picImageIntent;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // API levels above 19 resolve through UriUtils, and lower ones query the content resolver
        // directly.
        if (Build.VERSION.SDK_INT > 19) {
            return UriUtils.getPath(context, uri);
        } else {
            return getPathFromCursor(context, uri);
        }
    }

    /**
     * For a camera result, the path comes from the URI the photo was written to; for a gallery
     * result, from the URI in the returned intent. Other codes give null.
     */
    public static String getPathFromResult(Context context, Uri photoResultUri, int requestCode, @Nullable Intent imageData) {
        switch (requestCode) {
            case 101: {
                if (Build.VERSION.SDK_INT > 19) {
                    return UriUtils.getPath(context, photoResultUri);
                } else {
                    return getPathFromCursor(context, photoResultUri);
                }
            }

            case 102: {
                // For a gallery pick, the result intent is expected to carry the chosen image's
                // URI.
                Uri imageUri = imageData.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (imageUri != null) {
                    if (Build.VERSION.SDK_INT > 19) {
                        return UriUtils.getPath(context, imageUri);
                    } else {
                        return getPathFromCursor(context, imageUri);
                    }
                }
            }
            // A pick result with no URI falls through to here and yields null.
            default:
                return null;
        }
    }


    public static void pickImage(Activity activity) {
        try {
            final Intent chooserIntent = createPickIntent();
            // Started with request code 102, which getPathFromResult reads as a gallery pick.
            activity.startActivityForResult(chooserIntent, 102);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public static void captureImage(Uri photoUri, boolean isAdmin, Activity activity) {
        captureImage(photoUri, isAdmin, activity, null);
    }

    public static void captureImage(Uri photoUri, boolean isAdmin, Activity activity, @Nullable Fragment fragment) {
        try {
            if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // These extras ask for the front camera; camera apps may ignore them.
                if (isAdmin) {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                }
                // The camera app writes the photo to this URI, which the caller later passes back
                // as photoResultUri.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                if (fragment != null) {
                    // Launching through the fragment sends the result to the fragment's
                    // onActivityResult, not the activity's.
                    fragment.startActivityForResult(takePictureIntent, 101);
                } else {
                    activity.startActivityForResult(takePictureIntent, 101);
                }
            } else {
                // Devices without a camera feature get a toast, and no intent is started.
                AppUtils.showToastLong(AlsaNex.getAppContext(),
                        AlsaNex.getAppContext().getResources().getString(R.string.camera_not_supported));
            }
        }catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Older-API path lookup: reads the DATA column of the first row and falls back to the URI's
     * own path when the query returns no cursor.
     */
    private static String getPathFromCursor(Context context, Uri imageUri) {
        Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = imageUri.getPath();
        } else {
            try {
                path = null;
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // An empty cursor or a missing DATA column leaves the path null; the cursor is
                // closed in every case.
                if (cursor.moveToFirst() && idx != -1) {
                    path = cursor.getString(idx);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

}
