/*
 * Binds the account login screen's view fields and click handling to its inflated layout. bind()
 * looks up each required view by id through the Finder, casts it to the field's type and stores it
 * on the target. Nine views also get a debouncing click listener that forwards to the target's
 * single onViewClicked(View) handler, which then switches on the view id. unbind() later clears
 * every stored field.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is in the same package as the activity so it can assign the activity's
 * package-private fields directly; making those fields private would break these assignments.
 */
public class LoginByAccountActivity$$ViewBinder<T extends app.zalletix.view.login.LoginByAccountActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The layout must already be inflated into source, since findRequiredView fails with the
     * quoted description when an id is absent. That description names the field or method that
     * needed the view.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field and a listener, so each of
        // those views is looked up only once.
        View view;
        target.loginIv = finder.castView(finder.findRequiredView(source, R.id.login_iv, "field 'loginIv'"), R.id.login_iv, "field 'loginIv'");
        target.loginBottom = finder.castView(finder.findRequiredView(source, R.id.login_bottom, "field 'loginBottom'"), R.id.login_bottom, "field 'loginBottom'");
        // The padding view and the four dividers are only toggled between visible and gone, so
        // they are stored as plain View without a cast.
        target.paddingView = finder.findRequiredView(source, R.id.padding_view, "field 'paddingView'");
        target.bottomTips = finder.castView(finder.findRequiredView(source, R.id.bottom_tips, "field 'bottomTips'"), R.id.bottom_tips, "field 'bottomTips'");
        // The lookup's description mentions both the field and the click method because one failed
        // lookup breaks both bindings.
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        // The listener holds the final target and passes the clicked view on, so onViewClicked can
        // tell the nine sources apart by id. ButterKnife's debouncing drops a click that arrives
        // right after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneCet = finder.castView(finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'"), R.id.phone_cet, "field 'phoneCet'");
        target.passwordEt = finder.castView(finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'"), R.id.password_et, "field 'passwordEt'");
        target.loginRoot = finder.castView(finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'"), R.id.login_root, "field 'loginRoot'");
        view = finder.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onViewClicked'");
        target.llWxLogin = finder.castView(view, R.id.ll_wx_login, "field 'llWxLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sms_login, "field 'llSmsLogin' and method 'onViewClicked'");
        target.llSmsLogin = finder.castView(view, R.id.ll_sms_login, "field 'llSmsLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_one_key_login, "field 'llOneKeyLogin' and method 'onViewClicked'");
        target.llOneKeyLogin = finder.castView(view, R.id.ll_one_key_login, "field 'llOneKeyLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.show_password_iv, "field 'showPasswordIv' and method 'onViewClicked'");
        target.showPasswordIv = finder.castView(view, R.id.show_password_iv, "field 'showPasswordIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.blank_password_iv, "field 'blankPasswordIv' and method 'onViewClicked'");
        target.blankPasswordIv = finder.castView(view, R.id.blank_password_iv, "field 'blankPasswordIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
        target.forgetPasswordTv = finder.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four dividers are fields only; the activity hides some of them depending on which
        // alternative login options are enabled.
        target.mDevider1 = finder.findRequiredView(source, R.id.devider_1, "field 'mDevider1'");
        target.mDevider2 = finder.findRequiredView(source, R.id.devider_2, "field 'mDevider2'");
        target.mDevider3 = finder.findRequiredView(source, R.id.devider_3, "field 'mDevider3'");
        target.mDevider4 = finder.findRequiredView(source, R.id.devider_4, "field 'mDevider4'");
        // The register link gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.register_now_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls all 19 bound fields. The click listeners stay attached to their views and still
     * reference the target until those views are released.
     */
    @Override public void unbind(T target) {
        target.loginIv = null;
        target.loginBottom = null;
        target.paddingView = null;
        target.bottomTips = null;
        target.protocolTv = null;
        target.loginBtn = null;
        target.phoneCet = null;
        target.passwordEt = null;
        target.loginRoot = null;
        target.llWxLogin = null;
        target.llSmsLogin = null;
        target.llOneKeyLogin = null;
        target.showPasswordIv = null;
        target.blankPasswordIv = null;
        target.forgetPasswordTv = null;
        target.mDevider1 = null;
        target.mDevider2 = null;
        target.mDevider3 = null;
        target.mDevider4 = null;
    }
}
