package com.sylarix.androidframe.common.javabean;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * A rounded background: corner radius, optional fill and optional stroke. Colours come as
 * resource ids (*Res) or, for the fill, as an ARGB value (setColor).
 */
public class BorderModel {

    private int radius;
    private int strokeWidth;
    private int strokeColorRes;
    private int solidColorRes;
    private int color;
    private boolean hasColor;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColorRes(int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
    }

    public void setSolidColorRes(int solidColorRes) {
        this.solidColorRes = solidColorRes;
    }

    public void setColor(int color) {
        this.color = color;
        this.hasColor = true;
    }

    /**
     * Sets the drawable as the view's background.
     */
    public void applyTo(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        if (solidColorRes != 0)
            drawable.setColor(ContextCompat.getColor(view.getContext(), solidColorRes));
        else if (hasColor)
            drawable.setColor(color);
        if (strokeWidth > 0 && strokeColorRes != 0)
            drawable.setStroke(strokeWidth, ContextCompat.getColor(view.getContext(), strokeColorRes));
        view.setBackground(drawable);
    }
}
