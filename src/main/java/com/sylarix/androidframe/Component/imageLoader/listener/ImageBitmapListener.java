package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

/**
 * Receives a picture loaded as a Bitmap.
 */
public interface ImageBitmapListener {

    void getBitmapSuccess(String imageUrl, Bitmap bitmap);

    void getBitmapError(String imageUrl);
}
