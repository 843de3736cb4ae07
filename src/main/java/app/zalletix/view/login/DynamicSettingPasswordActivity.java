/*
 * Lets a user who signed in by SMS code set a login password, then finishes signing in. onCreate
 * reads the phone, area code, verify code and login response JSON from the intent. submit checks
 * the two entries and sends the encrypted password with those values. On success, continueLogin
 * hands the same values to TBaoAuthUtil, whose result is handled as an SMS login.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.core.TBaoAuthUtil;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.encrypt.TextEncryptor;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录后首次设置登录密码；设置成功后用登录时的返回继续登录（与 LoginActivity 相同的授权流程）
 */
public class DynamicSettingPasswordActivity extends LdyBaseActivity {

    /**
     * 短信验证码登录
     */
    private static final int LOGIN_TYPE_SMS = 2;
    /**
     * Must stay in step with the 密码至少6位 toast in submit, which states the same minimum.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.et_setting_pwd)
    EditText etPwd;
    @Bind(R.id.et_setting_pwd_again)
    EditText etPwdAgain;
    @Bind(R.id.bt_page_action)
    Button btSubmit;

    private JSONObject customerResponse;
    private String phone;
    private String phoneAreaCode;
    private String verifyCode;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_dynamic_setting_password;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "设置登录密码");
        try {
            // A missing extra or bad JSON leaves customerResponse null, and that null is passed on
            // to the auth step as is.
            customerResponse = new JSONObject(getIntent().getStringExtra("cuastomerResponse"));
        } catch (JSONException | NullPointerException e) {
            customerResponse = null;
        }
        phone = getIntent().getStringExtra("phone");
        phoneAreaCode = getIntent().getStringExtra("phoneAreaCode");
        verifyCode = getIntent().getStringExtra("verifyCode");
        tvInfo.setText("为账号 " + phone + " 设置登录密码");
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String pwd = etPwd.getText().toString().trim();
        // Length counts after trimming: " 12345 " is 5 and is rejected, "123456" passes.
        if (pwd.length() < MIN_PASSWORD_LENGTH) {
            showToast("密码至少6位");
            return;
        }
        // The second entry is trimmed the same way, so spaces at either end never cause a
        // mismatch.
        if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Disabled for the request; onResult re-enables it, as does an auth failure in
        // continueLogin.
        btSubmit.setEnabled(false);
        EasySupportApi.getInstance().updateMobilePassword(phone, TextEncryptor.encrypt(pwd), AppSession.getBusinessId(), verifyCode,
                phoneAreaCode, new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        showToast("密码设置成功");
                        continueLogin();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        btSubmit.setEnabled(true);
                    }
                });
    }

    /**
     * 用登录返回的用户信息继续登录
     */
    private void continueLogin() {
        TBaoAuthUtil.startAuth(this, new TBaoAuthUtil.TAuthCallBack() {
            @Override
            public void onSucess(int status) {
                // The verify code goes along again with LOGIN_TYPE_SMS so the result is processed
                // as an SMS-code login.
                TBaoAuthUtil.handleAuthResult(status, DynamicSettingPasswordActivity.this, LOGIN_TYPE_SMS, verifyCode);
            }

            @Override
            public void onFailure() {
                btSubmit.setEnabled(true);
            }
        }, " ", customerResponse, phone, verifyCode);
    }
}
