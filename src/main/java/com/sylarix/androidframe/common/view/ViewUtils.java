package com.sylarix.androidframe.common.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * View decoration helpers.
 */
public class ViewUtils {

    /**
     * Turns the image view into a shade over a picture: transparent at the top, darkening to the
     * bottom, so white text on it stays readable.
     */
    public static void setupMask(ImageView maskView) {
        if (maskView == null)
            return;
        GradientDrawable shade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.parseColor("#99000000")});
        maskView.setImageDrawable(shade);
        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
