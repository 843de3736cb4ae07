/*
 * Changes the balance-payment password in two steps. sendCode asks for a verification code sent to
 * the mobile from AppSession; submit checks the inputs and sends the new password with that code.
 * Both requests carry the customer id from AppSession, and a successful submit closes the screen.
 * The mobile is read once in onCreate.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 修改交易（余额支付）密码：向绑定手机发验证码，输入验证码和新密码后提交
 */
public class ModifyPayPwdActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.et_pay_pwd_code)
    EditText etCode;
    @Bind(R.id.et_pay_pwd)
    EditText etPwd;
    @Bind(R.id.et_pay_pwd_again)
    EditText etPwdAgain;
    @Bind(R.id.bt_page_action)
    Button btSendCode;
    @Bind(R.id.bt_page_action2)
    Button btSubmit;

    private String mobile;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "修改交易密码");
        // Without user info the mobile is empty, which blocks sendCode; a null from getMobile
        // shows as blank below.
        mobile = AppSession.userInfo == null ? "" : AppSession.userInfo.getMobile();
        tvInfo.setText("验证码将发送至 " + (mobile == null ? "" : mobile));
        btSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void sendCode() {
        // Catches both null and empty mobiles.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请先绑定手机号");
            return;
        }
        // The third argument is sent as an empty string.
        EasySupportApi.getInstance().requestModifyBalancePwdVerifyCode(AppSession.getCustomerId(), mobile, "", new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("验证码已发送");
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 交易密码为 6 位数字，两次输入须一致
     */
    private void submit() {
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Checks run in order and stop at the first failure: code present, then password format,
        // then the confirmation.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Exactly six digits after trimming: 123456 passes, while 12345 and 12a456 fail.
        if (!pwd.matches("\\d{6}")) {
            showToast("请输入6位数字密码");
            return;
        }
        // The confirmation is trimmed too, so 123456 and " 123456" count as equal.
        if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
            return;
        }
        EasySupportApi.getInstance().submitModifyBalancePwd(AppSession.getCustomerId(), pwd, code, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("修改成功");
                // The screen closes only after a successful change.
                finishAnimation();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
