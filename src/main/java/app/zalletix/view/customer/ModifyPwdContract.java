/*
 * Callbacks the presenter uses to report verification-code and password-change results back to the
 * password screen.
 */
package app.zalletix.view.customer;

import com.sylarix.androidframe.framework.v1.support.MvpView;

public interface ModifyPwdContract {
    interface View extends MvpView {

        //请求修改密码成功
        void upatePwdFinish();

        //请求修改密码错误
        void updatePwdError(String msg);

        //获取验证码成功
        void getVerifyCodeFinish(String msg);

        //获取验证码错误
        void getVerifyCodeError();

    }

}
