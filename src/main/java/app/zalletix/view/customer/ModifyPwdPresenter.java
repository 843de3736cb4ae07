/*
 * Sends login-password change and verification-code requests, adding the business id from
 * AppSession, and reports outcomes to the view. Each callback checks isViewAttached first, because
 * the view may be gone when a response arrives.
 */
package app.zalletix.view.customer;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * Presenter for changing the login password with an SMS verification code.
 */
public class ModifyPwdPresenter extends BaseMvpPresenter<ModifyPwdContract.View> {

    public ModifyPwdPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * The password arrives already encrypted by the screen.
     */
    public void updatePassword(String phone, String password, String verifyCode, String phoneAreaCode) {
        // Phone, password, code and area code are passed through unchanged.
        EasySupportApi.getInstance().updateMobilePassword(phone, password, AppSession.getBusinessId(), verifyCode,
                phoneAreaCode, new ApiRequest(context, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        if (isViewAttached()) {
                            getView().upatePwdFinish();
                        }
                    }

                    @Override
                    public void onResult(int result) {
                        // Only RESULT_ERROR reaches the view here, carrying the request's default
                        // message.
                        if (result == RESULT_ERROR && isViewAttached()) {
                            getView().updatePwdError(getDefaultErrorMessage());
                        }
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        // The base handling runs first; the server's message then goes to the view
                        // as an error.
                        super.onDataReceived(response);
                        if (isViewAttached()) {
                            getView().updatePwdError(response.getMessage());
                        }
                    }
                });
    }

    public void requestVerifyCode(String phone, int type, String phoneAreaCode) {
        // type is passed straight to getNewVerifyCode.
        EasySupportApi.getInstance().getNewVerifyCode(phone, type, AppSession.getBusinessId(), phoneAreaCode,
                new ApiRequest(context, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        if (isViewAttached()) {
                            // The server's message is passed on to the view.
                            getView().getVerifyCodeFinish(response.getMessage());
                        }
                    }

                    @Override
                    public void onResult(int result) {
                        if (isViewAttached()) {
                            getView().getVerifyCodeError();
                        }
                    }
                });
    }
}
