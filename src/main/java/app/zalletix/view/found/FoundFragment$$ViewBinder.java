/*
 * Binds the fragment's list at main_ex and its swipe-refresh layout by looking each up in the
 * source and casting it, and nulls both fields on unbind.
 */
package app.zalletix.view.found;

import android.view.View;

import app.zalletix.R;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.MonCitySwipeRefreshLayout;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up as required, so a missing id fails here with the quoted field name
   * instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'");
    target.mainEx = finder.castView(view, R.id.main_ex, "field 'mainEx'");
    view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mainEx = null;
    target.refreshLayout = null;
  }
}
