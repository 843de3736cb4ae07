/*
 * Sends login-related requests through EasySupportApi and reports each outcome to a
 * LoginContract.View. Most methods first show the view's loading indicator. Each then starts a
 * request whose ApiRequest callback dismisses the indicator and calls the matching view method:
 * onDataParsed for success and onResult for failure. destroy() sets a flag that most callbacks
 * check before touching the view, though the dismiss calls run ahead of that check. The two login
 * paths write server settings to preferences before they call the view's success method.
 */
package app.zalletix.view.login;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.model.event.ColorModelChangedEvent;
import app.zalletix.sdk.IM.CustomerServiceHelper;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BaseMvpPresenter;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> {

    /**
     * Set only by destroy() and never cleared, so after teardown the presenter stays silenced for
     * good.
     */
    private boolean destroyed = false;

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    /**
     * Shows no loading indicator. Success passes the response and any onResult passes null, so the
     * view's getVisitorInfoResult must accept null.
     */
    public void loadVisitorInfo(String storeId, String cityId) {
        EasySupportApi.getInstance().queryVisitorInfoByVersion(storeId, cityId, new ApiRequest(context) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                if (!destroyed) {
                    getView().getVisitorInfoResult(response);
                }
            }

            // The result code is ignored, and every failure is reported the same way.
            @Override
            public void onResult(int result) {
                if (!destroyed) {
                    getView().getVisitorInfoResult(null);
                }
            }
        });
    }

    /**
     * A plain code request with no third-party authorization and the loader shown.
     */
    public void sendVerifyCode(String mobile, int isCall, String deviceId, String phoneAreaCode) {

        sendVerifyCodeWithAuth(mobile, isCall, deviceId, phoneAreaCode, null, null,true);
    }

    /**
     * showRequestLoading always runs, even when isShowLoadingView is false, because the flag only
     * goes to ApiRequest. The view gets one of three reports: (true, response) from onDataParsed,
     * (false, null) from onResult, or (false, response) from onDataReceived.
     */
    public void sendVerifyCodeWithAuth(String mobile, int isCall, String deviceId, String phoneAreaCode, String authorizeType, String authorizeCode, boolean isShowLoadingView){
        getView().showRequestLoading();
        EasySupportApi.getInstance().getNewVerifyCode(mobile, isCall, deviceId, phoneAreaCode, authorizeCode, authorizeType, new ApiRequest(context, isShowLoadingView) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                getView().dismissRequestLoading();
                if (!destroyed) {
                    getView().getVerifyCodeResult(true, response);
                }
            }

            @Override
            public void onResult(int result) {
                getView().dismissRequestLoading();
                if (!destroyed) {
                    getView().getVerifyCodeResult(false, null);
                }
            }

            // Both super.onDataReceived and the view calls sit inside the destroyed check, so
            // nothing on this path runs after teardown.
            @Override
            public void onDataReceived(ApiResponse response) {
                if (!destroyed) {
                    super.onDataReceived(response);
                    getView().dismissRequestLoading();
                    getView().getVerifyCodeResult(false, response);
                }
            }
        });
    }

    /**
     * 会员登录
     */
    public void mobileLogin(String qqOpenId, String mobile, int loginType, String formStoreID, String imei, String verifyCode, String phoneAreaCode) {
        // A phone-and-code login with no authorization type or code and no nickname or avatar.
        mobileLoginRequest(qqOpenId, mobile, loginType, formStoreID, imei, verifyCode, phoneAreaCode, null, null, null, null);
    }

    /**
     * phoneAreaCode is final because the anonymous callback below reads it.
     */
    public void mobileLoginRequest(String qqOpenId, String mobile, int loginType, String formStoreID, String imei, String verifyCode, final String phoneAreaCode, String authorizeType, String authorizeCode, String nickName, String avatarUrl){
        getView().showRequestLoading();
        EasySupportApi.getInstance().mobileLogin(qqOpenId, mobile, loginType, formStoreID, imei, verifyCode, phoneAreaCode,authorizeType, authorizeCode, nickName, avatarUrl, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                getView().dismissRequestLoading();
                if (!destroyed) {
                    // The settings are stored in this order before getMobileLoginResult. If any of
                    // these reads throws, onDataParsed exits before the view hears of the success.
                    PrefsUtils.setLdyH5Url(response.getString("html5Url"));
                    CustomerServiceHelper.updateServiceConfig(response);
                    PrefsUtils.setBusinessMobile(context, response.getString("businessMobile"));
                    PrefsUtils.setHomeRefreshMin(context, response.getInt("homeRefreshMinutes"));
                    PrefsUtils.saveFoundConfig(response);
                    PrefsUtils.setGuiderAlias(context, response.getString("guiderAlias"));
                    PrefsUtils.setMainCenterTabType(response.getString("appFindOrPlatformTabType"));
                    // The area code comes from the request argument, not the response.
                    PrefsUtils.setPhoneAreaCode(phoneAreaCode);
                    // These re-save the stored area name and code through the setter overloads
                    // that take no Context.
                    PrefsUtils.setPhoneArea(PrefsUtils.getPhoneArea(context));
                    PrefsUtils.setPhoneCode(PrefsUtils.getPhoneCode(context));
                    try {
                        // The colour model is saved, and ColorModelChangedEvent is posted, only
                        // when the value changes. The catch means a failed read here is printed
                        // and the login carries on.
                        if(!PrefsUtils.getColorModel().equals(response.getString("colorModel"))){
                            PrefsUtils.setColorModel(context, response.getString("colorModel"));
                            EventBus.getDefault().post(new ColorModelChangedEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tests for the key by searching the data's text form, so the key name
                    // appearing anywhere in that text passes. The inner catch then covers a getInt
                    // that fails.
                    if(response.getData().toString().contains("isExistIMAccount")) {
                        try {
                            int isExistIMAccount = response.getInt("isExistIMAccount");
                            PreferencesUtils.put(context, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                            LogUtil.e("LoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    getView().getMobileLoginResult(true, response);
                }
            }

            @Override
            public void onResult(int result) {
                getView().dismissRequestLoading();
                if (!destroyed) {
                    getView().getMobileLoginResult(false, null);
                }
            }
        });
    }

    /**
     * 本机号码一键登录: the carrier's access code and token from the one-pass flow (OnePassUtils)
     * go with isLoginCheck in place of a password or SMS code.
     */
    public void oneKeyLogin(String businessId, final String areaCode, String isLoginCheck, String accessToken, String token){
        // Uses a wider mobileLogin overload with login type 1 and no QQ id or mobile. Unlike
        // mobileLoginRequest, its success handler does not store appFindOrPlatformTabType.
        getView().showRequestLoading();
        EasySupportApi.getInstance().mobileLogin(null, null,1, null, businessId, null,
                areaCode, null, null, null, null, isLoginCheck, accessToken, token, new ApiRequest(context, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        getView().dismissRequestLoading();
                        if (!destroyed) {
                            PrefsUtils.setLdyH5Url(response.getString("html5Url"));
                            CustomerServiceHelper.updateServiceConfig(response);
                            PrefsUtils.setBusinessMobile(context, response.getString("businessMobile"));
                            PrefsUtils.setHomeRefreshMin(context, response.getInt("homeRefreshMinutes"));
                            PrefsUtils.saveFoundConfig(response);
                            PrefsUtils.setGuiderAlias(context, response.getString("guiderAlias"));
                            PrefsUtils.setPhoneAreaCode(areaCode);
                            PrefsUtils.setPhoneArea(PrefsUtils.getPhoneArea(context));
                            PrefsUtils.setPhoneCode(PrefsUtils.getPhoneCode(context));
                            try {
                                if(!PrefsUtils.getColorModel().equals(response.getString("colorModel"))){
                                    PrefsUtils.setColorModel(context, response.getString("colorModel"));
                                    EventBus.getDefault().post(new ColorModelChangedEvent());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(response.getData().toString().contains("isExistIMAccount")) {
                                try {
                                    int isExistIMAccount = response.getInt("isExistIMAccount");
                                    PreferencesUtils.put(context, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                                    LogUtil.e("LoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Reuses the same view callback as the SMS login, so the view cannot
                            // tell the two paths apart.
                            getView().getMobileLoginResult(true, response);
                        }
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                    }

                    @Override
                    public void onResult(int result) {
                        getView().dismissRequestLoading();
                        if (!destroyed) {
                            getView().getMobileLoginResult(false, null);
                        }
                    }
                });
    }

    /**
     * Uses ApiRequest(context, false) but still calls showRequestLoading.
     */
    public void getGuiderInfo(String shareCode, String customerId, String guideId, String cityId) {
        getView().showRequestLoading();
        EasySupportApi.getInstance().getGuiderInfoById(shareCode, customerId, guideId, cityId, new ApiRequest(context, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                getView().dismissRequestLoading();
                if (!destroyed) {
                    getView().getGuiderInfoSuccess(response);
                }
            }

            @Override
            public void onResult(int result) {
                // This toast shows on any failure, whatever the result code and whether or not
                // destroyed is set, and it uses the application context.
                getView().dismissRequestLoading();
                ToastUtils.show(App.getContext(),"邀请码错误");
            }
        });
    }

    /**
     * Success reports no data. Failure only dismisses the loader, so the view is never told about
     * it.
     */
    public void getGuiderInfoByCode(String shareCode) {
        getView().showRequestLoading();
        EasySupportApi.getInstance().getGuiderInfoByCode(shareCode, new ApiRequest(context,true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                getView().dismissRequestLoading();
                if (!destroyed)
                    getView().getGuiderInfoByCodeSuccess();
            }

            @Override
            public void onResult(int result) {
                getView().dismissRequestLoading();
            }
        });
    }

    /**
     * The view learns only a success or failure flag, never the response.
     */
    public void updateMobilePassword(String pwd, String confirmPwd, String phone, String phoneCode, String code) {
        getView().showRequestLoading();
        EasySupportApi.getInstance().updateMobilePassword(pwd, confirmPwd, phone, phoneCode, code, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                getView().dismissRequestLoading();
                if (!destroyed)
                    getView().getMobileUpatePwd(true);
            }

            @Override
            public void onResult(int result) {
                getView().dismissRequestLoading();
                if (!destroyed)
                    getView().getMobileUpatePwd(false);
            }
        });
    }
}
