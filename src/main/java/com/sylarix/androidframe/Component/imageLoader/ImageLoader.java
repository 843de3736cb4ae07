/*
 * Singleton over Glide that loads a picture from a URL into an ImageView, either plain, as a
 * circle or with rounded corners, or hands it to a listener as a Bitmap. Every ImageView path goes
 * through request. request drops the load when the view is null or its context is a destroyed
 * Activity, and it adds placeholder and error drawables only for positive ids. The shapes are
 * bitmap transformations applied after a CenterCrop, so the picture is first cropped to the target
 * size and then masked. The overloads only fill in defaults before calling a fuller form.
 */
package com.sylarix.androidframe.Component.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

/**
 * Loads pictures from URLs into ImageViews with Glide.
 * Resource ids of 0 or less mean "no placeholder" / "no error picture"; radii are in dp.
 */
public class ImageLoader {

    /**
     * Created on the first call to getInstance, whose synchronized lock keeps two threads from
     * each creating one. The loader keeps no other state, so every caller shares it.
     */
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
    }

    public void displayImage(String url, ImageView imageView) {
        // Passing 0 for both ids means neither a placeholder nor an error picture is set.
        displayImage(url, 0, 0, imageView);
    }

    /**
     * The placeholder is shown while loading and also when the load fails.
     */
    public void displayImage(String url, int placeholder, ImageView imageView) {
        displayImage(url, placeholder, placeholder, imageView);
    }

    /**
     * When request returns null, nothing is loaded and the view keeps what it shows.
     */
    public void displayImage(String url, int placeholder, int error, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(url, placeholder, error, imageView);
        if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * The listener may be null, and then the load behaves like the plain overload.
     */
    public void displayImage(final String url, ImageView imageView, final ImageLoadingListener listener) {
        DrawableRequestBuilder<String> request = request(url, 0, 0, imageView);
        if (request == null) {
            return;
        }
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onError(imageView, url);
                }
                // Returning false lets Glide carry on with its normal handling, here leaving the
                // view as it is, since no error id is set.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                if (listener != null) {
                    listener.onSuccess(imageView, url);
                }
                // false again, so Glide still puts the drawable into the view after the listener
                // has run.
                return false;
            }
        }).into(imageView);
    }

    public void displayCircleImage(String url, ImageView imageView) {
        displayCircleImage(url, 0, imageView);
    }

    public void displayCircleImage(String url, int placeholder, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(url, placeholder, placeholder, imageView);
        if (request != null) {
            Context context = imageView.getContext();
            // CenterCrop runs first so the picture fills the view's size, and the circle is then
            // cut from that result.
            request.bitmapTransform(new CenterCrop(context), new CircleTransformation(context)).into(imageView);
        }
    }

    public void displayRoundedImage(String url, ImageView imageView, int radius) {
        // The overloads differ in argument order (radius before or after placeholder), but all of
        // them end in the five-argument form with every corner rounded.
        displayRoundedImage(url, radius, 0, RoundedCornersTransformation.CornerType.ALL, imageView);
    }

    public void displayRoundedImage(String url, int placeholder, ImageView imageView, int radius) {
        displayRoundedImage(url, radius, placeholder, RoundedCornersTransformation.CornerType.ALL, imageView);
    }

    public void displayRoundedImage(String url, ImageView imageView, float radius, int placeholder) {
        // A float radius is rounded to whole dp: 4.5 becomes 5.
        displayRoundedImage(url, Math.round(radius), placeholder, RoundedCornersTransformation.CornerType.ALL, imageView);
    }

    public void displayRoundedImage(String url, int radius, int placeholder,
                                    RoundedCornersTransformation.CornerType cornerType, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(url, placeholder, placeholder, imageView);
        if (request != null) {
            Context context = imageView.getContext();
            // Converts dp to px: a radius of 8 dp at density 3.0 gives 24 px.
            int radiusPx = Math.round(radius * context.getResources().getDisplayMetrics().density);
            request.bitmapTransform(new CenterCrop(context),
                    new RoundedCornersTransformation(context, radiusPx, cornerType)).into(imageView);
        }
    }

    /**
     * Loads the picture as a Bitmap; the listener is called on the main thread.
     */
    public void loadBitmap(Activity activity, final String url, final ImageBitmapListener listener) {
        // A destroyed activity returns here, so the listener is never called.
        if (!usable(activity)) {
            return;
        }
        // SimpleTarget built without a size asks Glide for the picture at its original size.
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.getBitmapSuccess(url, resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.getBitmapError(url);
                }
            }
        });
    }

    private DrawableRequestBuilder<String> request(String url, int placeholder, int error, ImageView imageView) {
        // A null view or a destroyed activity yields null, and each caller checks for null and
        // then does nothing.
        if (imageView == null || !usable(imageView.getContext())) {
            return null;
        }
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url);
        // An id of 0 or below means none, which lets the overloads pass 0 for "no drawable".
        if (placeholder > 0) {
            request.placeholder(placeholder);
        }
        if (error > 0) {
            request.error(error);
        }
        return request;
    }

    // Glide refuses to start a load for an activity that is already destroyed
    private static boolean usable(Context context) {
        // Only an Activity can be destroyed in this sense; any other context, such as the
        // application, always counts as usable.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * Cuts the largest circle that fits, centred on the source, and leaves the area outside it
     * transparent.
     */
    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Example: a 300 by 200 source gives size 200. The shader is shifted by -50, 0, and a
            // circle of radius 100 is drawn at (100, 100).
            int size = Math.min(source.getWidth(), source.getHeight());
            // Takes a bitmap from Glide's pool when one of this size and config is free, and
            // otherwise allocates a new one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // centre the square on the source
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key. It is constant because the transformation has
            // no parameters.
            return "CircleTransformation";
        }
    }
}
