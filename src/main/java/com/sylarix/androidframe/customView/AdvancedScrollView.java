/*
 * Passes each new vertical scroll offset to one listener, which may be null to report nothing;
 * horizontal offsets are ignored.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position.
 */
public class AdvancedScrollView extends ScrollView {

    public interface OnScrollYListener {
        void onScrollY(int scrollYDistance);
    }

    private OnScrollYListener onScrollYListener;

    public AdvancedScrollView(Context context) {
        super(context);
    }

    public AdvancedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollYListener(OnScrollYListener onScrollYListener) {
        this.onScrollYListener = onScrollYListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollYListener != null) {
            // t is the new scrollY in pixels, 0 at the top, and it arrives for scrolls made by
            // code as well as by touch.
            onScrollYListener.onScrollY(t);
        }
    }
}
