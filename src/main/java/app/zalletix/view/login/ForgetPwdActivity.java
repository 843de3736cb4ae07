/*
 * Runs the password reset screen in two panels: the first collects phone number and SMS code, the
 * second a new password entered twice. mIsNext records which panel is shown, and both the toolbar
 * back arrow and the back key return to the first panel before closing the screen. The country
 * picker and the SIM lookup both set mPhoneAreaCode and mIsInternationPhone, which change how
 * phone numbers are checked and what area code reaches the presenter. On confirm, the inputs are
 * checked and the presenter is asked to update the password; a successful update triggers a mobile
 * login, and a successful login starts TBaoAuthUtil auth, shows a toast and closes the screen.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;
import app.zalletix.model.event.AreaCodeChangedEvent;
import app.zalletix.utils.LocationUtil2;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;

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
 * Acts as its own LoginContract.View, so the presenter's result callbacks below land on this
 * activity.
 */
public class ForgetPwdActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @Bind(R.id.protocol_ll)
    LinearLayout protocolLl;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.account_ll)
    LinearLayout accountLl;
    @Bind(R.id.psw_cet)
    ClearEditText pswCet;
    @Bind(R.id.psw_ll)
    LinearLayout pswLl;
    @Bind(R.id.psw_iv)
    ImageView pswIv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.repsw_cet)
    ClearEditText repswCet;
    @Bind(R.id.repsw_iv)
    ImageView repswIv;

    /**
     * 国际电话区号
     */
    private String mPhoneAreaCode = "";
    /**
     * True when the area code is not 86; it switches phone checks from the domestic rules to
     * PhoneValidator.isInternationalMobile.
     */
    private boolean mIsInternationPhone = false;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register_or_forgetpsw;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Created on the first successful code request and then reused; it is cancelled and dropped in
     * onDestroy.
     */
    private CountTimer mCountTimer;

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // The same layout is shared with registration, so the title and button texts are set here.
        toolbarTitle.setText("找回密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Same two-step back logic as onBackPressed; keep both in step when changing it.
                if (mIsNext) {
                    accountLl.setVisibility(View.VISIBLE);
                    pswLl.setVisibility(View.GONE);
                    confirmBtn.setText("修改密码");
                    mIsNext = false;
                } else {
                    finishAnimation();
                }
            }
        });
        initViews();
    }

    private void initViews() {
        // The phone number may be handed over by the caller; if the extra is missing, null is
        // passed to setText.
        String phone = getIntent().getStringExtra("telNo");
        phoneCet.setText(phone);
        protocolLl.setVisibility(View.GONE);
        nextBtn.setClickable(true);
        nextBtn.setEnabled(true);
        confirmBtn.setText("修改密码");
        // Only the stored value "1" shows the country picker and reads the SIM country; any other
        // value keeps the default empty area code and domestic rules.
        String isOverseaAccess = PrefsUtils.getPhoneAreaCodeType(this);
        if (!StringUtils2.isBlank(isOverseaAccess) &&
                isOverseaAccess.equals("1")) {
            choiceCountryRl.setVisibility(View.VISIBLE);
            initLocationByTelephony();
        } else {
            choiceCountryRl.setVisibility(View.GONE);
        }

        pswCet.addTextChangedListener(new PasswordWatcher(pswCet, this));
        // The eye icons keep their state in the view tag, 0 for hidden and 1 for shown;
        // onViewClicked casts the tag to int, so it must be set here before any click.
        pswIv.setTag(0);
        repswIv.setTag(0);
        verifyCet.setImeActionLabel("修改", EditorInfo.IME_ACTION_GO);
        // Pressing the keyboard's go action in the code field runs the full confirm checks
        // straight away, so the password checks apply even if the password panel was never opened.
        verifyCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onConfirm();
                    return true;
                }
                return false;
            }
        });
    }

    private void initLocationByTelephony() {
        // Index 0 holds the dialing code and index 1 the country name shown in the picker row.
        String simArray[] = LocationUtil2.getCountryByTelephony(this, true);
        // For code 86 the area code sent on is left empty and input is capped at 11 characters;
        // for code 44, mPhoneAreaCode becomes "44", the cap is 20 and the row shows "+44".
        if ("86".equals(simArray[0])) {
            mPhoneAreaCode = "";
            mIsInternationPhone = false;
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneAreaCode = simArray[0];
            mIsInternationPhone = true;
            // 支持国际电话
            phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        countryCodeTv.setText("+" + simArray[0]);
        countryNameTv.setText(simArray[1]);
    }

    /**
     * False while the phone and code panel is shown, true after next_btn has switched to the
     * password panel.
     */
    private boolean mIsNext = false;

    /**
     * One instance is shared by onConfirm and the verify button, so a fast tap on one can cause a
     * tap on the other to be ignored.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    /**
     * Runs the checks in order (phone, new password, match, code) and stops at the first failure
     * with a toast, so only one message is shown per tap.
     */
    private void onConfirm() {
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        String phone = phoneCet.getText().toString().trim();
        if (StringUtils2.isBlank(phone)) {
            showToast("请输入手机号码");
            return;
        }

        // Domestic numbers are checked only by length; for example, a 10-digit entry is rejected.
        if (phone.length() != 11 && !mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }

        if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
            showToast("手机号码不正确");
            return;
        }

        String psw = pswCet.getText().toString().trim();
        String psw2 = repswCet.getText().toString().trim();
        if (StringUtils2.isEmpty(psw)) {
            showToast("请输入新密码");
            return;
        }

        if (!PasswordWatcher.isValidPassword(psw)) {
            showToast("登录密码为6至16位数字、字母或特殊字符");
            return;
        }

        // Both entries are compared after trimming, so spaces at either end do not cause a
        // mismatch.
        if (!psw.equals(psw2)) {
            showToast("两次输入的密码不一致");
            return;
        }

        if (StringUtils2.isEmpty(verifyCet.getText().toString())) {
            showToast("请输入验证码");
            return;
        }

        // Only the encrypted password leaves the activity; the result comes back in
        // getMobileUpatePwd.
        getPresenter().updateMobilePassword(phone, TextEncryptor.encrypt(psw),
                AppSession.getBusinessId(), verifyCet.getText().toString(), mPhoneAreaCode);
    }

    @OnClick({R.id.confirm_btn, R.id.next_btn,R.id.choice_country_rl, R.id.verify_btn,R.id.psw_iv,R.id.repsw_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_btn:
                // Unlike onConfirm and next_btn, this path checks domestic numbers with
                // PhoneValidator.isMobile rather than by length.
                String phone = phoneCet.getText().toString().trim();
                if (StringUtils2.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }

                if (!PhoneValidator.isMobile(phone) && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }
                if (!PhoneValidator.isInternationalMobile(phone) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                // The button stays disabled until getVerifyCodeResult re-enables it on failure or
                // the count timer takes it over on success.
                if (!mFastClickAvoider.isFastClick()) {
                    verifyBtn.setEnabled(false);
                    verifyCet.requestFocus();
                    KeyboardUtils2.showKeyboard(verifyCet, this);
                    getPresenter().sendVerifyCode(phone, 1, AppSession.getBusinessId(), mPhoneAreaCode);
                }
                break;
            case R.id.next_btn:
                String phoneteStr = phoneCet.getText().toString().trim();
                // next_btn only checks that a code was entered, not that it is correct; the code
                // is first checked by the server when the password update is sent.
                if (StringUtils2.isBlank(phoneteStr)) {
                    showToast("请输入手机号码");
                    return;
                }

                if (phoneteStr.length() != 11 && !mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                if (!PhoneValidator.isInternationalMobile(phoneteStr) && mIsInternationPhone) {
                    showToast("手机号码不正确");
                    return;
                }

                if (StringUtils2.isBlank(verifyCet.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }

                // Switches to the password panel; back navigation undoes this through mIsNext.
                mIsNext = true;
                hideSoftKeyBoard();
                accountLl.setVisibility(View.GONE);
                pswLl.setVisibility(View.VISIBLE);
                confirmBtn.setText("完成");
                break;
            case R.id.confirm_btn:
               onConfirm();
                break;
            case R.id.choice_country_rl:
                // Request code 0 is the one handled in onActivityResult.
                Intent intent = new Intent(this, ChoiceCountryActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.psw_iv:
                // Swaps between visible and hidden password input and flips the tag and icon to
                // match.
                if ((int) view.getTag() == 0) {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    pswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                // Changing the input type can move the cursor, so it is put back at the end; the
                // trimmed length is never longer than the text, so the index is always valid.
                pswCet.setSelection(pswCet.getText().toString().trim().length());
                break;
            case R.id.repsw_iv:
                if ((int) view.getTag() == 0) {
                    repswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    view.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_on);
                } else {
                    repswCet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    view.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.ic_eyes_off);
                }
                repswCet.setSelection(repswCet.getText().toString().trim().length());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A null result, as when the picker is left without a choice, leaves the area code
                // and filters unchanged.
                if (data != null) {
                    String country = data.getStringExtra("CountryName");
                    String areaCode = data.getStringExtra("AreaCode");

                    countryNameTv.setText(country);
                    countryCodeTv.setText("+" + areaCode);

                    // 保存国家
                    PrefsUtils.setPhoneArea(country);
                    PrefsUtils.setPhoneCode(areaCode);
                    // Tells other listeners that the stored area code has changed after it has
                    // been saved.
                    EventBus.getDefault().post(new AreaCodeChangedEvent());
                    mPhoneAreaCode = areaCode;

                    // As with the SIM lookup, 86 is stored as an empty area code so it is treated
                    // as domestic.
                    if (mPhoneAreaCode.equals("86")) {
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        mIsInternationPhone = true;
                        // 支持国际电话
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    }
                    // Saves the normalised value, so an empty string is saved for 86.
                    PrefsUtils.setPhoneAreaCode(mPhoneAreaCode);
                }
                break;
        }
    }

    @Override
    public void getVisitorInfoResult(ApiResponse response) {

    }

    @Override
    public void getVerifyCodeResult(boolean isSucess, ApiResponse response) {
        if (isSucess) {
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verifyBtn);
                mCountTimer.setAutoReset(false);
            }
            mCountTimer.start();

            nextBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        } else {
            verifyBtn.setEnabled(true);
        }
    }

    @Override
    public void getMobileLoginResult(boolean isSucess, final ApiResponse response) {
        if (isSucess) {
            final String account = phoneCet.getText().toString().trim();
            final String psw = pswCet.getText().toString().trim();
            //登陆成功 - 同步到淘宝
            TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
                @Override
                public void onSucess(int guideId) {
                    TBaoAuthUtil.handleAuthResult(guideId, ForgetPwdActivity.this,0, verifyCet.getText().toString());
                }

                @Override
                public void onFailure() {
                }
            }, " ", response.getResult(), account, psw);
            // The screen closes right after starting auth, whatever the auth callback later
            // reports.
            showToast("更改成功");
            finishAnimation();
            confirmBtn.setEnabled(false);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_graybg);
        } else {
            // A failed login makes the confirm button usable again so the user can retry.
            confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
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
        if (result) {
            final String phone = phoneCet.getText().toString().trim();
            final String psw = pswCet.getText().toString().trim();
            getPresenter().mobileLogin("", phone, 1, TextEncryptor.encrypt(psw), AppSession.getBusinessId(),
                    verifyCet.getText().toString(), mPhoneAreaCode);
        } else {
            // A failed update makes the confirm button usable again so the user can retry.
            confirmBtn.setEnabled(true);
            confirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
        }
    }

    @Override
    public void onBackPressed() {
        // On the password panel, back returns to the phone panel instead of closing, and the
        // button text is reset to its first-panel label.
        if (mIsNext) {
            accountLl.setVisibility(View.VISIBLE);
            pswLl.setVisibility(View.GONE);
            confirmBtn.setText("修改密码");
            mIsNext = false;
        } else {
            finishAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired across onResume and onPause under the same page name, so each
        // visible period is counted once.
        StatService.onPageStart(this, "找回密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "找回密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the verify button after the screen is gone.
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields once the base class has finished its own setup; onDestroy
        // releases them with ButterKnife.unbind.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
