/*
 * Connects each field of a SettingActivity to its view in the layout and routes clicks back to the
 * activity. bind looks up every id in source through the finder, casts the view to the field's
 * type and stores it on target. For the clear-cache, version-update, customer-phone and logout
 * views it also attaches a listener that calls onViewClicked(View); the debug row gets one that
 * calls the no-argument onViewClicked(). unbind sets the same sixteen fields back to null but
 * leaves the listeners on the views.
 */
package app.zalletix.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T may be SettingActivity or any subclass of it. Fields are written directly on target, so they
 * must stay non-private and keep these exact names.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source has no view with this id, so
    // every id here must exist in the layout. castView then checks the found view against the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_sysmsg, "field 'mSysmsgRl'");
    target.mSysmsgRl = finder.castView(view, R.id.rl_sysmsg, "field 'mSysmsgRl'");
    view = finder.findRequiredView(source, R.id.rl_opinion, "field 'mRlOpinion'");
    target.mRlOpinion = finder.castView(view, R.id.rl_opinion, "field 'mRlOpinion'");
    view = finder.findRequiredView(source, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity'");
    target.mMySettingAccountSecurity = finder.castView(view, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity'");
    view = finder.findRequiredView(source, R.id.cache_size, "field 'mCacheSize'");
    target.mCacheSize = finder.castView(view, R.id.cache_size, "field 'mCacheSize'");
    // The description names both the field and the method because this view fills both roles. The
    // view variable must still hold it when the listener below is attached, before it is reused
    // for the next id.
    view = finder.findRequiredView(source, R.id.my_setting_clear_cache, "field 'mMySettingClearCache' and method 'onViewClicked'");
    target.mMySettingClearCache = finder.castView(view, R.id.my_setting_clear_cache, "field 'mMySettingClearCache'");
    // Clicks go through DebouncingOnClickListener to doClick, and from there to the activity's
    // onViewClicked(View), whose switch picks the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_version, "field 'mMySettingVersion'");
    target.mMySettingVersion = finder.castView(view, R.id.my_setting_version, "field 'mMySettingVersion'");
    view = finder.findRequiredView(source, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate' and method 'onViewClicked'");
    target.mMySettingVersionUpdate = finder.castView(view, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callcenter, "field 'mTvCallcenter'");
    target.mTvCallcenter = finder.castView(view, R.id.tv_callcenter, "field 'mTvCallcenter'");
    view = finder.findRequiredView(source, R.id.my_setting_csphone, "field 'mMySettingCsphone'");
    target.mMySettingCsphone = finder.castView(view, R.id.my_setting_csphone, "field 'mMySettingCsphone'");
    view = finder.findRequiredView(source, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone' and method 'onViewClicked'");
    target.mRlMySettingCsphone = finder.castView(view, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_me, "field 'mTvAboutMe'");
    target.mTvAboutMe = finder.castView(view, R.id.tv_about_me, "field 'mTvAboutMe'");
    view = finder.findRequiredView(source, R.id.btn_loginout, "field 'mBtnLoginout' and method 'onViewClicked'");
    target.mBtnLoginout = finder.castView(view, R.id.btn_loginout, "field 'mBtnLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The debug row is the only view wired to the no-argument onViewClicked(), which never
    // receives the clicked view.
    view = finder.findRequiredView(source, R.id.my_setting_debug, "field 'mySettingDebug' and method 'onViewClicked'");
    target.mySettingDebug = finder.castView(view, R.id.my_setting_debug, "field 'mySettingDebug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.debug_devider, "field 'debugDevider'");
    target.debugDevider = finder.castView(view, R.id.debug_devider, "field 'debugDevider'");
    view = finder.findRequiredView(source, R.id.tv_debug, "field 'tvDebug'");
    target.tvDebug = finder.castView(view, R.id.tv_debug, "field 'tvDebug'");
  }

  /**
   * Clears only the field references, in the same order as bind; the click listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mSysmsgRl = null;
    target.mRlOpinion = null;
    target.mMySettingAccountSecurity = null;
    target.mCacheSize = null;
    target.mMySettingClearCache = null;
    target.mMySettingVersion = null;
    target.mMySettingVersionUpdate = null;
    target.mTvCallcenter = null;
    target.mMySettingCsphone = null;
    target.mRlMySettingCsphone = null;
    target.mTvAboutMe = null;
    target.mBtnLoginout = null;
    target.mySettingDebug = null;
    target.debugDevider = null;
    target.tvDebug = null;
  }
}
