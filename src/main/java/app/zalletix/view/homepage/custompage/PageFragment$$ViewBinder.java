/*
 * Connects PageFragment's three view fields to views in its inflated layout by id, and clears them
 * again. bind looks each id up with findRequiredView, which fails naming the field if the view is
 * absent, then casts the view to the field's type. unbind sets all three fields to null, which is
 * what PageFragment.getDataSuccess checks before touching views.
 */
package app.zalletix.view.homepage.custompage;

import android.view.View;

import app.zalletix.R;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.MonCitySwipeRefreshLayout;

public class PageFragment$$ViewBinder<T extends PageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecy = (PullToRefreshRecycleViewEx) finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
    target.mainLayout = (MonCitySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    target.iv_shopping_rl = (ShoppingCarView) finder.castView((View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'iv_shopping_rl'"), R.id.shop_cart_view, "field 'iv_shopping_rl'");
  }

  @Override public void unbind(T target) {
    target.mRecy = null;
    target.mainLayout = null;
    target.iv_shopping_rl = null;
  }
}
