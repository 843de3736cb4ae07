/*
 * Supplies the load-more footer layout and the ids of its loading, failed and ended child views,
 * which the adapter library shows one at a time; each id must exist in that layout.
 */
package app.zalletix.view.customizedView.common;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import app.zalletix.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、已到底三种状态。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
