/*
 * Attaches LiveShowLoadingView's four annotated fields to the views of its inflated layout and
 * sends clicks on the close icon to the target's no-argument onViewClicked; unbind clears the
 * fields.
 */
package app.zalletix.view.liveShow.realtime;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowLoadingView$$ViewBinder<T extends LiveShowLoadingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if its id is missing from source, so the layout must contain all four
        // views.
        view = finder.findRequiredView(source, R.id.live_show_loading_bg_iv, "");
        target.mBgIv = finder.castView(view, R.id.live_show_loading_bg_iv, "");
        view = finder.findRequiredView(source, R.id.live_show_loading_tv, "field 'mLoadingTv'");
        target.mLoadingTv = finder.castView(view, R.id.live_show_loading_tv, "field 'mLoadingTv'");
        view = finder.findRequiredView(source, R.id.layout_live_show_progress_iv, "field 'mProgressIv'");
        target.mProgressIv = finder.castView(view, R.id.layout_live_show_progress_iv, "field 'mProgressIv'");
        view = finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv' and method 'onViewClicked'");
        target.mCloseIv = finder.castView(view, R.id.close_iv, "field 'mCloseIv'");
        // The debouncing listener ignores a repeat click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The close icon's click listener survives unbind; only the field references are cleared.
        target.mBgIv = null;
        target.mLoadingTv = null;
        target.mProgressIv = null;
        target.mCloseIv = null;
    }
}
