/*
 * Supplies a PinnedHeaderListView as the list that PullToRefreshAdapterViewBase wraps, so a
 * sectioned list with a pinned header gains pull-down refresh and load-more.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Pull-to-refresh around a PinnedHeaderListView.
 */
public class PullToRefreshPinnedHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list is built without attrs, so XML attributes reach only the outer layout and not
        // the list.
        return new PinnedHeaderListView(context);
    }
}
