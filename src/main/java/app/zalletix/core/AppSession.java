package app.zalletix.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.zalletix.AppConfig;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.view.login.LoginBySMSActivity;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The session, all static: the signed-in user (kept in preferences, so a new start of the app
 * finds it again), the server addresses and the app's settings.
 */
public class AppSession {

    /**
     * The server every base URL derives from; set with -Dzalletix.server=http://host:port/
     */
    private static final String SERVER = withSlash(System.getProperty("zalletix.server", "http://127.0.0.1:8090/"));

    // Base URLs; public and mutable so DebugActivity can switch them.
    public static String apiUrl = SERVER + "api/";
    public static String liveUrl = SERVER + "live/";
    public static String serviceUrl = SERVER + "service/";
    /**
     * The content (feed) server behind ContentApi.
     */
    public static String contentUrl = SERVER + "content/";
    /**
     * The main-site server DebugActivity shows and switches next to the API server.
     */
    public static String ldyServerUrl = SERVER + "ldyServer";
    /**
     * Host only: callers append "/draw/index...".
     */
    public static String drawBaseUrl = SERVER.substring(0, SERVER.length() - 1);
    private static final String H5_BASE_URL = SERVER + "h5";

    // App settings (not secrets).
    public static String appId = "zalletix-app";
    public static String appKey = "zalletix-app-key";
    public static String appSecret = "zalletix-app-secret";
    /**
     * Third-party keys; these placeholders mean "not configured" to center.ShareHelper.
     */
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    public static String wxAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String qqAppKey = "YOUR_QQ_APP_KEY";
    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    public static final String PUSH_ALIAS_TYPE = "ZALLETIX_CUSTOMER";
    public static final String DEFAULT_AVATAR = SERVER + "static/default_avatar.png";
    private static final String APP_TYPE = "1";

    // Flags shared between screens.
    public static boolean newApiEnabled = false;
    public static boolean integralAdShown;
    public static boolean isAddressToastShowing;
    public static boolean windowShowing;
    public static int shopCartCount;

    /**
     * The signed-in user, or null when none was ever saved (or after logout).
     */
    public static UserBean userInfo;

    private static final String PREFS_NAME = "app_session";
    private static final String KEY_USER = "user";
    private static final String KEY_DISABLE_APPLY_IDS = "disable_apply_ids";
    /**
     * Where an earlier version kept the user; NewApiHelper moves it over once.
     */
    private static final String LEGACY_PREFS_NAME = "userInfo";
    /**
     * The H5 address the server sends at login (PrefsUtils.setLdyH5Url, default preferences).
     */
    private static final String KEY_H5_URL = "LDY_H5_URL";

    private static final Gson GSON = new Gson();

    static {
        loadCustomerInfo();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the saved user back into the session; nothing happens before the App exists.
     */
    public static void loadCustomerInfo() {
        Context context = App.getContext();
        if (context == null) {
            return;
        }
        String json = prefs(context).getString(KEY_USER, null);
        userInfo = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserBean.class);
    }

    /**
     * Copies the fields set in the bean into the session user (starting one if there is none) and
     * saves it. Fields left null in the bean keep their value.
     */
    public static void saveUser(UserBean bean) {
        if (bean == null) {
            return;
        }
        if (userInfo == null) {
            userInfo = new UserBean();
        }
        for (Field field : UserBean.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    field.set(userInfo, value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        persistUser();
    }

    private static void persistUser() {
        Context context = App.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        if (userInfo == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, GSON.toJson(userInfo));
        }
        editor.apply();
    }

    /**
     * Stores the customer's mobile number; an empty one after the number was changed.
     */
    public static void saveMobile(Context context, String mobile) {
        UserBean bean = new UserBean();
        bean.setMobile(mobile == null ? "" : mobile);
        saveUser(bean);
    }

    /**
     * Ends the session: forgets the user and the cached "mine" page, closes the main screen,
     * shows the message (if any) and opens the login screen on a fresh task.
     */
    public static void logout(Context context, String message) {
        userInfo = null;
        persistUser();
        MineInfoCache.getInstance().clear();
        shopCartCount = 0;
        context.sendBroadcast(new Intent("com.android.u1city.shop.exit.notification"));
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(context, LoginBySMSActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * True when a user with a token is held.
     */
    public static boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getUserToken());
    }

    /**
     * The signed-in customer's id, -1 without a user.
     */
    public static int getCustomerId() {
        return userInfo == null ? -1 : userInfo.getCustomerId();
    }

    /**
     * The id the share, pay and H5 links carry as easyAgentId: a customer shares as their own
     * agent, so it is the customer's id (-1 without a user).
     */
    public static int getEasyAgentId() {
        return userInfo == null ? -1 : userInfo.getCustomerId();
    }

    public static String getBusinessId() {
        return userInfo == null || userInfo.getBusinessId() == null ? "" : userInfo.getBusinessId();
    }

    public static boolean hasTmallShopId() {
        return !TextUtils.isEmpty(getBusinessId());
    }

    /**
     * The current store's id, 0 when none is chosen.
     */
    public static int getStoreId() {
        String storeId = userInfo == null ? null : userInfo.getStoreId();
        try {
            return TextUtils.isEmpty(storeId) ? 0 : Integer.parseInt(storeId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getDeviceId() {
        return App.getContext().deviceUniqueIndentify;
    }

    public static String getChannelId() {
        return AppConfig.variant;
    }

    public static String getAppVersion() {
        return AppConfig.versionName;
    }

    public static String getAppType() {
        return APP_TYPE;
    }

    /**
     * The H5 pages' base (no trailing slash): the address the server sent, else the server's h5
     * path.
     */
    public static String getH5BaseUrl() {
        Context context = App.getContext();
        String url = context == null ? null
                : PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_H5_URL, null);
        if (TextUtils.isEmpty(url)) {
            return H5_BASE_URL;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The host of the H5 pages, to tell the app's own pages from others.
     */
    public static String getUrlHost() {
        String host = URI.create(getH5BaseUrl()).getHost();
        return host == null ? getH5BaseUrl() : host;
    }

    public static String getShareUrl() {
        return getH5BaseUrl() + "/downShare?share=1&easyAgentId=" + getEasyAgentId();
    }

    public static String getShareDesc() {
        String name = userInfo == null ? null : userInfo.getBusinessName();
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public static String getDefaultShareImageUrl() {
        String logo = userInfo == null ? null : userInfo.getBusinessLogo();
        return TextUtils.isEmpty(logo) ? SERVER + "static/share_logo.png" : logo;
    }

    /**
     * Sharing to WeChat, QQ or Weibo is offered when at least one of them has keys.
     */
    public static boolean isThirdPartyShareEnabled() {
        return !wxAppId.startsWith("YOUR_") || !qqAppId.startsWith("YOUR_") || !weiboAppKey.startsWith("YOUR_");
    }

    /**
     * Whether the register screen asks for an inviter's code: -Dzalletix.inviter=true.
     */
    public static boolean isInviterEnabled() {
        return Boolean.getBoolean("zalletix.inviter");
    }

    /**
     * Customers that already asked to close their account.
     */
    public static Collection<String> getDisableApplyIds() {
        return new HashSet<>(prefs(App.getContext()).getStringSet(KEY_DISABLE_APPLY_IDS, new HashSet<String>()));
    }

    public static void addDisableApply(String customerId) {
        Set<String> ids = new HashSet<>(getDisableApplyIds());
        ids.add(customerId);
        prefs(App.getContext()).edit().putStringSet(KEY_DISABLE_APPLY_IDS, ids).apply();
    }

    public static boolean hasLegacyData() {
        return App.getContext().getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE).contains(KEY_USER);
    }

    /**
     * Moves the user an earlier version saved into the session and removes the old copy.
     */
    public static void migrateLegacyData(Context context) {
        SharedPreferences legacy = context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE);
        String json = legacy.getString(KEY_USER, null);
        if (!TextUtils.isEmpty(json)) {
            saveUser(GSON.fromJson(json, UserBean.class));
        }
        legacy.edit().remove(KEY_USER).apply();
    }
}
