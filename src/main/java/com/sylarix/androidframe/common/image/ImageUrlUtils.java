package com.sylarix.androidframe.common.image;

import android.content.Context;

/**
 * Image URLs with a size request for the image server (imageView2 parameters), so lists load
 * pictures no larger than they are shown. Sizes are capped at the screen width.
 */
public class ImageUrlUtils {

    /**
     * The image scaled to fit within size x size pixels.
     */
    public static String getResizedUrl(Context context, String url, int size) {
        if (!isResizable(url) || size <= 0)
            return url;
        int px = Math.min(size, screenWidth(context));
        return url + "?imageView2/2/w/" + px + "/h/" + px;
    }

    /**
     * The image at width x height; crop fills the box and cuts the overflow, otherwise it fits inside.
     */
    public static String getOptimizedUrl(Context context, String url, int width, int height, boolean crop) {
        if (!isResizable(url) || width <= 0 || height <= 0)
            return url;
        int max = screenWidth(context);
        if (width > max) {
            height = height * max / width;
            width = max;
        }
        return url + "?imageView2/" + (crop ? 1 : 2) + "/w/" + width + "/h/" + height;
    }

    /** Only plain http(s) URLs without their own query are rewritten. */
    private static boolean isResizable(String url) {
        return url != null && url.startsWith("http") && !url.contains("?");
    }

    private static int screenWidth(Context context) {
        int width = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
        return width > 0 ? width : Integer.MAX_VALUE;
    }
}
