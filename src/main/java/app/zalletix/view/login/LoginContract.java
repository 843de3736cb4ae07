/*
 * Declares the callbacks a login presenter uses to hand results back to a screen; each method
 * takes a success flag, a server response, both, or nothing, and the password-recovery screen
 * implements them all.
 */
package app.zalletix.view.login;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.ApiResponse;

public class LoginContract {
    public interface View extends MvpView {

        public void getVisitorInfoResult(ApiResponse apiResponse);

        public void getVerifyCodeResult(boolean isSuccess, ApiResponse apiResponse);

        public void getMobileLoginResult(boolean isSuccess, ApiResponse apiResponse);

        public void getMobileUpatePwd(boolean isSuccess);

        public void getGuiderInfoSuccess(ApiResponse bean);

        public void getGuiderInfoByCodeSuccess();
    }
}
