/*
 * Binds LoginCTActivity's views for ButterKnife. bind looks up each view by id, casts it into the
 * activity's field, and for views listed in @OnClick attaches a listener that forwards the view to
 * target.onViewClicked. unbind sets the same fields back to null.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Every view is fetched with findRequiredView, so bind fails if the layout lacks any of these ids;
 * the description string names the affected field and method.
 */
public class LoginCTActivity$$ViewBinder<T extends LoginCTActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    // The DebouncingOnClickListener drops repeated clicks that come in quick succession, then
    // passes the clicked view to onViewClicked so one switch handles every id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_ct, "field 'tvLoginCt' and method 'onViewClicked'");
    target.tvLoginCt = finder.castView(view, R.id.tv_login_ct, "field 'tvLoginCt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_ct, "field 'tvChangeCt' and method 'onViewClicked'");
    target.tvChangeCt = finder.castView(view, R.id.tv_change_ct, "field 'tvChangeCt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCtProtocolMain and rlTitle are only bound to fields and get no listener, since they are
    // not in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.tv_ct_protocol_main, "field 'tvCtProtocolMain'");
    target.tvCtProtocolMain = finder.castView(view, R.id.tv_ct_protocol_main, "field 'tvCtProtocolMain'");
    view = finder.findRequiredView(source, R.id.tv_ct_protocol, "field 'tvCtProtocol' and method 'onViewClicked'");
    target.tvCtProtocol = finder.castView(view, R.id.tv_ct_protocol, "field 'tvCtProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_your_protocol, "field 'tvYourProtocol' and method 'onViewClicked'");
    target.tvYourProtocol = finder.castView(view, R.id.tv_your_protocol, "field 'tvYourProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_container, "field 'loginContainer' and method 'onViewClicked'");
    target.loginContainer = finder.castView(view, R.id.login_container, "field 'loginContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
  }

  /**
   * Clears the eight fields bound above; LoginCTActivity calls ButterKnife.unbind from onDestroy.
   */
  @Override public void unbind(T target) {
    target.tvMobile = null;
    target.tvLoginCt = null;
    target.tvChangeCt = null;
    target.tvCtProtocolMain = null;
    target.tvCtProtocol = null;
    target.tvYourProtocol = null;
    target.loginContainer = null;
    target.rlTitle = null;
  }
}
