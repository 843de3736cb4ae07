/*
 * Drives row swiping from dispatchTouchEvent, before the ListView does its own handling. A down
 * event picks the touched SwipeMenuLayout and closes any other open row. A mostly horizontal move
 * past the touch slop becomes a swipe: the list's gesture is cancelled and the row's offset
 * follows the finger. Lifting the finger settles the row open or closed and records it in
 * openView. setAdapter wraps every adapter in SwipeMenuAdapter, which calls createMenu and
 * onMenuItemClick back.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show a menu of buttons. The menu of each row comes from the
 * SwipeMenuPositionCreator; a tap on a row's content goes to the ContentViewClickListener and a
 * tap on a menu button to the OnMenuItemClickListener.
 */
public class SwipeMenuListView extends ListView {

    public interface SwipeMenuPositionCreator {
        void create(int position, SwipeMenu menu);
    }

    /**
     * Called when a row starts to slide open, so the menu texts can be brought up to date.
     */
    public interface SwipeMenuTextChangeHelper {
        void change(SwipeMenuLayout swipeMenuLayout, int pos);
    }

    public interface ContentViewClickListener {
        void click(int position);
    }

    public interface OnMenuItemClickListener {
        /**
         * Returns true to keep the menu open, false to close it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuPositionCreator mMenuPositionCreator;
    private SwipeMenuTextChangeHelper mMenuTextChangeHelper;
    private ContentViewClickListener contentListener;
    private OnMenuItemClickListener onMenuItemClickListener;

    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's offset at the down event, so a swipe continues from where an already open row
     * stood.
     */
    private int downOffset;
    private boolean swiping;
    /**
     * True for a gesture that only closed an open menu; the rest of it is not passed on.
     */
    private boolean swallowing;
    /**
     * The row under the finger at the down event, or null when the touch falls between rows,
     * outside them, or on a non-swipe row.
     */
    private SwipeMenuLayout touchView;
    /**
     * The row recorded as open after the last swipe, or null; the next down event anywhere but on
     * its menu closes it.
     */
    private SwipeMenuLayout openView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The list's own item click listener is set through super; taps on rows reach callers
        // through ContentViewClickListener instead.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so subtracting them gives the caller's
                // adapter position: row 3 with one header is data position 2. Header and footer
                // rows are not SwipeMenuLayouts and report no click.
                int dataPosition = position - getHeaderViewsCount();
                if (contentListener != null && view instanceof SwipeMenuLayout) {
                    contentListener.click(dataPosition);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through unwrapped, so the adapter can still be cleared.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setmMenuPositionCreator(SwipeMenuPositionCreator creator) {
        this.mMenuPositionCreator = creator;
    }

    public void setmMenuTextChangeHelper(SwipeMenuTextChangeHelper helper) {
        this.mMenuTextChangeHelper = helper;
    }

    public void setContentListener(ContentViewClickListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    void createMenu(int position, SwipeMenu menu) {
        if (mMenuPositionCreator != null) {
            mMenuPositionCreator.create(position, menu);
        }
    }

    void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            // The position given is the one SwipeMenuAdapter last bound to this menu view.
            keepOpen = onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
        }
        // Only the row recorded in openView is closed; a false return with no open row does
        // nothing.
        if (!keepOpen && openView != null) {
            openView.smoothCloseMenu();
            openView = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallowing = false;
                touchView = rowAt(ev.getX(), ev.getY());
                if (openView != null) {
                    // The open row's menu fills its rightmost offset pixels: a 1080 px row open by
                    // 300 px has its menu from x 780, so a touch at x 800 on that row reaches the
                    // buttons.
                    boolean onOpenMenu = touchView == openView
                            && ev.getX() >= openView.getRight() - openView.getOffset();
                    if (!onOpenMenu) {
                        // a touch anywhere but on the open menu only closes it
                        openView.smoothCloseMenu();
                        openView = null;
                        swallowing = true;
                        return true;
                    }
                }
                // With no row under the finger the offset is 0 and touchView is null, so no swipe
                // can start in this gesture.
                downOffset = touchView == null ? 0 : touchView.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swallowing) {
                    return true;
                }
                float dx = ev.getX() - downX;
                if (swiping) {
                    // Dragging left (negative dx) grows the offset: on a closed row, dx = -120
                    // gives 120, which the layout then clamps to the menu width.
                    touchView.swipe(downOffset - (int) dx);
                    return true;
                }
                float dy = ev.getY() - downY;
                // A swipe starts only on a row, past the slop, and when the horizontal move is
                // larger than the vertical one; otherwise the move goes to the list, which may
                // scroll.
                if (touchView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // The text helper runs only when a closed row starts to open, not when an open
                    // row is dragged again.
                    if (mMenuTextChangeHelper != null && touchView.getOffset() == 0) {
                        mMenuTextChangeHelper.change(touchView, touchView.getPosition());
                    }
                    // the list stops handling this gesture (no scroll, no click)
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    touchView.swipe(downOffset - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swallowing) {
                    swallowing = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    touchView.settle();
                    // settle only starts the animation, so the same half-width test is applied to
                    // the current offset here to record whether the row ends up open.
                    openView = touchView.getOffset() > touchView.getMenuWidth() / 2 ? touchView : null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into a child index.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // Header and footer rows are not SwipeMenuLayouts, so they give null and cannot be swiped.
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }
}
