/*
 * ImageBitmapListener that blurs the Bitmap it receives and shows the result in its ImageView, and
 * ignores results that arrive while the activity is finishing. blur shrinks the picture to a
 * quarter of its size and runs three box-blur passes, each horizontal then vertical, which
 * together come close to a Gaussian blur. It returns the small bitmap.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded picture blurred in an ImageView (used for header backgrounds).
 */
public class ImageLoadListener implements ImageBitmapListener {

    private final Activity activity;
    private final ImageView imageView;
    private final int blurRadius;

    public ImageLoadListener(Activity activity, ImageView imageView, int blurRadius) {
        this.activity = activity;
        this.imageView = imageView;
        this.blurRadius = blurRadius;
    }

    @Override
    public void getBitmapSuccess(String imageUrl, Bitmap bitmap) {
        // A result that arrives after the screen began closing, or that has no bitmap, is dropped.
        if (activity.isFinishing() || bitmap == null) {
            return;
        }
        imageView.setImageBitmap(blur(bitmap, blurRadius));
    }

    @Override
    public void getBitmapError(String imageUrl) {
        // the view keeps what it shows now
    }

    /**
     * Box blur, three passes, on a copy scaled down by 4 (the view scales it back up).
     */
    static Bitmap blur(Bitmap source, int radius) {
        // Example: 1080 by 600 becomes 270 by 150. Math.max keeps a picture under 4 px wide or
        // tall at 1 px.
        int w = Math.max(1, source.getWidth() / 4);
        int h = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        // The radius shrinks by the same factor: 20 becomes 5. Any radius below 8, even 0, becomes
        // 1, so some blur is always applied.
        int r = Math.max(1, radius / 4);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // tmp is a second buffer. The horizontal step writes pixels into tmp and the vertical step
        // writes tmp back into pixels, so each pass ends with its result in pixels.
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Each output pixel is the average of up to 2r + 1 neighbours along its row or column, with
     * the window clipped at the edges. With r = 1, the edge pixel i = 0 averages 2 samples and
     * inner pixels average 3. The cost is w * h * (2r + 1) reads per call.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    // In the horizontal step, line is a row and k a column; in the vertical step,
                    // line is a column and k a row.
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255; a signed shift would turn alpha
                    // 128 and above negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged on its own. Each average stays between 0 and 255, so
                // the four bytes recombine without overlapping.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
