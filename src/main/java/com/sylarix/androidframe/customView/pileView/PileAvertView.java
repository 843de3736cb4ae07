/*
 * Lays out a horizontal row of fixed-size circular pictures, each pulled left over the previous
 * one by a negative margin. Every call to setAvertImages rebuilds the row from scratch and hands
 * each picture's URL to the image loader.
 */
package com.sylarix.androidframe.customView.pileView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * A row of round pictures that overlap each other, like a pile of avatars.
 */
public class PileAvertView extends LinearLayout {

    public PileAvertView(Context context) {
        this(context, null);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Shows the first pictures of the list, at most maxCount of them.
     */
    public void setAvertImages(List<String> imageUrls, int maxCount) {
        removeAllViews();
        if (imageUrls == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(28 * density);
        int overlap = Math.round(8 * density);
        // The padding over the white oval background leaves a ring of about 1 dp, at least 1 px.
        int border = Math.max(1, Math.round(density));
        // A maxCount of zero or less adds nothing. For example, 5 URLs with maxCount 3 show the
        // first 3.
        int count = Math.min(maxCount, imageUrls.size());
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(Color.WHITE);
            imageView.setBackground(ring);
            imageView.setPadding(border, border, border, border);
            LayoutParams params = new LayoutParams(size, size);
            // The first picture keeps its place. Each later one overlaps the one before by 8 dp,
            // and because it is added later it is drawn on top.
            params.leftMargin = i == 0 ? 0 : -overlap;
            addView(imageView, params);
            ImageLoader.getInstance().displayCircleImage(imageUrls.get(i), imageView);
        }
    }
}
