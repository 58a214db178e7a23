/*
 * Receives the Bitmap, possibly null, once a background artwork load finishes.
 */
package com.alsanex.audioplayer.services;

import android.graphics.Bitmap;

public interface BitmapCallback {
  void onBitmapLoaded(Bitmap bitmap);
}
