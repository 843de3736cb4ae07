/*
 * Phone-and-password sign-in screen. onCreateMvp sets the screen up: it reads the launching
 * intent, uses a stored preference to decide whether the country-code picker is shown, and makes
 * the keyboard's Go action call login(). login() checks the input in the current domestic or
 * international mode and passes the encrypted password to the presenter's mobileLogin.
 * getMobileLoginResult then gives the response data to TBaoAuthUtil.startAuth. mPhoneAreaCode and
 * mIsInternationPhone are shared by the telephony-based first guess, the picker result in
 * onActivityResult and login(); a broadcast of the close action finishes the screen.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.utils.LocationUtil2;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordWatcher;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginByAccountsActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tip_tv)
    TextView tipTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.show_password_iv)
    ImageView showPasswordIv;
    @Bind(R.id.blank_password_iv)
    ImageView blankPasswordIv;

    /**
     * Area code sent with the login request. It is empty for code 86; otherwise it holds the
     * chosen code without the plus sign. Both initLocationByTelephony and onActivityResult set it.
     */
    private String mPhoneAreaCode = "";
    /**
     * True while a code other than 86 is active. It makes login() use isInternationalMobile
     * instead of isMobile, and the phone field then accepts up to 20 characters instead of 11.
     */
    private boolean mIsInternationPhone = false;
    /**
     * login() checks this first; when isFastClick reports true, the attempt is dropped.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        // Registers the action that onReceiveBroadCast checks, so a broadcast of it from elsewhere
        // finishes this screen.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        setImmersion();
        setU1cityBaseToolBar(toolbar, "账号密码登录");
        // Fills the phone field and the tip text from the launching intent's extras.
        initIntent();
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        protocolTv.getPaint().setAntiAlias(true);//抗锯齿
        protocolTv.setText("《用户注册协议》");

        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go key submits. Returning false still lets the default editor
                // handling run.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        passwordEt.addTextChangedListener(new PasswordWatcher(passwordEt, this));
        //区号开关
        String phoneAreaCodeType = PrefsUtils.getPhoneAreaCodeType(this);
        // Only the stored value "1" shows the picker and guesses the code from telephony. A null,
        // empty or other value hides the picker and leaves the defaults: an empty area code and
        // domestic validation.
        if (!StringUtils2.isEmpty(phoneAreaCodeType) && phoneAreaCodeType.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }
    }

    /**
     * The "mobeil" extra, when present, fills the phone field with the cursor at its end. A
     * "fromRegister" value of 1 shows the member-password tip with the app name from PrefsUtils;
     * any other value clears the tip.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String mobile = intent.getStringExtra("mobeil");
            if (!StringUtils2.isEmpty(mobile)) {
                phoneCet.setText(mobile);
                phoneCet.setSelection(mobile.length());
            }
            if (intent.getIntExtra("fromRegister", 0) == 1) {
                tipTv.setText("*如您通过网页或" + PrefsUtils.getAppName(this) + "领取过会员身份，您可以收到的短信中查看会员密码");
            } else {
                tipTv.setText("");
            }
        }
    }

    /**
     * 初始化区号
     */
    private void initLocationByTelephony() {
        // Index 0 holds the code and index 1 the country name. For example {"86", …} keeps
        // domestic mode with an 11-character limit, while {"44", …} stores "44", turns on
        // international mode and allows 20 characters.
        String[] tempArray = LocationUtil2.getCountryByTelephony(this, true);
        if ("86".equals(tempArray[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = tempArray[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        // The label always shows the code with a plus, even for 86, where mPhoneAreaCode stays
        // empty.
        countryCodeTv.setText("+" + tempArray[0]);
        countryNameTv.setText(tempArray[1]);
    }

    /**
     * 登录
     */
    private void login() {
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        // Both fields are trimmed, so surrounding spaces never reach validation or the request.
        String phone = phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();

        // Checks run in order and stop at the first failure with a toast: empty phone, then the
        // number format for the current mode, then empty password.
        if (StringUtils2.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (StringUtils2.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            // The password is passed through TextEncryptor.encrypt before it is handed on, and the
            // area code is empty in domestic mode. getMobileLoginResult handles the outcome.
            getPresenter().mobileLogin("", phone, 1, TextEncryptor.encrypt(password), AppSession.getBusinessId(), null, mPhoneAreaCode);
        }
    }

    /**
     * Hands the login response data, the trimmed phone and the plain password to
     * TBaoAuthUtil.startAuth. On success, handleAuthResult is called with mode 0 (the one-tap
     * screen passes 1); on failure, the login button is enabled again.
     */
    private void loadCustomerInfo(JSONObject jsonObject) {
        String phone = this.phoneCet.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSucess(int taoBaoState) {
                TBaoAuthUtil.handleAuthResult(taoBaoState, LoginByAccountsActivity.this, 0, "");
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", jsonObject, phone, password);
    }


    /**
     * The two eye icons swap with each other: each one hides itself and shows the other, so only
     * one is visible at a time.
     */
    @OnClick({R.id.show_password_iv, R.id.blank_password_iv, R.id.choice_country_rl, R.id.forget_password_tv, R.id.login_btn, R.id.protocol_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_password_iv:
                //设置为可见密码
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password_iv:
                //设置为密码隐藏
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.choice_country_rl:
                // Request code 0 is the case that onActivityResult handles.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            case R.id.forget_password_tv:
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // The current trimmed phone number is passed on as the "telNo" extra.
                intent.putExtra("telNo", phoneCet.getText().toString().trim());
                startActivity(intent, true);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.protocol_tv:
                new WebPageNavigator(this).openWebPageByName("用户注册协议");
                break;
        }
    }


    /**
     * 获取游客信息
     */
    @Override
    public void getVisitorInfoResult(ApiResponse apiResponse) {

    }

    @Override
    public void getVerifyCodeResult(boolean isHasRegister, ApiResponse apiResponse) {

    }

    @Override
    public void getMobileLoginResult(boolean isLogin, ApiResponse apiResponse) {
        // Only a successful login goes on to startAuth; a failed one just enables the login
        // button.
        if (isLogin) {
            loadCustomerInfo(apiResponse.getData());
        } else {
            loginBtn.setEnabled(true);
        }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the country picker, is handled, and a null data intent changes
        // nothing.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String CountryName = data.getStringExtra("CountryName");
                    String AreaCode = data.getStringExtra("AreaCode");
                    countryNameTv.setText(CountryName);
                    countryCodeTv.setText("+" + AreaCode);
                    // Saves the chosen name and code through PrefsUtils, then posts
                    // AreaCodeChangedEvent on the default EventBus for other subscribers.
                    PrefsUtils.setPhoneArea(CountryName);
                    PrefsUtils.setPhoneCode(AreaCode);
                    EventBus.getDefault().post(new AreaCodeChangedEvent());

                    // Same mapping as initLocationByTelephony: "86" becomes empty with an
                    // 11-character limit, and any other code is kept with a 20-character limit.
                    // The mapped value is then stored as the phone area code preference.
                    mPhoneAreaCode = AreaCode;
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            // 关闭登录页
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, "loginAccountBackEvent");
        // Logs a back event, then closes through finishAnimation instead of the default back
        // handling.
        finishAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name.
        StatService.onPageStart(this, "账号密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "账号密码登录");
    }
}
