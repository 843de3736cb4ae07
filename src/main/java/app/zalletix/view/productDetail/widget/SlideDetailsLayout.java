/*
 * Switches between two stacked children by visibility alone: the second child is hidden after
 * inflation, and setStatus shows one child while hiding the other. onInterceptTouchEvent takes
 * over a vertical drag once it passes the touch slop in the opening or closing direction and the
 * visible panel cannot scroll further that way. onTouchEvent then flips the status on release if
 * the drag covered more than 60dp. A first child that is a NestedScrollView reports its vertical
 * scroll to the listener.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Two panels on top of each other: the goods (first child) and its details (second child).
 * Pulling up at the bottom of the goods opens the details; pulling down at the top of the
 * details closes them. The listener hears the status and the goods panel's scroll position.
 */
public class SlideDetailsLayout extends FrameLayout {

    public enum Status {
        OPEN, CLOSE
    }

    private OnSlideDetailsListener onSlideDetailsListener;
    /**
     * Starts closed, which matches the second child being hidden in onFinishInflate.
     */
    private Status status = Status.CLOSE;
    private final int touchSlop;
    /**
     * 60dp in pixels, for example 180 at a density of 3; a release must cover more than this
     * distance to switch.
     */
    private final int openDistance;
    /**
     * Y of the last ACTION_DOWN seen while intercepting; both touch methods measure the drag from
     * it.
     */
    private float downY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        openDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View front = getFront();
        if (front instanceof NestedScrollView) {
            ((NestedScrollView) front).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (onSlideDetailsListener != null) {
                        onSlideDetailsListener.onScrollChanged(scrollY);
                    }
                }
            });
        }
        if (getBehind() != null) {
            getBehind().setVisibility(View.GONE);
        }
    }

    private View getFront() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getBehind() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getBehind() == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Upward drags give a negative dy: with a slop of 24px, a 30px move up while the
                // goods panel cannot scroll further down is taken over to open the details.
                if (status == Status.CLOSE && dy < -touchSlop && !getFront().canScrollVertically(1)) {
                    return true;
                }
                // Closing needs a downward drag while the details panel is already scrolled to its
                // top.
                if (status == Status.OPEN && dy > touchSlop && !getBehind().canScrollVertically(-1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getBehind() == null) {
            return false;
        }
        // Only the release decides; the moves after interception are consumed without moving
        // anything.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (status == Status.CLOSE && dy < -openDistance) {
                setStatus(Status.OPEN);
            } else if (status == Status.OPEN && dy > openDistance) {
                setStatus(Status.CLOSE);
            }
        }
        return true;
    }

    private void setStatus(Status newStatus) {
        // Ignores a repeat of the current status, so the listener hears each change once.
        if (status == newStatus || getBehind() == null) {
            return;
        }
        status = newStatus;
        getFront().setVisibility(status == Status.OPEN ? View.GONE : View.VISIBLE);
        getBehind().setVisibility(status == Status.OPEN ? View.VISIBLE : View.GONE);
        if (onSlideDetailsListener != null) {
            onSlideDetailsListener.onStatucChanged(status);
        }
    }

    public interface OnSlideDetailsListener {

        void onStatucChanged(Status status);

        void onScrollChanged(int scrollY);
    }
}
