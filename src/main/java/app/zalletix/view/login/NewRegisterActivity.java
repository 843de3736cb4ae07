/*
 * Drives registration by phone number and SMS code through a LoginPresenter: the activity
 * validates input and asks the presenter either to send a code or to perform a mobile login, and
 * the presenter answers through the LoginContract.View callbacks. The code-request text is
 * disabled while a request is pending and, after a successful send, stays disabled until the
 * CountTimer's end callback. The verify button is enabled by phone length and by request results.
 * An area code returned to onActivityResult switches between domestic and international validation
 * and input length. A successful login saves the user, opens the main screen and closes this one.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 新注册页面
 */
public class NewRegisterActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, CountTimer.OnBacllkCountTimer {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phone_cet)
    ClearEditText phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView verificationTv;
    @Bind(R.id.tv_tips)
    TextView tipTv;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.verify_btn)
    Button verifyBtn;

    private CountTimer mCountTimer;
    /**
     * Empty means the domestic area: onActivityResult stores "86" as empty and any other returned
     * code unchanged, and this value goes to both presenter calls.
     */
    private String mPhoneAreaCode = "";
    /**
     * Decides which PhoneValidator check onViewClicked applies; only onActivityResult changes it.
     */
    private boolean mIsInternationPhone = false; //区分是否选择才国外地区的手机号，true:是，false:否

    /**
     * One avoider instance guards both the code request and onConfirm.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_register;
    }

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
        setImmersion();
        toolbarTitle.setText("用户注册");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
        initViews();
    }

    private void initViews() {
        // setText runs before the watcher is attached, so the watcher does not fire for the
        // prefilled number and the button state has to be set here; for example, a 10-character
        // prefill leaves the button disabled.
        String telNo = getIntent().getStringExtra("telNo");
        phoneCet.setText(telNo);
        if (StringUtils2.isEmpty(telNo) || telNo.length() < 11) {
            verifyBtn.setClickable(false);
            verifyBtn.setEnabled(false);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
        } else {
            verifyBtn.setClickable(true);
            verifyBtn.setEnabled(true);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        }
        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the trimmed length is checked here: 11 or more characters enable the
                // button, 10 disable it. Number format is checked only in the code-request branch
                // of onViewClicked.
                if (StringUtils2.isEmpty(phoneCet.getText().toString().trim()) || phoneCet.getText().toString().trim().length() < 11) {
                    verifyBtn.setEnabled(false);
                    verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
                } else {
                    verifyBtn.setEnabled(true);
                    verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
                }
            }
        });
    }

    @OnClick({R.id.verification_tv, R.id.verify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_tv:
                // Taps inside the avoider's fast-click window are ignored without a message.
                if (!mFastClickAvoider.isFastClick()) {
                    String phone = phoneCet.getText().toString().trim();
                    if (StringUtils2.isBlank(phone)) {
                        showToast("请输入手机号码");
                    } else if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
                        showToast("手机号码不正确");
                    } else if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
                        showToast("手机号码不正确");
                    } else {
                        // The text is disabled before the request so repeated taps cannot send
                        // again; getVerifyCodeResult then either hands it to the timer or
                        // re-enables it on failure.
                        verificationTv.setEnabled(false);
                        verificationCodeCet.requestFocus();
                        KeyboardUtils2.showKeyboard(verificationCodeCet, this);
                        getPresenter().sendVerifyCode(phone, 0, AppSession.getDeviceId(), mPhoneAreaCode);
                    }
                }
                break;
            case R.id.verify_btn:
                onConfirm();
                break;
        }
    }

    /**
     * 注册处理
     */
    private void onConfirm() {
        if (!mFastClickAvoider.isFastClick()) {
            // The code is sent as typed, while the phone number is trimmed; a blank code only
            // shows a toast and sends nothing.
            String code = verificationCodeCet.getText().toString();
            if (StringUtils2.isBlank(code)) {
                showToast("请输入验证码");
            } else {
                String sessionId = AppSession.getDeviceId();
                getPresenter().mobileLogin(null, phoneCet.getText().toString().trim(), 0, null, sessionId, code, mPhoneAreaCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled, and a null intent leaves the area code, validation mode
        // and length filter unchanged.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String CountryName = data.getStringExtra("CountryName");
                    String phoneCode = data.getStringExtra("AreaCode");
                    // The raw country and code are stored and an AreaCodeChangedEvent is posted
                    // before normalising. For "86", setPhoneCode receives "86" while
                    // setPhoneAreaCode below receives the empty string.
                    PrefsUtils.setPhoneArea(CountryName);
                    PrefsUtils.setPhoneCode(phoneCode);
                    EventBus.getDefault().post(new AreaCodeChangedEvent());
                    mPhoneAreaCode = phoneCode;
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        // setFilters replaces every filter on the field; the cap is 11 characters
                        // for domestic numbers and 20 for international ones.
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }

    @Override
    public void getVisitorInfoResult(ApiResponse apiResponse) {
    }

    @Override
    public void getVerifyCodeResult(boolean success, ApiResponse response) {
        if (success) {
            // The timer is created once and reused for later sends; with auto-enable off,
            // re-enabling the text is left to endTimerTvColor.
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setAutoEnable(false);
                mCountTimer.setOnBacllkCountTimer(this);
            }
            mCountTimer.start();
            // A sent code enables confirmation whatever state the phone watcher last set.
            verifyBtn.setClickable(true);
            verifyBtn.setEnabled(true);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        } else {
            // No countdown starts on failure, so the text is re-enabled here for a retry.
            verificationTv.setEnabled(true);
        }
    }


    @Override
    public void startTimerTvColor() {
        // Called through the OnBacllkCountTimer interface registered in getVerifyCodeResult; it
        // only changes the text colour.
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }


    @Override
    public void endTimerTvColor() {
        // The timer does not re-enable the view itself, so after a successful send this callback
        // is where the code text becomes clickable again.
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    @Override
    public void getMobileLoginResult(boolean success, ApiResponse response) {
        if (success) {
            // The flag is written before parsing, so it is set even when the result does not parse
            // into a user.
            PreferencesUtils.put(NewRegisterActivity.this, "is_first_visit", true);
            // The result is parsed as JSON; a null user skips saving but still shows success and
            // navigates.
            UserBean user = GsonProvider.getInstance().fromJson(response.getResult(), UserBean.class);
            if (user != null) {
                user.setMobile(phoneCet.getText().toString().trim());
                AppSession.saveUser(user);
            }
            showToast("注册成功");
            if (user != null) {
                user.getGuiderId();
            }
            // The main screen opens and this activity finishes before the broadcast with that
            // action is sent to any registered receiver.
            NavigationHelper.openMainActivity(this);
            finishAnimation();  /*注册成功时，finish*/
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
            // The button is disabled so that a further tap during the closing animation cannot
            // start another login.
            verifyBtn.setEnabled(false);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
        } else {
            // A failed login re-enables the button for another attempt.
            verifyBtn.setEnabled(true);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        }
    }

    @Override
    public void getGuiderInfoSuccess(ApiResponse response) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    @Override
    public void getMobileUpatePwd(boolean result) {
    }

    @Override
    public void onBackPressed() {
        // 标准动画
        finishAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same label, so each visible
        // period is recorded as a pair.
        StatService.onPageStart(this, "注册页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "注册页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating verificationTv after the views are
        // released.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        // unbind nulls every bound field, so nothing may touch the views after this call.
        ButterKnife.unbind(this);
    }
}
