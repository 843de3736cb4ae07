/*
 * Wraps a ListView made by the subclass in a vertical LinearLayout, with a text header above it
 * that grows as the user drags down from the list's top. onInterceptTouchEvent claims a downward
 * drag when the list is at its top, and onTouchEvent then sizes the header from the drag.
 * Releasing past refreshHeight calls setRefreshing. Separately, a scroll listener on the list
 * starts load-more when scrolling stops with the last row on screen. The refreshing and
 * loadingMore flags stay set until onRefreshComplete clears both.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-down-to-refresh and load-more-at-the-end. A header above the list shows while
 * pulling and refreshing; a footer inside the list shows while the next page loads. The owner
 * gets onPullDownToRefresh / onPullUpToRefresh and calls onRefreshComplete when its data is in.
 */
public abstract class PullToRefreshAdapterViewBase<T extends ListView> extends LinearLayout {

    public interface OnRefreshListener {
        /**
         * The user pulled the list down (or setRefreshing was called): load the first page.
         */
        void onPullDownToRefresh();

        /**
         * The user scrolled to the end: load the next page.
         */
        void onPullUpToRefresh();
    }

    /**
     * The header grows one pixel for every two pixels dragged, so reaching refreshHeight needs a
     * drag of twice that height.
     */
    private static final float PULL_RESISTANCE = 2f;

    private T refreshableView;
    private TextView headerView;
    private TextView footerView;
    private OnRefreshListener onRefreshListener;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;

    private int touchSlop;
    /**
     * This is 50 dp in pixels, used both as the header height while refreshing and as the pull
     * that triggers a refresh; at density 3 that is 150 px, reached after a 300 px drag.
     */
    private int refreshHeight;
    private float downY;
    /**
     * Set once onInterceptTouchEvent claims a drag; from then on onTouchEvent sizes the header
     * instead of passing events to the LinearLayout default.
     */
    private boolean pulling;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // The header starts at zero height, so nothing shows until a pull or a refresh gives it
        // height.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, refreshHeight / 3, 0, refreshHeight / 3);
        footerView.setText("加载中...");
        footerView.setVisibility(GONE);
        // the footer is added before any adapter is set, so the list wraps its adapter
        refreshableView.addFooterView(footerView, null, false);
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The count includes the footer row, so this checks that the footer's position is
                // on screen once scrolling has come to rest.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    startLoadMore();
                }
                // The list's own scroll listener slot is taken by this class, so the owner's
                // listener is chained from here.
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the list this view wraps.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * Turns load-more at the end of the list on or off (off once every page is loaded).
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * True while either load runs, so callers can tell the list is busy without knowing which load
     * it is.
     */
    public boolean isRefreshing() {
        return refreshing || loadingMore;
    }

    /**
     * Shows the refresh header and asks the listener for the first page.
     */
    public void setRefreshing() {
        // A second call during a refresh is ignored, so the listener gets one onPullDownToRefresh
        // per refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh();
        }
    }

    /**
     * Ends a refresh or a load-more: hides the header and the footer.
     */
    public void onRefreshComplete() {
        // Both flags are cleared at once, so a single call ends whichever load was running.
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        footerView.setVisibility(GONE);
    }

    private void startLoadMore() {
        // Load-more is skipped when it is disabled, during a refresh, while a page is already
        // loading, or with no listener, so each page is requested once until onRefreshComplete.
        if (!loadMoreEnabled || refreshing || loadingMore || onRefreshListener == null) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        onRefreshListener.onPullUpToRefresh();
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    private boolean isListAtTop() {
        // An empty list counts as being at the top, so it can still be pulled.
        if (refreshableView.getChildCount() == 0) {
            return true;
        }
        // The list is at the top only when row 0 is shown and not scrolled above the padding; if
        // that row is partly scrolled off, the drag scrolls the list instead.
        return refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is claimed only when it goes down past the touch slop, with the list at
                // its top and no refresh running; upward moves and moves within the slop stay with
                // the list.
                if (!refreshing && ev.getY() - downY > touchSlop && isListAtTop()) {
                    pulling = true;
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
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // The pull is the distance from the down point, halved by PULL_RESISTANCE and floored at
        // zero, so dragging back above the start shows no header; a 240 px drag gives 120 px.
        int pulled = (int) Math.max(0, (ev.getY() - downY) / PULL_RESISTANCE);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setText(pulled >= refreshHeight ? "松开刷新" : "下拉刷新");
                setHeaderHeight(pulled);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // Past the threshold the header holds at refreshHeight and the listener is called;
                // a shorter pull just collapses the header.
                if (pulled >= refreshHeight) {
                    setRefreshing();
                } else {
                    setHeaderHeight(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                setHeaderHeight(0);
                return true;
            default:
                return true;
        }
    }
}
