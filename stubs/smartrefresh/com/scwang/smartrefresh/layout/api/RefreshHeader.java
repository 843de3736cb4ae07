// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): a header view shown above the
// content while the layout refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The refresh has started and the header is shown at this height. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh is over; returns how long (ms) the header wants to stay before it is hidden. */
    int onFinish(RefreshLayout layout, boolean success);
}
