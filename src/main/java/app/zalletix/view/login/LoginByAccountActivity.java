/*
 * Runs an account-and-password login screen and its alternative login entries. On creation it
 * resets the stored phone area to the domestic default and shows or hides the WeChat and one-key
 * entries based on two stored flags. It enables the login button once the phone field holds 11 or
 * more characters. Login validates the input and sends the encrypted password through the
 * presenter, and the presenter's callback passes the result JSON to TBaoAuthUtil. WeChat login can
 * reach that same step through the share SDK and a server bind check. The area code and
 * international flag are set from area selection results or events, and both are read when logging
 * in.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.model.event.ExitLoginEvent;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customView.LoginDialog;
import app.zalletix.view.login.onepass.OnePassUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginByAccountActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View
        , OnePassUtils.OnePassCallBack {

    @Bind(R.id.login_iv)//logo
            ImageView loginIv;
    @Bind(R.id.login_bottom)//整个登录按钮的主体
            LinearLayout loginBottom;
    @Bind(R.id.padding_view)//占位view
            View paddingView;
    @Bind(R.id.bottom_tips)//底部提示信息
            LinearLayout bottomTips;
    @Bind(R.id.protocol_tv)//服务协议
            TextView protocolTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.login_root)
    LinearLayout loginRoot;
    @Bind(R.id.ll_wx_login)//微信登录
            LinearLayout llWxLogin;
    @Bind(R.id.ll_sms_login)//短信登录
            LinearLayout llSmsLogin;
    @Bind(R.id.ll_one_key_login)//一键登录
            LinearLayout llOneKeyLogin;
    @Bind(R.id.show_password_iv)//显示密码
            ImageView showPasswordIv;
    @Bind(R.id.blank_password_iv)//不显示密码
            ImageView blankPasswordIv;
    @Bind(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @Bind(R.id.devider_1)//第一个分割线
            View mDevider1;
    @Bind(R.id.devider_2)//第二个分割线
            View mDevider2;
    @Bind(R.id.devider_3)//第三个分割线
            View mDevider3;
    @Bind(R.id.devider_4)//第四个分割线
            View mDevider4;
    public String TAG = LoginByAccountActivity.class.getSimpleName();
    /**
     * Created in onCreateMvp; shown when WeChat authorization starts and dismissed on every
     * outcome of that flow.
     */
    private LoginDialog lDialog;
    /**
     * onDestroy cancels and clears it if it was set.
     */
    private CountTimer mCountTimer;

    /**
     * Empty for the domestic code 86, otherwise the selected code; it is sent with both the
     * password login and the one-key login.
     */
    private String mPhoneAreaCode = "";//电话区号
    /**
     * Decides which phone validator login() applies, and goes together with an 11-character input
     * limit when false or a 20-character limit when true.
     */
    private boolean mIsInternationPhone = false;//是否国际电话
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login_new_with_account;
    }

    /**
     * The presenter gets this activity as its view and reports back through the getXxxResult and
     * getToken callbacks below.
     */
    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().statusBarColor(R.color.background_color).statusBarDarkFont(true);
        getImmersion().init();
        // While the soft keyboard is up, the logo, bottom login block, padding view and tips are
        // gone, and they come back when it closes.
        getImmersion().keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup){
                    //弹出
                    loginIv.setVisibility(View.GONE);
                    loginBottom.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                    bottomTips.setVisibility(View.GONE);
                }else {
                    //隐藏
                    loginIv.setVisibility(View.VISIBLE);
                    loginBottom.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.VISIBLE);
                    bottomTips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Must be paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        // Broadcasts with this action arrive in onReceiveBroadCast, which closes the screen.
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        // Each creation overwrites any previously stored area with the domestic default, which
        // matches the initial values of mPhoneAreaCode and mIsInternationPhone.
        PrefsUtils.setPhoneArea("中国大陆");//默认中国大陆
        PrefsUtils.setPhoneCode("86");//默认86
        // The button stays disabled until the phone watcher below sees at least 11 characters.
        loginBtn.setEnabled(false);
        // The two flags are compared as "1" and "0" strings. If neither of the four combinations
        // matches, the layout's own visibility is kept. For example, WeChat "1" with oauth "0"
        // shows the WeChat entry, hides the one-key entry and hides the fourth divider.
        if (PrefsUtils.getSupportWechatLogin(this).equals("1")
                && PrefsUtils.getSupportOauthLogin(this).equals("1")) {//支持微信登录和支持认证登录
            mDevider1.setVisibility(View.GONE);
            mDevider4.setVisibility(View.GONE);
        } else if (PrefsUtils.getSupportWechatLogin(this).equals("0")
                && PrefsUtils.getSupportOauthLogin(this).equals("0")) {//不支持微信登录和不支持认证登录
            llWxLogin.setVisibility(View.GONE);
            llOneKeyLogin.setVisibility(View.GONE);
            mDevider1.setVisibility(View.GONE);
            mDevider4.setVisibility(View.GONE);
        } else if (PrefsUtils.getSupportWechatLogin(this).equals("1")
                && PrefsUtils.getSupportOauthLogin(this).equals("0")) {//支持微信登录和不支持认证登录
            llWxLogin.setVisibility(View.VISIBLE);
            llOneKeyLogin.setVisibility(View.GONE);
            mDevider4.setVisibility(View.GONE);
        } else if (PrefsUtils.getSupportWechatLogin(this).equals("0")
                && PrefsUtils.getSupportOauthLogin(this).equals("1")) {//不支持微信登录和支持认证登录
            mDevider1.setVisibility(View.GONE);
            llWxLogin.setVisibility(View.GONE);
            llOneKeyLogin.setVisibility(View.VISIBLE);
        }
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action runs the same login() as the button. Returning false
                // leaves the event to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        // An optional "mobile" extra prefills the phone field.
        String mobile = getIntent().getStringExtra("mobile");
        if (!StringUtils2.isEmpty(mobile)) {
            phoneCet.setText(mobile);
        }

        lDialog = new LoginDialog(this, "");
        // The visitor info result comes back to getVisitorInfoResult, which does nothing on this
        // screen.
        getPresenter().loadVisitorInfo(AppSession.getChannelId(), AppSession.getBusinessId());
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the trimmed length. "1380013800" (10 characters) keeps the button
                // disabled, while an eleventh digit enables it and switches it to the enabled
                // background. With the 20-character international limit, numbers of 11 or more
                // characters also enable it.
                if (!StringUtils2.isEmpty(phoneCet.getText().toString().trim())
                        && phoneCet.getText().toString().trim().length() >= 11) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
                }
            }
        });
    }

    /**
     * Shared by the button and the keyboard Go action, so a quick second trigger from either is
     * ignored.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    /**
     * The checks run in order: fast click, empty phone, phone format, empty password. The first
     * one that fails shows a toast and stops. Both fields are trimmed, so a password of " abc " is
     * encrypted and sent as "abc".
     */
    private void login() {
        if (mFastClickAvoider.isFastClick())
            return;

        String phone = phoneCet.getText().toString().trim(),
                password = passwordEt.getText().toString().trim();

        if (StringUtils2.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }
        // The two format checks exclude each other through mIsInternationPhone: a domestic entry
        // is checked only with isMobile, and an international one only with isInternationalMobile.
        if (!PhoneValidator.isMobile(phone)&&!mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }
        if (!PhoneValidator.isInternationalMobile(phone)&&mIsInternationPhone) {//国际手机号
            showToast("手机号码不正确");
            return;
        }
        if (StringUtils2.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The password leaves here only in encrypted form. The outcome returns through
        // getMobileLoginResult.
        getPresenter().mobileLogin("", phone, 1, TextEncryptor.encrypt(password), AppSession.getBusinessId(),
                null,mPhoneAreaCode);
    }


    // 登录成功后加载用户信息
    private void loadCustomerInfo(JSONObject resultStr) {
        // The login result JSON and the current field values go to TBaoAuthUtil.startAuth. On
        // success the store id is passed to handleAuthResult; on failure the login button is
        // re-enabled.
        String phoneNum = phoneCet.getText().toString().trim();
        String pwd = passwordEt.getText().toString().trim();
        TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int storeId) {
                // The store id from the auth step goes to handleAuthResult together with this
                // activity.
                TBaoAuthUtil.handleAuthResult(storeId, LoginByAccountActivity.this, 0, "");
            }

            @Override
            public void onFailure() {//组装信息失败
                loginBtn.setEnabled(true);
            }
        }, " ", resultStr, phoneNum, pwd);
    }


    /**
     * Handles the nine clickable views wired by the binder, telling them apart by id.
     */
    @OnClick({R.id.show_password_iv, R.id.blank_password_iv, R.id.forget_password_tv,
            R.id.login_btn, R.id.protocol_tv, R.id.register_now_tv, R.id.ll_wx_login,
            R.id.ll_sms_login,R.id.ll_one_key_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_password_iv:
                // Switching the input type resets the cursor, so it is moved to the end afterward.
                // The trimmed length never exceeds the real length, so the selection stays in
                // range even with trailing spaces.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password_iv:
                // Both states need the TEXT class plus their password variation.
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            // The current trimmed phone number is handed to the forgot-password screen as "telNo".
            case R.id.forget_password_tv:
                MobclickAgent.onEvent(this, "loginForgotPwdEvent");
                Intent intent = new Intent(this, NewForgetPwdActivity.class);
                intent.putExtra("telNo", phoneCet.getText().toString().trim());
                startActivity(intent, false);
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.register_now_tv:
                startActivity(new Intent().setClass(this, NewRegisterActivity.class));
                break;
            case R.id.protocol_tv:
                new WebPageNavigator(this).openWebPageByName("用户注册协议");
                break;
            // This entry is hidden in onCreateMvp when the stored WeChat flag is "0".
            case R.id.ll_wx_login://微信登录
                wxLogin();
                break;
            case R.id.ll_sms_login://手机短信登录
                startActivity(new Intent(this, LoginBySMSActivity.class));
                // The SMS login screen replaces this one, so pressing back there does not return
                // here.
                finish();
                break;
            case R.id.ll_one_key_login://本机号码一键登录
                try {
                    // Loading stays visible while the number is prefetched; a token arrives later
                    // through getTokenSuccess. An exception from the prefetch is only printed.
                    showRequestLoading();
                    new OnePassUtils(this, this).prefetchMobileNumber(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 微信登录
     */
    private void wxLogin() {
        UMShareConfig config = new UMShareConfig();
        // With this set, the SDK asks for authorization on every user-info request before
        // getPlatformInfo returns data.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        final UMShareAPI umShareAPI = UMShareAPI.get(this);

        // If WeChat is not installed, only a toast is shown and the loading dialog is never
        // opened.
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN))
            ToastUtils.show(this, "请先安装微信!");

        else {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    lDialog.show();
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // The openid is sent both as the openId extra and as the authorization code.
                    final String openId = map.get("openid");//获取openId
                    final String sex = map.get("gender");//性别
                    final String nickName = map.get("name");//昵称
                    final String avatarUrl = map.get("iconurl");//头像url
                    // Asks the server whether this openid with type "1" is already tied to an
                    // account.
                    EasySupportApi.getInstance().submitThirdAuthorizeLoginIsBind(openId, "1", new ApiRequest(LoginByAccountActivity.this) {
                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            lDialog.dismiss();
                            try {
                                // Only "3" leads straight to the auth step. Any other value,
                                // including an empty string when the key is missing, opens
                                // WXVerifyActivity with the profile data from the SDK.
                                String checkResult = response.toJSONObject().optString("checkResult");
                                if (checkResult != null && checkResult.equals("3")) {
                                    JSONObject customerInfoResp = response.toJSONObject().getJSONObject("customerInfo");
                                    // Sets the is_first_visit preference to true before the auth
                                    // step runs.
                                    PreferencesUtils.put(LoginByAccountActivity.this, "is_first_visit", true);
                                    // customerInfo is wrapped as a string under Result, with Code
                                    // "000" and an empty Message, and the wrapper goes to the same
                                    // loadCustomerInfo used by password login.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.accumulate("Code", "000");
                                    jsonObject.accumulate("Message", "");
                                    jsonObject.accumulate("Result", customerInfoResp.toString());
                                    loadCustomerInfo(jsonObject);
                                } else {
                                    Intent intent = new Intent(LoginByAccountActivity.this, WXVerifyActivity.class);
                                    intent.putExtra("type", "binding");
                                    intent.putExtra("threeLoginFinish", "threeLoginFinish");
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("sex", sex);
                                    intent.putExtra("NickName", nickName);
                                    intent.putExtra("AvatarUrl", avatarUrl);
                                    intent.putExtra("authorizeCode", openId);
                                    intent.putExtra("authorizeType", "1");
                                    LoginByAccountActivity.this.startActivity(intent);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResult(int code) {
                            // Dismissing here as well means every server outcome closes the
                            // dialog, not only parsed data.
                            lDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // Each SDK outcome (start, complete, error, cancel) has a handler that ends
                    // with the dialog shown or dismissed, so it is never left open after an error
                    // or cancel.
                    lDialog.dismiss();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    lDialog.dismiss();
                }
            });
        }
    }


    /**
     * The contract requires this and several other callbacks below, but this screen ignores their
     * results.
     */
    @Override
    public void getVisitorInfoResult(ApiResponse response) {

    }

    @Override
    public void getVerifyCodeResult(boolean isOk, ApiResponse response) {

    }

    @Override
    public void getMobileLoginResult(boolean isOk, ApiResponse response) {
        // On success the response data goes to the auth step. On failure the button is enabled
        // again so the user can retry.
        if (isOk) {//登录成功后获取用户信息
            JSONObject resultObject = response.getData();
            loadCustomerInfo(resultObject);
        } else {
            loginBtn.setEnabled(true);
        }
    }

    @Override
    public void getTokenSuccess(String token, String phone) {//获取token成功
        showRequestLoading();
        //本机一键登录接口
        getPresenter().oneKeyLogin(AppSession.getBusinessId(),mPhoneAreaCode,"1",phone,token);
    }

    @Override
    public void getTokenError() {

    }


    @Override
    public void getGuiderInfoSuccess(ApiResponse response) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    @Override
    public void getMobileUpatePwd(boolean isSucess) {

    }

    /**
     * Runs on the main thread. It first restores any saved register phone, then recomputes the
     * area state from the stored code: "86" means domestic with an 11-character limit, and any
     * other non-empty code means international with a 20-character limit. If either the stored
     * area or the stored code is empty, the area state stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaCodeChangedEvent event) {//电话区号改变
        if (!StringUtils2.isEmpty(PrefsUtils.getRegisterPhone(this))) {//已保存的手机号不为空
            phoneCet.setText(PrefsUtils.getRegisterPhone(this));
        }
        if (!StringUtils2.isEmpty(PrefsUtils.getPhoneArea(this))
                && !StringUtils2.isEmpty(PrefsUtils.getPhoneCode(this))) {
            if (PrefsUtils.getPhoneCode(this).equals("86")) {
                mPhoneAreaCode = "";
                mIsInternationPhone = false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                mPhoneAreaCode = PrefsUtils.getPhoneCode(this);
                mIsInternationPhone = true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//设置国际电话限制位数
            }
        }
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Closes the screen when the login-closing broadcast registered in onCreateMvp arrives.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Besides closing the screen, it posts ExitLoginEvent so other subscribers learn that
        // login was left.
        this.finish();
        EventBus.getDefault().post(new ExitLoginEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer only if it was ever set, then drops the reference.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }

        EventBus.getDefault().unregister(this);
        // Releases the bound views after the EventBus subscription ends, so onEvent cannot run
        // against cleared fields.
        ButterKnife.unbind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and consumed here. The method returns false for every
        // other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the area selection result; if data is null, nothing changes.
        switch (requestCode) {
            case 0://选择地区后返回
                if (data != null) {
                    String countryName = data.getStringExtra("CountryName");
                    String areaCode = data.getStringExtra("AreaCode");
                    PrefsUtils.setPhoneArea(countryName);
                    PrefsUtils.setPhoneCode(areaCode);
                    // Posting from the main thread to a MAIN-mode subscriber runs onEvent right
                    // away. The lines after it then set the area state directly from areaCode,
                    // without reading it back from preferences.
                    EventBus.getDefault().post(new AreaCodeChangedEvent());//发送地区改变的事件
                    mPhoneAreaCode = areaCode;

                    // For "86" the stored code becomes empty and the domestic state is used. For
                    // "852" mPhoneAreaCode stays "852", the international flag is set, and input
                    // is limited to 20 characters.
                    if (mPhoneAreaCode.equals("86")){
                        mPhoneAreaCode= "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }else{
                        mIsInternationPhone =true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//设置国际电话限制位数
                    }

                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name, so each visible
        // period is counted once.
        StatService.onPageStart(this,"动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"动态密码登录");
    }
}
