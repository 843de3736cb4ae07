/*
 * Binds the eight WXVerifyActivity view fields by resource id. Each view is found, cast to the
 * field's type and stored. verification_tv and verify_btn are also wired to onViewClicked through
 * debouncing listeners. unbind clears the same eight fields.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WXVerifyActivity$$ViewBinder<T extends WXVerifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
        target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
        view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'");
        target.verificationCodeCet = finder.castView(view, R.id.verification_code_cet, "field 'verificationCodeCet'");
        view = finder.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
        target.verificationTv = finder.castView(view, R.id.verification_tv, "field 'verificationTv'");
        // DebouncingOnClickListener drops clicks that repeat before it re-enables itself, on top
        // of the activity's own FastClickAvoider check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tipTv'");
        target.tipTv = finder.castView(view, R.id.tv_tips, "field 'tipTv'");
        view = finder.findRequiredView(source, R.id.account_ll, "field 'accountLl'");
        target.accountLl = finder.castView(view, R.id.account_ll, "field 'accountLl'");
        view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
        target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
        // Same handler as verification_tv. onViewClicked branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.phoneCet = null;
        target.verificationCodeCet = null;
        target.verificationTv = null;
        target.tipTv = null;
        target.accountLl = null;
        target.verifyBtn = null;
    }
}
