/*
 * Runs the phone-number login screen, where a user signs in with an SMS code or switches to WeChat
 * or one-key login. Taps arrive through the bound onViewClicked, which validates the number and
 * asks the LoginPresenter to send a code or log in. The presenter answers through
 * LoginContract.View callbacks such as getVerifyCodeResult and getMobileLoginResult. A successful
 * code login or an already bound WeChat account continues through loadCustomerInfo and
 * TBaoAuthUtil. mPhoneAreaCode and mIsInternationPhone, set from the area-code picker result or an
 * AreaCodeChangedEvent, decide how the number is validated and what area code is sent.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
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

/**
 * 验证码登录
 */
public class LoginBySMSActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter>  implements LoginContract.View, OnePassUtils.OnePassCallBack, CountTimer.OnBacllkCountTimer {


    @Bind(R.id.login_iv)
    ImageView loginIv;
    @Bind(R.id.login_bottom)
    LinearLayout loginBottom;
    @Bind(R.id.padding_view)
    View paddingView;
    @Bind(R.id.bottom_tips)
    LinearLayout bottomTips;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView verificationTv;
    @Bind(R.id.login_root)
    LinearLayout loginRoot;
    @Bind(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @Bind(R.id.ll_account_login)
    LinearLayout llAccountLogin;
    @Bind(R.id.ll_one_key_login)
    LinearLayout llOneKeyLogin;

    public String TAG = LoginBySMSActivity.class.getSimpleName();


    /**
     * Progress dialog for the WeChat flow; created in onCreateMvp and reused for every attempt.
     */
    private LoginDialog lDialog;

    /**
     * Created lazily on the first successful code request and reused afterwards; cancelled and
     * cleared in onDestroy.
     */
    private CountTimer mCountTimer;

    @Bind(R.id.devider_1)
    View mDevider1;
    @Bind(R.id.devider_2)
    View mDevider2;
    @Bind(R.id.devider_3)
    View mDevider3;
    @Bind(R.id.devider_4)
    View mDevider4;


    /**
     * Kept so its button and onDestroy can dismiss it; it stays null unless the screen was opened
     * with flag 1 and a message.
     */
    private AlertDialog mLogoutTipsdialog;

    /**
     * Read from the launching intent's "flag" extra; 1 together with a non-blank "msg" shows that
     * message in a dialog.
     */
    private int mFlag;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login_new_with_one_pass;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().statusBarColor(R.color.background_color).statusBarDarkFont(true);
        getImmersion().init();
        getImmersion().keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // While the soft keyboard is up, the logo, bottom login options, spacer and tips
                // are hidden so the input fields stay in view; all four return when it closes.
                if (isPopup) {
                    loginIv.setVisibility(View.GONE);
                    loginBottom.setVisibility(View.GONE);
                    paddingView.setVisibility(View.GONE);
                    bottomTips.setVisibility(View.GONE);
                } else {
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
        // EventBus registration here is paired with unregistration in onDestroy.
        setImmersion();
        EventBus.getDefault().register(this);

        //=====注册广播================
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        // Each launch stores mainland China with code 86, while mPhoneAreaCode starts empty and
        // mIsInternationPhone false, so the screen starts in domestic mode until an area is
        // picked. The filter registered just above lets onReceiveBroadCast close this screen.
        PrefsUtils.setPhoneArea("中国大陆");
        PrefsUtils.setPhoneCode("86");

        // Login stays disabled until the phone watcher below sees at least 11 characters.
        loginBtn.setEnabled(false);

        // Two stored switches, each "1" or "0", decide which login rows and dividers show. Both 1
        // hides dividers 1 and 4; both 0 hides the WeChat and one-key rows and those dividers.
        // WeChat alone hides the one-key row and divider 4; one-key alone hides the WeChat row and
        // divider 1. Any other value matches no branch and leaves the layout's defaults.
        if (PrefsUtils.getSupportWechatLogin(this).equals("1") && PrefsUtils.getSupportOauthLogin(this).equals("1")) {
            mDevider1.setVisibility(View.GONE);
            mDevider4.setVisibility(View.GONE);
        } else if (PrefsUtils.getSupportWechatLogin(this).equals("0") && PrefsUtils.getSupportOauthLogin(this).equals("0")) {
            llWxLogin.setVisibility(View.GONE);
            llOneKeyLogin.setVisibility(View.GONE);
            mDevider1.setVisibility(View.GONE);
            mDevider4.setVisibility(View.GONE);
        } else if (PrefsUtils.getSupportWechatLogin(this).equals("1") && PrefsUtils.getSupportOauthLogin(this).equals("0")) {
            llWxLogin.setVisibility(View.VISIBLE);
            llOneKeyLogin.setVisibility(View.GONE);
            mDevider4.setVisibility(View.GONE);
        } else if (PrefsUtils.getSupportWechatLogin(this).equals("0") && PrefsUtils.getSupportOauthLogin(this).equals("1")) {
            mDevider1.setVisibility(View.GONE);
            llWxLogin.setVisibility(View.GONE);
            llOneKeyLogin.setVisibility(View.VISIBLE);
        }


        // Defaults to 0 when the extra is absent, so no dialog is shown.
        mFlag = getIntent().getIntExtra("flag", 0);
        String msg = getIntent().getStringExtra("msg");
        if (mFlag == 1 && !StringUtils2.isBlank(msg)) {
            mLogoutTipsdialog = new AlertDialog.Builder(LoginBySMSActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mLogoutTipsdialog.dismiss();
                }
            }).setMessage(msg).create();
            mLogoutTipsdialog.show();
        }
        verificationCodeCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go key on the code field runs the same login() as the button;
                // returning false does not consume the action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }

        });

        // A non-blank "mobile" extra pre-fills the phone field.
        String mobile = getIntent().getStringExtra("mobile");
        if (!StringUtils2.isBlank(mobile)) {
            phoneCet.setText(mobile);
        }

        lDialog = new LoginDialog(LoginBySMSActivity.this, "");
        // Visitor info is requested at startup; the answer arrives in getVisitorInfoResult and may
        // move the user to LoginActivity instead.
        getPresenter().loadVisitorInfo(String.valueOf(AppSession.getCustomerId()), AppSession.getDeviceId());



        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length is checked here: "1380013800" (10 characters) keeps the
                // button disabled and its plain background, while 11 or more enables it with the
                // enabled background. Real number validation happens in login(), and the
                // 11-character minimum applies in international mode too.
                if (!StringUtils2.isBlank(phoneCet.getText().toString().trim()) && phoneCet.getText().toString().trim().length() >= 11) {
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
     * Area code sent with code and login requests: empty in domestic mode (code 86), otherwise the
     * picked code such as "852".
     */
    private String mPhoneAreaCode="";
    /**
     * Selects the validator: PhoneValidator.isMobile when false, isInternationalMobile when true.
     */
    private boolean mIsInternationPhone=false;
    /**
     * One instance shared by login() and the code request.
     */
    private FastClickAvoider mFastClickAvoider=new FastClickAvoider();

    private void login() {
        // A quick repeat tap returns before any validation or toast.
        if(mFastClickAvoider.isFastClick()) return;
      String phone = phoneCet.getText().toString().trim();
      String code = verificationCodeCet.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast: empty number, number invalid
        // for the current mode, then empty code. Only when all pass is the presenter asked to log
        // in.
        if (StringUtils2.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else if (!PhoneValidator.isMobile(phone)&&!mIsInternationPhone) {
            showToast("手机号码不正确");
        }else if (!PhoneValidator.isInternationalMobile(phone)&&mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (StringUtils2.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            // Type 2 is the same value the verify-code request and handleAuthResult use.
            getPresenter().mobileLogin("", phone, 2, "", AppSession.getDeviceId(), code,mPhoneAreaCode);
        }
    }






    @OnClick({R.id.ll_account_login, R.id.verification_tv, R.id.login_btn, R.id.protocol_tv, R.id.register_now_tv, R.id.ll_wx_login, R.id.ll_one_key_login})
    public void onViewClicked(View view) {
        // Single handler for every clickable view the binder wires up; the case is picked by the
        // clicked view's id.
        switch (view.getId()) {

            case R.id.verification_tv:
                //获取验证码;
                String phone = phoneCet.getText().toString().trim();
                // Same number checks as login(), but the fast-click check comes after them, so
                // invalid input still shows its toast.
                if (StringUtils2.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobile(phone)&&!mIsInternationPhone) {
                    showToast("手机号码不正确");
                }else if (!PhoneValidator.isInternationalMobile(phone)&&mIsInternationPhone) {
                    showToast("手机号码不正确");
                } else {
                    if(mFastClickAvoider.isFastClick())break;
                    // The code button is disabled before the request so it cannot be tapped again.
                    // getVerifyCodeResult re-enables it on failure, or the countdown end does.
                    // Focus and keyboard move to the code field.
                    verificationTv.setEnabled(false);
                    verificationCodeCet.requestFocus();
                    KeyboardUtils2.showKeyboard(verificationCodeCet, this);
                    getPresenter().sendVerifyCode(phone, 2, AppSession.getDeviceId(),mPhoneAreaCode);
                }
                break;
            case R.id.login_btn:
                //登录
                login();
                break;
            // Opens the registration agreement page by its name.
            case R.id.protocol_tv:
                //协议
                new WebPageNavigator(this).openWebPageByName("用户注册协议");
                break;
            case R.id.register_now_tv:
                startActivity(new Intent().setClass(this, NewRegisterActivity.class));
                break;



            case R.id.ll_wx_login:
                wxLogin();
                break;
            case R.id.ll_one_key_login:
                // Loading stays shown while the one-key prefetch runs; if starting it throws,
                // loading is dismissed and a toast says one-key login is unavailable.
                try {
                    showRequestLoading();
                    new OnePassUtils(this,this).prefetchMobileNumber(LoginBySMSActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissRequestLoading();
                    showToast("一键登录暂不可用，请使用其他方式登录");
                }
                break;
            case R.id.ll_account_login:
                startActivity(new Intent(this, LoginByAccountActivity.class));
                // Unlike the register case, this one also calls finishAnimation after starting the
                // next screen.
                finishAnimation();

                break;
        }
    }






    private void wxLogin() {

        // The config asking for authorization when fetching user info is set on the shared
        // UMShareAPI before it is used below.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginBySMSActivity.this).setShareConfig(config);

        UMShareAPI mShareAPI = UMShareAPI.get(LoginBySMSActivity.this);
        // Without WeChat installed no authorization is attempted; a toast asks the user to install
        // it.
        boolean isInstall = mShareAPI.isInstall(LoginBySMSActivity.this, SHARE_MEDIA.WEIXIN);
        if (isInstall) {
            mShareAPI.getPlatformInfo(LoginBySMSActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // The dialog opened here is dismissed on error, on cancel, or when the bind
                    // check returns.
                    lDialog.show();
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, final int i, final Map<String, String> map) {
                    // Profile fields come from the keys openid, gender, name and iconurl; a
                    // missing key yields null, which is passed on as is.
                    final String openId = map.get("openid");
                    final String gender = map.get("gender");
                    final String nickName = map.get("name");
                    final String iconurl = map.get("iconurl");


                    // Asks the server whether this openId is bound. "1" is the authorization type,
                    // also sent as authorizeType below.
                    EasySupportApi.getInstance().submitThirdAuthorizeLoginIsBind(openId, "1", new ApiRequest(LoginBySMSActivity.this) {
                        @Override
                        public void onDataParsed(ApiResponse apiResponse) throws Exception {
                            lDialog.dismiss();
                            try {
                                String checkResult = apiResponse.toJSONObject().optString("checkResult");
                                // checkResult "3" logs straight in. customerInfo is wrapped in a
                                // Code/Message/Result object with Result as a JSON string, the
                                // same shape getMobileLoginResult reads from its data, so
                                // loadCustomerInfo handles both alike.
                                if (checkResult != null && checkResult.equals("3")) {
                                    JSONObject customerInfo = apiResponse.toJSONObject().getJSONObject("customerInfo");
                                    //保存为首次登陆
                                    PreferencesUtils.put(LoginBySMSActivity.this, "is_first_visit", true);
                                    JSONObject object = new JSONObject();
                                    object.accumulate("Code", "000");
                                    object.accumulate("Message", "");
                                    object.accumulate("Result", customerInfo.toString());
                                    loadCustomerInfo(object);

                                } else {
                                    // Any other result opens WXVerifyActivity to bind the account;
                                    // the openId doubles as the authorization code extra.
                                    Intent intent = new Intent(LoginBySMSActivity.this, WXVerifyActivity.class);
                                    intent.putExtra("type", "binding");
                                    intent.putExtra("threeLoginFinish", "threeLoginFinish");
                                    //获得的标志用户的id
                                    intent.putExtra("openId", openId);
                                    //获得用户的性别
                                    intent.putExtra("sex", gender);
                                    //获得用户的昵称
                                    intent.putExtra("NickName", nickName);
                                    //获得用户的头像地址
                                    intent.putExtra("AvatarUrl", iconurl);
                                    //授权码
                                    intent.putExtra("authorizeCode", openId);
                                    //授权类型
                                    intent.putExtra("authorizeType", "1");
                                    startActivity(intent);
                                }
                            } catch (JSONException exp) {
                                exp.printStackTrace();
                            }
                        }

                        @Override
                        public void onResult(int statusCode) {
                            lDialog.dismiss();
                        }

                    });
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    lDialog.dismiss();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    lDialog.dismiss();
                }
            });
        } else {
            ToastUtils.show(this, "请先安装微信!");
        }
    }







    @Override
    public void getVisitorInfoResult(ApiResponse apiResponse) {
        // A business that lets visitors in by a store's code logs in on the screen with that entry.
        try {
            // A null response or any other value keeps the user here; the number already typed is
            // carried over as "mobile".
            if (apiResponse != null && apiResponse.toJSONObject().optInt("isOpenStoreScanCode") == 1) {
                startActivity(new Intent(this, LoginActivity.class).putExtra("mobile", phoneCet.getText().toString().trim()));
                finishAnimation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVerifyCodeResult(boolean isSuccess, ApiResponse apiResponse) {
        // On success one countdown is created the first time and restarted on later successes,
        // with this activity receiving its start and end callbacks. On failure the code button is
        // re-enabled at once so the user can retry.
        if (isSuccess) {
            if (mCountTimer == null) {
                //初始化计时器
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setAutoRestart(false);
                mCountTimer.setOnBacllkCountTimer(this);
            }
            mCountTimer.start();
        } else {
            verificationTv.setEnabled(true);
        }

        loginBtn.setEnabled(true);
    }

    @Override
    public void getMobileLoginResult(boolean isSuccess, ApiResponse apiResponse) {

        if (isSuccess) {
            try {
                // The login payload is the data's "Result" field, a JSON string. Parsing it first
                // means a malformed payload is caught here and loadCustomerInfo is skipped.
                JSONObject jo = new JSONObject(apiResponse.getData().getString("Result"));
                if (jo.toString().contains("isSettingPassword")) {
                    jo.getInt("isSettingPassword");
                }
                loadCustomerInfo(apiResponse.getData());

            } catch (JSONException exp) {
                exp.printStackTrace();
            }
        } else {
            // Failure re-enables the button so the user can retry.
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
    public void getMobileUpatePwd(boolean isSuccess) {

    }

    @Override
    public void startTimerTvColor() {
        // Countdown start: the code button text turns to the light text color while it counts.
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }


    @Override
    public void endTimerTvColor() {
        // Countdown end: the button is enabled again and its text set back to a fixed highlight
        // color.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(Color.parseColor("#009FFF"));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaCodeChangedEvent event) {
        // Fills in the number stored for registration when there is one.
        if (!StringUtils2.isBlank(PrefsUtils.getRegisterPhone(this))) {
            phoneCet.setText(PrefsUtils.getRegisterPhone(this));
        }

        // Code 86 is domestic: empty area code, isMobile validation and at most 11 characters. Any
        // other code is sent as is, with international validation and up to 20 characters. Nothing
        // changes if either stored value is blank.
        if (!StringUtils2.isBlank(PrefsUtils.getPhoneArea(this))&&!StringUtils2.isBlank(PrefsUtils.getPhoneCode(this))){
            if (PrefsUtils.getPhoneCode(this).equals("86")){
                mPhoneAreaCode="";
                mIsInternationPhone=false;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }else {
                mPhoneAreaCode=PrefsUtils.getPhoneCode(this);
                mIsInternationPhone=true;
                phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
    }


    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Matches the filter registered in onCreateMvp; that broadcast finishes this screen.
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            this.finish();
        }
    }
    /**
     * 获取用户信息
     * loadCustomerInfo 在第三方平台登录成功时调用
     * loadCustomerInfo  在登录成功时调用
     */
    private void loadCustomerInfo(final JSONObject jsonObject) {
        // Code and number are read now into locals, so the authorization callback uses the values
        // that were submitted even if the fields change meanwhile.
        final String verificationCode = verificationCodeCet.getText().toString().trim();
        String mobile = phoneCet.getText().toString().trim();


        TBaoAuthUtil.startAuth(LoginBySMSActivity.this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int authType) {
                // On success handleAuthResult gets the auth type with type 2 and the entered code;
                // on failure only the login button is re-enabled.
                TBaoAuthUtil.handleAuthResult(authType, LoginBySMSActivity.this, 2, verificationCode);
            }

            @Override
            public void onFailure() {
                loginBtn.setEnabled(true);
            }
        }, " ", jsonObject, mobile, verificationCode);
    }



    @Override
    public void onBackPressed() {
        // Finishing first and then posting ExitLoginEvent tells subscribers the login screen was
        // left by back.
        finish();
        EventBus.getDefault().post(new ExitLoginEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The logout dialog and countdown are released first. EventBus is then unregistered,
        // pairing with onCreateMvp, and ButterKnife.unbind nulls the bound view fields through the
        // binder.
        if (mLogoutTipsdialog != null) {
            if (mLogoutTipsdialog.isShowing()) {
                mLogoutTipsdialog.dismiss();
            }
            mLogoutTipsdialog = null;
        }
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and consumed here. Every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;

        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {// 根据上面发送过去的请求吗来区别
            // Request 0 carries CountryName and AreaCode extras; null data leaves everything
            // unchanged.
            case 0:
                if (null != data) {
                    String countryName = data.getStringExtra("CountryName");
                    String areaCode = data.getStringExtra("AreaCode");

                    PrefsUtils.setPhoneArea(countryName);
                    PrefsUtils.setPhoneCode(areaCode);
                    // This activity is subscribed, so onEvent also reacts to the new area. The
                    // lines below set the mode straight from the returned AreaCode: "86" gives an
                    // empty mPhoneAreaCode and 11 characters, while "852" keeps "852" and allows
                    // 20.
                    EventBus.getDefault().post(new AreaCodeChangedEvent());
                    mPhoneAreaCode=areaCode;
                    if (mPhoneAreaCode.equals("86")){
                        mPhoneAreaCode="";
                        mIsInternationPhone=false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }else {
                        mIsInternationPhone=true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // Stores the resolved code, so domestic mode is saved as empty rather than 86.
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }




    @Override   //Activity的监听
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name, pairing the two
        // calls for each visible period.
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override    //Activity的监听
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

    @Override
    public void getTokenSuccess(String t, String s) {
        // One-key token callback: loading is shown again and the login is sent with the current
        // area code and "1". The two values are passed in reverse order, s before t.
        showRequestLoading();
        getPresenter().oneKeyLogin(AppSession.getDeviceId(), mPhoneAreaCode,"1",s,t);
    }

    @Override
    public void getTokenError() {

    }
}
