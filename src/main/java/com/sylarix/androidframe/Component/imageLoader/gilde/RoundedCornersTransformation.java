/*
 * Glide transformation that draws the source through a BitmapShader into a bitmap of the same size
 * as a rounded rectangle, so the parts outside the corner arcs stay transparent. The radius is in
 * pixels; ImageLoader converts it from dp. getId includes the radius, so pictures rounded with
 * different radii are cached apart.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that clips the picture to a rectangle with rounded corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    /**
     * @param radius corner radius in pixels
     */
    public RoundedCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The result has the source's size, not outWidth by outHeight; scaling to the view is left
        // to a transformation applied before this one, such as ImageLoader's CenterCrop.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The same radius is used for x and y, so the corners are quarter circles. Example: 24 px
        // rounds 24 px off each corner.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Becomes part of Glide's cache key, so it must change whenever the output would change.
        return "RoundedCornersTransformation(radius=" + radius + ", cornerType=" + cornerType.name() + ")";
    }
}
