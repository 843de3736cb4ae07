/*
 * One-tap sign-in screen that shows the number passed in the "mobileNumber" extra. Tapping the
 * login text starts OnePassUtils, which calls back through getTokenSuccess. That method sends the
 * token and number to the presenter's oneKeyLogin, and getMobileLoginResult hands the response to
 * TBaoAuthUtil.startAuth with mode 1. The consent line is built from five spans, two of which open
 * agreement pages, and another option moves to SMS login.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.view.login.onepass.OnePassUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

public class LoginCTActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, OnePassUtils.OnePassCallBack {
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_login_ct)
    TextView tvLoginCt;
    @Bind(R.id.tv_change_ct)
    TextView tvChangeCt;
    @Bind(R.id.tv_ct_protocol_main)
    TextView tvCtProtocolMain;
    @Bind(R.id.tv_ct_protocol)
    TextView tvCtProtocol;
    @Bind(R.id.tv_your_protocol)
    TextView tvYourProtocol;
    public String TAG = LoginCTActivity.class.getSimpleName();
    @Bind(R.id.login_container)
    LinearLayout loginContainer;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    /**
     * Never reassigned in this class, so oneKeyLogin always receives an empty area code.
     */
    private String mPhoneAreaCode = "";
    private boolean mIsInternationPhone = false;
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login_ct;
    }

    /**
     * 设置沉静式状态栏
     */
    @Override
    public void setImmersion() {
        getImmersion().titleBar(rlTitle).statusBarDarkFont(true);
    }

    @Override
    protected void onCreate() {

        setImmersion();
        // The toolbar's navigation icon goes through onBackPressed, which here only finishes.
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extra is shown as given; when it is missing, the text is set to null and the view
        // shows nothing.
        String mobileNumber = getIntent().getStringExtra("mobileNumber");
        tvMobile.setText(mobileNumber);

        // The consent sentence is built from five SpannableStrings appended in order. Each gets a
        // ClickListenerSpan and a color span over its whole length. The grey parts have empty
        // click handlers; the two red parts open agreement pages.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString ss = new SpannableString("注册/登录即代表同意");
        ClickListenerSpan clickListenerSpan = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ss.setSpan(clickListenerSpan, 0, "注册/登录即代表同意".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, "注册/登录即代表同意".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);

        SpannableString ss1 = new SpannableString("天翼账号服务协议与隐私政策");
        ClickListenerSpan clickListenerSpan1 = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the account-service agreement by title and a fixed address through
                // WebPageNavigator.
                new WebPageNavigator(LoginCTActivity.this).openWebPageByUrlPair("天翼账号服务协议与隐私政策", "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true");
            }
        });
        ss1.setSpan(clickListenerSpan1, 0, "天翼账号服务协议与隐私政策".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff5252")), 0, "天翼账号服务协议与隐私政策".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss1);

        SpannableString ss2 = new SpannableString("和");
        ClickListenerSpan clickListenerSpan2 = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ss2.setSpan(clickListenerSpan2, 0, "和".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, "和".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.append(ss2);

        SpannableString ss3 = new SpannableString("示例商城用户注册协议");
        ClickListenerSpan clickListenerSpan3 = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the registration agreement by page name, the same page the password
                // screen's protocol link opens.
                new WebPageNavigator(LoginCTActivity.this).openWebPageByName("用户注册协议");
            }
        });
        ss3.setSpan(clickListenerSpan3, 0, "示例商城用户注册协议".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff5252")), 0, "示例商城用户注册协议".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss3);

        SpannableString ss4 = new SpannableString("并使用本机号码登录");
        ClickListenerSpan clickListenerSpan4 = new ClickListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ss4.setSpan(clickListenerSpan4, 0, "并使用本机号码登录".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#ff999999")), 0, "并使用本机号码登录".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss4);


        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the tap background.
        tvCtProtocolMain.setText(ssb);
        tvCtProtocolMain.setMovementMethod(LinkMovementMethod.getInstance());
        tvCtProtocolMain.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fields set by LoginCTActivity$$ViewBinder after the base onDestroy has run.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreateMvp() {


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed. Returning false for every key reports the event as
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name.
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    @OnClick({R.id.tv_mobile, R.id.tv_login_ct, R.id.tv_change_ct, R.id.tv_ct_protocol, R.id.tv_your_protocol, R.id.login_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_ct:
                // Any exception from creating or starting OnePassUtils is only printed, and the
                // screen stays as it is.
                try {
                    new OnePassUtils(this, this).startOnePass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_change_ct:
                // Opens SMS login and closes this screen through finishAnimation.
                startActivity(new Intent(mContext, LoginBySMSActivity.class));
                finishAnimation();
                break;
            case R.id.tv_ct_protocol:
                break;
            case R.id.tv_your_protocol:
                break;
        }
    }

    /**
     * OnePassUtils calls this with the token and number once the user is on the one-tap path. It
     * shows the loading indicator, then sends the business id, area code, type "1", number and
     * token to oneKeyLogin.
     */
    @Override
    public void getTokenSuccess(String token, String mobile) {
        showRequestLoading();
        getPresenter().oneKeyLogin(AppSession.getBusinessId(), mPhoneAreaCode, "1", mobile, token);
    }

    @Override
    public void getTokenError() {

    }

    @Override
    public void getVisitorInfoResult(ApiResponse apiResponse) {

    }

    @Override
    public void getVerifyCodeResult(boolean isHasRegister, ApiResponse apiResponse) {

    }

    @Override
    public void getMobileLoginResult(boolean isLogin, ApiResponse apiResponse) {
        // Response data reaches loadCustomerInfo only after a successful login; any exception
        // there is printed.
        if (isLogin && isLogin) {
            try {
                loadCustomerInfo(apiResponse.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts TBaoAuthUtil with an empty phone and password, as no password is typed on this
     * screen. Success is handled with mode 1, while the password screen uses 0.
     */
    private void loadCustomerInfo(JSONObject jsonObject) {
        TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSucess(int taoBaoState) {
                TBaoAuthUtil.handleAuthResult(taoBaoState, LoginCTActivity.this, 1, "");
            }

            @Override
            public void onFailure() {
            }
        }, " ", jsonObject, "", "");
    }

    @Override
    public void getGuiderInfoSuccess(ApiResponse apiResponse) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    @Override
    public void getMobileUpatePwd(boolean updateResult) {

    }

    /**
     * Wraps a View.OnClickListener as a ClickableSpan so each part of the consent text can carry
     * its own action.
     */
    class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;


        public ClickListenerSpan(View.OnClickListener listener) {

            this.listener = listener;

        }


        @Override
        public void onClick(View widget) {

            listener.onClick(widget);

        }


        @Override
        public void updateDrawState(TextPaint ds) {

            // Replaces ClickableSpan's default look: the paint's link color, with no underline.
            ds.setColor(ds.linkColor);

            ds.setUnderlineText(false);

        }

    }
}
