package com.alsanex.smartcall;

import android.content.Context;
import android.widget.ImageView;

import com.alsanex.util.AppUtils;

/**
 * Static helpers that take the ImageView first and pass its context to AppUtils.
 */
public final class ImageBindingsKt {

    public static final void loadImage(ImageView imageView, String str) {
        Context context = imageView.getContext();
        AppUtils.loadDecodedProfileImage(context, str, imageView);
    }

    /**
     * num goes through String.valueOf, so a null num becomes the text "null".
     */
    public static final void loadImageWithDetails(ImageView imageView, String str, Integer num, String str2) {
        Context context = imageView.getContext();
        AppUtils.loadProfileImageDecoded(context, str, str2, String.valueOf(num), imageView);
    }
}
