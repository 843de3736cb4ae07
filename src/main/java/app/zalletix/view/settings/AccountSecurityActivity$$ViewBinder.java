/*
 * Binds the five views of the account security screen into the activity's fields by resource id,
 * and clears them again on unbind. findRequiredView fails when a view is absent, so every id here
 * must exist in the layout that the activity inflates.
 */
package app.zalletix.view.settings;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends app.zalletix.view.settings.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
    target.mRlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
    view = finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
    target.mMySettingModifyAccount = finder.castView(view, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'mRlAccount'");
    target.mRlAccount = finder.castView(view, R.id.rl_account, "field 'mRlAccount'");
    view = finder.findRequiredView(source, R.id.rl_account_disable, "field 'rlAccountDisable'");
    target.rlAccountDisable = finder.castView(view, R.id.rl_account_disable, "field 'rlAccountDisable'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity keeps no view references after it is unbound.
    target.mToolbar = null;
    target.mRlModifyPwd = null;
    target.mMySettingModifyAccount = null;
    target.mRlAccount = null;
    target.rlAccountDisable = null;
  }
}
