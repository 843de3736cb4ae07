/*
 * Confirms a phone number after a third-party authorization; the nickname, avatar, authorize code
 * and type arrive as Intent extras. Tapping verification_tv checks the number and asks
 * LoginPresenter for a code. A successful send starts a CountTimer countdown on that text view and
 * turns on verifyBtn. verifyBtn sends mobileLoginRequest with the authorization values. A
 * successful login saves the user, opens the main screen, finishes this one and sends a close
 * broadcast. An area-code pick returned to onActivityResult switches between domestic and
 * international checks and the phone length limit.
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
 * 验证手机号码
 */
public class WXVerifyActivity extends LdyBaseMvpActivity<LoginContract.View, LoginPresenter> implements
        LoginContract.View, CountTimer.OnBacllkCountTimer {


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


    /**
     * Created on the first successful code send, reused after that, and cancelled in onDestroy.
     */
    private CountTimer mCountTimer;
    /**
     * "" stands for the "86" area code, since onActivityResult maps "86" to it. This value goes
     * with both the code request and the login request.
     */
    private String mPhoneAreaCode = "";
    /**
     * Chooses which PhoneValidator check applies when a code is requested.
     */
    private boolean mIsInternationPhone = false;
    /**
     * One instance guards both the code request and onConfirm.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    private String nickName = "";
    private String avatarUrl = "";
    // 微信授权code
    private String authorizeCode = "";
    // 授权类型
    private String authorizeType = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_verify_wx;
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
        toolbarTitle.setText("验证手机");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
        initViews();
    }

    /**
     * The phone is filled in before the watcher is added, so the watcher never sees that text.
     * That is why the button state is set here by hand, using the untrimmed extra.
     */
    private void initViews() {
        String phone = getIntent().getStringExtra("telNo");
        final Intent intent = getIntent();
        nickName = intent.getStringExtra("NickName");
        avatarUrl = intent.getStringExtra("AvatarUrl");
        authorizeCode = intent.getStringExtra("authorizeCode");
        authorizeType = intent.getStringExtra("authorizeType");
        phoneCet.setText(phone);
        if (StringUtils2.isEmpty(phone) || phone.length() < 11) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes at 11 or more trimmed characters. An international number of up to 20
                // passes too, and the code field is not checked.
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


    @OnClick({R.id.verification_tv,R.id.verify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_tv:

                // A tap that counts as a fast click is dropped silently.
                if(!mFastClickAvoider.isFastClick()){
                    String mobile = phoneCet.getText().toString().trim();

                    if (StringUtils2.isEmpty(mobile)){
                        showToast("请输入手机号码");
                        return;
                    }

                    // Only one of these two checks applies. For example, with mIsInternationPhone
                    // false only isMobile decides.
                    if (!PhoneValidator.isMobile(mobile) && !mIsInternationPhone){
                        showToast("手机号码不正确");
                        return;
                    }

                    if (!PhoneValidator.isInternationalMobile(mobile) && mIsInternationPhone){
                        showToast("手机号码不正确");
                        return;
                    }

                    // Stays disabled until getVerifyCodeResult reports a failure or the countdown
                    // ends in endTimerTvColor.
                    verificationTv.setEnabled(false);
                    verificationCodeCet.requestFocus();
                    KeyboardUtils2.showKeyboard(verificationCodeCet, this);
                    // isCall is 0, and the area code is "" for 86.
                    getPresenter().sendVerifyCodeWithAuth(mobile, 0, AppSession.getDeviceId(), mPhoneAreaCode, authorizeType, authorizeCode, true);
                }
                break;
            case R.id.verify_btn:
                onConfirm();
                break;
        }
    }

    //确认登录
    private void onConfirm(){
        // Checks only that the code is not empty. The phone is sent trimmed with login type 0.
        if(!mFastClickAvoider.isFastClick()){
            String verificationCode = verificationCodeCet.getText().toString();
            if (StringUtils2.isEmpty(verificationCode)){
                showToast("请输入验证码");
                return;
            }

            String deviceId = AppSession.getDeviceId();
            getPresenter().mobileLoginRequest(null, phoneCet.getText().toString().trim(), 0, null, deviceId, verificationCode, mPhoneAreaCode, authorizeType, authorizeCode, nickName, avatarUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. Its data carries CountryName and AreaCode extras.
        switch (requestCode){
            case 0:
                if (data != null){
                    String phoneArea = data.getStringExtra("CountryName");
                    String clickAreaCode = data.getStringExtra("AreaCode");
                    PrefsUtils.setPhoneArea(phoneArea);
                    PrefsUtils.setPhoneCode(clickAreaCode);
                    EventBus.getDefault().post(new AreaCodeChangedEvent());
                    mPhoneAreaCode = clickAreaCode;
                    // For example, "86" becomes "" with an 11-character limit, while "852" stays
                    // as it is with a 20-character limit. setFilters replaces every existing
                    // filter.
                    if (mPhoneAreaCode.equals("86")){
                        mPhoneAreaCode = "";
                        mIsInternationPhone = false;
                        phoneCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }else{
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
    public void getVerifyCodeResult(boolean b, ApiResponse apiResponse) {

        // On success the timer is made once and then restarted, and verifyBtn is turned on. On
        // failure only verificationTv is turned on again, so the user can ask once more.
        if (b) {
            if (mCountTimer == null) {
                mCountTimer = new CountTimer(verificationTv);
                mCountTimer.setShowDefaultColor(false);
                mCountTimer.setOnBacllkCountTimer(this);
            }
            mCountTimer.start();
            verifyBtn.setClickable(true);
            verifyBtn.setEnabled(true);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        } else {
            verificationTv.setEnabled(true);
        }
    }

    /**
     * A CountTimer callback that sets the countdown text colour.
     */
    @Override
    public void startTimerTvColor() {
        verificationTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }

    /**
     * A CountTimer callback that turns verificationTv on again so another code can be requested.
     */
    @Override
    public void endTimerTvColor() {
        verificationTv.setEnabled(true);
        verificationTv.setTextColor(getResources().getColor(R.color.tab_press_color));
    }

    /**
     * On success the screen opens the main activity, finishes and sends the
     * ACTION_CLOSE_LOGIN_TAOBAO broadcast. verifyBtn is then turned off so a finishing screen
     * cannot submit again. On failure it is turned on again for a retry.
     */
    @Override
    public void getMobileLoginResult(boolean success, ApiResponse apiResponse) {
        if (success) {
            PreferencesUtils.put(this, "is_first_visit", true);
            // The mobile in the saved user is the trimmed field text, overriding any value in the
            // response.
            UserBean userBean = GsonProvider.getInstance().fromJson(apiResponse.getResult(), UserBean.class);
            // If the result does not parse into a user, no user is saved, but navigation still
            // goes ahead.
            if (userBean != null) {
                userBean.setMobile(phoneCet.getText().toString().trim());
                AppSession.saveUser(userBean);
                userBean.getGuiderId();
            }
            NavigationHelper.openMainActivity(this);
            finishAnimation();
            sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));

            verifyBtn.setEnabled(false);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new);
        } else {
            verifyBtn.setEnabled(true);
            verifyBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_new_enable);
        }
    }

    @Override
    public void getGuiderInfoSuccess(ApiResponse apiResponse) {

    }

    @Override
    public void getGuiderInfoByCodeSuccess() {

    }

    @Override
    public void getMobileUpatePwd(boolean b) {

    }

    @Override
    public void onBackPressed() {
        finishAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "验证手机");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "验证手机");
    }

    /**
     * Cancelling the timer stops it from updating verificationTv after teardown. The views are
     * unbound last.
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
