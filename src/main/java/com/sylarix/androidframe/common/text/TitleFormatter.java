package com.sylarix.androidframe.common.text;

import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fits a title into the width its title view can use inside the parent: the text is cut with "…"
 * when it is wider than the parent minus the other children.
 */
public class TitleFormatter {

    private final ViewGroup parent;
    private final int titleViewId;

    public TitleFormatter(ViewGroup parent, int titleViewId) {
        this.parent = parent;
        this.titleViewId = titleViewId;
    }

    public String format(String title) {
        if (title == null)
            return "";
        if (parent == null)
            return title;
        View titleView = parent.findViewById(titleViewId);
        if (!(titleView instanceof TextView))
            return title;
        int available = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != titleView && child.getVisibility() == View.VISIBLE)
                available -= child.getWidth();
        }
        // Not laid out yet: nothing to measure against.
        if (available <= 0)
            return title;
        TextPaint paint = ((TextView) titleView).getPaint();
        return TextUtils.ellipsize(title, paint, available, TextUtils.TruncateAt.END).toString();
    }
}
