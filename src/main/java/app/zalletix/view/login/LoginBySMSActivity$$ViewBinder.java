/*
 * Connects a LoginBySMSActivity to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It also registers click
 * listeners that all forward to the target's single onViewClicked handler. unbind clears the same
 * view fields again, so the two methods must stay in step with the activity's bound fields.
 */
package app.zalletix.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

/**
 * Typed on T so the same binder serves LoginBySMSActivity and any subclass. It writes the
 * activity's package-private fields directly, which only code in the same package can do.
 */
public class LoginBySMSActivity$$ViewBinder<T extends LoginBySMSActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if an id is absent from source, findRequiredView fails with the
        // quoted description naming the field. A layout change that removes a view therefore
        // surfaces at bind time rather than as a later null.
        target.loginIv = finder.castView(finder.findRequiredView(source, R.id.login_iv, "field 'loginIv'"), R.id.login_iv, "field 'loginIv'");
        target.loginBottom = finder.castView(finder.findRequiredView(source, R.id.login_bottom, "field 'loginBottom'"), R.id.login_bottom, "field 'loginBottom'");
        // paddingView and the four dividers are plain View fields, so they are stored without
        // castView.
        target.paddingView = finder.findRequiredView(source, R.id.padding_view, "field 'paddingView'");
        target.bottomTips = finder.castView(finder.findRequiredView(source, R.id.bottom_tips, "field 'bottomTips'"), R.id.bottom_tips, "field 'bottomTips'");
        View view;
        // Views that are both a field and a click target are fetched once into view, cast for the
        // field, then given a listener. The description names both uses for the error message.
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        // DebouncingOnClickListener drops clicks that arrive right after one it has just passed
        // on. It hands the clicked view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneCet = finder.castView(finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'"), R.id.phone_cet, "field 'phoneCet'");
        target.verificationCodeCet = finder.castView(finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'"), R.id.verification_code_cet, "field 'verificationCodeCet'");
        view = finder.findRequiredView(source, R.id.verification_tv, "field 'verificationTv' and method 'onViewClicked'");
        target.verificationTv = finder.castView(view, R.id.verification_tv, "field 'verificationTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginRoot = finder.castView(finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'"), R.id.login_root, "field 'loginRoot'");
        view = finder.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onViewClicked'");
        target.llWxLogin = finder.castView(view, R.id.ll_wx_login, "field 'llWxLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_account_login, "field 'llAccountLogin' and method 'onViewClicked'");
        target.llAccountLogin = finder.castView(view, R.id.ll_account_login, "field 'llAccountLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_one_key_login, "field 'llOneKeyLogin' and method 'onViewClicked'");
        target.llOneKeyLogin = finder.castView(view, R.id.ll_one_key_login, "field 'llOneKeyLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDevider1 = finder.findRequiredView(source, R.id.devider_1, "field 'mDevider1'");
        target.mDevider2 = finder.findRequiredView(source, R.id.devider_2, "field 'mDevider2'");
        target.mDevider3 = finder.findRequiredView(source, R.id.devider_3, "field 'mDevider3'");
        target.mDevider4 = finder.findRequiredView(source, R.id.devider_4, "field 'mDevider4'");
        // register_now_tv has no field on the activity; it is looked up only to attach the
        // listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.register_now_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the 17 fields that bind assigned, in the same order; click listeners are
        // left on the views.
        target.loginIv = null;
        target.loginBottom = null;
        target.paddingView = null;
        target.bottomTips = null;
        target.protocolTv = null;
        target.loginBtn = null;
        target.phoneCet = null;
        target.verificationCodeCet = null;
        target.verificationTv = null;
        target.loginRoot = null;
        target.llWxLogin = null;
        target.llAccountLogin = null;
        target.llOneKeyLogin = null;
        target.mDevider1 = null;
        target.mDevider2 = null;
        target.mDevider3 = null;
        target.mDevider4 = null;
    }
}
