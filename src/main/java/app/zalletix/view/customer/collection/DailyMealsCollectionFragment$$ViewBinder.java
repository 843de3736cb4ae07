/*
 * Binds the fragment's recycler view, refresh layout and scroll-to-top image to their layout views
 * by id through ButterKnife's Finder, casting each view to its field type, and clears all three
 * fields again on unbind.
 */
package app.zalletix.view.customer.collection;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DailyMealsCollectionFragment$$ViewBinder<T extends DailyMealsCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the fragment's layout must contain all
    // three ids; the quoted field name is the label used in that failure.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.top_iv, "field 'topIv'");
    target.topIv = finder.castView(view, R.id.top_iv, "field 'topIv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the fragment no longer holds views from a layout it has let
    // go.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.topIv = null;
  }
}
