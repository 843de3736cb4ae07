/*
 * Binds each view field of a ForgetPwdActivity to its view in the layout and wires click handling
 * for the buttons and icons that the activity handles. In bind, every id is looked up as a
 * required view and cast to the field's type; the clickable ones also get a listener that forwards
 * to the activity's single onViewClicked handler. unbind clears the same fields so the activity no
 * longer holds them after teardown.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

/**
 * The type parameter lets the binder also serve subclasses of the activity, since it only writes
 * fields and calls onViewClicked.
 */
public class ForgetPwdActivity$$ViewBinder<T extends app.zalletix.view.login.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast reads the view found just before it.
    View view;
    // The quoted text names the field or method that needs this id and is used in the error raised
    // when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
    // This view serves both as a field and as a click source, so the same looked-up view gets the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
    target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
    // DebouncingOnClickListener only calls doClick when it is not debouncing a click that came
    // just before; each handler passes its view on so onViewClicked can branch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
    target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
    view = finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'");
    target.verifyCet = finder.castView(view, R.id.verify_cet, "field 'verifyCet'");
    view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
    target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_ll, "field 'protocolLl'");
    target.protocolLl = finder.castView(view, R.id.protocol_ll, "field 'protocolLl'");
    // The next, verify, confirm, country and eye-icon views all route to the same onViewClicked,
    // which decides what to do from the view id.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
    target.accountLl = finder.castView(view, R.id.account_ll, "field 'accountLl'");
    view = finder.findRequiredView(source, R.id.psw_cet, "field 'pswCet'");
    target.pswCet = finder.castView(view, R.id.psw_cet, "field 'pswCet'");
    view = finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'");
    target.pswLl = finder.castView(view, R.id.psw_ll, "field 'pswLl'");
    // The eye icons are ImageViews but still get click listeners here; their show or hide state is
    // kept in the view tag by the activity.
    view = finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
    target.pswIv = finder.castView(view, R.id.psw_iv, "field 'pswIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repsw_cet, "field 'repswCet'");
    target.repswCet = finder.castView(view, R.id.repsw_cet, "field 'repswCet'");
    view = finder.findRequiredView(source, R.id.repsw_iv, "field 'repswIv' and method 'onViewClicked'");
    target.repswIv = finder.castView(view, R.id.repsw_iv, "field 'repswIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Sets every field that bind assigned back to null, in the same order.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountryRl = null;
    target.phoneCet = null;
    target.verifyCet = null;
    target.verifyBtn = null;
    target.protocolLl = null;
    target.nextBtn = null;
    target.accountLl = null;
    target.pswCet = null;
    target.pswLl = null;
    target.pswIv = null;
    target.confirmBtn = null;
    target.repswCet = null;
    target.repswIv = null;
  }
}
