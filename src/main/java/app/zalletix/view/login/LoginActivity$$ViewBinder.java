/*
 * Binds LoginActivity's view fields to the views in its layout and wires its clickable views to
 * the activity's single onViewClicked handler. bind must run after the layout is inflated, because
 * every lookup is required. unbind clears the same sixteen fields so the activity stops holding
 * its views after teardown.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each view by id in source and stores it on target. Fields that take clicks also get
     * a listener, so the switch in LoginActivity.onViewClicked receives eight distinct view ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that also needs a click listener, so the listener is attached to
        // the same instance stored in the field.
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error. An optional view here would need a different
        // lookup.
        view = finder.findRequiredView(source, R.id.tourist_tv, "field 'touristTv' and method 'onViewClicked'");
        target.touristTv = finder.castView(view, R.id.tourist_tv, "field 'touristTv'");
        // ButterKnife's DebouncingOnClickListener drops clicks that follow one another too
        // quickly. Every bound view forwards the clicked View to onViewClicked, which then
        // branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is declared as a plain View, so no castView step is needed. No click handler
        // is attached to it.
        target.touristLineTv = finder.findRequiredView(source, R.id.tourist_line_view, "field 'touristLineTv'");
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
        target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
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
        // These views are stored without a listener. The inner call finds the view and castView
        // converts it to the field's declared type, reporting the field name if the cast fails.
        target.countryNameTv = finder.castView(finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'"), R.id.country_name_tv, "field 'countryNameTv'");
        target.countryCodeTv = finder.castView(finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'"), R.id.country_code_tv, "field 'countryCodeTv'");
        view = finder.findRequiredView(source, R.id.choice_county_rl, "field 'choiceCountyRl' and method 'onViewClicked'");
        target.choiceCountyRl = finder.castView(view, R.id.choice_county_rl, "field 'choiceCountyRl'");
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
        // Stored as a plain View. LoginActivity toggles its visibility when the soft keyboard
        // opens or closes.
        target.loginRoot = finder.findRequiredView(source, R.id.login_root, "field 'loginRoot'");
        view = finder.findRequiredView(source, R.id.wx_login_tv, "field 'wxLoginTv' and method 'onViewClicked'");
        target.wxLoginTv = finder.castView(view, R.id.wx_login_tv, "field 'wxLoginTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoginContainer = finder.castView(finder.findRequiredView(source, R.id.login_container, "field 'mLoginContainer'"), R.id.login_container, "field 'mLoginContainer'");
        view = finder.findRequiredView(source, R.id.dynamic_login_tv, "field 'dynamicLoginTv' and method 'onViewClicked'");
        target.dynamicLoginTv = finder.castView(view, R.id.dynamic_login_tv, "field 'dynamicLoginTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoginBottom = finder.castView(finder.findRequiredView(source, R.id.login_bottom, "field 'mLoginBottom'"), R.id.login_bottom, "field 'mLoginBottom'");
    }

    /**
     * Nulls the sixteen fields set in bind. The click listeners stay on the views themselves and
     * go away with them.
     */
    @Override
    public void unbind(T target) {
        target.touristTv = null;
        target.touristLineTv = null;
        target.protocolTv = null;
        target.registerTv = null;
        target.loginBtn = null;
        target.countryNameTv = null;
        target.countryCodeTv = null;
        target.choiceCountyRl = null;
        target.phoneCet = null;
        target.verificationCodeCet = null;
        target.verificationTv = null;
        target.loginRoot = null;
        target.wxLoginTv = null;
        target.mLoginContainer = null;
        target.dynamicLoginTv = null;
        target.mLoginBottom = null;
    }
}
