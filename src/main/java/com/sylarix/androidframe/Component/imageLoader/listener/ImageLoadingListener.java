package com.sylarix.androidframe.Component.imageLoader.listener;

import android.widget.ImageView;

/**
 * Told whether a picture shown into an ImageView arrived.
 */
public interface ImageLoadingListener {

    void onSuccess(ImageView view, String imageUrl);

    void onError(ImageView view, String imageUrl);
}
