package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout: pulling calls the RefreshListener; finishRefresh hides the spinner.
 */
public class MonCitySwipeRefreshLayout extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    public MonCitySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MonCitySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmRefreshListener(final RefreshListener refreshListener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Ends the refresh; when it failed, the spinner stops the same way and the page keeps what it
     * showed.
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
