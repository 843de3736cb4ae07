/*
 * Connects a NewRegisterActivity to its inflated views. bind looks up each view by resource id and
 * casts it into the matching activity field. For the code-request text and the verify button, it
 * also installs a debounced click listener that passes the clicked view to onViewClicked, where
 * the view id selects the action. unbind clears the same eight fields. bind must have run before
 * the activity reads any bound field.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class NewRegisterActivity$$ViewBinder<T extends NewRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout without this id makes binding fail with the given
        // description naming the field, rather than leaving the field null.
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
        // The debouncing listener drops rapid repeat clicks before onViewClicked sees them; the
        // activity still applies its own FastClickAvoider on top.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views and keep their
        // captured reference to the target.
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
