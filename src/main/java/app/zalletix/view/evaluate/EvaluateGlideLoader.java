/*
 * Lets the image picker load local file paths through Glide. Grid thumbnails are centre-cropped,
 * previews keep the whole picture, and clearing the memory cache does nothing.
 */
package app.zalletix.view.evaluate;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;

/**
 * Loads the picker's local pictures with Glide.
 */
public class EvaluateGlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(new File(imagePath)).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(new File(imagePath)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
