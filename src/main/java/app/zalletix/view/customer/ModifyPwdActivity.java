/*
 * Lets the signed-in customer set a new login password after confirming an SMS verification code.
 * onCreateMvp reads the stored area code and the session mobile number into mPhone and
 * mPhoneAreaCode, which every later request reuses, then initContentView shows a masked number and
 * keeps the confirm button disabled. The verify button asks the presenter for a code, and only a
 * successful reply through getVerifyCodeFinish enables confirm. Confirm validates the input,
 * encrypts the password and sends it through the presenter, whose results come back through the
 * ModifyPwdContract.View callbacks.
 */
package app.zalletix.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.AppSession;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.watcher.PasswordWatcher;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.CountTimer;

public class ModifyPwdActivity extends LdyBaseMvpActivity<ModifyPwdContract.View,ModifyPwdPresenter> implements View.OnClickListener,ModifyPwdContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.activity_modify_pwd_tv)
    TextView mNotifyTv;
    @Bind(R.id.activity_modify_pwd_next_et)
    ClearEditText mNextPwdEt;
    @Bind(R.id.activity_modify_pwd_confirm_btn)
    Button mConfirmBtn;
    @Bind(R.id.activity_modify_pwd_verify_et)
    ClearEditText mVerifyEt;
    @Bind(R.id.activity_modify_pwd_verify_btn)
    Button mVerifyBtn;
    @Bind(R.id.activity_modify_pwd_input_type_iv)
    ImageView mPwdEyeIv;

    /**
     * Stays null if the session has no user info, and is then passed to the presenter as is.
     */
    private String mPhone;
    private String mPhoneAreaCode = "";
    /**
     * One shared instance, so consecutive verify taps are compared against each other.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();



    @Override
    protected void onResume() {
        super.onResume();
        // Same page label as onPause, so the start and end calls mark the same page.
        StatService.onPageStart(mContext, "修改登录密码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "修改登录密码");
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar,"设置/修改密码");
        //获取手机区号
        if (!StringUtils2.isEmpty(PrefsUtils.getPhoneAreaCode(mContext))) {
            mPhoneAreaCode = PrefsUtils.getPhoneAreaCode(mContext);
        } else {
            mPhoneAreaCode = "";
        }

        AppSession.loadCustomerInfo();
        if(AppSession.userInfo != null){
            mPhone = AppSession.userInfo.getMobile();
        }
        initContentView();
    }
    @NonNull
    @Override
    public ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter(mContext);
    }

    private void initContentView() {
        mVerifyBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        // Confirm stays disabled until getVerifyCodeFinish reports that a code was sent.
        mConfirmBtn.setEnabled(false);
        if (PrefsUtils.getPhoneAreaCodeType(mContext).equals("1")) {
            //有区号时按区号格式显示手机号
            if (!StringUtils2.isEmpty(mPhoneAreaCode)) {
                if (mPhone != null && mPhone.length() >= 6) {
                    // Hides the four characters around the middle, e.g. for an 11-digit number
                    // len/2 is 5, so head is chars 0–2 and tail starts at index 7, giving 3 + 4 +
                    // 4 characters.
                    String head = mPhone.substring(0, mPhone.length() / 2 - 2);
                    String tail = mPhone.substring(mPhone.length() / 2 + 2);
                    String maskedPhone = head + "****" + tail;
                    mNotifyTv.setText("我们会向您的手机号码：(" + mPhoneAreaCode + ")" + maskedPhone
                            + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            } else {
                // Longer than 8 so that substring(7) leaves at least one trailing digit, e.g. 9
                // digits give the first 3, then ****, then the last 2. Shorter or null numbers
                // leave the notice text unchanged.
                if (mPhone != null && mPhone.length() > 8) {
                    String maskedPhone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
                    mNotifyTv.setText("我们会向您的手机号码：" + maskedPhone
                            + "，发送一条验证短信，验证通过后，可修改登录密码。");
                }
            }
        } else {
            if (mPhone != null && mPhone.length() > 8) {
                String maskedPhone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
                mNotifyTv.setText("我们会向您的手机号码：" + maskedPhone
                        + "，发送一条验证短信，验证通过后，可修改登录密码。");
            }
        }

        mNextPwdEt.addTextChangedListener(new PasswordWatcher(mNextPwdEt, mContext));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_modify_pwd_verify_btn:
                // Taps judged too quick by the avoider are dropped, so repeated taps do not send
                // duplicate SMS requests.
                if(!mFastClickAvoider.isFastClick()){
                    getVerificationCode(mPhone,1,mPhoneAreaCode);
                }
                break;
            case R.id.activity_modify_pwd_confirm_btn:
                String verifyCode = mVerifyEt.getText().toString().trim();
                String newPwd = mNextPwdEt.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    showToast("请输入验证码");
                    break;
                }
                if (newPwd.isEmpty()) {
                    showToast("请输入新密码");
                    break;
                }
                if(!PasswordWatcher.isValidPassword(newPwd)){
                    showToast("登录密码为6至16位数字或字母或特殊符号");
                    break;
                }

                // Disabled before the request so a second tap cannot resubmit, and re-enabled only
                // by updatePwdError.
                mConfirmBtn.setEnabled(false);
                // Only the encrypted form of the new password leaves the screen, while the code is
                // sent as typed, trimmed.
                updatePassword(mPhone, TextEncryptor.encrypt(newPwd),verifyCode);
                break;
            default:
                break;
        }
    }

    public void toggleInputType(View v) {
        ImageView pwdEyesIV = (ImageView) v;
        // Only the exact text-plus-password combination counts as hidden, and any other input type
        // is switched to hidden on this tap.
        if (mNextPwdEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            mNextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT);
            pwdEyesIV.setImageResource(R.drawable.ic_eyes_on);
        } else {
            mNextPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdEyesIV.setImageResource(R.drawable.ic_eyes_off);
        }
    }

    private void updatePassword(String phone,String passWord,String verifyCode) {
        getPresenter().updatePassword(phone,passWord,verifyCode,mPhoneAreaCode);
    }

    @Override
    public void upatePwdFinish() {
        showToast("更改成功");
        // Closes the screen on success, so the confirm button is not re-enabled here.
        finishAnimation();
    }

    @Override
    public void updatePwdError(String msg) {
        showToast(msg);
        mConfirmBtn.setEnabled(true);
    }


    /**
     * 获取校验码
     */
    public void getVerificationCode(String phone, int type,String areaCode) {
        // Re-enabled by getVerifyCodeError on failure, and on success the countdown timer takes
        // over the button.
        mVerifyBtn.setEnabled(false);
        getPresenter().requestVerifyCode(phone,type,areaCode);
    }

    @Override
    public void getVerifyCodeFinish(String msg) {
        new CountTimer(mVerifyBtn).start();
        mConfirmBtn.setEnabled(true);
        mConfirmBtn.setBackgroundResource(R.drawable.bg_btn_corners_main_color_3);
    }

    @Override
    public void getVerifyCodeError() {
        mVerifyBtn.setEnabled(true);
    }
}
