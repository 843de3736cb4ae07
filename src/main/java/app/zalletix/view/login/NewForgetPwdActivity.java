/*
 * Runs a two-step password recovery: the user first enters a phone number and an SMS code, then a
 * new password, and the screen swaps between the two panels using the mIsNext flag. Taps reach
 * onViewClicked, which validates input and calls LoginPresenter; the presenter answers through the
 * LoginContract.View callbacks. A code request starts a CountTimer on verificationTv. Confirming
 * sends updateMobilePassword; its success triggers mobileLogin, and that success starts
 * TBaoAuthUtil authentication and closes the screen. An area code picked in another screen and
 * returned through onActivityResult switches phone validation between domestic and international
 * rules.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordWatcher;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.PhoneValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.module.common.ApiResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 */

public class NewForgetPwdActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View, CountTimer.OnBacllkCountTimer {


    /**
     * These fields are set by the ViewBinder's bind and set back to null by ButterKnife.unbind in
     * onDestroy, so they are usable only between those two points.
     */
    @Bind(R.id.toolbar_title)
    TextView             toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar              toolbar;
    @Bind(R.id.phone_cet)
    ClearEditText        phoneCet;
    @Bind(R.id.verification_code_cet)
    ClearEditText        verificationCodeCet;
    @Bind(R.id.verification_tv)
    TextView             verificationTv;
    @Bind(R.id.tv_tips)
    TextView             tipTv;//提示文字
    @Bind(R.id.account_ll)
    LinearLayout         accountLl;//手机和验证码输入
    @Bind(R.id.password_et)
    EditText             passwordEt;
    @Bind(R.id.show_password_iv)
    ImageView            showPasswordIv;
    @Bind(R.id.blank_password_iv)
    ImageView            blankPasswordIv;
    @Bind(R.id.pwd_ll)
    LinearLayout         pwdLl;//密码输入框
    @Bind(R.id.next_btn)
    Button               nextBtn;
    @Bind(R.id.confirm_btn)
    Button               confirmBtn;


    /**
     * Area code sent with every request. It keeps its initial value by default and after "86" is
     * picked, and holds the picked code otherwise.
     */
    private String          mPhoneAreaCode        = "";//手机区号
    /**
     * Selects which phone rule applies: false checks the length or PhoneValidator.isMobile, true
     * defers to PhoneValidator.isInternationalMobile. It is changed only in onActivityResult.
     */
    private boolean         mIsInternationPhone   = false;//是否是国际手机
    /**
     * True while the password panel is showing; back and the toolbar arrow use it to return to the
     * phone panel instead of closing.
     */
    private boolean         mIsNext =false;


    /**
     * Created on the first successful code send and reused for later sends; cancelled and dropped
     * in onDestroy.
     */
    private CountTimer       mCountTimer;

    /**
     * One avoider instance guards both the confirm click and the code-request click.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_forgetpsw_new;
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

    /**
     * Applies immersion styling, sets the title and back handling, then lets initViews set up the
     * first step.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();

        toolbarTitle.setText("找回密码");
        // The toolbar arrow mirrors onBackPressed: from the password panel it restores the phone
        // panel and clears mIsNext, otherwise it closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                if(mIsNext){
                    accountLl.setVisibility(View.VISIBLE);
                    nextBtn.setVisibility(View.VISIBLE);
                    pwdLl.setVisibility(View.GONE);
                    confirmBtn.setVisibility(View.GONE);
                    tipTv.setText("请填写你要找回密码的账号");
                    mIsNext = false;
                }else {
                    finishAnimation();
                }
            }
        });
        initViews();
    }

    /**
     * Prefills the phone from the "telNo" extra and sets the starting state: the phone panel
     * shows, the password panel and confirm button are hidden, and confirm is disabled.
     */
    private void initViews(){
        String tel = getIntent().getStringExtra("telNo");
        phoneCet.setText(tel);
        // A prefilled phone shorter than 11 characters leaves next disabled. For example, a
        // 10-digit extra keeps the button grey until one more digit is typed, and the watcher
        // below then enables it.
        if (StringUtils2.isBlank(tel) || tel.length() < 11) {
            // Each enable or disable sets clickable, enabled and the matching background together;
            // the same triple is repeated for both buttons throughout.
            nextBtn.setClickable(false);
            nextBtn.setEnabled(false);
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
          } else {
            nextBtn.setClickable(true);
            nextBtn.setEnabled(true);
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);

        }

        confirmBtn.setClickable(false);
        confirmBtn.setEnabled(false);
        confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);

        tipTv.setText("请填写你要找回密码的账号");
        pwdLl.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);

        phoneCet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit on the trimmed text, so next unlocks at 11
                // characters or more. While the 11-character filter from onActivityResult is
                // active, that means exactly 11.
                if (StringUtils2.isBlank(phoneCet.getText().toString().trim()) || phoneCet.getText().toString().trim().length() < 11) {
                    nextBtn.setClickable(false);
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
                } else {
                    nextBtn.setClickable(true);
                    nextBtn.setEnabled(true);
                    nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);

                }
            }
        });

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm unlocks at six trimmed characters; the full password rule is applied
                // later by PasswordWatcher.isValidPassword in onConfirm.
                if (StringUtils2.isBlank(passwordEt.getText().toString().trim()) || passwordEt.getText().toString().trim().length() < 6) {
                    confirmBtn.setClickable(false);
                    confirmBtn.setEnabled(false);
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);

                } else {
                    confirmBtn.setClickable(true);
                    confirmBtn.setEnabled(true);
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);

                }
            }
        });
    }

    //确定修改
    private void onConfirm() {
        // Checks run in the order phone, password, code, and stop at the first failure with a
        // toast; nothing is sent unless all of them pass.
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        String phoneStr = phoneCet.getText().toString().trim();
        if (StringUtils2.isBlank(phoneStr)) {
            showToast("请输入手机号码");
            return;
        } else if (phoneStr.length() != 11 && !mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        } else if (!PhoneValidator.isInternationalMobile(phoneStr) && mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }

        String psw = passwordEt.getText().toString().trim();

        if (StringUtils2.isEmpty(psw)) {
            showToast("请输入新密码");
            return;
        } else if (!PasswordWatcher.isValidPassword(psw)) {
            showToast("登录密码为6至16位数字、字母或特殊字符");
            return;
        }

        // The code is read untrimmed and is checked here only for emptiness.
        String codeStr = verificationCodeCet.getText().toString();
        if (StringUtils2.isEmpty(codeStr)) {
            showToast("请输入验证码");
            return;
        }

        // The password is encrypted before it is sent, and the reply arrives in getMobileUpatePwd.
        // The phone is sent trimmed, as it was validated above.
        getPresenter().updateMobilePassword(phoneStr, TextEncryptor.encrypt(psw), AppSession.getBusinessId(), verificationCodeCet.getText().toString(), mPhoneAreaCode);

    }

    /**
     * Unused by this screen; the empty bodies here and below exist only to satisfy the contract.
     */
    @Override
    public void getVisitorInfoResult(ApiResponse apiResponse) {

    }

    /**
     * On success the countdown starts on verificationTv and both buttons are enabled. On failure,
     * verificationTv, which was disabled when the request was sent, is enabled again so the user
     * can retry.
     */
    @Override
    public void getVerifyCodeResult(boolean isSuccess, ApiResponse apiResponse) {
        if (isSuccess) {
            // The timer is built once, with auto-enable off and this activity as its callback, so
            // endTimerTvColor is where this class makes the code button usable again.
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setAutoEnable(false);
                mCountTimer.setOnBacllkCountTimer(this);
            }
            mCountTimer.start();

            nextBtn.setClickable(true);
            nextBtn.setEnabled(true);
            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);

            confirmBtn.setClickable(true);
            confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        }else {
            verificationTv.setEnabled(true);

        }
    }

    /**
     * Timer callback when counting starts; greys the code text.
     */
    @Override
    public void startTimerTvColor() {
        verificationTv.setTextColor(this.getResources().getColor(R.color.light_text_color));
    }

    /**
     * Timer callback when the countdown ends. It re-enables the code button and restores its
     * highlight color, the path by which the button comes back after a successful send.
     */
    @Override
    public void endTimerTvColor() {
        verificationTv.setEnabled(true);
       verificationTv.setTextColor(this.getResources().getColor(R.color.tab_press_color));
    }


    /**
     * Reply to mobileLogin, the last step of the chain. On success it starts authentication with
     * the server result and the entered phone and password, shows a toast, and finishes without
     * waiting for the auth callback. On failure confirm is enabled again for another try.
     */
    @Override
    public void getMobileLoginResult(boolean isSuccess, ApiResponse apiResponse) {
        if (isSuccess) {
            String phone = phoneCet.getText().toString().trim();
            String pwd = passwordEt.getText().toString().trim();
            TBaoAuthUtil.startAuth(NewForgetPwdActivity.this, new TBaoAuthUtil.TAuthCallBack() {
                @Override
                public void onSucess(int userId) {
                    // Passes the returned user id and the entered code to handleAuthResult;
                    // onFailure does nothing.
                    TBaoAuthUtil.handleAuthResult(userId, NewForgetPwdActivity.this, 0, verificationCodeCet.getText().toString());
                }

                @Override
                public void onFailure() {
                }
            }, " ", apiResponse.getResult(), phone, pwd);
            showToast("更改成功");
            finishAnimation();

            confirmBtn.setClickable(false);
            confirmBtn.setEnabled(false);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
        } else {
          confirmBtn.setClickable(true);
          confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        }
    }

    @Override
    public void getGuiderInfoSuccess(ApiResponse bean) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    /**
     * Reply to updateMobilePassword. Success logs in at once with the same phone, the newly
     * encrypted password, the code and the area code, plus the literal 1, so the user doesn't
     * retype anything. Failure enables confirm again.
     */
    @Override
    public void getMobileUpatePwd(boolean isSuccess) {
        if (isSuccess) {
            String tel = phoneCet.getText().toString().trim();
            String pwd = passwordEt.getText().toString().trim();
            getPresenter().mobileLogin("", tel, 1, TextEncryptor.encrypt(pwd), AppSession.getBusinessId(), verificationCodeCet.getText().toString(), mPhoneAreaCode);
        } else {
            confirmBtn.setClickable(true);
            confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        }
    }

    /**
     * Single handler for the five views the ViewBinder wires; the switch dispatches on the clicked
     * id.
     */
    @OnClick({R.id.confirm_btn, R.id.verification_tv, R.id.show_password_iv, R.id.blank_password_iv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                onConfirm();
                break;
            case R.id.verification_tv:
                // Code request: after the avoider check, a domestic phone is validated with
                // PhoneValidator.isMobile rather than with the length-only check that next and
                // confirm use.
                if (mFastClickAvoider.isFastClick()) {
                    return;
                }
                String phone = phoneCet.getText().toString().trim();
                if (StringUtils2.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                } else if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                // Disabled before sending so that a second request cannot start;
                // getVerifyCodeResult on failure or endTimerTvColor after the countdown enables it
                // again.
                verificationTv.setEnabled(false);

                verificationCodeCet.requestFocus();
                KeyboardUtils2.showKeyboard(verificationCodeCet, this);
                // Sent with the literal 1 and the business id; the reply arrives in
                // getVerifyCodeResult.
                getPresenter().sendVerifyCode(phone, 1, AppSession.getBusinessId(), mPhoneAreaCode);
                break;
            // Shows the password as plain text and swaps which eye icon is visible; the cursor is
            // then put at the end of the trimmed text, for example after 8 characters for
            // "abc12345".
            case R.id.show_password_iv:
                //明文
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                blankPasswordIv.setVisibility(View.VISIBLE);
                showPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            case R.id.blank_password_iv:
                //密码
                passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                showPasswordIv.setVisibility(View.VISIBLE);
                blankPasswordIv.setVisibility(View.GONE);
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
                break;
            // Next validates the phone and that a code was typed, but doesn't check the code
            // itself. It only swaps panels and sets mIsNext, so the code is first sent in
            // onConfirm.
            case R.id.next_btn:
                //下一步
                String nextPhone = phoneCet.getText().toString().trim();
                if (StringUtils2.isBlank(nextPhone)) {
                    showToast("请输入手机号码");
                    return;
                } else if (nextPhone.length() != 11 && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                } else if (!PhoneValidator.isInternationalMobile(nextPhone) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }


                String codeStr = verificationCodeCet.getText().toString();
                if (StringUtils2.isBlank(codeStr)) {
                    showToast("请输入验证码");
                    return;
                }

                mIsNext  = true;
                hideSoftKeyBoard();
                accountLl.setVisibility(View.GONE);
                pwdLl.setVisibility(View.VISIBLE);

                nextBtn.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.VISIBLE);

                tipTv.setText("请设置新的登录密码");
                break;
        }
    }

    /**
     * Request code 0 carries a country picked elsewhere. Its name and code are saved to prefs and
     * announced on EventBus before this screen updates its own state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String countryName = data.getStringExtra("CountryName");
                    String countryAreaCode = data.getStringExtra("AreaCode");
                    PrefsUtils.setPhoneArea(countryName);
                    PrefsUtils.setPhoneCode(countryAreaCode);
                    EventBus.getDefault().post(new AreaCodeChangedEvent());
                    mPhoneAreaCode = countryAreaCode;

                    // "86" switches to domestic mode, with the initial area code and an
                    // 11-character limit; any other code allows up to 20 characters and uses
                    // international validation.
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // The normalized value is stored here, so after "86" this key holds the empty
                    // code while setPhoneCode above kept "86".
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }

    /**
     * Back from the password panel returns to the phone panel. Only visibility changes, so the
     * typed phone and code are kept.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyBoard();

        if(mIsNext){
            accountLl.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            pwdLl.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
            tipTv.setText("请填写你要找回密码的账号");
            mIsNext = false;
        }else {
            finishAnimation();
        }
    }

    /**
     * Page start and page end are reported under the same name in onResume and onPause so that the
     * statistics service can pair them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "找回密码");
    }

    /**
     * The timer is cancelled before ButterKnife.unbind nulls verificationTv, the view the timer
     * was built on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        ButterKnife.unbind(this);
    }
}
