/*
 * Reports the device token, the current customer id and the app version to the backend in one
 * call, and passes the caller's ApiRequest through so the caller handles the reply.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.androidframe.common.system.DeviceUtil;
import com.sylarix.module.common.ApiRequest;

public class AppInfoRequestWork {

    /**
     * 手机基本信息更新
     */
    public void sendDeviceRequest(Activity activity, ApiRequest apiRequest) {
        String token = DeviceUtil.getDeviceToken(activity);
        String customerId = String.valueOf(AppSession.getCustomerId());
        String versionName = AppSession.getAppVersion();

        // The customer id is sent as text, and no request of its own is built here.
        EasySupportApi.getInstance().getCustomerVersionInfo(customerId, token, versionName, apiRequest);

    }
}
