/*
 * Copies the detail screen's tab strip, pager and toolbar from the inflated layout into the
 * activity's bound fields, and clears them again on unbind. Each lookup goes through
 * findRequiredView and then castView, so a missing id or a view of the wrong type fails at bind
 * time with the field name in the message, not later as a null or a bad cast.
 */
package app.zalletix.view.integral;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_integral_tab_strip, "field 'activityIntegralTabStrip'");
    target.activityIntegralTabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.activity_integral_tab_strip, "field 'activityIntegralTabStrip'");
    view = finder.findRequiredView(source, R.id.integral_detail_pager, "field 'integralDetailPager'");
    target.integralDetailPager = (ViewPager) finder.castView(view, R.id.integral_detail_pager, "field 'integralDetailPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the old view tree.
    target.activityIntegralTabStrip = null;
    target.integralDetailPager = null;
    target.toolbar = null;
  }
}
