/*
 * Static helpers that load a profile image into an ImageView using the view's own context and hand
 * the work to AppUtils; the detailed variant also passes the gender and the user id as text.
 */
package com.alsanex.smartcall;

import android.content.Context;
import android.widget.ImageView;

import com.alsanex.util.AppUtils;

public final class ImageBindingsKt {

    public static final void loadImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        AppUtils.loadDecodedProfileImage(context, url, imageView);
    }

    /**
     * userId goes through String.valueOf, so a null userId becomes the text "null".
     */
    public static final void loadImageWithDetails(ImageView imageView, String url, Integer userId, String gender) {
        Context context = imageView.getContext();
        AppUtils.loadProfileImageDecoded(context, url, gender, String.valueOf(userId), imageView);
    }
}
