/*
 * Runs registration as two panels in one layout. The first panel takes a phone number, a
 * verification code, agreement consent and an optional six-character inviter code; the second
 * takes the password twice and submits. onViewClicked validates input and calls LoginPresenter,
 * which replies through LoginContract.View callbacks that start the resend countdown, move to the
 * password panel, or save the user and navigate away. mIsNext records which panel is showing and
 * decides whether Back asks to return to the first panel or leaves the screen. mPhoneAreaCode and
 * mIsInternationPhone come from the telephony country or the country picker; they choose the
 * length limit and validator and go with every request.
 */
package app.zalletix.view.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.jsonanalyis.login.GuiderCodeAnalyis;
import app.zalletix.presenter.H5.WebPageNavigator;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.utils.LocationUtil2;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordWatcher;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import moncity.amapcenter.AmapLocation;

/**
 * 注册页面
 */
public class RegisterActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter>
    implements LoginContract.View {

    /**
     * Intent extra key read into mFlag. The value 100 makes onConfirm call mobileLogin with the
     * guiderId extra, and makes a successful registration skip the guider-code page.
     */
    public static final String FLAG = "flag";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.country_code_tv)
    TextView countryCodeTv;
    @Bind(R.id.choice_country_rl)
    RelativeLayout choiceCountryRl;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verify_cet)
    ClearEditText verifyCet;
    @Bind(R.id.verify_btn)
    Button verifyBtn;
    @Bind(R.id.accept_protocol_iv)
    ImageView acceptProtocolIv;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.inviter_tv)
    TextView inviterTv;
    @Bind(R.id.inviter_iv)
    ImageView inviterIv;
    @Bind(R.id.inviter_ll)
    LinearLayout inviterLl;
    @Bind(R.id.guider_code_cet)
    ClearEditText guiderCodeCet;
    @Bind(R.id.guider_code_fl)
    FrameLayout guiderCodeFl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.repsw_cet)
    ClearEditText repswCet;
    @Bind(R.id.repsw_iv)
    ImageView repswIv;

    /**
     * Created lazily on the first successful verification-code reply, then reused for later
     * resends. onDestroy cancels it and sets it back to null.
     */
    private CountTimer mCountTimer;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    /**
     * Stays -1 when the launching intent carries no FLAG extra, which selects the
     * mobileLoginRequest path in onConfirm.
     */
    private int mFlag = -1;
    /**
     * Read from the guiderId extra and used only on the mFlag == 100 path. It may be null when the
     * extra is absent.
     */
    private String mGuiderCode;
    /**
     * Empty for domestic numbers, which covers both the "86" case and the case where the area
     * picker is disabled. Otherwise it holds the chosen area code. It is sent with both the code
     * request and the registration request.
     */
    private String mPhoneAreaCode = "";
    // 判断手机号是否是国际手机的标致
    private boolean mIsInternationPhone = false;
    // 是否已经跳到下一个注册界面
    private boolean mIsNext = false;
    // 是否勾选阅读协议
    private boolean mIsSelected = true;
    // 引荐人是否展开
    private boolean mIsOpen = false;
    /**
     * A single instance is consulted by both the verify_btn branch and onConfirm.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();
    private String nickName = "";// 第三方登录昵称
    private String avatarUrl = "";// 第三方登录头像
    private String authorizeCode = "";// 第三方授权码
    private String authorizeType = "";// 第三方登录类型
    /**
     * Null when the login screen passed no phoneFromLogin extra; in that case the phone field is
     * left empty.
     */
    private String phoneFromLogin = "";
    /**
     * Set once a code request has been sent, whether or not it succeeded. Re-ticking the agreement
     * box re-enables confirmBtn only when this is true.
     */
    private boolean hasRequestVerifyCode = false;// 已经请求过验证码

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        mFlag = getIntent().getIntExtra(FLAG, -1);
        // The phone field is prefilled only when the extra is present. A null value leaves the
        // field empty.
        phoneFromLogin = getIntent().getStringExtra("phoneFromLogin");
        if (phoneFromLogin != null) {
            phoneCet.setText(phoneFromLogin);
        }
        mGuiderCode = getIntent().getStringExtra("guiderId");
        setImmersion();
        // toolbar设置
        toolbarTitle.setText("注册");
        // Matches onKeyDown: on the password panel it asks before going back, and otherwise it
        // logs the back event and closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if (mIsNext) {
                    showLogoutSettingPassword();
                } else {
                    MobclickAgent.onEvent(RegisterActivity.this, "loginRegisterBackEvent");
                    finishAnimation();
                }
            }
        });

        initLocation();
        initViews();
    }

    private void initLocation() {
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
            }
        });
    }

    private void initViews() {
        // 获取第三方登录数据
        Intent intent = getIntent();
        // These third-party login extras are null when absent and are passed unchanged to
        // mobileLoginRequest.
        nickName = intent.getStringExtra("NickName");
        avatarUrl = intent.getStringExtra("AvatarUrl");
        authorizeCode = intent.getStringExtra("authorizeCode");
        authorizeType = intent.getStringExtra("authorizeType");
        // 协议文字加下划线
        protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolTv.getPaint().setAntiAlias(true);
        protocolTv.setText("用户注册协议");
        // 是否显示邀请人信息
        if (AppSession.isInviterEnabled())
            inviterLl.setVisibility(View.VISIBLE);
        else
            inviterLl.setVisibility(View.GONE);

        // 是否开启国际电话，显示区域选择框
        if ("1".equals(PrefsUtils.getPhoneAreaCodeType(this))) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else
            choiceCountryRl.setVisibility(View.GONE);

        // GO on the password field submits, but this listener returns false, so the IME's default
        // handling still runs. The verify-code and inviter listeners below return true and consume
        // the action.
        pswCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                }
                return false;
            }
        });

        pswCet.addTextChangedListener(new PasswordWatcher(pswCet,this));
        // Tag 0 means the password is hidden and 1 means it is visible. The psw_iv and repsw_iv
        // branches unbox these tags with intValue(), so they must be set before the first click.
        pswIv.setTag(0);
        repswIv.setTag(0);
        verifyCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                    ret = true;
                }
                return ret;
            }
        });

        guiderCodeCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                    ret = true;
                }
                return ret;
            }
        });
    }

    /**
     * Treats element 0 as the dialing code and element 1 as the country name. Example: "86" gives
     * an empty mPhoneAreaCode, domestic rules and an 11-character limit, while "44" gives
     * mPhoneAreaCode "44", international rules and a 20-character limit. The label shows "+" plus
     * element 0 in both cases.
     */
    public void initLocationByTelephony() {
        String[] list = LocationUtil2.getCountryByTelephony(this, true);
        if ("86".equals(list[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            // setFilters replaces every filter already on phoneCet, so only the current length
            // limit applies after a country change.
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = list[0];
            mIsInternationPhone = true;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + list[0]);
        countryNameTv.setText(list[1]);
    }

    /**
     * 返回时提示，<br>点击ok，返回到输入电话界面
     */
    private void showLogoutSettingPassword() {
        // The custom layout is set after show(), because the dialog builds its own content when
        // first shown and would overwrite an earlier setContentView. The buttons can only be found
        // after that point.
        final AlertDialog dialog = new AlertDialog
            .Builder(this)
            .create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_setting_password);
        dialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK returns to the phone panel, while Cancel just closes the dialog and stays on
                // the password panel.
                backPreSetting();
                dialog.dismiss();
            }
        });
    }

    /**
     * 返回上一个页面
     */
    private void backPreSetting() {
        // Only pswCet is cleared here. repswCet, the verification code and the phone number keep
        // their text for the next attempt.
        mIsNext = false;
        accountLl.setVisibility(View.VISIBLE);
        pswLl.setVisibility(View.GONE);
        pswCet.setText("");
    }

    /**
     * 下一个注册页面
     */
    private void next() {
        // Setting mIsNext makes Back and the toolbar arrow show the confirmation dialog instead of
        // leaving the screen.
        mIsNext = true;
        hideSoftKeyBoard();
        accountLl.setVisibility(View.GONE);
        pswLl.setVisibility(View.VISIBLE);
    }

    /**
     * 手机号码已经注册过，提示用户手机号已注册不需要再注册<br>将输入的手机号发送给登录界面<br>用户点击确定，关掉本页面
     */
    private void showPhoneAlreadyRegister() {
        // Shown when the code request fails with the code001 response. It tells the user the
        // number is already registered and offers to go to login with it.
        final AlertDialog dialog = new AlertDialog
            .Builder(this)
            .create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_phone_already_register);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.tv_title);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("手机号");
        // The stored area code is used, and it is empty for domestic numbers. Example: area type
        // "1", stored code "44" and phone "7700" produce "(44)7700" in the highlight colour. With
        // an empty stored code only the bare number is coloured.
        if ("1".equals(PrefsUtils.getPhoneAreaCodeType(this)) && !StringUtils2.isEmpty(PrefsUtils.getPhoneAreaCode(this))) {
            String phone = "(" + PrefsUtils.getPhoneAreaCode(this) + ")" + phoneCet.getText().toString();
            spanUtils.append(phone).setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        } else {
            spanUtils.append(phoneCet.getText().toString()).setForegroundColor(ContextCompat.getColor(this, R.color.color_FF5C30));
        }
        spanUtils.append("已经是会员账号，您可以直接登录！");
        title.setText(spanUtils.create());
        dialog.getWindow()
              .findViewById(R.id.btn_cancel)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      dialog.dismiss();
                  }
              });
        dialog.getWindow()
              .findViewById(R.id.btn_ok)
              .setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // finish() only schedules destruction, so phoneCet can still be read
                      // afterwards. The sticky post lets a subscriber registered later, such as
                      // the login screen, still receive the event. The number is passed both
                      // through preferences and as the mobile extra.
                      finish();
                      PrefsUtils.setRegisterPhone(phoneCet.getText()
                                                          .toString());
                      EventBus.getDefault()
                              .postSticky(new AreaCodeChangedEvent());
                      Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                      intent.putExtra("mobile", phoneCet.getText()
                                                        .toString());
                      intent.putExtra("fromRegister", 1);
                      startActivity(intent);
                  }
              });
    }

    @OnClick({R.id.confirm_btn, R.id.next_btn, R.id.choice_country_rl, R.id.protocol_tv,
                 R.id.verify_btn, R.id.psw_iv, R.id.repsw_iv, R.id.accept_protocol_iv, R.id.inviter_title_ll, R.id.scan_code_iv})
    public void onViewClicked(View view) {
        // Single handler for every click that the binder forwards; it branches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.confirm_btn:
                onConfirm();
                break;
            case R.id.next_btn:
                // 手机及输入框
                String phone = phoneCet.getText()
                                       .toString()
                                       .trim();
                // 引荐人内容
                String inviterStr = guiderCodeCet.getText()
                                                 .toString()
                                                 .trim();
                if (phone.isEmpty()) {
                    showToast("请输入手机号码");
                    return;
                }
                // Domestic numbers here are checked by length alone. Example: 10 digits fails with
                // the wrong-number toast. The verify_btn branch instead uses
                // PhoneValidator.isMobile.
                if (phone.length() != 11 && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (StringUtils2.isBlank(verifyCet.getText()
                                                  .toString())) {
                    showToast("请输入验证码");
                    return;
                }
                // The inviter code is optional, but when it is given it must be exactly 6
                // characters after trimming. Example: "AB12" fails the format check.
                if (!StringUtils2.isEmpty(inviterStr) && inviterStr.length() != 6) {
                    showToast("邀请码格式错误");
                    return;
                }
                if (!mIsSelected) {
                    showToast("请勾选用户注册协议");
                    return;
                }
                // 判断平台引荐人是否存在
                if (!StringUtils2.isEmpty(inviterStr))
                    getPresenter().getGuiderInfoByCode(inviterStr);
                else
                    next();
                break;
            case R.id.choice_country_rl:
                Intent intent = new Intent(RegisterActivity.this, ChoiceCountryActivity.class);
                // Request code 0 is matched in onActivityResult, which applies the chosen country
                // and area code.
                startActivityForResult(intent, 0);
                break;
            case R.id.protocol_tv:
                // 跳转到用户注册协议
                WebPageNavigator nav = new WebPageNavigator(this);
                nav.openWebPageByName("用户注册协议");
                break;

            case R.id.verify_btn:
                if (mFastClickAvoider.isFastClick()) {
                    return;
                }
                // 1.电话
                String phoneStr = phoneCet.getText()
                                          .toString()
                                          .trim();
                if (StringUtils2.isEmpty(phoneStr)) {
                    showToast("请输入手机号码");
                    return;
                }
                // 是否是国内手机号
                if (!PhoneValidator.isMobile(phoneStr) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                // 是否是国际区域手机号
                if (!PhoneValidator.isInternationalMobile(phoneStr) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                // 密码在下一步填写，立即注册时校验（onConfirm）
                // 发送验证码,不能重新进入倒计时
                verifyBtn.setEnabled(false);
                verifyCet.requestFocus();
                KeyboardUtils2.hideKeyboard(verifyCet, RegisterActivity.this);

                getPresenter().sendVerifyCodeWithAuth(phoneStr,
                    0,
                    AppSession.getDeviceId(),
                    mPhoneAreaCode, authorizeCode, authorizeType, false);
                // Set as soon as the request is sent, before any reply. This is what lets the
                // agreement toggle re-enable confirmBtn later.
                hasRequestVerifyCode = true;
                break;
            case R.id.psw_iv:
                // Tag 0 switches to visible-password input and tag 1 switches back, so each click
                // flips both the input type and the eye icon.
                if ((((Integer) view.getTag()).intValue()) == 0) {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                // Puts the cursor at the length of the trimmed text, which never exceeds the
                // field's length. Any trailing spaces end up after the cursor.
                pswCet.setSelection(pswCet.getText()
                                          .toString()
                                          .trim()
                                          .length());
                break;
            case R.id.repsw_iv:
                if ((((Integer) view.getTag()).intValue()) == 0) {
                    repswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    repswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                repswCet.setSelection(repswCet.getText()
                                              .toString()
                                              .trim()
                                              .length());
                break;
            case R.id.accept_protocol_iv:
                if (mIsSelected) {
                    mIsSelected = false;
                    // Unticking greys out nextBtn but leaves it enabled; the mIsSelected check in
                    // the next_btn branch blocks it instead. confirmBtn, by contrast, is disabled
                    // outright.
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    confirmBtn.setEnabled(false);
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose_no);
                } else {
                    mIsSelected = true;
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    // confirmBtn is re-enabled only after a code has been requested, so ticking
                    // the box alone cannot enable submission.
                    if (hasRequestVerifyCode) {
                        confirmBtn.setEnabled(true);
                        confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
                    }
                    acceptProtocolIv.setImageResource(R.drawable.ic_choose);
                }
                break;
            case R.id.inviter_title_ll:
                // 推荐人收缩菜单
                mIsOpen = !mIsOpen;
                if (mIsOpen) {
                    guiderCodeFl.setVisibility(View.VISIBLE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui);
                    inviterTv.setText("收起");
                } else {
                    guiderCodeFl.setVisibility(View.GONE);
                    inviterIv.setImageResource(R.drawable.ic_fanhui1);
                    inviterTv.setText("完善邀请人信息");
                }
                break;
            case R.id.scan_code_iv:
                Intent intentScan = new Intent(this, ScannerCameraActivity.class);
                intentScan.putExtra("activityTag", "activityTag");
                // Request code 999 is matched in onActivityResult, which decodes the scanned text
                // into an inviter code.
                startActivityForResult(intentScan, 999);
                break;
        }
    }

    @Override
    public void getGuiderInfoSuccess(ApiResponse response) {
        try {
            // Fills the inviter field with the response's guiderCode. If that key is missing or
            // unreadable, the stack trace is printed and the field is left as it was.
            StringUtils2.setText(guiderCodeCet, response.getString("guiderCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGuiderInfoByCodeSuccess() {
        // The presenter calls this only after it has accepted the inviter code typed on the first
        // panel.
        next();
    }

    /**
     * 立即注册
     */
    private void onConfirm() {
        // Checks run in this order: empty password, password rule, both entries match, code not
        // blank. The phone number is not checked again here. Example: "abc123" and "abc124" stop
        // at the mismatch toast.
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        String pswStr = pswCet.getText()
                              .toString()
                              .trim();
        String repswStr = repswCet.getText()
                                  .toString()
                                  .trim();
        String verifyCode = verifyCet.getText()
                                     .toString();
        if (StringUtils2.isEmpty(pswStr)) {
            showToast("请输入密码");
            return;
        }
        if(!PasswordWatcher.isValidPassword(pswStr)){
            showToast("登录密码至少为6至16位");
            return;
        }
        if (!pswStr.equals(repswStr)) {
            showToast("两次输入的密码不一致");
            return;
        }
        if (StringUtils2.isBlank(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        String deviceId = AppSession.getDeviceId();
        // When mFlag is 100, the guider id from the intent is sent. Otherwise the inviter field's
        // text is sent untrimmed, together with the third-party login data. In both cases the
        // password is encrypted with TextEncryptor before it is sent.
        if (mFlag == 100)
            getPresenter().mobileLogin(mGuiderCode, phoneCet.getText()
                                                            .toString().trim(), 0, TextEncryptor.encrypt(pswStr), deviceId, verifyCode, mPhoneAreaCode);
        else
            getPresenter().mobileLoginRequest(guiderCodeCet.getText()
                                                           .toString(), phoneCet.getText()
                                                                                .toString().trim(), 0, TextEncryptor.encrypt(pswStr), deviceId, verifyCode, mPhoneAreaCode, authorizeType, authorizeCode, nickName, avatarUrl);
    }

    @Override
    public void getVerifyCodeResult(boolean success, ApiResponse response) {
        // On success the countdown starts on verifyBtn, and confirmBtn is enabled only if the
        // agreement box is ticked. On failure verifyBtn is re-enabled, and a non-null code001
        // response opens the already-registered dialog.
        if (success) {
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verifyBtn);
                mCountTimer.setAutoEnable(false);
            }
            mCountTimer.start();
            if (mIsSelected) {
                confirmBtn.setEnabled(true);
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            } else {
                confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
                confirmBtn.setEnabled(false);
            }
        } else {
            verifyBtn.setEnabled(true);
            if (response != null && response.isCode001())
                showPhoneAlreadyRegister();
        }
    }

    @Override
    public void getMobileUpatePwd(boolean isSuccess) {
    }

    @Override
    public void getMobileLoginResult(boolean success, ApiResponse apiResponse) {
        if (success) {
            // 标记为首次访问
            PreferencesUtils.put(this, "is_first_visit", true);
            // The result is parsed into a UserBean. If parsing gives null, nothing is saved, but
            // navigation still goes ahead.
            UserBean user = GsonProvider.getInstance()
                                        .fromJson(apiResponse.getResult(), UserBean.class);
            if (user != null) {
                user.setMobile(phoneCet.getText()
                                       .toString().trim());
                user.setPassword(pswCet.getText()
                                       .toString());
                AppSession.saveUser(user);
            }
            showToast("注册成功");
            // A null user counts as guider id 0. Example: guider id 0 with mFlag -1 opens the
            // guider-code page with the verification code. Guider id 5, or mFlag 100, goes
            // straight to the main screen.
            if ((user != null ? user.getGuiderId() : 0) == 0 && mFlag != 100) {
                NavigationHelper.openGuiderCode(this, verifyCet.getText()
                                                               .toString());
                finishAnimation();
            } else {
                NavigationHelper.openMainActivity(this);
                finishAnimation();
            }
            // 关闭淘宝登录页面（如果有）
            Intent taobaoFinish = new Intent("ACTION_CLOSE_LOGIN_TAOBAO");
            sendBroadcast(taobaoFinish);
            confirmBtn.setEnabled(false);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
        } else {
            // On failure confirmBtn is re-enabled so the user can retry. On success it stays
            // disabled while the screen finishes.
            confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is decoded. Type 1 puts the result straight into the inviter
        // field, type 2 asks the presenter to look it up, with the reply arriving in
        // getGuiderInfoSuccess, and an empty result or any other type is ignored.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            new GuiderCodeAnalyis().analyze(data.getStringExtra("code"), new GuiderCodeAnalyis.GuiderCodeAnalyisListener() {
                @Override
                public void onGetCode(int type, String result) {
                    if (!StringUtils2.isEmpty(result))
                        if (type == 1)
                            guiderCodeCet.setText(result);
                        else if (type == 2)
                            getPresenter().getGuiderInfo("", result, "", "");
                }
            });
        }
        // Runs for any result code, but data is null when the picker returns nothing, and then
        // nothing changes.
        if (requestCode == 0) {
            if (data != null) {
                String countryName = data.getStringExtra("CountryName");
                String areaCode = data.getStringExtra("AreaCode");

                countryNameTv.setText(countryName);
                countryCodeTv.setText("+" + areaCode);
                PrefsUtils.setPhoneArea(countryName);
                PrefsUtils.setPhoneCode(areaCode);
                EventBus.getDefault()
                        .post(new AreaCodeChangedEvent());

                mPhoneAreaCode = areaCode;
                // Example: picking "86" stores an empty area code and domestic rules with an
                // 11-character limit. Picking "44" keeps "44", switches to international rules and
                // allows 20 characters.
                if ("86".equals(mPhoneAreaCode)) {
                    mPhoneAreaCode = "";
                    mIsInternationPhone = false;
                    phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    mIsInternationPhone = true;
                    phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                }
                // The normalised code is stored, so for domestic numbers the stored value is
                // empty. showPhoneAlreadyRegister reads this value when it formats the number.
                PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
            }

        }
    }

    @Override
    public void getVisitorInfoResult(ApiResponse apiResponse) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same logic as the toolbar arrow: on the password panel it asks for
        // confirmation, and otherwise it logs the event and closes the screen.
        if (mIsNext && keyCode == KeyEvent.KEYCODE_BACK)
            showLogoutSettingPassword();
        else if (!mIsNext && keyCode == KeyEvent.KEYCODE_BACK) {
            MobclickAgent.onEvent(this, "loginRegisterBackEvent");
            finishAnimation();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so every page view is recorded as one start and one
        // end under the same page name.
        StatService.onPageStart(this, "用户注册");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户注册");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and dropped before the views are unbound, so it is no longer
        // running when verifyBtn is released.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        // Clears every bound field, so any view access after this point finds null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and sets up the @OnClick listeners through the generated binder.
        // The layout's views must already be in the content view at this point.
        ButterKnife.bind(this);
    }
}
