/*
 * Positions a focusable popup next to an anchor view. The Builder collects the content view, size
 * and outside-touch behaviour, and create() detaches the content from any old parent before making
 * the window. showAtAnchorView takes the anchor's window coordinates, resolves the popup's real
 * size and offsets it from the anchor's edges. It measures the content when the size is
 * WRAP_CONTENT or MATCH_PARENT.
 */
package com.sylarix.androidframe.customView.popupWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built with a Builder and shown at a position relative to an anchor view.
 */
public class SmartPopupWindow extends PopupWindow {

    /**
     * showAtAnchorView vertical positions.
     */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    /**
     * showAtAnchorView horizontal positions.
     */
    public static final int HORIZONTAL_ALIGN_LEFT = 0;
    public static final int HORIZONTAL_CENTER = 1;
    public static final int HORIZONTAL_ALIGN_RIGHT = 2;

    private SmartPopupWindow(View contentView, int width, int height) {
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        super(contentView, width, height, true);
    }

    /**
     * @param verticalPosition   VERTICAL_*: above, below or centred on the anchor
     * @param horizontalPosition HORIZONTAL_*: lined up with the anchor's left or right edge, or centred
     */
    public void showAtAnchorView(View anchor, int verticalPosition, int horizontalPosition) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // getWidth returns the size given at construction. That size is negative for the layout
        // constants, so measuredSize falls back to measuring.
        int width = measuredSize(getWidth(), true);
        int height = measuredSize(getHeight(), false);
        int x;
        if (horizontalPosition == HORIZONTAL_CENTER) {
            // Take an anchor at x 100 that is 200 px wide and a popup 80 px wide. Centred gives
            // 100 + 60 = 160; right-aligned gives 100 + 200 - 80 = 220.
            x = location[0] + (anchor.getWidth() - width) / 2;
        } else if (horizontalPosition == HORIZONTAL_ALIGN_RIGHT) {
            x = location[0] + anchor.getWidth() - width;
        } else {
            x = location[0];
        }
        int y;
        if (verticalPosition == VERTICAL_BELOW) {
            y = location[1] + anchor.getHeight();
        } else if (verticalPosition == VERTICAL_ABOVE) {
            // Above puts the popup's bottom edge on the anchor's top edge.
            y = location[1] - height;
        } else {
            y = location[1] + (anchor.getHeight() - height) / 2;
        }
        // With NO_GRAVITY, x and y are offsets from the window's top-left corner, matching
        // getLocationInWindow.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private int measuredSize(int size, boolean horizontal) {
        if (size > 0) {
            return size;
        }
        View content = getContentView();
        // UNSPECIFIED in both directions lets the content report its natural size, unbounded by
        // the screen.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return horizontal ? content.getMeasuredWidth() : content.getMeasuredHeight();
    }

    public static class Builder {

        private final View contentView;
        /**
         * Defaults to wrap-content, which the show method resolves by measuring.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;

        private Builder(View contentView) {
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(contentView);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * true: a touch outside the popup closes it.
         */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public SmartPopupWindow create() {
            // the same content view may be given to a new popup after the old one closed
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            SmartPopupWindow window = new SmartPopupWindow(contentView, width, height);
            window.setOutsideTouchable(outsideTouchable);
            // The transparent background means only the content view's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return window;
        }
    }
}
