/*
 * Cycles its child views one at a time every three seconds with a fade, and reports clicks by item
 * position. setViews rebuilds the children and wires each one's click to the shared listener
 * field. setOnItemClickListener may set that field before or after the views are supplied.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直滚动播报：逐条轮换显示给定的视图（如新闻标题），点击时回调当前条目的位置。
 */
public class RollingCarouselView extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 3000;

    private OnItemClickListener onItemClickListener;

    public RollingCarouselView(Context context) {
        super(context);
        init();
    }

    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL_MS);
        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);
    }

    /**
     * Replaces the rolling views. With more than one view they start turning; a single view just
     * stays.
     */
    public void setViews(List<View> views) {
        // Stopping and clearing happen before the null check, so a null list leaves the view empty
        // and still.
        stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            // Copied to a final local so each click handler keeps its own index; for three views
            // the handlers report 0, 1 and 2.
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so clicks that arrive before any
                    // listener is set are ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
