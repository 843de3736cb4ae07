// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): one highlighted view of a guide page, with
// the hole's shape and the padding around the view.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int padding;

    HighLight(View view, Shape shape, int padding) {
        this.view = view;
        this.shape = shape;
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    /** The view's bounds plus padding, relative to a layer at this window location; null if no view. */
    public RectF getRectF(int[] layerLocation) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float left = location[0] - layerLocation[0];
        float top = location[1] - layerLocation[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
