/*
 * Looks up the three views that MainActivity declares with @Bind by resource id and stores them in
 * its fields. If a required view is missing or has the wrong type, it fails and names the quoted
 * field. unbind nulls the same fields so the activity stops holding those views.
 */
package app.zalletix.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.main_vp, "field 'mVpMain'");
    view = finder.findRequiredView(source, R.id.main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.main_tl, "field 'mTlMain'");
    view = finder.findRequiredView(source, R.id.main_open_shiyang_tips, "field 'shiyangTips'");
    target.shiyangTips = finder.castView(view, R.id.main_open_shiyang_tips, "field 'shiyangTips'");
  }

  @Override
  public void unbind(T target) {
    target.mVpMain = null;
    target.mTlMain = null;
    target.shiyangTips = null;
  }
}
