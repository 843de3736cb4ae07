/*
 * Keeps the activity's layout root sized to the visible window area. attach builds an instance
 * that registers a global-layout listener on the first child of the content frame, and every
 * layout pass then re-measures the visible frame and updates that child's height.
 */
package app.zalletix.view.liveShow.realtime;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible window area whenever the soft keyboard shows or hides.
 */
public class SoftKeyboardAdjuster {
    /**
     * The instance is kept only by the layout listener it registers, so nothing needs to hold the
     * returned object.
     */
    public static void attach(Activity activity) {
        new SoftKeyboardAdjuster(activity);
    }

    private View contentView;

    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private SoftKeyboardAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleFrameHeight();
        if (visibleHeight != lastVisibleHeight) {
            int fullHeight = contentView.getRootView().getHeight();
            int hiddenHeight = fullHeight - visibleHeight;
            // A keyboard is assumed when more than a quarter of the root is hidden. For example, a
            // root of 2000 px with 1200 px visible hides 800 > 500, so the height becomes 1200.
            // With 1900 px visible it hides 100, so the height is 2000.
            if (hiddenHeight > fullHeight / 4) {        // keyboard visible
                contentLayoutParams.height = fullHeight - hiddenHeight;
            } else {                                    // keyboard hidden
                contentLayoutParams.height = fullHeight;
            }
            // Changing the params alone does not resize the view. The relayout this triggers fires
            // the listener again, but the height is unchanged then, so that pass does nothing.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleFrameHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }
}
