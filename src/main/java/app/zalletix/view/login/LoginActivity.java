/*
 * Runs the sign-in screen that logs in with a phone number plus SMS code, with side routes to
 * account login, registration, a store-scan entry and SHARE_MEDIA.WEIXIN third-party sign-in.
 * Clicks arrive through onViewClicked, which checks the phone number against the current area mode
 * and hands requests to LoginPresenter. The presenter then answers through getVerifyCodeResult,
 * getMobileLoginResult and getVisitorInfoResult. mPhoneAreaCode and mIsInternationPhone are set
 * from telephony, from ChoiceCountryActivity's result or from an AreaCodeChangedEvent, and they
 * drive both validation and the phone field's length limit. A login that reaches the customer-info
 * stage ends in loadCustomerInfo, which passes the customer JSON to TBaoAuthUtil. EventBus
 * registration in onCreateMvp is paired with unregistration in onDestroy.
 */
package app.zalletix.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.model.event.ExitLoginEvent;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.utils.LocationUtil2;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.customView.LoginDialog;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.gyf.barlibrary.OnKeyboardListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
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

public class LoginActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, CountTimer.OnBacllkCountTimer {

    public String TAG = LoginActivity.class.getSimpleName();
    private static String BUSINESS_ID;
    private static String mSecretId;
    private static String mSecretKey;
    private static String mVerifyUrl;
    private static String mOnePassUrl;

    @Bind(R.id.tourist_tv)
    TextView touristTv;
    @Bind(R.id.tourist_line_view)
    View touristLineTv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_county_rl)
    RelativeLayout choiceCountyRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView verificationTv;
    @Bind(R.id.login_root)
    View loginRoot;
    @Bind(R.id.wx_login_tv)
    TextView wxLoginTv;
    @Bind(R.id.login_container)
    LinearLayout mLoginContainer;
    @Bind(R.id.dynamic_login_tv)
    TextView dynamicLoginTv;
    @Bind(R.id.login_bottom)
    LinearLayout mLoginBottom;

    private CountTimer mCountTimer;
    private AlertDialog mLogoutTipsdialog;//退出登录时的提示
    /**
     * Read from the launching intent's "flag" extra. The value 1 together with a non-empty "msg"
     * extra shows the logout notice dialog.
     */
    private int mFlag;
    private LoginDialog lDialog;
    /**
     * Empty when the area code is 86, otherwise the chosen code, for example "44". It is sent
     * as-is with both the code request and the login request.
     */
    private String mPhoneAreaCode = "";  //国家（地区）编号
    /**
     * Chooses which PhoneValidator check applies. It is kept in step with the phone field's length
     * filter: 11 characters when false, 20 when true.
     */
    private boolean mIsInternationPhone = false;  //是否是国外的手机号
    /**
     * One instance is shared by login, the code request, and the account and register routes.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    private String mMobileNumber;
    private QuickLogin mLogin;                    //一键登录管理器
    private boolean isHadPrefetchNumber = false;
    private boolean isTest = false;
    private boolean isUsedCustomCUUi = true;
    private boolean isUsedCustomCMUi = true;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login_new;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * The keyboard listener hides loginRoot while the soft keyboard is up and shows it again when
     * the keyboard closes.
     */
    @Override
    public void setImmersion() {
        getImmersion().statusBarColor(R.color.background_color).statusBarDarkFont(true);
        getImmersion().init();
        getImmersion().keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopped, int keyboardHeight) {
                if (isPopped) {
                    loginRoot.setVisibility(View.GONE);
                } else {
                    loginRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The prefs are reset to area "中国大陆" and code "86" on every creation. As a result, a later
     * AreaCodeChangedEvent reads defaults unless a new country is picked.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        EventBus.getDefault().register(this);
        // Lets onReceiveBroadCast finish this screen when another component sends
        // "ACTION_CLOSE_LOGIN_TAOBAO".
        setIntentFilter(new IntentFilter("ACTION_CLOSE_LOGIN_TAOBAO"));
        //默认手机区号区域和code
        PrefsUtils.setPhoneArea("中国大陆");
        PrefsUtils.setPhoneCode("86");
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("《用户注册协议》");

        mFlag = getIntent().getIntExtra("flag", 0);
        String msg = getIntent().getStringExtra("msg");
        if (mFlag == 1 && !StringUtils2.isEmpty(msg)) {
            // The positive button's listener refers to mLogoutTipsdialog itself. That works
            // because the field is assigned before the dialog is shown and clicked.
            mLogoutTipsdialog = new AlertDialog.Builder(this).setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mLogoutTipsdialog.dismiss();
                        }
                    }).setMessage(msg).create();
            mLogoutTipsdialog.show();
        }

        // Pressing the IME "go" action on the code field runs the same login() as the button.
        // Returning false lets the default editor handling run as well.
        verificationCodeCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:               //软键盘回车键 自动登录
                        login();
                        break;
                }

                return false;
            }
        });

        String phone = getIntent().getStringExtra("mobile");
        if (!StringUtils2.isEmpty(phone)) {
            phoneCet.setText(phone);
        }
        // The country picker row appears only when the stored area-code type parses to 1. In that
        // case the initial area comes from telephony; otherwise the field keeps its layout
        // defaults.
        if (NumberUtil.toInt(PrefsUtils.getPhoneAreaCodeType(this)) == 1) {
            choiceCountyRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountyRl.setVisibility(View.GONE);
        }
        lDialog = new LoginDialog(LoginActivity.this, "");
        // The reply arrives in getVisitorInfoResult, which decides whether the tourist and
        // SHARE_MEDIA.WEIXIN entries are visible.
        getPresenter().loadVisitorInfo(String.valueOf(AppSession.getCustomerId()), AppSession.getBusinessId());

        mLoginContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Flips on every layout pass, so the show/hide logic below runs only on alternate
            // passes and the visibility changes it makes do not immediately re-trigger it.
            private boolean skipNext = true;
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                final int screenHeight = getWindow().getDecorView().getHeight();
                //键盘高度
                final int keyboardH = screenHeight - (rect.bottom);
                final int[] coordinates = new int[2];
                dynamicLoginTv.getLocationOnScreen(coordinates);
                // Distance from the top of dynamicLoginTv to the bottom of the decor view. With
                // its top at y 1500 and height 2000, this is 500.
                final int btnLocationY = screenHeight - coordinates[1];
                // With the figures above, diff is 800 − 500 = 300. A positive value means the
                // keyboard reaches over dynamicLoginTv, so mLoginBottom is hidden. Zero or less
                // restores the scroll and shows mLoginBottom.
                final int diff = keyboardH - btnLocationY;
                if (skipNext) {
                    if (diff > 0) {
                        mLoginContainer.scrollBy(0, 0);
                        loginRoot.setVisibility(View.VISIBLE);
                        mLoginBottom.setVisibility(View.GONE);
                    } else {
                        mLoginContainer.scrollTo(0, 0);
                        mLoginBottom.setVisibility(View.VISIBLE);
                    }
                    skipNext = false;
                } else {
                    skipNext = true;
                }
            }
        });
    }


    /**
     * Element 0 of the result is the dialing code and element 1 is the country name. Code "86"
     * switches to domestic mode with an empty mPhoneAreaCode and an 11-character limit. Any other
     * code is kept and allows 20 characters.
     */
    public void initLocationByTelephony() {
        String[] result = LocationUtil2.getCountryByTelephony(this, false);
        if ("86".equals(result[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = result[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + result[0]);
        countryNameTv.setText(result[1]);
    }


    /**
     * <功能描述>
     * <p> 登录事件处理
     */
    private void login() {
        // Guards against double submission before any validation toast appears.
        if (mFastClickAvoider.isFastClick()) return;
        String phoneStr = phoneCet.getText().toString().trim();
        String verificationCodeStr = verificationCodeCet.getText().toString().trim();
        // Checks run in order and stop at the first failure. A blank phone, then a phone that
        // fails the validator matching mIsInternationPhone, then a blank code. Only when all pass
        // is the request sent.
        if (StringUtils2.isBlank(phoneStr)) {
            showToast("请输入手机号码");
        } else if (!PhoneValidator.isMobile(phoneStr) && !mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (!PhoneValidator.isInternationalMobile(phoneStr) && mIsInternationPhone) {
            showToast("手机号码不正确");
        } else if (StringUtils2.isBlank(verificationCodeStr)) {
            showToast("请输入验证码");
        } else {
            // The result returns through getMobileLoginResult.
            getPresenter().mobileLogin("", phoneStr, 2, "", AppSession.getBusinessId(), verificationCodeStr, mPhoneAreaCode);
        }
    }

    /**
     * Reads the current phone and code from the fields, not from the response. The fields
     * therefore must still hold what was submitted. An auth failure re-enables loginBtn; success
     * is handed to TBaoAuthUtil.handleAuthResult with the same code.
     */
    private void loadCustomerInfo(JSONObject jsonObject) {
        final String code = verificationCodeCet.getText().toString().trim();
        String mobile = phoneCet.getText().toString().trim();
        TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
                    @Override
                    public void onSucess(int status) {
                        TBaoAuthUtil.handleAuthResult(status, LoginActivity.this, 2, code);
                    }

                    @Override
                    public void onFailure() {
                        loginBtn.setEnabled(true);
                    }
                }, " ",
                jsonObject, mobile, code);
    }


    /**
     * Handles all eight ids bound in the ViewBinder. Each case reads the current field text when
     * clicked.
     */
    @OnClick({R.id.verification_tv, R.id.login_btn, R.id.protocol_tv, R.id.choice_county_rl, R.id.tourist_tv, R.id.dynamic_login_tv, R.id.register_tv, R.id.wx_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_tv:
                // Uses the same validation chain as login(). The fast-click check comes last, so a
                // rejected number only shows a toast.
                String phone = phoneCet.getText().toString().trim();
                if (StringUtils2.isBlank(phone)) {
                    showToast("请输入手机号码");
                } else if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                } else if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                } else if (!mFastClickAvoider.isFastClick()) {
                    // Disabled until getVerifyCodeResult fails or the countdown's endTimerTvColor
                    // re-enables it. This blocks repeat sends while a request or countdown is in
                    // progress.
                    verificationTv.setEnabled(false);
                    verificationCodeCet.requestFocus();
                    KeyboardUtils2.showKeyboard(verificationCodeCet, this);
                    getPresenter().sendVerifyCode(phone, 2, AppSession.getBusinessId(), mPhoneAreaCode);
                }
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.protocol_tv:
                WebPageNavigator nav = new WebPageNavigator(this);
                nav.openWebPageByName("用户注册协议");
                break;
            case R.id.choice_county_rl:
                // Request code 0 is the one case that onActivityResult handles.
                startActivityForResult(new Intent(this, ChoiceCountryActivity.class), 0);
                break;
            case R.id.tourist_tv:
                Intent scannerIntent = new Intent(this, ScannerCameraActivity.class);
                scannerIntent.putExtra("activityTag", "login");
                startActivity(scannerIntent);
                break;
            case R.id.dynamic_login_tv:
                if (!mFastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginAccountEvent");
                    Intent intent = new Intent(this, LoginByAccountsActivity.class);
                    // The extra key "mobeil" is what the account login screen is given. The phone
                    // text is trimmed here but not for the register route below.
                    intent.putExtra("mobeil", phoneCet.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.register_tv:
                if (!mFastClickAvoider.isFastClick()) {
                    MobclickAgent.onEvent(this, "loginRegisterEvent");
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("phoneFromLogin", phoneCet.getText().toString());  //登录页的手机号码传到注册页
                    startActivity(intent);
                }
                break;
            case R.id.wx_login_tv:
                wxLogin();
                break;
        }
    }

    /**
     * Calls getPlatformInfo only when the SHARE_MEDIA.WEIXIN client is installed; otherwise a
     * toast is shown. lDialog is shown on start and dismissed on every outcome: error, cancel, or
     * the bind check's reply.
     */
    private void wxLogin() {
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo authorize first, so the returned map carries openid, gender, name
        // and iconurl.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI mShareAPI;
        mShareAPI = UMShareAPI.get(this);
        boolean install = mShareAPI.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);
        if (install) {
            mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    lDialog.show();
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, final int i, final Map<String, String> map) {
                    final String openId = map.get("openid");
                    final String sex = map.get("gender");
                    final String nickName = map.get("name");
                    final String logoUrl = map.get("iconurl");
                    // Asks the server whether this openid is already bound to an account, using
                    // authorize type "1".
                    EasySupportApi.getInstance().submitThirdAuthorizeLoginIsBind(openId, "1", new ApiRequest(LoginActivity.this) {
                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            lDialog.dismiss();
                            try {
                                ApiResponse apiResponse = response;
                                String result = apiResponse.toJSONObject().optString("checkResult");
                                // A checkResult of "3" means an existing customer. Any other
                                // value, including a missing key, leads to the binding
                                // registration screen.
                                if (result != null && result.equals("3")) {
                                    //如果返回3 标识已经注册了
                                    JSONObject jsonObject = apiResponse.toJSONObject().getJSONObject("customerInfo");
                                    PreferencesUtils.put(LoginActivity.this, "is_first_visit", true);
                                    // Wraps customerInfo in the same Code/Message/Result shape as
                                    // a mobile login response, with Result holding the customer
                                    // JSON as a string, before passing it to loadCustomerInfo.
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.accumulate("Code", "000");
                                    jsonObject1.accumulate("Message", "");
                                    jsonObject1.accumulate("Result", jsonObject.toString());
                                    loadCustomerInfo(jsonObject1);
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                    intent.putExtra("type", "binding");
                                    intent.putExtra("threeLoginFinish", "threeLoginFinish");// 标识三方登录
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("sex", sex);
                                    intent.putExtra("NickName", nickName);
                                    intent.putExtra("AvatarUrl", logoUrl);
                                    // openId is sent both as openId and as authorizeCode, with
                                    // authorizeType "1" matching the bind check above.
                                    intent.putExtra("authorizeCode", openId);
                                    intent.putExtra("authorizeType", "1");
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onResult(int state) {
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
            ToastUtils.show(LoginActivity.this, "请先安装微信!");
        }
    }

    /**
     * A null response, or either flag not equal to 1, hides the tourist views. When both flags
     * read 0, SHARE_MEDIA.WEIXIN login is hidden as well.
     */
    @Override
    public void getVisitorInfoResult(ApiResponse response) {
        if (null != response) {
            // Both flags default to 0. If the second key cannot be read, openScanCode still holds
            // the value already parsed.
            int openScanCode = 0;
            int openWxLogin = 0;
            try {
                openScanCode = response.getInt("isOpenStoreScanCode");
                openWxLogin = response.getInt("isOpenWXLogin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Scan-code access takes precedence. It shows the tourist entry, raises registerTv by
            // a 100dp bottom margin and returns early, so wxLoginTv's visibility is not changed in
            // that case.
            if (openScanCode == 1) {
                touristTv.setVisibility(View.VISIBLE);
                touristLineTv.setVisibility(View.VISIBLE);
                //门店允许访问，第三方扫门店二维码登入，调整“注册”的位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) registerTv.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, com.blankj.utilcode.util.SizeUtils.dp2px(100.0F));
                registerTv.setLayoutParams(layoutParams);
                return;
            } else if (openWxLogin == 1) {
                wxLoginTv.setVisibility(View.VISIBLE);
            } else {
                wxLoginTv.setVisibility(View.GONE);
            }
        }
        touristTv.setVisibility(View.GONE);
        touristLineTv.setVisibility(View.GONE);
    }

    @Override
    public void getVerifyCodeResult(boolean isSuccess, ApiResponse ApiResponse) {

        // The timer is created once and reused on later sends. With setAutoEnable(false), only
        // endTimerTvColor re-enables the link.
        if (isSuccess) {     //成功此处不要让点击 ，在调用成功回调的地方再起调
            // A failed send leaves the countdown untouched and makes verificationTv clickable
            // again at once.
            if (null == mCountTimer) {
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setAutoEnable(false);
                mCountTimer.setOnBacllkCountTimer(this);
            }
            mCountTimer.start();
        } else {
            verificationTv.setEnabled(true);
        }
        // loginBtn is also enabled here, whatever the outcome.
        loginBtn.setEnabled(true);
    }

    /**
     * On failure only loginBtn is re-enabled. Presenter-side messages are not handled here.
     */
    @Override
    public void getMobileLoginResult(boolean isSuccess, ApiResponse ApiResponse) {
        if (isSuccess) {
            JSONObject jsonObject;
            int isSettingPassword = 0;
            try {
                // Result is a JSON string nested in the response data, so it is parsed a second
                // time here.
                jsonObject = new JSONObject(ApiResponse.getData().getString("Result"));
                // If the key is missing, isSettingPassword stays 0, and the user is sent to set a
                // password rather than to loadCustomerInfo.
                if (jsonObject.toString().contains("isSettingPassword")) {
                    isSettingPassword = jsonObject.getInt("isSettingPassword");
                }
                if (isSettingPassword == 0) {    //未设置登录密码
                    hideSoftKeyBoard();
                    String code = verificationCodeCet.getText().toString().trim();
                    String phone = phoneCet.getText().toString().trim();// 获取手机号码
                    //跳转到设置页面
                    NavigationHelper.openDynamicSettingPassword(this, ApiResponse.getData(), phone, mPhoneAreaCode, code);
                } else {
                    // Passes the full response data, whose Result string carries the customer
                    // record.
                    loadCustomerInfo(ApiResponse.getData());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loginBtn.setEnabled(true);
        }
    }

    @Override
    public void getGuiderInfoSuccess(ApiResponse apiResponse) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {
        ;
    }


    @Override
    public void getMobileUpatePwd(boolean isSuccess) {

    }


    /**
     * Called by CountTimer when a countdown starts. It greys the text while the button stays
     * disabled.
     */
    @Override
    public void startTimerTvColor() {
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    @Override
    public void endTimerTvColor() {
        // Re-enabling here is required because the timer was created with auto-enable off.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    /**
     * <功能描述> 获取国家（地区）码事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AreaCodeChangedEvent event) {
        // Also receives the event that onActivityResult posts from this same screen. At that point
        // the prefs already hold the new area and code.
        if (!StringUtils2.isEmpty(PrefsUtils.getRegisterPhone(this))) {
            phoneCet.setText(PrefsUtils.getRegisterPhone(this));
        }
        // Needs both area and code in prefs; otherwise it keeps the current views and mode. This
        // step happens after any stored register phone has been restored.
        if (StringUtils2.isEmpty(PrefsUtils.getPhoneArea(this)) || StringUtils2.isEmpty(PrefsUtils.getPhoneCode(this))) {
            return;
        }
        countryNameTv.setText(PrefsUtils.getPhoneArea(this));
        countryCodeTv.setText("+" + PrefsUtils.getPhoneCode(this));

        // Same rule as initLocationByTelephony: "86" means domestic with an empty mPhoneAreaCode
        // and 11 characters, and any other code is kept with 20 characters.
        if (PrefsUtils.getPhoneCode(this).equals("86")) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});  //设置最大输入11位
        } else {
            mPhoneAreaCode = PrefsUtils.getPhoneCode(this);
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
    }

    @Override
    protected void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        if ("ACTION_CLOSE_LOGIN_TAOBAO".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * Finishes without calling super. ExitLoginEvent is posted so other EventBus subscribers can
     * react to the user leaving sign-in.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        EventBus.getDefault().post(new ExitLoginEvent());
    }

    /**
     * Dismisses a still-visible logout dialog and cancels a running countdown so neither outlives
     * the activity. It then unregisters from EventBus and calls ButterKnife.unbind, which runs the
     * binder's unbind and nulls the view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLogoutTipsdialog != null) {
            if (mLogoutTipsdialog.isShowing()) {
                mLogoutTipsdialog.dismiss();
            }
            mLogoutTipsdialog = null;
        }
        if (null != mCountTimer) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }


    /**
     * On back, this runs onBackPressed. It returns false for every other key without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }


    /**
     * A null data (for example when the picker is closed without a choice) leaves the area
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:        //获取国家（地区）选项
                if (null != data) {
                    String phoneArea = data.getStringExtra("CountryName");
                    String phoneCode = data.getStringExtra("AreaCode");
                    countryNameTv.setText(phoneArea);
                    countryCodeTv.setText("+" + phoneCode);
                    PrefsUtils.setPhoneArea(phoneArea);
                    PrefsUtils.setPhoneCode(phoneCode);
                    // Posted after the prefs are written, because subscribers such as onEvent read
                    // the new area and code from prefs.
                    EventBus.getDefault().post(new AreaCodeChangedEvent());
                    mPhoneAreaCode = phoneCode;
                    // Example: picking "44" leaves mPhoneAreaCode as "44" with a 20-character
                    // limit. Picking "86" empties it and allows 11 characters.
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});  //设置最大输入11位
                    } else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // Persists the normalised code, which is empty for 86, not the raw dialing
                    // code.
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }

    /**
     * Starts a page-duration record. It is closed in onPause with the same page name, and both
     * names must match for the pair to be counted together.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "动态密码登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "动态密码登录");
    }

}
