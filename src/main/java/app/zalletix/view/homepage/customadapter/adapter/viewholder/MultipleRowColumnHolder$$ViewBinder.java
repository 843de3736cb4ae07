/*
 * Generated ButterKnife binder that finds the pager and its circle indicator in the row view and
 * assigns them to the holder's package-private fields; bind fails if either id is missing from the
 * layout.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MultipleRowColumnHolder$$ViewBinder<T extends MultipleRowColumnHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.item_view_pager, "field 'viewPager'"), R.id.item_view_pager, "field 'viewPager'");
    target.mIndicator = finder.castView(finder.findRequiredView(source, R.id.head_home_viewPager_indicator, "field 'mIndicator'"), R.id.head_home_viewPager_indicator, "field 'mIndicator'");
  }

  /**
   * Drops both view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.mIndicator = null;
  }
}
