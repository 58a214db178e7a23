// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served): the crop view; only its CropShape values are used.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
    public enum CropShape {
        RECTANGLE, OVAL
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
