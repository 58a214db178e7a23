/*
 * Adapts Glide to the Freshchat image loader interface; only get has a body, and load and fetch do
 * nothing.
 */
package com.alsanex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.alsanex.AlsaNex;
import com.alsanex.R;

public class GlideImageLoader implements FreshchatImageLoader {

    /**
     * Written only by the listener in get and returned as get's result.
     */
    Bitmap bitmap ;

    @Override
    public void load(FreshchatImageLoaderRequest freshchatImageLoaderRequest, ImageView imageView) {

    }

    @Override
    public Bitmap get(FreshchatImageLoaderRequest freshchatImageLoaderRequest) {

        // The bitmap request loads the request's URI with a center crop, showing image_upload both
        // while loading and on error.
        Glide.with(AlsaNex.getAppContext())
                .asBitmap()
                .load(freshchatImageLoaderRequest.getUri())
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(R.drawable.image_upload)
                        .error(R.drawable.image_upload))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false from both callbacks lets Glide go on with its usual
                        // handling of the result instead of marking it consumed.
                        bitmap = resource;
                        return false;
                    }
                });

        // Returns whatever the field holds at this point, which is null until the listener has
        // stored a resource.
        return bitmap;
    }



    @Override
    public void fetch(FreshchatImageLoaderRequest freshchatImageLoaderRequest) {

    }
}
