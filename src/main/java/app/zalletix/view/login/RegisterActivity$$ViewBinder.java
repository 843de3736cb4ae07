/*
 * Connects the register screen's views to a RegisterActivity. bind finds each required view in the
 * source by resource id, casts it into the matching field of the target, and gives clickable views
 * a debouncing listener that sends every click to the target's single onViewClicked handler.
 * unbind clears the fields that bind filled. bind must run before the target reads any of these
 * fields. The views inviter_title_ll and scan_code_iv get a listener but no field, so unbind has
 * nothing to clear for them.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by RegisterActivity, so the same binder serves that activity and any subclass, and
 * every field write below is type-checked against it.
 */
public class RegisterActivity$$ViewBinder<T extends app.zalletix.view.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup, and each lookup overwrites it. A click
    // listener must therefore be attached right after its own view's lookup and before the next
    // findRequiredView call.
    View view;
    // findRequiredView raises an error that quotes the description string when the id is missing
    // from source. A layout that lacks any of these ids stops binding at that view, and the fields
    // after it stay unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type, here Toolbar. If the layout
    // holds a view of another type under this id, it fails with the same descriptive message
    // instead of a bare ClassCastException.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.country_code_tv, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.choice_country_rl, "field 'choiceCountryRl' and method 'onViewClicked'");
    target.choiceCountryRl = finder.castView(view, R.id.choice_country_rl, "field 'choiceCountryRl'");
    // DebouncingOnClickListener ignores a click that comes before the reset from the previous
    // debounced click has run on the main thread. Because of this, a rapid double tap on any of
    // these views reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // Every clickable view routes to the same onViewClicked, which branches on v.getId(). The
        // clicked view must be passed through unchanged for the right branch to run.
        target.onViewClicked(v);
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
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.accept_protocol_iv, "field 'acceptProtocolIv' and method 'onViewClicked'");
    target.acceptProtocolIv = finder.castView(view, R.id.accept_protocol_iv, "field 'acceptProtocolIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.inviter_tv, "field 'inviterTv'");
    target.inviterTv = finder.castView(view, R.id.inviter_tv, "field 'inviterTv'");
    view = finder.findRequiredView(source, R.id.inviter_iv, "field 'inviterIv'");
    target.inviterIv = finder.castView(view, R.id.inviter_iv, "field 'inviterIv'");
    view = finder.findRequiredView(source, R.id.inviter_ll, "field 'inviterLl'");
    target.inviterLl = finder.castView(view, R.id.inviter_ll, "field 'inviterLl'");
    view = finder.findRequiredView(source, R.id.guider_code_cet, "field 'guiderCodeCet'");
    target.guiderCodeCet = finder.castView(view, R.id.guider_code_cet, "field 'guiderCodeCet'");
    view = finder.findRequiredView(source, R.id.guider_code_fl, "field 'guiderCodeFl'");
    target.guiderCodeFl = finder.castView(view, R.id.guider_code_fl, "field 'guiderCodeFl'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
    target.accountLl = finder.castView(view, R.id.account_ll, "field 'accountLl'");
    view = finder.findRequiredView(source, R.id.psw_cet, "field 'pswCet'");
    target.pswCet = finder.castView(view, R.id.psw_cet, "field 'pswCet'");
    view = finder.findRequiredView(source, R.id.psw_iv, "field 'pswIv' and method 'onViewClicked'");
    target.pswIv = finder.castView(view, R.id.psw_iv, "field 'pswIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.psw_ll, "field 'pswLl'");
    target.pswLl = finder.castView(view, R.id.psw_ll, "field 'pswLl'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.repsw_cet, "field 'repswCet'");
    target.repswCet = finder.castView(view, R.id.repsw_cet, "field 'repswCet'");
    view = finder.findRequiredView(source, R.id.repsw_iv, "field 'repswIv' and method 'onViewClicked'");
    target.repswIv = finder.castView(view, R.id.repsw_iv, "field 'repswIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click listener is set up for this id. RegisterActivity has no field for this view, so
    // nothing is assigned here and nothing is cleared in unbind.
    view = finder.findRequiredView(source, R.id.inviter_title_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_code_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls exactly the 23 fields that bind assigned, so the activity stops holding view references.
   * The click listeners stay attached to the views themselves, because nothing here removes them.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.countryNameTv = null;
    target.countryCodeTv = null;
    target.choiceCountryRl = null;
    target.phoneCet = null;
    target.verifyCet = null;
    target.verifyBtn = null;
    target.acceptProtocolIv = null;
    target.protocolTv = null;
    target.inviterTv = null;
    target.inviterIv = null;
    target.inviterLl = null;
    target.guiderCodeCet = null;
    target.guiderCodeFl = null;
    target.nextBtn = null;
    target.accountLl = null;
    target.pswCet = null;
    target.pswIv = null;
    target.confirmBtn = null;
    target.pswLl = null;
    target.toolbarTitle = null;
    target.repswCet = null;
    target.repswIv = null;
  }
}
