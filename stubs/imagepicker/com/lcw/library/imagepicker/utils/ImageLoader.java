// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker): the image loading the app plugs into
// the picker (EvaluateGlideLoader implements it with Glide).
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /** A thumbnail in the picker grid. */
    void loadImage(ImageView imageView, String imagePath);

    /** A full-size preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    /** Called when the picker closes. */
    void clearMemoryCache();
}
