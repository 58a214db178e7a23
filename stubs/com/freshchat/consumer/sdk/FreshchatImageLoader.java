// Stand-in for the Freshchat SDK FreshchatImageLoader (freshchat-android not served).
package com.freshchat.consumer.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface FreshchatImageLoader {
    void load(FreshchatImageLoaderRequest request, ImageView imageView);

    Bitmap get(FreshchatImageLoaderRequest request);

    void fetch(FreshchatImageLoaderRequest request);
}
