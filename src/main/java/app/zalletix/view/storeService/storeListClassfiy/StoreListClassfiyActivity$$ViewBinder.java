/*
 * Wires the store list activity's views and back-button click into its fields once the layout
 * exists, and clears those fields again on unbind. bind looks up each required view by id and
 * casts it into the matching field. The back button gets a debouncing listener that forwards to
 * onViewClick. unbind nulls only the four view fields, so the click listener stays attached to its
 * view.
 */
package app.zalletix.view.storeService.storeListClassfiy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreListClassfiyActivity$$ViewBinder<T extends StoreListClassfiyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.top_bar = finder.castView(view, R.id.top_bar, "field 'top_bar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_more_subbranch, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_more_subbranch, "field 'mRefreshLayout'");
    // The back button is never stored in a field; only its click is bound, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the activity's onDestroy, after the base class has run
    // its own teardown.
    target.top_bar = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
