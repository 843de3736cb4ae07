/*
 * Runs the two server calls of the mobile-change flow: requesting a verification code and
 * submitting the new number, each through EasySupportApi with the customer id from AppSession.
 * Results come back through anonymous ApiRequest callbacks that report to the
 * ModifyAccountContract view. On a successful change the stored mobile is cleared before the view
 * is told, so anything reading AppSession afterwards sees an empty number.
 */
package app.zalletix.view.settings;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

public class ModifyAccountPresenter extends BaseMvpPresenter<ModifyAccountContract.View> {

    public ModifyAccountPresenter(Context context) {
        super(context);
    }

    /**
     * The presenter holds no fields of its own, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }

    public void modifyMobile(String newMobile, String codeOld, String codeNew, String eToken){
        // The customer id is sent as a string, built by concatenating with an empty string, while
        // getVerifyCode passes it unchanged; codeOld and codeNew travel alongside newMobile.
        EasySupportApi.getInstance()
                .submitModifyMobile(AppSession.getCustomerId() + "", newMobile, codeOld, codeNew, eToken,
                        new ApiRequest(context, false, false) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                ToastUtils.show(context, "修改成功!");
                                // The saved mobile is blanked rather than set to newMobile, and
                                // this happens before the view callback runs.
                                AppSession.saveMobile(context, "");
                                getView().submitModifyMobileFinish();

                            }

                            @Override
                            public void onResult(int result) {
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) {
                                // After the base class has handled the response, its message is
                                // passed on to the view as the error text.
                                super.onDataReceived(response);
                                getView().submitModifyMobileError(response.getMessage());
                            }
                        });
    }

    public void getVerifyCode(int isMobileBind, String mobileNo, String eToken){
        EasySupportApi.getInstance()
                .requestNewModifyMobileVerifyCode(AppSession.getCustomerId(),isMobileBind,mobileNo, eToken, new ApiRequest(context) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        // The view is notified with an empty string as its only argument.
                        getView().getVerifyCodeFinish2("");
                    }

                    @Override
                    public void onResult(int result) {
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        getView().getVerifyCodeError(response.getMessage());
                    }
                });
    }
}
