/*
 * Copies the paradise screen's toolbar and its centre and right-hand text views into the
 * activity's bound fields, and clears them again on unbind. A missing id or a wrong view type
 * fails at bind time through findRequiredView and castView.
 */
package app.zalletix.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class IntegralParadiseActivity$$ViewBinder<T extends IntegralParadiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarCenterTv'");
    target.mToolbarCenterTv = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarCenterTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightTv = null;
    target.mToolbarCenterTv = null;
    target.mToolbar = null;
  }
}
