package app.zalletix.sdk.IM;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服配置: whether the store offers customer service (the 售后服务 entry) and whether its chat runs
 * on Udesk instead of the guider's RongCloud chat. Read from the login and the constants
 * responses: "isOpenService" and "customerServiceType" (1 = Udesk); a response without a key keeps
 * the stored value.
 */
public final class CustomerServiceHelper {

    private static final String KEY_OPEN_SERVICE = "customerService_isOpenService";
    private static final String KEY_SERVICE_TYPE = "customerService_type";
    private static final String TYPE_UDESK = "1";

    private CustomerServiceHelper() {
    }

    public static void updateServiceConfig(ApiResponse response) {
        if (response == null) return;
        try {
            JSONObject result = response.toJSONObject();
            if (result.has("isOpenService")) {
                PreferencesUtils.put(App.getContext(), KEY_OPEN_SERVICE, "1".equals(result.optString("isOpenService")));
            }
            if (result.has("customerServiceType")) {
                PreferencesUtils.put(App.getContext(), KEY_SERVICE_TYPE, result.optString("customerServiceType"));
            }
        } catch (JSONException e) {
            // A result that is not an object carries no service settings.
            e.printStackTrace();
        }
    }

    /**
     * 是否开启客服 (售后服务)
     */
    public static boolean isEnabled() {
        return PreferencesUtils.getBoolean(App.getContext(), KEY_OPEN_SERVICE, false);
    }

    /**
     * 客服是否使用 Udesk
     */
    public static boolean isUdeskEnabled() {
        return TYPE_UDESK.equals(PreferencesUtils.getString(App.getContext(), KEY_SERVICE_TYPE, ""));
    }
}
