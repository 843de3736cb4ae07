/*
 * Turns typed Java arguments into JSON request bodies for named remote methods and posts each one
 * through the single ApiClient held by a lazily created singleton. Most public methods fill a
 * JSONObject inside a try whose catch only prints the stack trace, then call sendRequest.
 * sendRequest loads the logged-in user's token and secret into the client, gives the callback a
 * UserTokenCallBack that can post a saved copy of the body again, and posts to AppSession.apiUrl.
 * Signed calls first run applyUserCredentials and client.sign, may add more keys, and then post
 * through sendSignedRequest. Pre-login calls such as login, verify codes and version checks clear
 * the credentials and call client.post directly, and the live-stream and video calls post to
 * AppSession.liveUrl or serviceUrl plus a path. Every public request method returns void and hands
 * its callback object to the client.
 */
package app.zalletix.api;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.PrefsUtils;
import com.android.volley.Response;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.system.AppInfoUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.BaseApiRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that builds JSON bodies for "EasySupport.", "CustomerApi." and "CommunityApi." methods
 * (and the live and service calls) and posts them through one shared ApiClient. A null String
 * argument leaves its key out of the body, because org.json's put with a null value removes the
 * mapping. Only keys that are explicitly normalised to "" are always present.
 */
public class EasySupportApi {

    /**
     * Null until the first getInstance call. It is volatile, so a thread that reads it as non-null
     * outside the lock also sees a fully built object, including the ApiClient that the field
     * initializer below creates.
     */
    private static volatile EasySupportApi instance = null;
    /**
     * Built once, when getInstance is first called. Version name, device id, app key and URL
     * are read at that moment. Per-request user credentials are set separately before each post.
     */
    private ApiClient client = new ApiClient(App.getContext(), AppInfoUtils.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify, AppSession.appKey, AppSession.apiUrl);
    private boolean testMode = false;

    public static EasySupportApi getInstance() {
        // Double-checked locking. The unlocked test avoids taking the lock once the instance
        // exists. The second test inside the lock stops two threads that both saw null from each
        // building an instance, which would also build two ApiClients with separate credential
        // state.
        if (instance == null) {
            synchronized (EasySupportApi.class) {
                if (instance == null) {
                    instance = new EasySupportApi();
                }
            }
        }
        return instance;
    }

    /**
     * Only stores the flag. getTestMode returns the stored value, and the field starts as false.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean getTestMode() {
        return this.testMode;
    }

    /**
     * Forwards the tag to the one ApiClient that every method in this class posts through.
     */
    public void cancel(Object tag) {
        client.cancel(tag);
    }

    /**
     * The common post path for most public methods. The first post always targets
     * AppSession.apiUrl, and the apiUrl argument is used only inside the requestAgain hook. Every
     * caller in this class passes AppSession.apiUrl (some through its fully qualified name), so
     * both posts go to the same address.
     */
    private void sendRequest(final String apiUrl, final String method, JSONObject params, final BaseApiRequest callback) {
        String token = "";
        String secret = "";
        // Token and secret stay empty strings unless the session reports a login and userInfo is
        // set. Both checks are needed because userInfo is dereferenced on the next two lines.
        if (AppSession.isLogin() && AppSession.userInfo != null) {
            token = AppSession.userInfo.getUserToken();
            secret = AppSession.userInfo.getUserSecret();
        }

        // The same test guards the requestAgain setup, so a logged-out call posts once and never
        // calls setTokenCallback on the callback object.
        if (AppSession.isLogin() && AppSession.userInfo != null) {
            JSONObject p = null;
            try {
                // Copies params by serialising it to text and parsing that text into a new
                // JSONObject. The requestAgain hook then sends this separate snapshot, so later
                // changes to params do not reach it. For example, a body {"CustomerId":5} is
                // rebuilt as a new object holding the same key and value.
                p = new JSONObject(params.toString());
                final JSONObject finalParams1 = p;

                // The hook is built with the method name. When requestAgain runs, it reads the
                // token and secret from AppSession.userInfo at that moment, not the values
                // captured above, and posts the snapshot to the apiUrl argument with the same
                // callback. userInfo must still be non-null at that point, because the hook
                // dereferences it without a check.
                callback.setTokenCallback(new UserTokenCallBack(method) {
                    @Override
                    public void requestAgain() {
                        EasySupportApi.this.client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
                        EasySupportApi.this.client.post(apiUrl, method, finalParams1, callback);
                    }
                });
            } catch (JSONException e) {
                // If the copy fails, only the hook setup is skipped. The first post below still
                // runs with the caller's params.
                e.printStackTrace();
            }

        }
        // Credentials are written onto the shared client just before the post. A logged-out call
        // sets both to empty strings here and so replaces whatever the previous request left
        // behind.
        this.client.setCredentials(token, secret);
        this.client.post(AppSession.apiUrl, method, params, callback);
    }

    /**
     * Same structure as sendRequest, except that both the first post and the requestAgain post use
     * postSigned. Callers in this class run applyUserCredentials and client.sign on the same
     * object before calling this. They often add further keys between the sign call and this call.
     */
    private void sendSignedRequest(final String apiUrl, final String method, JSONObject params, final BaseApiRequest callback) {
        String token = "";
        String secret = "";
        if (AppSession.isLogin() && AppSession.userInfo != null) {
            token = AppSession.userInfo.getUserToken();
            secret = AppSession.userInfo.getUserSecret();
        }

        if (AppSession.isLogin() && AppSession.userInfo != null) {
            JSONObject p = null;
            try {
                // The snapshot is taken here, after the caller's late puts such as ReasonRemark in
                // submitApplyRefund. The body posted by requestAgain therefore holds the same keys
                // as the first signed post.
                p = new JSONObject(params.toString());
                final JSONObject finalParams1 = p;

                callback.setTokenCallback(new UserTokenCallBack(method) {
                    @Override
                    public void requestAgain() {
                        EasySupportApi.this.client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
                        EasySupportApi.this.client.postSigned(apiUrl, method, finalParams1, callback);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // When the user is logged in, this sets the same pair that the caller's
        // applyUserCredentials call already set. When logged out, it sets empty strings, which
        // matches what applyUserCredentials did in that case.
        this.client.setCredentials(token, secret);
        this.client.postSigned(AppSession.apiUrl, method, params, callback);
    }

    /**
     * Map-based variant using postSigned. When logged in, params is iterated, so it must not
     * be null then.
     */
    private void sendRequestWithParams(final String apiUrl, final String method, Map<String, String> params, final BaseApiRequest callback) {
        String token = "";
        String secret = "";
        if (AppSession.isLogin() && AppSession.userInfo != null) {
            token = AppSession.userInfo.getUserToken();
            secret = AppSession.userInfo.getUserSecret();
        }

        if (AppSession.isLogin() && AppSession.userInfo != null) {
            // Shallow copy of the map for the requestAgain hook. New keys or replaced values in
            // the caller's map do not affect the copy. The String values themselves are shared,
            // which is harmless because Strings are immutable.
            Map<String, String> p = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                p.put(entry.getKey(), entry.getValue());
            }

            final Map<String, String> finalParams1 = p;

            callback.setTokenCallback(new UserTokenCallBack(method) {
                @Override
                public void requestAgain() {

                    EasySupportApi.this.client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
                    EasySupportApi.this.client.postSigned(apiUrl, method, finalParams1, callback);
                }
            });

        }

        this.client.setCredentials(token, secret);
        // The first post sends the caller's own map, not the copy made above.
        this.client.postSigned(AppSession.apiUrl, method, params, callback);
    }
    /**
     * 根据登录状态设置Token,Secret
     */
    private void applyUserCredentials() {
        // Called before each client.sign call in this class, so sign runs while the client holds
        // the current user's pair, or empty strings when nobody is logged in.
        if (AppSession.isLogin() && AppSession.userInfo != null) {
            //当已经登录时，设置用户的credential
            client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
        } else {
            // This covers both logged out and logged in without userInfo. Either way the client
            // ends up in the same state that clearCredentials leaves.
            client.setCredentials("", "");
        }
    }

    /**
     * 用于登录之前或者调用与用户无关的接口
     */
    private void clearCredentials() {
        // Ignores login state entirely. Callers follow it with client.post or client.postSigned
        // directly, not sendRequest, because sendRequest would load the user's pair again right
        // before posting.
        client.setCredentials("", "");
    }

    /**
     * 查询用户token信息
     *
     * @param apiRequest
     */
    public void getUserTokenInfo(ApiRequest apiRequest) {
        // The body holds the session's customer id and an empty OldRefreshToken string. It is
        // posted with cleared credentials and, because it skips sendRequest, without a
        // requestAgain hook.
        final JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", AppSession.getCustomerId());
            reqObj.put("OldRefreshToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetUserTokenInfo", reqObj, apiRequest);
    }

    /**
     * 店铺首页
     *
     * @param customerId
     * @param templateId
     * @param longitude
     * @param latitude
     * @param version
     * @param pageIndex
     * @param apiRequest
     */
    public void getCustomerHome(String customerId,
                                String templateId,
                                String longitude,
                                String latitude,
                                String version,
                                int pageIndex,
                                int pageSize,
                                int pageType,
                                ApiRequest apiRequest) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            // The coordinates count as unknown only when both are exactly the string "0".
            // ("0","0") sends two empty strings. ("0.0","0") or ("0","31.2") fail the exact equals
            // test and go out as given.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                reqObj.put("Longitude", "");
                reqObj.put("Latitude", "");
            } else {
                reqObj.put("Longitude", longitude);
                reqObj.put("Latitude", latitude);
            }
            // PageType is left out when pageType is 0, so 0 and a missing value look the same in
            // the body. Any other value, for example 2, is sent as the JSON number 2.
            if (pageType != 0) {
                reqObj.put("PageType", pageType);
            }
            reqObj.put("Version", version);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("TemplateId", templateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerHome", reqObj, apiRequest);
    }

    /**
     * 获取导购信息
     *
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param apiRequest
     */

    public void getNewGuiderInfo(int customerId, int guiderId, int pageIndex, final ApiRequest apiRequest) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("GuiderId", guiderId);
            reqObj.put("CustomerId", customerId);
            reqObj.put("PageIndex", pageIndex);
            // The page size is fixed at 20, so callers choose only the page index. Both ids are
            // ints and go out as JSON numbers.
            reqObj.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewGuiderInfo", reqObj, apiRequest);
    }

    /**
     * 积分兑换商品列表
     *
     * @param customerId
     * @param pageIndex
     * @param apiRequest
     */
    public void getPointExchangeList(int customerId, int pageIndex, final ApiRequest apiRequest) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("PageIndex", pageIndex);
            // Same fixed page size of 20 as getNewGuiderInfo. The customer id comes from the
            // argument, not the session.
            reqObj.put("PageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPointExchangeList", reqObj, apiRequest);
    }

    /**
     * 获取应用更新检查
     *
     * @param businessId   店铺ID
     * @param sysVersion
     * @param appVersion
     * @param apiRequest
     */
    public void getCustomerVersionInfo(String businessId, String sysVersion, String appVersion, final ApiRequest apiRequest) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("BusinessId", businessId);
            // sysVersion is sent under Version and appVersion under InnerVersion. SystemVersion
            // and PhoneType are read from the device itself, and AppType is always the string
            // "android".
            reqObj.put("Version", sysVersion);
            reqObj.put("AppType", "android");
            reqObj.put("MoreStoreId", "");
            // SDK_INT is an int, so SystemVersion is a JSON number. Build.MODEL is a string.
            reqObj.put("SystemVersion", Build.VERSION.SDK_INT); //系统版本号
            reqObj.put("PhoneType", Build.MODEL);               //机型
            reqObj.put("InnerVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted with cleared credentials through client.post, so the body carries no user token
        // and the callback gets no requestAgain hook.
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetCustomerVersionInfo", reqObj, apiRequest);
    }

    private void putCurrentCity(JSONObject reqObj) throws JSONException {
        // Reads the stored currentCity preference and falls back to "000000" when none is stored.
        // A blank value, or that placeholder compared ignoring case, is sent as an empty
        // CurrentCity. Any other stored string is sent unchanged. The key is therefore present
        // whenever this method returns normally. A JSONException is declared, not caught, so it
        // lands in the caller's catch.
        String currentCity = PreferencesUtils.getString(App.getContext(), "currentCity", "000000");
        if (!StringUtils2.isBlank(currentCity) && !currentCity.equalsIgnoreCase("000000")) {
            reqObj.put("CurrentCity", currentCity);
        } else {
            reqObj.put("CurrentCity", "");
        }
    }

    /**
     * 获取商品搜索列表
     *
     * @param customerId
     * @param guiderId
     * @param keyword
     * @param pageIndex
     * @param orderType
     * @param orderTypeIndex 排序字段
     * @param brandIds json
     * @param categoryList json
     * @param apiRequest
     */
    public void searchProductList(String customerId,
                                  int guiderId,
                                  String keyword,
                                  int pageIndex,
                                  int pageSize,
                                  int orderType,
                                  int orderTypeIndex,
                                  String brandIds,
                                  String categoryList,
                                  int categoryPlatformType,
                                  ApiRequest apiRequest) {
        // brandIds and categoryList are put as Java strings. The body holds whatever JSON text the
        // caller built as plain string values, not as nested arrays or objects.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("GuiderId", guiderId);
            reqObj.put("KeyWord", keyword);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("OrderType", orderType);
            reqObj.put("OrderTypeIndex", orderTypeIndex);
            reqObj.put("JsonBrandId", brandIds);
            reqObj.put("JsonItemCategoryId", categoryList);
            reqObj.put("CategoryPlatformType", categoryPlatformType);
            // Called last, so if it throws, every earlier key is already in the body and
            // sendRequest still posts it.
            putCurrentCity(reqObj);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetNewSearchProductListByKeyword", reqObj, apiRequest);
    }

    /**
     * 获取优惠券相关商品信息列表
     *
     * @param customerId
     * @param recordId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param brandIds
     * @param apiRequest
     */
    public void getItemListByCouponRecordId(String customerId,
                                            String recordId,
                                            int pageIndex,
                                            int pageSize,
                                            int orderType,
                                            int orderTypeIndex,
                                            String brandIds,
                                            int type,
                                            ApiRequest apiRequest) {
        // Builds the same paging and sorting keys as searchProductList, plus RecordId and Type.
        // There is no keyword or category filter, and CurrentCity again comes from stored
        // preferences through putCurrentCity.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("RecordId", recordId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("OrderType", orderType);
            reqObj.put("OrderTypeIndex", orderTypeIndex);
            reqObj.put("JsonBrandId", brandIds);
            reqObj.put("Type", type);
            putCurrentCity(reqObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetItemListByCouponRecordId", reqObj, apiRequest);
    }

    /**
     * 获取品牌相关商品列表
     *
     * @param brandId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param orderType
     * @param orderTypeIndex
     * @param categoryList
     * @param apiRequest
     */
    public void getBrandItemList(String brandId,
                                 String customerId,
                                 int pageIndex,
                                 int pageSize,
                                 int orderType,
                                 int orderTypeIndex,
                                 String categoryList,
                                 ApiRequest apiRequest) {
        // Builds the same shape as searchProductList, but without keyword, guider or brand filter.
        // The brand is identified by BrandId instead of a JsonBrandId list.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("BrandId", brandId);
            reqObj.put("CustomerId", customerId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("OrderType", orderType);
            reqObj.put("OrderTypeIndex", orderTypeIndex);
            reqObj.put("JsonItemCategoryId", categoryList);
            putCurrentCity(reqObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetBrandItemList", reqObj, apiRequest);
    }
    /**
     * @param customerId
     * @param messageFrom
     * @param pageIndex
     * @param pageSize
     * @param apiRequest
     */
    public void getCustomerMessageList(String customerId, String businessId, String messageFrom, int pageIndex, int pageSize, final ApiRequest apiRequest) {
        // businessId and messageFrom are passed through as given. The customer id is taken from
        // the argument here, not from the session.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("BusinessId", businessId);
            reqObj.put("MessageFrom", messageFrom);
            reqObj.put("PageSize", pageSize);
            reqObj.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerMessageList", reqObj, apiRequest);
    }

    /**
     * 获取热搜词序列
     *
     * @param customerId
     * @param apiRequest
     */
    public void getHotSearchWordList(int customerId, ApiRequest apiRequest) {
        // The customer id is an int here, so CustomerId is a JSON number. Methods that take a
        // String id send a JSON string instead, for example 12 versus "12".
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetHotSearchWordList", reqObj, apiRequest);
    }

    /**
     * 获取商品类型列表
     *
     * @param customerId
     * @param businessId
     * @param apiRequest
     */

    public void getCustomerProTypeList(String customerId, String businessId, final ApiRequest apiRequest) {
        // Both ids are strings and go out as JSON strings with no checks.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerProTypeList", reqObj, apiRequest);
    }

    /**
     * 获取商品列表
     *
     * @param customerId
     * @param businessType
     * @param pageIndex
     * @param typeId
     * @param businessId
     * @param orderType
     * @param apiRequest
     */

    public void getNewCustomerProductList(String customerId, int pageIndex, String businessType, String typeId, String businessId, int orderType, final ApiRequest apiRequest) {
        // The page size is fixed at 20. orderType is an int, while businessType, typeId and the
        // ids stay strings. Note that the parameter order differs from the key order: pageIndex
        // comes second in the signature.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("BusinessId", businessId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", 20);
            reqObj.put("BusinessType", businessType);
            reqObj.put("TypeId", typeId);
            reqObj.put("OrderType", orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewCustomerProductList", reqObj, apiRequest);
    }

    /**
     * 获取消息详情
     */

    public void getCustomerMessageDetail(String messageId, final ApiRequest apiRequest) {
        // The customer id comes from the session, so messageId is the only value the caller
        // supplies.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("MessageId", messageId);
            reqObj.put("CustomerId", AppSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerMessageDetail", reqObj, apiRequest);
    }
    /**
     * 获取门店列表
     *
     */
    public void getStoreListByLocation(int customerId, String businessId, String channelId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, String keyWord, final ApiRequest apiRequest) {
        // Both ids go in first. customerId is an int, so it is a number, and businessId is a
        // string.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("BusinessId", businessId);
            // Normalised before the put, so an empty keyword reaches the body as "" and is not
            // dropped.
            if (StringUtils2.isEmpty(keyWord)) {
                keyWord = "";
            }
            // Uses the same exact-"0" test as getCustomerHome. currentCity is taken from the
            // argument here, not from stored preferences.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                reqObj.put("Longitude", "");
                reqObj.put("Latitude", "");
            } else {
                reqObj.put("Longitude", longitude);
                reqObj.put("Latitude", latitude);
            }
            reqObj.put("KeyWord", keyWord);
            reqObj.put("CurrentCity", currentCity);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetStoreListByLocation", reqObj, apiRequest);
    }
    /**
     * 获取直播间门店列表
     *
     * @param easyChannelId
     */
    public void getStoreListByChannel(String easyChannelId, int pageIndex, int pageSize, String keyWord, int isDynamic, String typeId, String longitude, String latitude, final ApiRequest apiRequest) {
        // Customer and business ids come from the session. The request goes to the same
        // GetStoreListByLocation method as getStoreListByLocation, but with EasyChannelId and
        // IsDynamic in place of CurrentCity.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", AppSession.getCustomerId());
            reqObj.put("BusinessId", AppSession.getBusinessId());
            // The empty-to-"" rule is applied inline here, with the same effect as in
            // getStoreListByLocation.
            reqObj.put("KeyWord", StringUtils2.isEmpty(keyWord) ? "" :keyWord);
            reqObj.put("EasyChannelId", easyChannelId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("IsDynamic", isDynamic);
            // TypeId is added only when typeId is not blank, so a blank filter is left out of the
            // body rather than sent.
            if (!StringUtils2.isBlank(typeId)) {
                reqObj.put("TypeId", typeId);
            }
            // Coordinates are added only when both are non-blank, and only then does the ("0","0")
            // pair become two empty strings. If either one is blank, neither key is sent. In
            // getStoreListByLocation both keys are always written.
            if (!StringUtils2.isBlank(latitude) && !StringUtils2.isBlank(longitude)) {
                if ("0".equals(longitude) && "0".equals(latitude)) {
                    reqObj.put("Longitude", "");
                    reqObj.put("Latitude", "");
                } else {
                    reqObj.put("Longitude", longitude);
                    reqObj.put("Latitude", latitude);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetStoreListByLocation", reqObj, apiRequest);
    }

    /**
     * 获取导购信息
     *
     */
    public void getGuiderInfoByCode(String guiderCode, final ApiRequest apiRequest) {
        // Used before login. MoreStoreId is always the empty string, and the body holds no
        // customer id.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("GuiderCode", guiderCode);
            reqObj.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared credentials plus a direct client.post means the lookup carries no user token and
        // no requestAgain hook.
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetGuiderInfoByGuiderCode", reqObj, apiRequest);
    }

    /**
     * 获取导购信息
     *
     */
    public void getGuiderInfoById(String customerId, String guiderId, String longitude, String latitude, final ApiRequest apiRequest) {
        // The coordinates are sent exactly as given. There is no translation of "0" to an empty
        // string in this method.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("GuiderId", guiderId);
            reqObj.put("Longitude", longitude);
            reqObj.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetGuiderInfoByGuiderId", reqObj, apiRequest);
    }
    /**
     * 获取已经去过的门店列表
     *
     * @param keyWord
     * @param pageIndex
     */
    public void getVisitedStoreList(String customerId, String keyWord, String longitude, String latitude, int pageIndex,int pageSize, final ApiRequest apiRequest) {
        // keyWord is not normalised here, unlike getStoreListByLocation. The paging values are
        // ints.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("KeyWord", keyWord);
            reqObj.put("Longitude", longitude);
            reqObj.put("Latitude", latitude);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted to the CustomerApi namespace instead of EasySupport, still through sendRequest
        // and its credential handling.
        sendRequest(AppSession.apiUrl, "CustomerApi.GetVisitedStoreList", reqObj, apiRequest);
    }

    /**
     * 收藏，取消收藏的接口
     *
     * @param customerId
     * @param storeId
     * @param operType
     */
    public void updateStoreStarState(String customerId, String storeId, int operType, final ApiRequest apiRequest) {
        // The key and method strings must stay exactly as written, including the lower-case
        // operType and the remote name UpdataStoreStarState.
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("StoreId", storeId);
            param.put("operType", operType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "CustomerApi.UpdataStoreStarState", param, apiRequest);
    }

    /**
     * 删除用户去过的门店
     *
     * @param customerId
     * @param storeId
     */
    public void deleteStoreVisitRecord(String customerId, String storeId, final ApiRequest apiRequest) {
        // Removes one store from the visited list, identified by the customer and store id pair.
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "CustomerApi.DeleteStoreVisitRecord", param, apiRequest);
    }

    /**
     * 获取店铺类型
     *
     * @param customerId
     * @param longitude
     * @param latitude
     * @param apiRequest
     */
    public void getStoreTypeList(String customerId, String longitude, String latitude, String channelId, final ApiRequest apiRequest) {
        // Coordinates and channel id pass through unchanged, with no "0" handling.
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("Longitude", longitude);
            param.put("Latitude", latitude);
            param.put("ChannelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "CustomerApi.GetStoreTypeList", param, apiRequest);
    }
    /**
     *  获取活动资讯列表
     *
     */
    public void getActiveInformationList(int customerId, String busniessId, int pageIndex, int pageType, final BaseApiRequest callback) {

        // The page size is fixed at 20. PageType is always sent here, including when it is 0,
        // unlike getCustomerHome, which leaves out a zero PageType.
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", busniessId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", 20);

            params.put("PageType", pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetActiveInfomationList", params, callback);
    }

    /**
     * 设置用户的意见
     *
     * @param customerId
     * @param advise     用户意见
     */
    public void submitCustomerAdvise(int customerId, String advise, String mobile, String qq, String model, String sysBersion, String systemLevel, String appVersion, final BaseApiRequest apiRequest) {

        // The device details come from the caller. sysBersion is sent as DeviceSysName,
        // systemLevel as DeviceSysVersion, and model as DeviceModel.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("AdviseContent", advise);
            params.put("Mobile", mobile);
            params.put("QQ", qq);

            params.put("DeviceModel", model);        //手机型号
            params.put("DeviceSysName", sysBersion);
            params.put("DeviceSysVersion", systemLevel);
            params.put("AppVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.SubmitCustomerAdvise", params, apiRequest);
    }

    /**
     * 获取用户信息
     *
     * @param customerId     用户id
     * @param guiderId       导购id
     * @param httpRespns
     */

    public void getCustomerInfo(int customerId, int guiderId, final ApiRequest httpRespns) {
        // Both ids are ints and go out as JSON numbers.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("GuiderId", guiderId);
        } catch (Exception e) {

            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerInfo", reqObj, httpRespns);
    }
    /**
     * 更新用户信息
     *  @param customerId     用户id
     * @param province       省
     * @param city           市
     * @param area           地区
     * @param mobile         手机号
     * @param address        地址
     * @param nickName       昵称
     * @param realName       真实姓名
     * @param birthDay       出生日期
     * @param logo           头像
     * @param sex
     */
    public void updateCustomerInfo(String customerId, String sex, String province, String city, String area, String mobile,
                                   String address, String nickName, String realName, String birthDay, String logo, String wechatQrcodeUrl, final BaseApiRequest apiRequest) {

        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("RealName", realName);
            reqObj.put("NickName", nickName);
            // Mobile is sent only when it is not empty and contains no '*'. For example, "12**56"
            // is skipped and the key is left out, while "123456" is sent.
            if (!StringUtils2.isEmpty(mobile) && !mobile.contains("*")) {
                reqObj.put("Mobile", mobile);
            }
            // The other profile fields are put unconditionally. Any null among them drops only
            // that key.
            reqObj.put("Sex", sex);
            reqObj.put("Province", province);
            reqObj.put("City", city);
            reqObj.put("Area", area);
            reqObj.put("Address", address);
            reqObj.put("BirthDay", birthDay);
            reqObj.put("Logo", logo);
            reqObj.put("WechatQrcodeUrl", wechatQrcodeUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.UpdateCustomerInfo", reqObj, apiRequest);
    }

    /**
     * 获取收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, final ApiRequest apiRequest) {

        // The paging values are strings here, so PageIndex and PageSize are JSON strings such as
        // "1" and "20". Most other list methods send ints.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetNewCustomerFavorList", reqObj, apiRequest);
    }

    /**
     * 获取品牌收藏列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, final ApiRequest apiRequest) {

        // Uses the same string paging as getNewCustomerFavorList, against the brand favourites
        // method.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetBrandFavorList", reqObj, apiRequest);
    }

    /**
     * 提交品牌收藏/取消品牌收藏
     *
     * @param customerId
     * @param brandId
     * @param favorType
     * @param apiRequest
     */
    public void submitBrandFavor(String customerId, String brandId, String favorType, final ApiRequest apiRequest) {
        // favorType is a string and is sent as given. This method does not check which values are
        // accepted.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("BrandId", brandId);
            reqObj.put("FavorType", favorType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.SubmitBrandFavor", reqObj, apiRequest);
    }

    /**
     * 获取国家购下的商品列表
     *
     * @param customerId
     * @param countryId
     * @param pageIndex
     * @param pageSize
     * @param apiRequest
     */
    public void getCountryItemList(String customerId, String countryId, String pageIndex, String pageSize, final ApiRequest apiRequest) {
        // The paging values are strings, as in the favourite lists.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("CountryId", countryId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetCountryItemList", reqObj, apiRequest);
    }

    /**
     * 获取模块下的商品列表
     *
     * @param modularType
     * @param customerId
     * @param modularId
     * @param pageIndex
     * @param pageSize
     * @param apiRequest
     */
    public void getModularItemList(int modularType, String customerId, String modularId, String pageIndex, String pageSize, final ApiRequest apiRequest) {
        // ModularType is an int, while ModularId and the paging values are strings.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("ModularType", modularType);
            reqObj.put("CustomerId", customerId);
            reqObj.put("ModularId", modularId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetModularItemList", reqObj, apiRequest);
    }

    /**
     * 提交收藏/取消收藏
     *
     * @param itemType
     * @param customerId
     * @param favorTypeId
     * @param reqType
     * @param apiRequest
     */
    public void submitNewCustomerFavor(int itemType, String customerId, String favorTypeId, int reqType, final ApiRequest apiRequest) {
        // reqType is sent under FavorType and favorTypeId under FavorTypeId. itemType is an int
        // sent under ItemType.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("ItemType", itemType);
            reqObj.put("CustomerId", customerId);
            reqObj.put("FavorTypeId", favorTypeId);
            reqObj.put("FavorType", reqType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.SubmitNewCustomerFavor", reqObj, apiRequest);
    }

    /**
     * 根据 ID 获取商品信息
     *
     * @param customerId
     * @param itemId      本地ID
     */
    public void getItemInfo(String customerId, String itemId, final ApiRequest httpRespns) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            // The itemId argument is sent under LocalItemId.
            reqObj.put("LocalItemId", itemId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemInfo", reqObj, httpRespns);
    }

    /**
     * 通过条码来获取商品信息
     *
     * @param CustomerId
     * @param BarCode        条码
     */
    public void getItemInfoByBarCode(String CustomerId, String BarCode, final ApiRequest httpRespns) {
        // The bar code goes under BarCode unchanged, with the customer id from the argument.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", CustomerId);
            reqObj.put("BarCode", BarCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemInfoByBarCode", reqObj, httpRespns);
    }

    public void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSzie, double longitude, double latitude, String city,final ApiRequest httpRespns) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("StoreId", storeId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSzie);
            // The doubles are compared with 0, so (0.0, 0.0) and (-0.0, 0.0) both send empty
            // strings. Any other pair is put as JSON numbers. A NaN or infinite value makes put
            // throw. The catch prints it, and the keys after it, including CurrentCity, are left
            // out.
            if (longitude == 0 && latitude == 0) {
                reqObj.put("Longitude", "");
                reqObj.put("Latitude", "");
            } else {
                reqObj.put("Longitude", longitude);
                reqObj.put("Latitude", latitude);
            }
            // CurrentCity comes from the argument here, not from stored preferences as in
            // putCurrentCity.
            reqObj.put("CurrentCity", city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetStoreSaleInfoList", reqObj, httpRespns);
    }

    /**
     * 门店详情（分店信息）
     *
     * @param groupId     一级分组
     * @param groupSecond 二级分组
     * @param areaName    区域名称
     */
    public void getSubbranchInfo(String customerId, String storeId, String pageIndex, String pageSize, long groupId, long groupSecond, String areaName, final ApiRequest apiRequest) {
        // groupId and groupSecond are longs and become JSON numbers. The ids and paging values are
        // strings.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("StoreId", storeId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("GroupId", groupId);
            reqObj.put("GroupSecond", groupSecond);
            reqObj.put("AreaName", areaName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetSubbranchInfo", reqObj, apiRequest);
    }

    /**
     * 获取花费结点
     *
     * @param CustomerID
     * @param PointType
     * @param PageIndex
     * @param PageSize
     * @param callback
     */
    public void getPointDetailList(String CustomerID, String PointType, int PageIndex,
                                   String PageSize, com.sylarix.module.common.ApiRequest callback) {
        // PageIndex is an int but PageSize is a String, so the body mixes a number and a string,
        // for example 1 and "20".
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerID);
            params.put("PointType", PointType);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPointDetailList", params, callback);
    }

    /**
     * 获取优惠券详情
     *
     * @param customerId
     * @param couponID
     * @param apiRequest
     */
    public void getCouponInfo(String customerId, String couponID, BaseApiRequest apiRequest) {
        // Version is fixed to the string "2.0". The coupon id goes under CouponId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponID);
            params.put("Version", "2.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCouponInfo", params, apiRequest);
    }

    /**
     * 领取优惠券
     *
     * @param couponID
     */

    public void submitCoupon(String couponID, BaseApiRequest apiRequest) {
        // The customer id comes from the session, so only the coupon id is supplied by the caller.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("CouponId", couponID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitCoupon", params, apiRequest);
    }

    /**
     * 领取商品支持券
     *
     * @param customerId
     * @param callback
     */
    public void submitItemCoupon(int customerId, String couponId, String LocalItemId,
                                 com.sylarix.module.common.ApiRequest callback) {
        // The customer id is an int and is sent as a number. The coupon and item ids are strings.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CouponId", couponId);
            params.put("LocalItemId", LocalItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitItemCoupon", params, callback);
    }

    /**
     * 获取用户相关信息
     *
     * @param customerID
     * @param apiRequest
     */
    public void getCustomerMineInfo(int customerID, com.sylarix.module.common.ApiRequest apiRequest) {
        // Sends a single numeric CustomerId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerMineInfo", params, apiRequest);
    }

    /**
     * 获取兑换中心
     *
     * @param customerID
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getNewPointExchangeList(String customerID, int pageIndex, int pageSize,
                                        com.sylarix.module.common.ApiRequest callback) {
        // Version is fixed to "2.0", as in getCouponInfo. The remote method string
        // GetNewPointExchaneList must stay exactly as written.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
            params.put("Version", "2.0");
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewPointExchaneList", params, callback);
    }

    /**
     * 兑换商品
     *
     * @param CustomerID
     * @param ExchageID
     * @param callback
     */
    public void submitPointExchange(String CustomerID, String ExchageID,
                                    com.sylarix.module.common.ApiRequest callback) {
        // ExchageID goes under ExchageId, and the remote name SubmitPointExchane must stay as
        // written.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerID);
            params.put("ExchageId", ExchageID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitPointExchane", params, callback);
    }

    /**
     * 登录
     *
     * @param GuiderCode
     * @param Mobile
     * @param Type
     * @param Password
     * @param BusinessId
     * @param VerifyCode
     * @param PhoneAreaCode
     * @param apiRequest
     */
    public void mobileLogin(String GuiderCode, String Mobile, int Type, String Password,
                            String BusinessId, String VerifyCode, String PhoneAreaCode,
                            com.sylarix.module.common.ApiRequest apiRequest) {
        // Delegates with null for the four authorisation fields. They end up absent from the body
        // either way: the non-empty checks skip them, and a null put would remove the key anyway.
        mobileLogin(GuiderCode, Mobile, Type, Password, BusinessId, VerifyCode, PhoneAreaCode, null, null, null, null, apiRequest);
    }

    /**
     * 登录
     *
     * @param GuiderCode
     * @param Mobile
     * @param Type
     * @param Password
     * @param BusinessId
     * @param VerifyCode
     * @param PhoneAreaCode
     * @param authorizeType
     * @param authorizeCode
     * @param nickName
     * @param avatarUrl
     * @param apiRequest
     */
    public void mobileLogin(String GuiderCode, String Mobile, int Type, String Password,
                            String BusinessId, String VerifyCode, String PhoneAreaCode, String authorizeType, String authorizeCode, String nickName, String avatarUrl, com.sylarix.module.common.ApiRequest apiRequest) {
        // Passes null for isLoginCheck and the two one-key-login tokens. The full overload puts
        // them without checks, and a null put leaves each key out, so bodies built through this
        // overload carry none of the three.
        mobileLogin(GuiderCode, Mobile, Type, Password, BusinessId, VerifyCode, PhoneAreaCode, authorizeType, authorizeCode, nickName, avatarUrl, null, null, null, apiRequest);
    }

    /**
     * Builds the login body. MoreStoreId is always "", the four authorisation fields are added
     * only when non-empty, and coordinates are added only when Type is 0.
     */
    public void mobileLogin(String GuiderCode, String Mobile, int Type, String Password, String BusinessId,
                            String VerifyCode, String PhoneAreaCode, String authorizeType, String authorizeCode, String nickName, String avatarUrl,
                            String isLoginCheck, String onKeyLoginAccessToken, String onKeyLoginToken,
                            com.sylarix.module.common.ApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderCode", GuiderCode);
            params.put("Mobile", Mobile);
            params.put("Password", Password);
            params.put("Type", Type);
            params.put("BusinessId", BusinessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", VerifyCode);
            params.put("PhoneAreaCode", PhoneAreaCode);
            if (!StringUtils2.isEmpty(authorizeType)) {
                params.put("AuthorizeType", authorizeType);
            }
            if (!StringUtils2.isEmpty(authorizeCode)) {
                params.put("AuthorizeCode", authorizeCode);
            }
            if (!StringUtils2.isEmpty(nickName)) {
                params.put("NickName", nickName);
            }
            if (!StringUtils2.isEmpty(avatarUrl)) {
                params.put("AvatarUrl", avatarUrl);
            }
            // Saves the mobile number to preferences before the request is sent, so it is stored
            // whatever the reply turns out to be. A failed put earlier in the try skips this save.
            PrefsUtils.saveLoginPhone(Mobile);
            // Only Type 0 adds a location, read from the app's customerLng and customerLat. A (0,
            // 0) pair becomes two empty strings, and any other pair goes out as JSON numbers.
            if (Type == 0) {
                double longitude = App.getContext().customerLng;
                double latitude = App.getContext().customerLat;
                if (longitude == 0 && latitude == 0) {
                    params.put("Longitude", "");
                    params.put("Latitude", "");
                } else {
                    params.put("Longitude", longitude);
                    params.put("Latitude", latitude);
                }
            }
            params.put("isLoginCheck", isLoginCheck);
            params.put("onKeyLoginAccessToken", onKeyLoginAccessToken);
            params.put("onKeyLoginToken", onKeyLoginToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted with cleared credentials directly through client.post, so the body carries no
        // user token and the callback gets no requestAgain hook.
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetMobileLogin", params, apiRequest);
    }

    //绑定验证

    public void submitThirdAuthorizeLoginIsBind(String openId, String checkType,
                                                com.sylarix.module.common.ApiRequest apiRequest) {
        // Posted directly through client.post. Unlike the pre-login calls around it, it runs
        // neither sendRequest nor clearCredentials first.
        JSONObject params = new JSONObject();
        try {
            params.put("OpenId", openId);
            params.put("CheckType", checkType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.post(AppSession.apiUrl, "EasySupport.SubmitThirdAuthorizeLoginIsBind", params, apiRequest);
    }

    /**
     * 请求验证码
     *
     * @param Mobile
     * @param Type
     * @param BusinessId
     * @param PhoneAreaCode
     * @param apiRequest
     */
    public void getNewVerifyCode(String Mobile, int Type, String BusinessId, String PhoneAreaCode,
                                 com.sylarix.module.common.ApiRequest apiRequest) {
        // Delegates with null for authorizeCode and authorizeType, which the full overload leaves
        // out of the body.
        getNewVerifyCode(Mobile, Type, BusinessId, PhoneAreaCode, null, null, apiRequest);

    }

    public void getNewVerifyCode(String Mobile, int Type, String BusinessId, String PhoneAreaCode,
                                 String authorizeCode, String authorizeType,
                                 com.sylarix.module.common.ApiRequest apiRequest) {
        // MoreStoreId is always "", and the two authorisation fields are added only when
        // non-empty. Type is an int, sent as a number.
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", Mobile);
            params.put("Type", Type);
            params.put("BusinessId", BusinessId);
            params.put("MoreStoreId", "");
            params.put("PhoneAreaCode", PhoneAreaCode);
            if (!StringUtils2.isEmpty(authorizeCode)) {
                params.put("AuthorizeCode", authorizeCode);
            }
            if (!StringUtils2.isEmpty(authorizeType)) {
                params.put("AuthorizeType", authorizeType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //此方法特殊处理
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetNewVerifyCode", params, apiRequest);
    }

    /**
     * 手机绑定
     *
     * @param customerId
     * @param Mobile
     * @param userNick
     * @param Avatar
     * @param password
     * @param callback
     */
    public void bindNickAndMobile(int customerId, String Mobile, String userNick, String Avatar, String password,
                                  BaseApiRequest callback) {
        // Both send calls are inside the try. If a put or a send throws, the catch prints it and
        // nothing is posted. Most other methods post after the catch instead.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile", Mobile);
            // Avatar is sent only when it is not blank.
            if (!StringUtils2.isBlank(Avatar)) {
                params.put("Avatar", Avatar);
            }
            params.put("Password", password);

            // With a nickname: the user's credentials are loaded, sign is called while the body
            // still lacks UserNick, then UserNick is added and the body goes out through
            // sendSignedRequest. Without a nickname, the body goes through sendRequest and sign is
            // never called.
            if (!StringUtils2.isBlank(userNick)) {
                applyUserCredentials();
                client.sign(AppSession.apiUrl, params, "EasySupport.BindNickAndMobile");
                params.put("UserNick", userNick);
                sendSignedRequest(AppSession.apiUrl, "EasySupport.BindNickAndMobile", params, callback);
            } else {
                sendRequest(AppSession.apiUrl, "EasySupport.BindNickAndMobile", params, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************************************************
     * * 忘记密码
     *
     * @param Mobile
     * @param Password
     * @param BusinessId
     * @param VerifyCode
     * @param PhoneAreaCode
     * @param apiRequest
     */
    // 忘记密码
    public void updateMobilePassword(String Mobile, String Password, String BusinessId,
                                     String VerifyCode, String PhoneAreaCode, BaseApiRequest apiRequest) {
        // MoreStoreId is always "". The body is posted with cleared credentials directly through
        // client.post, the same way as login and verify-code requests.
        JSONObject params = new JSONObject();
        try {
            params.put("Mobile", Mobile);
            params.put("Password", Password);
            params.put("BusinessId", BusinessId);
            params.put("MoreStoreId", "");
            params.put("VerifyCode", VerifyCode);
            params.put("PhoneAreaCode", PhoneAreaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //更改密码 特殊处理
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetMobileUpatePwd", params, apiRequest);
    }

    /****************************************************************/
    // 我的消息删除封装方法

    public void deleteCustomerMessage(String CustomerId, int MessageId, int MessageType,
                                      com.sylarix.module.common.BaseApiRequest callback) {
        // MessageId and MessageType are ints. CustomerId is whatever string the caller passes.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("MessageId", MessageId);
            params.put("MessageType", MessageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteCustomerMessage", params, callback);
    }

    /**
     * 门店列表
     *
     * @param CouponId
     * @param BusinessId
     * @param Longitude
     * @param Latitude
     * @param CustomerId
     * @param callback
     */
    public void getStoreListByCoupon(String CouponId, String BusinessId, Double Longitude,
                                     Double Latitude, String CustomerId,
                                     com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CouponId", CouponId);
            params.put("BusinessId", BusinessId);
            // The Double arguments are unboxed here. A null Longitude or Latitude throws a
            // NullPointerException, which the catch prints. CouponId and BusinessId are already in
            // the body, but the coordinates and CustomerId are not. (0.0, 0.0) becomes two empty
            // strings.
            if (Longitude.doubleValue() == 0.0 && Latitude.doubleValue() == 0.0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }
            params.put("CustomerId", CustomerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetStoreListByCoupon", params, callback);
    }

    // 根据商家获取门店

    public void getStoreListByBusinessId(String BusinessId, String Longitude, String Latitude,
                                         com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", BusinessId);
            params.put("CustomerId", AppSession.getCustomerId());
            // Uses the same exact-"0" string test as getCustomerHome. The customer id is read from
            // the session.
            if ("0".equals(Longitude) && "0".equals(Latitude)) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetStoreListByBusinessId", params, callback);
    }

    public void getCustomerNewCouponInfo(int CustomerId, com.sylarix.module.common.ApiRequest callback) {
        // Sends only a numeric CustomerId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerNewCouponInfo", params, callback);
    }

    /****************************************************************
     * 上传头像
     *
     * @param ImageData
     * @param ImageName
     * @param callback
     */

    public void postEasyPostImage(String ImageData, String ImageName,
                                  BaseApiRequest callback) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("ImageName", ImageName);
            // clearCredentials runs, then sign over a map holding only ImageName. ImageData is
            // added afterwards, so sign never receives the image data. An exception here is
            // printed and client.postSigned still runs.
            clearCredentials();
            client.sign(AppSession.apiUrl, params, "EasySupport.PostEasyPostImageTwoUrl");
            params.put("ImageData", ImageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent as a Map through postSigned, not as a JSONObject. No requestAgain hook is set,
        // because neither sendRequest nor sendRequestWithParams is used.
        client.postSigned(AppSession.apiUrl, "EasySupport.PostEasyPostImageTwoUrl", params, callback);
    }

    /********
     * 获取导购员信息
     *
     * @param GuiderId
     * @param callback
     */
    public void getGuiderMobile(int GuiderId, BaseApiRequest callback) {
        // GuiderId is an int and is sent as a number. The customer id comes from the session.
        JSONObject params = new JSONObject();
        try {
            params.put("GuiderId", GuiderId);
            params.put("CustomerId", AppSession.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetGuiderMobile", params, callback);
    }

    //获取福利类型

    public void getWelfareCouponList(int pageIndex, int pageSize, com.sylarix.module.common.ApiRequest callback) {
        // Customer id from the session, int paging values. The remote name GetConponaWelfareList
        // must stay as written.
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetConponaWelfareList", params, callback);
    }

    //券详情

    public void getCouponDetail(int recordId, double Longitude, double Latitude, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();

        try {
            params.put("CustomerId", AppSession.getCustomerId());
            // recordId is an int, so RecordId is a JSON number.
            params.put("RecordId", recordId);


            // The double (0, 0) pair becomes two empty strings, and any other pair is sent as
            // numbers. NaN or infinity makes put throw, leaving both coordinates out.
            if (Longitude == 0 && Latitude == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCouponDetail", params, callback);
    }

    //优惠券列表

    public void getUpdateCouponList(String customerId, int pageType, int type, int pageIndex, int pageSize, com.sylarix.module.common.ApiRequest callback) {

        JSONObject params = new JSONObject();

        try {
            // pageType goes under Type and type under CouponType. The customer id comes from the
            // argument here, while getCustomerCouponList builds the same keys from the session.
            params.put("CustomerId", customerId);
            params.put("Type", pageType);
            params.put("CouponType", type);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateCouponList", params, callback);
    }

    /**
     * 新获取消费券队列
     * param statusType 状态类型
     * param couponType 券类型
     * param callback 回调
     */

    public void getCustomerCouponList(int statusType, int couponType, int pageIndex, int pageSize,
                                      com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            // Same keys as getUpdateCouponList, but the customer id is read from the session.
            // statusType maps to Type.
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("Type", statusType);
            params.put("CouponType", couponType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerCouponList", params, callback);
    }

    /**
     * 获取订单列表
     * param customerID 客户id
     * param pageIndex 页码
     * param pageSize 分页大小
     * param dataType 获取订单数据类型
     * param orderId 订单id
     * param callback 回调
     */

    public void getNewCustomerAllOrderList(int customerID, int pageIndex, int pageSize, int dataType, String orderId,
                                           com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
            params.put("DataType", dataType);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);

            // OrderId is put last, and a null orderId leaves only that key out.
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewCustomerAllOrderList", params, callback);
    }

    /**
     * 获取到店消费列表
     *
     * @param customerID 用户id
     * @param pageIndex  页码
     * @param pageSize   页大小
     * @param callback   回调
     */
    public void getCustomerStoreOrderList(int customerID, int pageIndex, int pageSize,
                                          com.sylarix.module.common.ApiRequest callback) {
        // Int paging with the customer id as a number. No order filter is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerID);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerStoreOrderList", params, callback);
    }

    /**
     * 取消订单（用户）
     * param customerId
     * param orderId 订单id
     * param callback
     */
    public void submitCancelOrder(int customerId, String orderId, com.sylarix.module.common.ApiRequest callback) {
        // The customer id is an int and the order id a string.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitCancleOrder", params, callback);
    }

    // 获取快递信息

    /**
     * 获取快递（物流）信息
     * param orderId 订单id
     * param packageId 包裹id
     * param apiRequest
     */
    public void getExpressInfoList(String orderId, String packageId, com.sylarix.module.common.ApiRequest apiRequest) {
        // The customer id comes from the session. A null packageId drops only PackageId.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", AppSession.getCustomerId());
            params.put("OrderId", orderId);
            params.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetExpressInfoList", params, apiRequest);
    }

    /**
     * 提交退货物流信息
     * param customerId 用户id
     * param orderId 订单id
     * param expressName 第三方物流名称
     * param expressNo 物流单号
     * param expressRemark 物流备注
     * param expressId 快递公司id
     * param returnGoodsId 退货id
     * param callback
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId,
                                            String expressName, String expressNo, String expressRemark,
                                            int expressId, String returnGoodsId,
                                            com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ExpressName", expressName);
            params.put("ExpressNo", expressNo);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("ExpressId", expressId);

            // sign is called before ExpressRemark is put, so at the time of that call the body
            // holds the six keys above but not the remark. The remark is added afterwards and is
            // still in the body that sendSignedRequest posts.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, params, "EasySupport.SubmitReturnGoodExpressInfo");
            params.put("ExpressRemark", expressRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so a failure part way through still posts whatever keys were
        // already put, possibly without the sign step having run.
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitReturnGoodExpressInfo", params,
                callback);
    }

    public void getReasonList(int customerId, int reasonType,
                              com.sylarix.module.common.ApiRequest callback) {
        // Both values are ints. ReasonType selects which reason list the server returns.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ReasonType", reasonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetReasonList", params, callback);
    }

    /**
     * 提交退货信息
     * param customerId 客户id
     * param orderId 订单id
     * param reasonId 原因id
     * param reasonRemark 原因描述
     * param jsonItemInfo json格式的item信息
     * param picInfo 图片信息
     * param returnType 退货类型
     * param returnGoodsId 退货id
     * param businessId 商家id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId,
                                       String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId,
                                       String businessId, RefundAccountBean refundAccount,
                                       com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("PicInfo", picInfo);
            params.put("ReturnType", returnType);
            params.put("ReturnGoodsId", returnGoodsId);
            params.put("BusinessId", businessId);
            // refundAccount is dereferenced here. A null account throws inside the try, so the six
            // account keys, sign and the two late keys are all skipped. The request is still sent
            // with the first seven keys.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());

            // JsonItemInfo and ReasonRemark are put after sign, so that call sees the body without
            // them.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, params, "EasySupport.SubmitApplyReturnGoods");
            params.put("JsonItemInfo", jsonItemInfo);
            params.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitApplyReturnGoods", params, callback);
    }

    /**
     * 提交退款信息
     * param customerId 用户id
     * param orderId 订单id
     * param reasonId 原因id
     * param reasonRemark 原因描述
     * param refundType 退款类型
     * param moneyId 退款id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId,
                                  String reasonRemark, String refundType, String moneyId,
                                  RefundAccountBean refundAccount,
                                  com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // callback must not be null, because showLoading() is called on it outside the try and a null throws
        // straight to the caller. Every method from here to the end makes the same call first.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);

            // A null refundAccount throws here and is caught. The body then holds the five keys
            // above, and sign and ReasonRemark are skipped.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());

            // ReasonRemark is the only key added after sign in this overload.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitApplyRefund", params, callback);
    }

    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType, String moneyId, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReasonId", reasonId);
            params.put("RefundType", refundType);
            params.put("MoneyId", moneyId);


            // Without an account bean, the account type is fixed at the number 5 and every account
            // string is empty. All six account keys are therefore present with fixed values.
            params.put("RefundAccountType", 5);
            params.put("AlipayAccount", "");
            params.put("AlipayRealName", "");
            params.put("BankRealName", "");
            params.put("BankName", "");
            params.put("BankCardNo", "");

            applyUserCredentials();
            // Signed under the same method name as the overload above. ReasonRemark is again put
            // afterwards.
            client.sign(AppSession.apiUrl, params, "EasySupport.SubmitApplyRefund");
            params.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitApplyRefund", params, callback);
    }

    /**
     * 获取退货订单详情
     * param customerId 用户id
     * param orderId 订单id
     * param returnGoodsId 退货物流信息id
     * param callback
     */

    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId,
                                        com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // showLoading is called on the callback before the try, so a null callback throws straight
        // to the caller.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetExpressInfoByOrderId", params, callback);
    }

    /**
     * 获取退货账号信息
     * param customerId 用户id
     * param orderType 订单类型
     * param typeId 退货id/退款id
     * param jsonItemInfo json格式的item信息
     * param callback
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo,
                                            com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // showLoading is called before the body is built. orderType is an int and typeId a string.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderType", orderType);
            params.put("TypeId", typeId);

            // JsonItemInfo is put after sign, so sign sees only CustomerId, OrderId and TypeId.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, params, "EasySupport.GetNewCustomerRefundAccount");
            params.put("JsonItemInfo", jsonItemInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendSignedRequest(AppSession.apiUrl, "EasySupport.GetNewCustomerRefundAccount", params,
                callback);
    }

    /**
     * 提交退货时的退款账户信息
     * param customerId 用户id
     * param orderId 订单id
     * param returnGoodsId 退货物流信息id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId,
                                             String returnGoodsId, RefundAccountBean refundAccount,
                                             com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // showLoading runs first, as in the other refund methods next to it.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("ReturnGoodsId", returnGoodsId);

            // These are the same six account keys as submitApplyReturnGoods, but this body is
            // never passed to sign and goes out through sendRequest. A null account leaves only
            // the first three keys.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitRefundAccountByGoodsId", params, callback);
    }

    /**
     * 提交退货金额的退款账户信息
     * param customerId 用户id
     * param orderId 订单id
     * param moneyId 退款id
     * param refundAccount RefundAccountBean类，退款账户信息类
     * param callback
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId,
                                             RefundAccountBean refundAccount,
                                             com.sylarix.module.common.BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        // Uses a BaseApiRequest callback. showLoading is called on it before the try.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("MoneyId", moneyId);

            // A null account throws here and is caught, leaving CustomerId, OrderId and MoneyId as
            // the whole body.
            params.put("RefundAccountType", refundAccount.getAccountType());
            params.put("AlipayAccount", refundAccount.getAlipayAccount());
            params.put("AlipayRealName", refundAccount.getAlipayRealName());
            params.put("BankRealName", refundAccount.getBankRealName());
            params.put("BankName", refundAccount.getBankName());
            params.put("BankCardNo", refundAccount.getBankCardNo());

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitRefundAccountByMoneyId", params, callback);
    }

    /**
     * 根据退款存储id获取退款订单详情
     * param customerId
     * param moneyId 退款存储id
     * param callback
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, com.sylarix.module.common.BaseApiRequest callback) {
        JSONObject params = new JSONObject();
        // Calls showLoading, then sends two string keys through sendRequest.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRefundInfoByMoneyId", params, callback);
    }

    //退货订单详情

    /**
     * 根据退货记录id获取退货订单详情
     * param customerId
     * param goodsId 退货记录id
     * param callback
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId,
                                            com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // The goodsId argument is sent under GoodsId.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
            params.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetReturnGoodsInfoByGoodsId", params, callback);
    }

    //获取第三方物流公司名称

    /**
     * 获取第三方物流公司名称
     * param customerId
     * param callback
     */
    public void getExpressNameList(String customerId, com.sylarix.module.common.ApiRequest callback) {
        JSONObject params = new JSONObject();
        // A single CustomerId body, preceded by showLoading.
        callback.showLoading();
        try {
            params.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetExpressNameList", params, callback);
    }

    public void getWaitPayOrderInfoByOrderId(String orderId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        // showLoading is called on the request before the body is built.
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("OrderId", orderId);
            // IsTabaoOrder is always the number 0 here. The key must stay spelled as written.
            parameters.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetWaitPayOrderInfoByOrderId", parameters, request);
    }

    public void getCartItemCountInfo(String itemCartId, String itemNum, String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId, ApiRequest request) {
        // Every value is a string passed straight through, including ItemNum. There is no
        // showLoading call here, unlike getShopCartCount.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("ItemCartId", itemCartId);
            parameters.put("ItemNum", itemNum);
            parameters.put("DeliveryTypeId", deliveryTypeId);
            parameters.put("PickStoreId", pickStoreId);
            parameters.put("RegionCode", regionCode);
            parameters.put("ScanPurchaseStoreId", scanPurchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCartItemCountInfo", parameters, request);
    }

    public void deleteCartItem(String itemCartId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            // The single itemCartId string is sent under the plural key ItemCartIds.
            parameters.put("ItemCartIds", itemCartId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteCartItem", parameters, request);
    }

    public void getShopCartCount(String deliveryTypeId, String pickStoreId, String regionCode, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        // showLoading is called first. Delivery type, pick store and region code are passed
        // through as strings.
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("DeliveryTypeId", deliveryTypeId);
            parameters.put("PickStoreId", pickStoreId);
            parameters.put("RegionCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetShopCartCount", parameters, request);
    }

    public void getUpdateCustomerPrivilegeInfo(int customerId, ApiRequest request) {
        // Sends only a numeric CustomerId after calling showLoading.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", parameters, request);
    }

    public void getPackageByLevelList(int customerId, int vipLevel, ApiRequest request) {
        // customerId and vipLevel are ints. The level goes under the upper-case VIPLevel key.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPackageByLevelList", parameters, request);
    }

    public void submitUpdateLevelByPoint(int customerId, int vipLevel, ApiRequest request) {
        // Same two keys as getPackageByLevelList. Only the remote method differs.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitUpdateLevelByPoint", parameters, request);
    }

    public void submitNewShoppingCartCalc(String customerId, String selectedCartItemIds, String deliveryTypeId, String pickStoreId, String regionCode,
                                          String scanPurchaseStoreId, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DeliveryTypeId", deliveryTypeId);
            parameters.put("PickStoreId", pickStoreId);
            parameters.put("RegionCode", regionCode);
            parameters.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            // Lower-case selectedCartItemIds key. Every key is put before sign in this method, so
            // nothing is added late.
            parameters.put("selectedCartItemIds", selectedCartItemIds);
            applyUserCredentials();
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitNewShoppingCartCalc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitNewShoppingCartCalc", parameters, request);
    }

    public void getItemOrderEvaluationList(String customerId, int evaluationType, int pageSize, int pageIndex, ApiRequest request) {
        // showLoading first, then int paging and evaluation type.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("EvaluationType", evaluationType);
            parameters.put("PageSize", pageSize);
            parameters.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemOrderEvaluationList", parameters, request);
    }

    public void submitItemEvaluation(String localItemId, String itemOrderId, String evaluationContent, String picUrls, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("LocalItemId", localItemId);
            parameters.put("ItemOrderId", itemOrderId);
            parameters.put("PicUrls", picUrls);
            // EvaluationContent is put after sign, so sign sees only CustomerId, LocalItemId,
            // ItemOrderId and PicUrls.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitItemEvaluation");
            parameters.put("EvaluationContent", evaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitItemEvaluation", parameters, request);
    }

    public void getNewItemDetail(Map<String, String> map, ApiRequest request) {
        // The caller's map becomes the whole body through requestByMethod. Nothing, not even
        // CustomerId, is added here.
        requestByMethod("EasySupport.GetNewItemDetail", map, request);
    }

    //商品评价列表.
    public void getItemEvaluationList(String pageIndex, String pageSize, String localItemId, String evaluationType, ApiRequest request) {
        // The paging and type values arrive as strings and are sent as JSON strings.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("LocalItemId", localItemId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
            parameters.put("EvaluationType", evaluationType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemEvaluationList", parameters, request);
    }

    public void submitAddShoppingCart(Map<String, String> map, ApiRequest request) {
        // Map-based overload. The typed submitAddShoppingCart further down builds its own keys
        // instead.
        requestByMethod("EasySupport.SubmitAddShoppingCart", map, request);
    }

    public void submitBuyItem(Map<String, String> map, ApiRequest request) {
        // Sends the caller's map unchanged through requestByMethod.
        requestByMethod("EasySupport.SubmitBuyItem", map, request);
    }

    public void requestByMethod(String method, Map<String, String> map, ApiRequest request) {
        // A null map or null request makes the whole call do nothing: no body is built, nothing is
        // posted, and no error is reported.
        if (map != null && request != null) {
            JSONObject parameter = new JSONObject();
            try {
                Set<Entry<String, String>> entrySet = map.entrySet();
                Iterator<Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    // Each entry becomes a string-valued key. A null value removes that key from
                    // the body.
                    parameter.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendRequest(AppSession.apiUrl, method, parameter, request);
        }
    }

    public void getOrderDetailByOrderId(String customerId, String orderId, ApiRequest request) {
        // showLoading is called first. IsTabaoOrder is always the number 0, as in
        // getWaitPayOrderInfoByOrderId.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {

            parameters.put("CustomerId", customerId);
            parameters.put("OrderId", orderId);
            parameters.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetOrderDetailByOrderId", parameters, request);
    }


    /**
     * 根据二维码关键字，返回二维码图片地址
     */
    public void getQRCodeUrl(String qrCodeKey, ApiRequest request) {
        // The QR keyword goes under QRCode, and the customer id comes from the session.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("QRCode", qrCodeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetQRCodeUrl", parameters, request);
    }

    public void getDynamicDetail(Map<String, String> map, ApiRequest request) {
        // The body comes entirely from the caller's map.
        requestByMethod("EasySupport.GetDynamicDetail", map, request);
    }

    /**
     * 判断客户是否存在IM账号
     *
     * @param customerId 客户ID
     */
    public void isExistIMAccount(int customerId, ApiRequest request) {
        // Sends a numeric CustomerId after showLoading.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.IsExistIMAccount", parameters, request);
    }

    /**
     * 关注门店
     */
    public void submitFavorBusiness(int customerId, int businessId, int type, ApiRequest request) {
        // businessId is an int here, so BusinessId is a JSON number. Most other methods send it as
        // a string.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("BusinessId", businessId);
            parameters.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitFavorBusiness", parameters, request);
    }

    public void getCustomerWallet(String customerId, ApiRequest request) {
        // The customer id is a string here, so it is sent as a JSON string.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerWallet", parameters, request);
    }

    /**
     * 支付成功之后，获取交易成功的界面信息
     */
    public void getPaySuccessInfo(int customerId, String orderNo, ApiRequest request) {
        // The order number goes under OrderNo.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPaySuccessInfo", parameters, request);
    }

    //余额支付，得到验证码.
    public void getNewAccountVerifyCode(String orderId, String areaPhoneCode, ApiRequest request) {
        // areaPhoneCode goes under PhoneAreaCode, and the customer id comes from the session.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("OrderId", orderId);
            parameters.put("PhoneAreaCode", areaPhoneCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewAccountVerifyCode", parameters, request);
    }

    public void getBusinessPayMethod(String orderId, ApiRequest request) {
        // The customer id comes from the session, and the order id is sent as given.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetBusinessPayMethod", parameters, request);
    }

    /**
     * 支付余额.
     */
    public void submitNewPayOrderByOrderId(int customerId, String orderId, int pageForm, int payType,
                                           String verifyCode, String password, ApiRequest request) {
        // orderId is sent under OrderNo and pageForm under PageFrom. The balance password goes
        // under AccountBalancePwd, and this body is never passed to sign.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderNo", orderId);
            parameters.put("PageFrom", pageForm);
            parameters.put("PayType", payType);
            parameters.put("VerifyCode", verifyCode);
            parameters.put("AccountBalancePwd", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitNewPayOrderByOrderId", parameters, request);
    }

    /**
     * 账户消费记录接口.
     */
    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        // Int customer id and int paging, with showLoading first.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAccountConsumptionList", parameters, request);
    }

    /**
     * 充值账户记录接口.
     */
    public void getRechargeAccountList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        // Same keys as getAccountConsumptionList, against the recharge record method.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRechargeAccountList", parameters, request);
    }


    /**
     * 用户领取列表.
     */
    public void getReceiveWalfCouponCustomerList(int couponId, int pageIndex, int pageSize, ApiRequest request) {
        // couponId is an int. The customer id comes from the session.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", AppSession.getCustomerId());
            parameters.put("CouponId", couponId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetReceiveWalfCouponCustomerList", parameters, request);
    }

    /**
     * 获取导购自动回复语.
     */
    public void getGuiderAutoReplyMessage(int customerId, ApiRequest request) {
        // A single numeric CustomerId.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetGuiderAutoReplyMessage", parameters, request);
    }

    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        // Int paging with a numeric customer id.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetDynamicFavorList", parameters, request);
    }

    /**
     * 提交动态点赞
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int type, ApiRequest request) {
        // type goes under PraiseType.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DynamicId", dynamicId);
            parameters.put("PraiseType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitDynamicPraise", parameters, request);
    }

    /**
     * 提交动态回复
     */
    public void submitDynamicReply(String customerId, long replyedId, int replyType, String replyContent, ApiRequest request) {
        // replyedId is a long and becomes a JSON number.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("ReplyedId", replyedId);
            parameters.put("ReplyType", replyType);
            // ReplyContent is put after sign, so sign sees CustomerId, ReplyedId and ReplyType
            // only.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitDynamicReply");
            parameters.put("ReplyContent", replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitDynamicReply", parameters, request);
    }

    public void deleteDynamicReply(String customerId, String replyId, ApiRequest request) {
        // Both ids are strings. This is not signed, unlike submitDynamicReply.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("ReplyId", replyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteDynamicReply", parameters, request);
    }

    //获取动态评论列表.
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, ApiRequest request) {
        // Int paging. The dynamic id goes under DynamicId.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DynamicId", dynamicId);
            parameters.put("PageSize", pageSize);
            parameters.put("PageIndex", pageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetDynamicCommentList", parameters, request);
    }

    /**
     * 动态评论接口.
     *
     * @param dynamicId     动态ID
     */
    public void submitDynamicComment(String customerId, String dynamicId, String commentContent, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DynamicId", dynamicId);
            // CommentContent is added after sign, so sign sees only CustomerId and DynamicId.
            applyUserCredentials();
            client.sign(AppSession.apiUrl, parameters, "EasySupport.SubmitDynamicComment");
            parameters.put("CommentContent", commentContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitDynamicComment", parameters, request);
    }

    /**
     * 删除动态评论.
     */
    public void deleteDynamicComment(String customerId, String commentId, ApiRequest request) {
        // Not signed. It is sent through sendRequest with two string keys.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("CommentId", commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteDynamicComment", parameters, request);
    }


    public void submitOrderConfirmReceipt(String customerId, String orderId, ApiRequest request) {
        // showLoading is called first, then the customer and order ids as strings.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitOrderConfirmReceipt", parameters, request);
    }

    /**
     * 获取省市区数据列表
     */
    public void getAreaList(int customerId, ApiRequest request) {
        // A single numeric CustomerId.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAreaList", parameters, request);
    }


    /**
     * 删除用户地址列表.
     */
    public void deleteDeliveryDetail(int customerId, String deliveryIds, ApiRequest request) {
        // deliveryIds is one string sent under DeliveryIds.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DeliveryIds", deliveryIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.DeleteDeliveryDetail", parameters, request);
    }

    /**
     * 设置默认用户地址.
     */
    public void submitDefaultDelivery(String customerId, String deliveryId, String isDefault, ApiRequest request) {
        // isDefault is a string and is sent as given.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("DeliveryId", deliveryId);
            parameters.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitDefaultDelivery", parameters, request);
    }

    public void submitDeliveryDetail(String customerId, String province, final String city, String region,
                                     String provinceCode, String _CityCode, String regionCode,
                                     String detailAdress, String isDefault, String deliveryId,
                                     String receiverName, String receiverMobile, String readname, String cardNo, String CardPositivePic,
                                     String CardNativePic, String addtxt, double point_lng, double point_lat

            , String locationType, int isNewAddress,int ifSelected, ApiRequest request) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("ProvinceCode", provinceCode);
            // 从本地缓存的省市数据中查找对应的城市编码
            String jsonString = PrefsUtils.getSpeedinessAddress();
            // With no cached data, the empty if-branch does nothing and CityCode is simply left
            // out of the body.
            if (StringUtils2.isEmpty(jsonString)) {
            } else {
                // Parses the cached list on every call. For each province whose code equals
                // provinceCode, cities are tried in order, and each city is checked against three
                // tests in turn: its code contains _CityCode, its phone area code equals
                // _CityCode, or its name equals city. The first city that passes any test sets
                // CityCode and ends that province's loop.
                List<ProvinceBean> provinceList = GsonProvider.getInstance().listFromJson(jsonString, ProvinceBean.class);
                for (ProvinceBean provinceBean : provinceList) {
                    if (provinceBean.getProvinceCode().equals(provinceCode)) {
                        List<CityBean> cityBeanList = provinceBean.getCityList();
                        for (CityBean cityBean : cityBeanList) {
                            // An empty _CityCode is contained in every code, so the first city of
                            // the province is chosen. A null _CityCode makes contains throw, and
                            // the catch then leaves out every key from RegionCode onward.
                            if (cityBean.getCityCode().contains(_CityCode)) {
                                parameters.put("CityCode", cityBean.getCityCode());
                                break;
                            } else if (!StringUtils2.isEmpty(cityBean.getPhoneAreaCode()) && cityBean.getPhoneAreaCode().equals(_CityCode)) {
                                parameters.put("CityCode", cityBean.getCityCode());
                                break;
                            } else if (cityBean.getCityName().equals(city)) {
                                parameters.put("CityCode", cityBean.getCityCode());
                                break;
                            }
                        }
                    }
                }
            }
            // The keys from here on are put only if the lookup above did not throw.
            parameters.put("RegionCode", regionCode);
            parameters.put("DetailAdress", detailAdress);
            parameters.put("IsDefault", isDefault);
            parameters.put("DeliveryId", deliveryId);
            parameters.put("ReceiverName", receiverName);
            parameters.put("ReceiverMobile", receiverMobile);
            parameters.put("ProvinceName", province);
            parameters.put("CityName", city);
            parameters.put("RegionName", region);
            parameters.put("RealName", readname);
            parameters.put("CardNo", cardNo);
            parameters.put("CardPositivePic", CardPositivePic);
            parameters.put("CardNativePic", CardNativePic);
            parameters.put("LocationAdress", addtxt);
            // The coordinates are doubles put directly, with no zero check, so (0, 0) goes out as
            // two numbers.
            parameters.put("Longitude", point_lng);
            parameters.put("Latitude", point_lat);
            parameters.put("AddressType", locationType);
            // isNewAddress is sent as IsFromHomeAddress and ifSelected as IsSelected.
            parameters.put("IsFromHomeAddress", isNewAddress);
            parameters.put("IsSelected", ifSelected);


        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitDeliveryDetail", parameters, request);
    }

    /**
     * 获取客户送货详情列表.
     */
    public void getDeliveryDetailList(int customerId, int pageIndex, int pageSize, ApiRequest request) {
        // Int paging with showLoading first.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetDeliveryDetailList", parameters, request);
    }

    /**
     * 获取用户消息中心.
     */
    public void getMessageCenter(String customerId, ApiRequest request) {
        // A string CustomerId, preceded by showLoading.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetMessageCenter", parameters, request);
    }

    /**
     * 获取用户评论回复列表.
     */
    public void getCommentReplyList(String customerId, int pageIndex, int pageSize, ApiRequest request) {
        // The customer id is a string and the paging values are ints.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCommentReplyList", parameters, request);
    }


    /**
     * 客户任务列表.
     */
    public void getPointNumTaskList(String customerId, ApiRequest request) {
        // A single string CustomerId.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPointNumTaskList", parameters, request);
    }

    /**
     * 客户签到记录列表.
     */
    public void getCustomerSignPointList(int customerId, ApiRequest request) {
        // A single numeric CustomerId.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerSignPointList", parameters, request);
    }


    /**
     * 提交签到推送提醒.
     */
    public void submitSignPushTips(int customerId, int pushType, ApiRequest request) {
        // pushType is an int, sent under PushType.
        JSONObject parameters = new JSONObject();
        request.showLoading();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitSignPushTips", parameters, request);
    }

    /**
     * 根据订单获取订单状态
     */
    public void getOrderStatusByOrderId(int customerId, int orderId, ApiRequest request) {
        // orderId is an int here, so OrderId is a JSON number. The other order methods send a
        // string.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetOrderStatusByOrderId", parameters, request);
    }

    /**
     * 获取促销商品接口
     */
    public void getPromotionItemList(String customerId, int pageIndex, int pageSize, String promotionId, ApiRequest request) {
        // Int paging, with the promotion id as a string.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
            parameters.put("PageIndex", pageIndex);
            parameters.put("PageSize", pageSize);
            parameters.put("PromotionId", promotionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetPromotionItemList", parameters, request);
    }

    /**
     * 获取客户账户信息.
     */
    public void getCustomerDetailInfo(int customerId, ApiRequest request) {
        // A single numeric CustomerId, with no showLoading.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerDetailInfo", parameters, request);
    }

    /**
     * 获取所有生效的活动
     */
    public void loadAllGroupActivities(String customerId, int pageIndex, int pageSize,
                                       String advertisementType, String excludeGroupId, ApiRequest apiRequest) {
        // advertisementType and excludeGroupId pass through as strings. A null for either drops
        // that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("AdvertisementType", advertisementType);
            jsonObject.put("ExcludeGroupId", excludeGroupId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAllGroupActivityList", jsonObject, apiRequest);
    }

    /**
     * 我的团
     */
    public void loadCustomerGroups(String customerId, String pageIndex, String pageSize,
                                   String type, ApiRequest apiRequest) {
        // The paging values are strings, and type goes under GroupStatus.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("GroupStatus", type);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerGroupList", jsonObject, apiRequest);
    }

    /**
     * 商品列表商品分类
     */
    public void loadItemCategories(String customerId, String firstLevelId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("FirstLevelId", firstLevelId);
            // IsShowAllianceCategoryType is always the string "0".
            jsonObject.put("IsShowAllianceCategoryType", "0");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemCategoryList", jsonObject, apiRequest);
    }

    /**
     * 获取品牌分类信息
     */
    public void loadBrandClasses(String customerId, String pageIndex, String pageSize, ApiRequest apiRequest) {
        // String paging values, sent as JSON strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetBrandClassList", jsonObject, apiRequest);
    }

    /**
     * 快速配送商品列表
     */
    public void loadQuickDeliveryItems(String customerId, String storeId, String pageIndex, String pageSize,
                                       String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWords, ApiRequest apiRequest) {
        // keyWords is sent under the singular KeyWord. Every value, including the sort fields, is
        // a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("KeyWord", keyWords);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetQuickDeliveryItemList", jsonObject, apiRequest);
    }


    /**
     * 品牌获取同类下的所有品牌
     */
    public void loadAllBrands(String customerId, String brandClassId, ApiRequest apiRequest) {
        // The brand class id goes under BrandClassId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandClassId", brandClassId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAllBrandList", jsonObject, apiRequest);
    }


    /**
     * 供应商列表
     *
     * @param supplierType 供应商分类
     */
    public void loadSuppliers(String customerId, String supplierType, ApiRequest apiRequest) {
        // supplierType is sent as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("SupplierType", supplierType);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetSupplierList", jsonObject, apiRequest);
    }

    /**
     * 单独团购活动
     */
    public void loadGroupDetail(String customerId, String groupId, boolean isGroupDetail, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        // The flag picks both the remote method and the id key. true sends groupId as
        // GroupDetailId to GetCustomerGroupDetail, and false sends it as GroupId to
        // GetCustomerAttendGroupDetail.
        String apiMethodName = isGroupDetail ? "EasySupport.GetCustomerGroupDetail" : "EasySupport.GetCustomerAttendGroupDetail";
        try {
            jsonObject.put("CustomerId", customerId);
            if (isGroupDetail) {
                jsonObject.put("GroupDetailId", groupId);
            } else {
                jsonObject.put("GroupId", groupId);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, apiMethodName, jsonObject, apiRequest);

    }

    /**
     * 拼团成员列表
     *
     * @param isGroupDetail true时按GroupDetailId查询，false时按GroupId查询
     */
    public void loadGroupCustomers(String customerId, String groupId, String pageIndex, String pageSize,
                                   boolean isGroupDetail, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // Both keys are always present. The one chosen by the flag carries groupId, and the
            // other is the number 0. For example, true with "88" gives GroupDetailId "88" and
            // GroupId 0.
            if (isGroupDetail) {
                jsonObject.put("GroupDetailId", groupId);
                jsonObject.put("GroupId", 0);
            } else {
                jsonObject.put("GroupId", groupId);
                jsonObject.put("GroupDetailId", 0);
            }
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetGroupCustomerList", jsonObject, apiRequest);
    }


    /**
     * 更新用户登录时间
     */
    public void updateCustomerLoginTime(String customerId, ApiRequest apiRequest) {
        // A single string CustomerId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.UpdateCustomerLoginTime", jsonObject, apiRequest);
    }


    /**
     * 门店订单详情
     */
    public void loadStoreOrderDetail(String customerId, String recordId, ApiRequest apiRequest) {
        // recordId goes under RecordId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RecordId", recordId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerStoreOrderDetail", jsonObject, apiRequest);
    }

    /**
     * 获取APP广告信息
     */
    public void loadAppAdvertisement(String customerId, ApiRequest apiRequest) {
        // Same body as getAppAdvertisementInfo, but posted to the EasySupport namespace with the
        // customer id from the argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetAppAdvertisementInfo", jsonObject, apiRequest);
    }


    /**
     * 提交修改手机号码
     */
    public void submitModifyMobile(String customerId, String mobile, String oldVerifyCode,
                                   String newVerifyCode, String phoneAreaCode, ApiRequest apiRequest) {
        // Both the old and the new verify codes travel in one request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("OldVerifyCode", oldVerifyCode);
            jsonObject.put("NewVerifyCode", newVerifyCode);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitModifyMobile", jsonObject, apiRequest);
    }


    /**
     * 请求修改密保手机号码的验证码
     */
    public void requestNewModifyMobileVerifyCode(int customerId, int type, String mobile, String phoneAreaCode, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading is called outside the try and before any field is put, so a null apiRequest
        // throws out of this method instead of being caught.
        apiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Type", type);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewModifyMobileVerifyCode", jsonObject, apiRequest);
    }

    /**
     * 请求修改余额安全密码的验证码
     */
    public void requestModifyBalancePwdVerifyCode(int customerId, String mobile, String phoneAreaCode, ApiRequest apiRequest) {
        // No showLoading here, unlike requestNewModifyMobileVerifyCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("PhoneAreaCode", phoneAreaCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewModifyAccountBalancePwdVerifyCode", jsonObject, apiRequest);
    }

    /**
     * 修改余额安全密码
     */
    public void submitModifyBalancePwd(int customerId, String accountBalancePwd, String verifyCode, ApiRequest apiRequest) {
        // The new balance password goes under AccountBalancePwd next to the verify code, and the
        // body is not passed to sign.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("AccountBalancePwd", accountBalancePwd);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitModifyAccountBalancePwd", jsonObject, apiRequest);
    }

    /**
     * 满减列表商品
     */
    public void loadFullReduceItems(String customerId, int pageIndex, int pageSize, String fullReduceId, ApiRequest apiRequest) {
        // Int paging, and the full-reduce id as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("FullReduceId", fullReduceId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetFullReduceItemList", jsonObject, apiRequest);
    }

    /**
     * 当前商品可用优惠券列表
     */
    public void loadItemCoupons(String customerId, String localItemId, ApiRequest apiRequest) {
        // The local item id goes under LocalItemId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemCouponList", jsonObject, apiRequest);
    }

    /**
     * 商品标签信息
     */
    public void loadItemLabels(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // userInfo is dereferenced here. If it is null the exception is caught below and
            // the request goes out with an empty body, since CustomerId is the first put. The ""
            // prefix makes CustomerId a JSON string whatever type getCustomerId returns.
            jsonObject.put("CustomerId", "" + AppSession.userInfo.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemLabelListInfo", jsonObject, apiRequest);
    }

    /**
     * 商品促销标签信息
     */
    public void loadItemPromotionTags(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id comes from AppSession.getCustomerId() rather than userInfo. The "" prefix
            // still sends it as a string.
            jsonObject.put("CustomerId", "" + AppSession.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemPromotionTagInfo", jsonObject, apiRequest);
    }

    /**
     * 商品详情中所在的活动信息
     * **/
    public void loadItemGroups(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // As in loadItemLabels, a null userInfo leaves the body empty while the request is
            // still sent.
            jsonObject.put("CustomerId", "" + AppSession.userInfo.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemGroupListInfo", jsonObject, apiRequest);
    }


    /**
     * 批量加入购物车
     */
    public void batchAddShoppingCart(int customerId, String jsonItemIds, ApiRequest apiRequest) {
        // jsonItemIds is a single string, so the item list goes as one string value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("JsonItemIds", jsonItemIds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.BatchAddShoppingCart", jsonObject, apiRequest);
    }

    /**
     * 选择可申请退货订单列表
     */
    public void loadReturnGoodsByOrderId(int customerId, String orderId, ApiRequest apiRequest) {
        // Numeric customer id and string order id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetReturnGoodsListByOrderId", jsonObject, apiRequest);
    }


    /**
     * 提交退货单
     *
     * @param businessId 商家ID
     * @param apiRequest 回调结果
     */
    public void submitReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark,
                                  String jsonItemInfo, String picInfo, String returnGoodsType,
                                  String returnGoodsId, String businessId, RefundAccountBean account, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("OrderId", orderId);
            jsonObject.put("ReasonId", reasonId);
            jsonObject.put("PicInfo", picInfo);
            jsonObject.put("ReturnType", returnGoodsType);
            jsonObject.put("ReturnGoodsId", returnGoodsId);
            jsonObject.put("BusinessId", businessId);
            // A null account throws here and is caught. The body keeps the seven keys above, and
            // sign and the two late keys are skipped.
            jsonObject.put("RefundAccountType", account.getAccountType());

            jsonObject.put("AlipayAccount", account.getAlipayAccount());
            jsonObject.put("AlipayRealName", account.getAlipayRealName());

            jsonObject.put("BankRealName", account.getBankRealName());
            jsonObject.put("BankName", account.getBankName());
            jsonObject.put("BankCardNo", account.getBankCardNo());

            applyUserCredentials();
            client.sign(AppSession.apiUrl, jsonObject, "EasySupport.SubmitNewApplyReturnGoods");
            // JsonItemInfo 和 ReasonRemark 在签名之后才加入
            jsonObject.put("JsonItemInfo", jsonItemInfo);
            jsonObject.put("ReasonRemark", reasonRemark);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Posts to SubmitNewApplyReturnGoods, the name sign was also given. returnGoodsType is
        // sent under ReturnType.
        sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitNewApplyReturnGoods", jsonObject, apiRequest);
    }

    /**
     * 更新用户位置
     */
    public void loadCustomerFound(String customerId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, ApiRequest apiRequest) {
        // Coordinates and city are passed through as strings. CurrentCity comes from the argument,
        // not from preferences.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateCustomerFound", jsonObject, apiRequest);
    }

    /**
     * 分享成功后给送积分
     */
    public void submitSendPointByShare(String customerId, int platformId, String shareTypeId,int shareType, ApiRequest apiRequest) {
        // platformId and shareType are ints, and shareTypeId is a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PlatformId", platformId);
            jsonObject.put("ShareTypeId", shareTypeId);
            jsonObject.put("ShareType", shareType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitSendPointByShare", jsonObject, apiRequest);
    }

    /**
     * 外卖商品列表
     */
    public void loadTakeAwayFormItems(TakeAwayConfigBean configBean, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every value comes from the config bean. A null bean throws at the first getter, is
            // caught, and the request goes out with an empty body.
            jsonObject.put("CustomerId", configBean.getCustomerId());
            jsonObject.put("OrderType", configBean.getOrderType());
            jsonObject.put("OrderTypeIndex", configBean.getOrderTypeIndex());
            jsonObject.put("JsonItemCategoryId", configBean.getJsonItemCategoryId());
            jsonObject.put("PageIndex", configBean.getPageIndex());
            jsonObject.put("PageSize", configBean.getPageSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormItemList", jsonObject, apiRequest);
    }

    /**
     * 通过商品名称获取列表
     */
    public void loadTakeAwayItemsByKeyWord(TakeAwaySearchConfigBean configBean, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same null-bean rule as loadTakeAwayFormItems. The getters fill the store, keyword
            // and paging keys.
            jsonObject.put("CustomerId", configBean.getCustomerId());
            jsonObject.put("StoreId",configBean.getStoreId());
            jsonObject.put("KeyWord", configBean.getKeyword());
            jsonObject.put("PageIndex",configBean.getPageIndex());
            jsonObject.put("PageSize", configBean.getPageSize());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", jsonObject, apiRequest);
    }


    /**
     * 充值卡 查询卡详情
     */
    public void loadRechargeableCardInfo(String customerId, String cardNo, String verifyCode, ApiRequest apiRequest) {
        // The card number and verify code go out together.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRechargeableCardInfo", jsonObject, apiRequest);
    }

    /**
     * 充值卡 充值
     */
    public void submitRechargeableCardToBalance(String customerId, String cardNo, String verifyCode, ApiRequest apiRequest) {
        // Same three keys as loadRechargeableCardInfo, sent to the balance recharge method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CardNo", cardNo);
            jsonObject.put("VerifyCode", verifyCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", jsonObject, apiRequest);
    }

    /**
     * 在线充值 查询充值信息
     */
    public void loadOnlineRechargeInfo(String customerId, String rechargeAmount, ApiRequest apiRequest) {
        // rechargeAmount is a string and is sent as given, for example "50.00".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeAmount", rechargeAmount);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetOnlineRechargeInfo", jsonObject, apiRequest);
    }

    /**
     * 在线充值 充值
     */
    public void submitOnlineRecharge(String customerId, String rechargeAmount, String payMethod, ApiRequest apiRequest) {
        // payMethod is a string here, unlike submitPaySVIPRecharge, which takes an int.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeAmount", rechargeAmount);
            jsonObject.put("PayMethod", payMethod);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.SubmitPayOnlineRecharge", jsonObject, apiRequest);
    }

    /**
     * 在线充值 充值 成功返回
     */
    public void loadRechargeSuccessInfo(String customerId, String rechargeOrderId, ApiRequest apiRequest) {
        // rechargeOrderId goes under RechargeOrderId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetRechargeSuccessInfo", jsonObject, apiRequest);
    }

    /**
     * 获取供应商详情商品列表
     */
    public void loadSupplierItems(String customerId, String supplierId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonItemCategoryId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SupplierId", supplierId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("OrderTypeIndex", orderTypeIndex);
            jsonObject.put("JsonItemCategoryId", jsonItemCategoryId);
            // CurrentCity is added through putCurrentCity, the same as in the other item list
            // methods.
            putCurrentCity(jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetSupplierItemList", jsonObject, apiRequest);
    }

    /**
     * 获取新版配送列表
     */
    public void loadNewDeliveryBusinesses(String longitude, String latitude, String sortType, ApiRequest apiRequest) {
        // The customer id comes from the session, and the coordinates are passed through as
        // strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", AppSession.getCustomerId());
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("SortType", sortType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetNewDeliveryBusinessList", jsonObject, apiRequest);
    }

    /**
     * @param countType  购物车类型
     * @param stockType: 库存类型
     * @param regionCode: 省市编码
     * @param processingId :套餐ID
     */
    public void loadTakeAwayFormCartItemCount(String customerId, String itemID, String skuID, String addNum,
                                              int countType, String processingId, int stockType, String regionCode,
                                              ApiRequest apiRequest) {
        // addNum is sent under ItemNum. countType and stockType are ints.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemID);
            jsonObject.put("SkuId", skuID);
            jsonObject.put("ItemNum", addNum);
            jsonObject.put("CountType", countType);
            jsonObject.put("StockType", stockType);
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("ProcessingId", processingId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonObject, apiRequest);
    }


    public void loadTakeAwayFormCartItemCountByStore(String customerId, String itemID, String skuID, String addNum, int countType, String processingId, int stockType, String regionCode, @Nullable String pickStoreId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemID);
            jsonObject.put("SkuId", skuID);
            jsonObject.put("ItemNum", addNum);
            jsonObject.put("CountType", countType);
            jsonObject.put("StockType", stockType);
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("ProcessingId", processingId);
            // Same body as loadTakeAwayFormCartItemCount plus PickStoreId. A null pickStoreId,
            // which the annotation allows, drops that key and makes the two bodies identical.
            jsonObject.put("PickStoreId", pickStoreId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonObject, apiRequest);
    }

    /**
     * 自定义发现列表
     */
    public void loadCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize, String version, String templateId, ApiRequest apiRequest) {
        // Coordinates, version and template id pass through as strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Version", version);
            jsonObject.put("TemplateId", templateId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetCustomFoundList", jsonObject, apiRequest);
    }


    /**
     * 直播详情
     */
    public void loadLiveInfo(String customerId, String liveId, ApiRequest apiRequest) {
        // The live id goes under LiveId with a capital L, unlike the liveUrl calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LiveId", liveId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetLiveInfo", jsonObject, apiRequest);
    }

    /**
     * 商品详情（可指定门店和优惠券）
     */
    public void loadUpdateItemDetailWithStore(String customerId, String storeId, String itemId, double longitude, double latitude, String stockType, String regionCode, String bargainId, String couponId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // StoreId is included only when storeId is non-null.
            if (storeId != null) {
                jsonObject.put("StoreId", storeId);
            }
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("ItemId", itemId);
            // stockType goes through NumberUtil.toInt and back through Integer.toString, so
            // StockType is sent as the string form of an int.
            jsonObject.put("StockType", Integer.toString(NumberUtil.toInt(0, stockType)));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("BargainId", bargainId);
            // CouponId is added only when the coupon id is not empty.
            if (!StringUtils2.isEmpty(couponId)) {
                jsonObject.put("CouponId", couponId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetUpdateItemDetail", jsonObject, apiRequest);
    }

    /**
     * 拼团商品详情
     */
    public void loadUpdateItemDetailWithRecruit(String customerId, String itemId, double longitude, double latitude, String stockType, String regionCode, String bargainId, String groupActivityId, String isRecruit, ApiRequest apiRequest) {
        // Same remote method as loadUpdateItemDetailWithStore, but without StoreId and CouponId
        // and with GroupActivityId and the lower-case isRecruit key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitude", latitude);
            jsonObject.put("ItemId", itemId);
            jsonObject.put("StockType", Integer.toString(NumberUtil.toInt(0, stockType)));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("BargainId", bargainId);
            jsonObject.put("GroupActivityId",groupActivityId);
            jsonObject.put("isRecruit",isRecruit);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetUpdateItemDetail", jsonObject, apiRequest);
    }


    public void loadItemLiveInfo(int customerId, String itemId, ApiRequest apiRequest) {
        // A numeric customer id and a string item id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetItemLiveInfo", jsonObject, apiRequest);
    }


    /**
     * 商品介绍提示
     */
    public void loadItemTipsList(String itemId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // As in loadItemLabels, a null userInfo leaves the body empty while the request is
            // still sent.
            jsonObject.put("CustomerId", "" + AppSession.userInfo.getCustomerId());
            jsonObject.put("ItemId", itemId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetItemTipsListInfo", jsonObject, apiRequest);
    }

    public void loadItemSkuInfo(String itemId, String stockType, String regionCode, String packageId, ApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", AppSession.getCustomerId());
            jsonObject.put("ItemId", itemId);
            // Unlike loadUpdateItemDetailWithStore, the NumberUtil.toInt result is put as an int,
            // so StockType is a JSON number here.
            jsonObject.put("StockType", NumberUtil.toInt(0, stockType));
            jsonObject.put("RegionCode", regionCode);
            jsonObject.put("PackageId", packageId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        sendRequest(AppSession.apiUrl,  "EasySupport.GetItemSkuInfo", jsonObject, apiRequest);
    }

	/**
	 * 获取商品SKU信息
	 * 
	 * @param itemId
	 *            商品ID
	 * @param stockType
	 *            库存类型
	 * @param request
	 */
	public void queryItemSkuInfo(String itemId, String stockType,
								 String regionCode, String packageId, @Nullable String pickStoreId, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ItemId", itemId);
			postParams.put("StockType", NumberUtil.toInt(0, stockType));
			postParams.put("RegionCode", regionCode);
			postParams.put("PackageId", packageId);
			// Same as loadItemSkuInfo plus PickStoreId, which drops out when null.
			postParams.put("PickStoreId", pickStoreId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetItemSkuInfo",
				postParams, request);
	}

	/**
	 * 获取商品SKU信息
	 * 
	 * @param params
	 *            参数
	 * @param request
	 */
	public void queryItemSkuInfoByParams(Map<String, Object> params, ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			// Values keep their Java types, so an Integer becomes a JSON number and a String a
			// JSON string. A null params map throws inside the try, and the request goes out with
			// an empty body.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				Object value = entry.getValue();
				postParams.put(entry.getKey(), value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetItemSkuInfo",
				postParams, request);
	}

	/**
	 * 获取商品评价信息
	 * 
	 * @param customerId
	 *            顾客ID
	 * @param itemId
	 *            商品ID
	 * @param requstHeart
	 */
	public void queryItemEvaluationInfo(int customerId, String itemId,
			ApiRequest requstHeart) {

		// Numeric customer id and string item id.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemEvaluationInfo", postParams, requstHeart);
	}


	/**
	 * 获取直播频道列表
	 * 
	 * @param customerId
	 *            顾客id
	 * @param pageIndex
	 *            页号
	 * @param request
	 */
	public void queryLiveChannelList(int customerId, int pageIndex,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();
		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			// The page size is fixed at 20.
			postParams.put("PageSize", 20);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetLiveChannelList", postParams, request);
	}

	/**
	 * 获取直播预告列表
	 *
	 * @param customerId
	 *            顾客id
	 * @param pageIndex
	 *            页号
	 * @param request
	 */
	public void queryLiveAdvanceNoticeList(int customerId, int pageIndex,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();
		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			// The page size is fixed at 10 here. queryLiveAdvanceNoticeListWithSize lets the
			// caller choose it for the same remote method.
			postParams.put("PageSize", 10);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetLiveAdvanceNoticeList", postParams, request);
	}

	/**
	 * 获取直播预告列表
	 *
	 * @param customerId
	 *            顾客id
	 * @param pageIndex
	 *            页号
	 * @param pageSize
	 *            页大小
	 * @param request
	 */
	public void queryLiveAdvanceNoticeListWithSize(int customerId, int pageIndex, int pageSize,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();
		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			// Caller-chosen page size, against the same method as queryLiveAdvanceNoticeList.
			postParams.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetLiveAdvanceNoticeList", postParams, request);
	}


	/**
	 * 根据条码获取商品列表
	 * 
	 * @param customerId
	 *            客户ID
	 * @param productCode
	 *            商品编号
	 * @param storeNo
	 *             店铺编号
	 */
	public void queryItemInfoByProductCode(String customerId,
			String productCode, String storeNo, ApiRequest request) {
		// The product code and store number pass through as strings.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ProductCode", productCode);
			postParams.put("StoreNo", storeNo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemInfoByProductCode", postParams, request);
	}

	/**
	 * 根据二维码获取该二维码的商品信息
	 *
	 * @param customerId
	 *            客户ID
	 * @param itemId
	 *            商品ID
	 */
	public void queryItemInfoByQrCode(String customerId,
									  String itemId, String storeNo, ApiRequest request) {
		// The item id and store number go under ItemId and StoreNo.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ItemId", itemId);
			postParams.put("StoreNo", storeNo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemInfoByQrCode", postParams, request);
	}


	/**
	 * 请求播放的RTMP地址
	 * 
	 * @param customerId
	 * @param tmallShopId
	 * @param liveId
	 * @param callback
	 */
	public void requestRtmpPlayUrl(String customerId, String tmallShopId,
			String liveId, ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("tmallShopId", tmallShopId);
			postParams.put("liveId", liveId);
			// isEnableHearBeatCheck is always the string "1".
			postParams.put("isEnableHearBeatCheck", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The live-stream calls post to AppSession.liveUrl plus a path name through
		// client.post, not through sendRequest. They use camel-case keys (customerId, liveId)
		// where the EasySupport methods use CustomerId and LiveId. Keep that case when adding
		// fields.
		client.post(AppSession.liveUrl+"getRTMPPlayURL", postParams,
				callback);

	}

	/**
	 * 请求播放的回看url
	 * 
	 * @param customerId
	 * @param tmallShopId
	 * @param liveId
	 * @param callback
	 */
	public void requestMp4VodPlayUrl(String customerId, String tmallShopId,
			String liveId, ApiRequest callback) {
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("tmallShopId", tmallShopId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same three keys as requestRtmpPlayUrl without the heartbeat flag, posted to the
		// getMP4VODPlayURL path under liveUrl.
		client.post(AppSession.liveUrl+"getMP4VODPlayURL", postParams,
				callback);

	}

	/**
	 * 查询直播商品
	 * 
	 * @param customerId
	 * @param liveId
	 * @param callback
	 */
	public void queryLiveItemList(String customerId, String liveId,
			ApiRequest callback) {

		// This live call uses capitalised keys and goes through sendRequest, unlike the liveUrl
		// calls.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("LiveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetLiveItemList", postParams, callback);
	}

	/**
	 * 提交直播预告消息推送
	 * 
	 * @param liveId
	 *  直播Id
	 * @param callback
	 */
	public void submitLiveAdvanceNoticePush(String liveId, int type,
			ApiRequest callback) {

		// type is an int. The customer id comes from the session.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("LiveId", liveId);
			postParams.put("Type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.SubmitLiveAdvanceNoticePush", postParams, callback);
	}

	/**
	 * 请求直播状态
	 * 
	 * @param liveId
	 *            直播Id
	 * @param tmallShopId
	 *            天猫店Id
	 * @param callback
	 */
	public void requestLiveStatus(String liveId, String tmallShopId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("liveId", liveId);
			postParams.put("tmallShopId", tmallShopId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted straight to liveUrl plus getLiveStatus, with no customer id and without setting
		// credentials.
		client.post(AppSession.liveUrl+"getLiveStatus", postParams,
				callback);
	}

	/**
	 * 提交顾客离开直播频道
	 * @param customerId 顾客id
	 * @param liveId
	 * @param callback
	 */
	public void submitLeaveLiveChannel(String customerId,String liveId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Lower-case keys and a direct liveUrl post, as in the other live-stream calls.
		client.post(AppSession.liveUrl+"submitCustomerLeaveLiveChannel", postParams,
				callback);
	}

	/**
	 * 获取直播任务状态
	 * @param liveId 直播id
	 * @param customerId 顾客id
	 */
	public void requestLiveWebcastTaskStatus(String customerId,String liveId,
			ApiRequest callback) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same two lower-case keys as submitLeaveLiveChannel, sent to a different liveUrl
		// path.
		client.post(AppSession.liveUrl+"getLiveWebcastTaskStatus", postParams,
				callback);
	}

	/**
	 * 获取提货点列表
	 * 
	 * @param customerId
	 * @param storeId
	 * @param longitude
	 * @param latitude
	 * @param pageIndex
	 * @param pageSize
	 * @param request
	 */

	public void queryStorePickList(String customerId, String storeId,
			String longitude, String latitude, String pageIndex,
			String pageSize, ApiRequest request) {
		// Coordinates and paging pass through as strings.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("Longitude", longitude);
			postParams.put("Latitude", latitude);
			postParams.put("StoreId", storeId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetStorePickList", postParams, request);
	}

	/**
	 * 获取浏览者昵称、头像等数据
	 */
	public void queryVisitorInfoByVersion(String version, String businessId,
			ApiRequest request) {

		// The body carries no customer id, only the version, the business id and an empty
		// MoreStoreId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("Version", version);
			postParams.put("BusinessId", businessId);
			postParams.put("MoreStoreId", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is the only request that calls clearCredentials first and posts through
		// client.post instead of sendRequest. Keep the call before the post, or the request
		// goes out before it runs.
		clearCredentials();
		client.post(AppSession.apiUrl,
				"EasySupport.GetVisitorInfoByVersion", postParams, request);
	}

	/**
	 * 获取品牌筛选列表
	 * 
	 * @param customerId
	 * @param categoryType
	 * @param categoryLevelId
	 * @param request
	 */
	public void queryItemBrandFilterList(int customerId, String categoryType,
			String categoryLevelId, ApiRequest request) {
		// Numeric customer id. Category type and level id are strings.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("CategoryType", categoryType);
			postParams.put("CategoryLevelId", categoryLevelId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemBrandFilterList", postParams, request);

	}

	/**
	 * 获取分类筛选列表
	 * 
	 * @param customerId
	 * @param categoryType
	 * @param categoryLevelId
	 * @param request
	 */
	public void queryItemCategoryFilterList(int customerId,
			String categoryType, String categoryLevelId, ApiRequest request) {
		// Same keys as queryItemBrandFilterList. Only the remote method differs.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("CategoryType", categoryType);
			postParams.put("CategoryLevelId", categoryLevelId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemCategoryFilterList", postParams, request);

	}

	/**
	 * 获取模板内容
	 * 
	 * @param customerId
	 * @param modularId
	 * @param modularType
	 * @param pageIndex
	 * @param pageSize
	 * @param request
	 */
	public void queryModularArticleList(int customerId, String modularId,
			String modularType, String pageIndex, String pageSize,
			BaseApiRequest request) {
		// Takes a BaseApiRequest rather than an ApiRequest. sendRequest accepts that type
		// directly.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
			postParams.put("ModularId", modularId);
			postParams.put("ModularType", modularType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetModularArticleList", postParams, request);
	}

	/**
	 * 获取次日达商品列表
	 * 
	 * @param customerId
	 * @param pageIndex
	 * @param pageSize
	 * @param orderType
	 * @param orderTypeIndex
	 * @param storeId
	 * @param jsonItemCategoryId
	 * @param keyWord
	 * @param regionCode
	 * @param request
	 */
	public void queryNextDayServiceItemList(String customerId,
			String pageIndex, String pageSize, String orderType,
			String orderTypeIndex, String storeId, String jsonItemCategoryId,
			String keyWord, String regionCode, ApiRequest request) {
		// Every value other than the customer id is a string, including the sort fields and paging
		// values.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
			postParams.put("OrderType", orderType);
			postParams.put("OrderTypeIndex", orderTypeIndex);
			postParams.put("StoreId", storeId);
			postParams.put("JsonItemCategoryId", jsonItemCategoryId);
			postParams.put("KeyWord", keyWord);
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetNextDayServiceItemList", postParams, request);

	}

	/**
	 * 获取品牌馆分类筛选列表
	 * 
	 * @param customerId
	 * @param brandId
	 * @param request
	 */
	public void queryBrandCategoryFilterList(String customerId,
			String brandId, ApiRequest request) {
		// The brand id goes under BrandId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("BrandId", brandId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetBrandCategoryFilterList", postParams, request);

	}

	public void queryQuickDeliveryCategoryFilterList(String customerId,
													 ApiRequest request) {
		// A single CustomerId taken from the argument.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(
				AppSession.apiUrl,
				"EasySupport.GetQuickDeliveryCategoryFilterList",
				postParams, request);

	}

	/**
	 * 获取次日达分类筛选列表
	 * 
	 * @param customerId
	 * @param request
	 */
	public void queryNextDayServiceCategoryFilterList(String customerId,
			ApiRequest request, String regionCode) {
		// The callback comes before regionCode in the parameter list here, which differs from the
		// rest of the class.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(
				AppSession.apiUrl,
				"EasySupport.GetNextDayServiceCategoryFilterList",
				postParams, request);

	}

	/**
	 * 获取某供应商的分类
	 * 
	 * @param customerId
	 * @param supplierId
	 * @param request
	 */
	public void querySupplierCategoryFilterList(String customerId,
			String supplierId, ApiRequest request) {
		// The supplier id goes under SupplierId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("SupplierId", supplierId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetSupplierCategoryFilterList", postParams,
				request);

	}

	/**
	 * 获取次日达可配送区域
	 * 
	 * @param request
	 */
	public void queryNextDayServiceAreaList(ApiRequest request) {
		// Only the session's customer id.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetNextDayServiceAreaList", postParams, request);

	}

	/**
	 * 询问次日达是否配送该区域
	 * 
	 * @param regionCode
	 * @param request
	 */
	public void queryIsSupportNextDayService(String regionCode,
			ApiRequest request) {
		// The region code goes under RegionCode.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetIsSupportNextDayService", postParams, request);

	}

	/**
	 * 获取商品组合包列表
	 * 
	 * @param request
	 */
	public void queryItemPackageList(String itemId, ApiRequest request) {
		// The item id goes under ItemId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemPackageList", postParams, request);

	}

	/**
	 * 获取组合包商品列表
	 * 
	 * @param request
	 */
	public void queryPackageItemList(String packageId, String packageNum,
			String jsonPackageItemInfo, ApiRequest request) {
		// Package number and item info are strings, and jsonPackageItemInfo is JSON text in a
		// string value.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("PackageId", packageId);
			postParams.put("PackageNum", packageNum);
			postParams.put("JsonPackageItemInfo", jsonPackageItemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetPackageItemList", postParams, request);

	}

	/**
	 * 获取最新未读礼券列表
	 * 
	 * @param customerId
	 * @param request
	 */
	public void queryNoReadCouponList(String customerId, ApiRequest request) {

		// A single CustomerId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetNoReadCouponList", postParams, request);

	}

	/**
	 * 获取商品组合包信息
	 * 
	 * @param customerId
	 * @param itemId
	 * @param request
	 */
	public void queryItemPackageInfo(String customerId, String itemId,
			ApiRequest request) {

		// Customer id from the argument, not from the session.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ItemId", itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetItemPackageInfo", postParams, request);
	}

	/**
	 * 提交购买商品组(加入购物车)
	 * 
	 * @param packageId
	 * @param packageNum
	 * @param jsonPackageItemInfo
	 * @param request
	 */
	public void submitBuyPackageItem(String packageId, String packageNum,
			String jsonPackageItemInfo, ApiRequest request) {
		// Same four keys as queryPackageItemList, but sent to SubmitBuyPackageItem.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("PackageId", packageId);
			postParams.put("PackageNum", packageNum);
			postParams.put("JsonPackageItemInfo", jsonPackageItemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.SubmitBuyPackageItem", postParams, request);

	}

	/**
	 * 获取快速配送统计
	 * 
	 * @param request
	 */
	public void queryQuickDeliveryStatistics(ApiRequest request) {

		// Only the session's customer id.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetQuickDeliveryStatistics", postParams, request);

	}

	/**
	 * The region code is added next to the session's customer id.
	 */
	public void queryNextDayServiceStatistics(String regionCode,
			ApiRequest request) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("RegionCode", regionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetNextDayServiceStatistics", postParams, request);

	}

	/**
	 * 顾客观看直播保持心跳接口
	 * 
	 * @param customerId
	 *            顾客Id
	 * @param liveId
	 *            直播Id
	 * @param requstHeart
	 */
	public void sendHeartBeat(String customerId,String liveId,
			ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("customerId", customerId);
			postParams.put("liveId", liveId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The heartbeat goes to liveUrl plus sendHeartBeatMessage through client.post, with
		// lower-case keys.
		client.post(AppSession.liveUrl+"sendHeartBeatMessage", postParams,
				requstHeart);
	}

	/*****
	 * 获取顾客页面布局类型
	 * 
	 * @param pageType
	 *            页面类型
	 * @param storeId
	 *            店铺编号
	 * @param request
	 * **/
	public void queryCustomerLayoutType(int pageType, int storeId, ApiRequest request) {
		JSONObject postParams = new JSONObject();

		try {
			// The id is read from AppSession.userInfo directly, so a null customer throws here
			// before any key is put, and the request is sent with an empty body. Each value is
			// turned into a string, e.g. pageType 3 goes out as "3", not 3.
			postParams.put("CustomerId", "" + AppSession.userInfo.getCustomerId());
			postParams.put("PageType", "" + pageType);
			postParams.put("StoreId", "" + storeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetCustomerLayoutType", postParams, request);
	}

	/**
	 * Tab模板列表
	 * 
	 * @param customerId
	 *            客户Id
	 * @param templateId
	 *            模板Id
	 * @param templateType
	 *            模板类型
	 * @param requstHeart
	 */
	public void queryTemplateTabList(String customerId,
			String templateId, int templateType, ApiRequest requstHeart) {

		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("TemplateId", templateId);
            // templateType is sent under PageType.
            postParams.put("PageType", templateType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetTemplateTabList", postParams, requstHeart);
	}

	//新版活动专区列表
	public void queryBusinessActivityCustomerList(String customerId,
											 String activityId,int pageIndex,int pageSize, ApiRequest requstHeart) {

		// Int paging values. The activity id goes under ActivityId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ActivityId", activityId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetBusinessActivityCustomerList", postParams, requstHeart);
	}

	//新版活动专区详情
	public void queryBusinessActivityDetail(String customerId,
			String activityId,double longitude,double latitude, ApiRequest requstHeart) {

		// The coordinates are doubles put without a zero check, so (0, 0) is sent as numbers.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("ActivityId", activityId);
			postParams.put("Longitude", longitude);
			postParams.put("Latitude", latitude);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetBusinessActivityDetail", postParams, requstHeart);
	}

	//查看会员可见活动列表
	public void queryBusinessActivityList(int customerId,
			int pageIndex,int pageSize, ApiRequest requstHeart) {

		// Numeric customer id and paging.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetBusinessActivityList", postParams, requstHeart);
	}

	//老版活动列表
	public void queryCustomerActivityList(int customerId,
											 int PageIndex,int PageSize, ApiRequest requstHeart) {

		// Same keys as queryBusinessActivityList, sent to the older activity method.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", PageIndex);
			postParams.put("PageSize", PageSize);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetCustomerActivityList", postParams, requstHeart);
	}

	//老版活动详情
	public void queryCustomerActivityDetail(String activityId ,final double longitude, final double latitude, ApiRequest requstHeart) {

		// activityId goes under ActivityDetailId. The coordinates are doubles with no zero check.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ActivityDetailId", activityId);
			postParams.put("Longitude", longitude);
			postParams.put("Latitude", latitude);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetCustomerActivityDetail", postParams, requstHeart);
	}

	// 提交活动报名
	public void submitBusinessActivitySignUp(String activityId,
			String customerName, String customerPhone, ApiRequest requstHeart) {

		// customerPhone goes under the key Moblie, which must stay spelled as written.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ActivityId", activityId);
			postParams.put("Name", customerName);
			postParams.put("Moblie", customerPhone);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.SubmitBusinessActivitySignUp", postParams,
				requstHeart);
	}




	/**
	 * 获取会员扫码支付码
	 * @param deviceUniqueIndentify 会员设备唯一标识
	 * @param request
	 */
	public void queryCustomerPaymentCode(String deviceUniqueIndentify,ApiRequest request) {

		// The device identifier is sent under DeviceUniqueIndentify, spelled as written.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("DeviceUniqueIndentify", deviceUniqueIndentify);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetCustomerPaymentCode", postParams, request);
	}

	/**
	 * 查询会员支付码信息
	 * @param paymentCode 支付码
	 * @param request
	 */
	public void queryCustomerPaymentInfo(String paymentCode,ApiRequest request) {

		// The payment code goes under PaymentCode.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("PaymentCode", paymentCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetCustomerPaymentInfo", postParams, request);
	}

	/**
	 * 开通扫码支付
	 * @param verifyCode 验证码
	 * @param deviceUniqueIndentify
	 * @param systemVersion 系统版本
	 * @param phoneType 手机型号
	 * @param request
	 */
	public void submitOpenScanCodePay(String verifyCode,String deviceUniqueIndentify,String systemVersion,String phoneType,
                                      ApiRequest request) {

		// SystemType is always "android". phoneType is sent under DeviceType.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("VerifyCode", verifyCode);
			postParams.put("DeviceUniqueIndentify", deviceUniqueIndentify);
			postParams.put("SystemType", "android");
			postParams.put("SystemVersion", systemVersion);
			postParams.put("DeviceType", phoneType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.SubmitOpenScanCodePay", postParams, request);
	}


	/**
	 * 获取新设备验证码
	 * @param verifyCodeType 验证码类型
	 * @param phoneAreaCode 手机区域码
	 * @param request
	 */
	public void requestNewScanCodePayVerifyCode(int verifyCodeType,String phoneAreaCode,ApiRequest request) {

		// verifyCodeType is an int.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("VerifyCodeType", verifyCodeType);
			postParams.put("PhoneAreaCode", phoneAreaCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetNewScanCodePayVerifyCode", postParams, request);
	}

	/**
	 * 关闭扫码支付
	 * @param request
	 */
	public void submitCloseScanCodePay(ApiRequest request) {

		// Only the session's customer id.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.SubmitCloseScanCodePay", postParams, request);
	}


	/**
	 * 绑定新设备
	 * @param deviceUniqueIndentify 设备标志
	 * @param verifyCode 验证码
	 * @param request
	 */
	public void submitBindNewDevice(String deviceUniqueIndentify,String verifyCode,ApiRequest request) {

		// The device identifier and verify code go out together.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("DeviceUniqueIndentify", deviceUniqueIndentify);
			postParams.put("VerifyCode", verifyCode);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.SubmitBindNewDevice", postParams, request);
	}



	/**
	 * 获取预约服务区域列表
	 * 
	 */
	public void queryServiceZoneList(Map<String, String> params,
			ApiRequest request) {

		// Sends the caller's map through requestByMethod. A null map sends nothing.
		requestByMethod("EasySupport.GetServiceZoneList", params, request);

	}


	/**
	 * 获取服务分类列表
	 * 
	 */
	public void queryServiceCategoryList(Map<String, String> params,
			ApiRequest request) {

		// Same map-only path as queryServiceZoneList.
		requestByMethod("EasySupport.GetServiceCategoryList", params, request);

	}


	/**
	 * 获取服务列表
	 * 
	 */
	public void queryCustomerServiceList(Map<String, String> params,
			ApiRequest request) {

		// Same map-only path. Any CustomerId must be in the map.
		requestByMethod("EasySupport.GetCustomerServiceList", params, request);

	}


	/**
	 * 根据预约服务Id获取预约服务规格列表
	 * 
	 */
	public void queryServiceSkuInfo(String serviceId, ApiRequest request) {

		// The service id goes under ServiceId.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ServiceId", serviceId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetServiceSkuInfo", postParams, request);

	}

	/**
	 * 获取预约日期列表
	 * 
	 */
	public void queryServiceReservationDateList(String serviceId,
			ApiRequest request) {

		// Same keys as queryServiceSkuInfo, sent to the reservation date method.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ServiceId", serviceId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetServiceReservationDateList", postParams,
				request);

	}

	/**
	 * 获取预约时间段列表
	 * 
	 */
	public void queryServiceReservationTimeList(String serviceId, String date,
			String skuId, String itemNum, ApiRequest request) {

		// Date, sku and item count pass through as strings.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", AppSession.getCustomerId());
			postParams.put("ServiceId", serviceId);
			postParams.put("Date", date);
			postParams.put("SkuId", skuId);
			postParams.put("ItemNum", itemNum);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,
				"EasySupport.GetServiceReservationTimeList", postParams,
				request);

	}


	/**
	 * 获取服务订单列表
	 * 
	 * @param customerId
	 *            客户ID
	 * @param pageIndex
	 *            页号
	 * @param pageSize
	 *            页面尺寸
	 * @param dataType
	 *            数据类型
	 * @param request
	 *            请求
	 */
	public void queryCustomerServiceOrderList(String customerId,
			String pageIndex, String pageSize, String dataType,
			ApiRequest request) {
		// The paging and data type values are strings.
		JSONObject postParams = new JSONObject();

		try {
			postParams.put("CustomerId", customerId);
			postParams.put("PageIndex", pageIndex);
			postParams.put("PageSize", pageSize);
			postParams.put("DataType", dataType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl,

				"EasySupport.GetCustomerServiceOrderList", postParams, request);
	}

	/**
	 * 便利服务：获取服务订单详细信息
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param orderId
	 *            订单编号
	 */
	public void getServiceOrderDetail(String customerId, String orderId,
			ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// app.zalletix.core.AppSession is the same class as the imported AppSession, so the fully
		// qualified name changes nothing.
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetServiceOrderDetailByOrderId",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：提交服务订单检查
	 * 
	 * @param serviceId
	 *            服务编号
	 * @param skuId
	 *            sku编号
	 * @param itemNum
	 *            商品数量
	 * @param date
	 *            预约日期
	 * @param time
	 *            预约时间段
	 * @param servicePersionNo
	 *            服务从业人员工号
	 */
	public void submitServiceOrderCheck(String serviceId, String skuId,
			String itemNum, String date, String time,
			String servicePersionNo, ApiRequest apiRequest) {
		// servicePersionNo is sent under JsonServicePersionNo.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("Date", date);
			jsonObject.put("SkuId", skuId);
			jsonObject.put("ItemNum", itemNum);
			jsonObject.put("Time", time);
			jsonObject.put("JsonServicePersionNo", servicePersionNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitServiceOrderCheck",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取待付款的服务订单信息
	 * 
	 * @param orderId
	 *            订单编号
	 * @param payMode
	 *            付款方式类型
	 */
	public void getWaitPayServiceOrderInfo(String orderId, String payMode,
			ApiRequest apiRequest) {
		// The pay mode goes under PayMode.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderId", orderId);
			jsonObject.put("PayMode", payMode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetWaitPayServiceOrderInfoByOrderId",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：提交支付服务订单
	 * 
	 * @param orderId
	 *            订单编号
	 * @param payType
	 *            付款方式
	 * @param accountBalancePwd
	 *            密码
	 * @param verifyCode
	 *            验证码
	 * @param payMode
	 *            付款方式类型
	 */
	public void submitPayServiceOrder(String orderId, String payType,
			String accountBalancePwd, String verifyCode, String payMode,
			ApiRequest apiRequest) {
		// payType and payMode are both strings here.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderId", orderId);
			jsonObject.put("PayType", payType);
			jsonObject.put("AccountBalancePwd", accountBalancePwd);
			jsonObject.put("VerifyCode", verifyCode);
			jsonObject.put("PayMode", payMode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitPayServiceOrderByOrderId",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取支付便利服务成功信息
	 * 
	 * @param orderId
	 *            订单编号
	 */
	public void getPayServiceSuccessInfo(String orderId, ApiRequest apiRequest) {
		// Only the customer id and order id.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetPayServiceSuccessInfo",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取顾客服务详情（我的服务）
	 * 
	 * @param serviceOrderDetailId
	 *            服务订单详情编号
	 */
	public void getCustomerServiceDetail(String serviceOrderDetailId,
			ApiRequest apiRequest) {
		// The detail id goes under ServiceOrderDetailId.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("ServiceOrderDetailId", serviceOrderDetailId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetCustomerServiceDetail",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：获取服务详情
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param serviceId
	 *            服务编号
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public void getServiceDetail(String customerId, String serviceId,
			String longitude, String latitude, ApiRequest apiRequest) {
		// Coordinates pass through as strings, with no "0" handling.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("Longitude", longitude);
			jsonObject.put("Latitude", latitude);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetServiceDetail",
				jsonObject, apiRequest);
	}

	/**
	 * 便利服务：收藏服务
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param serviceId
	 *            服务编号
	 * @param type
	 *            类型
	 */
	public void submitFavorService(String customerId, String serviceId,
			String type, ApiRequest listener) {
		// type is a string here.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("Type", type);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitFavorService", jsonObject,
				listener);
	}

	/**
	 * 便利服务：获取顾客收藏服务列表
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param pageIndex
	 *            页索引
	 * @param pageSize
	 *            页数量
	 */
	public void getServiceFavorList(String customerId, String pageIndex,
			String pageSize, ApiRequest listener) {
		// The paging values are strings.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetServiceFavorList", jsonObject,
				listener);
	}

	/**
	 * 便利服务：提交服务订单
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param serviceId
	 *            服务编号
	 * @param skuId
	 *            skuId编号
	 * @param itemNum
	 *            商品数量
	 * @param date
	 *            预约日期
	 * @param time
	 *            预约时间
	 * @param mobile
	 *            预约手机号
	 * @param memo
	 *            备注
	 * @param phoneAreaCode
	 *            手机区号
	 * @param servicePersionNo
	 *            服务从业人员工号
	 * @param customerName
	 *            顾客真实名字
	 */
	public void submitServiceOrder(String customerId, String serviceId,
			String skuId, String itemNum, String date, String time,
			String mobile, String memo, String phoneAreaCode,
			String servicePersionNo, String customerName,
			ApiRequest apiRequest) {
		// servicePersionNo again goes under JsonServicePersionNo. The contact mobile and area code
		// travel in the same body.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("ServiceId", serviceId);
			jsonObject.put("SkuId", skuId);
			jsonObject.put("ItemNum", itemNum);
			jsonObject.put("Date", date);
			jsonObject.put("Time", time);
			jsonObject.put("Mobile", mobile);
			jsonObject.put("Memo", memo);
			jsonObject.put("PhoneAreaCode", phoneAreaCode);
			jsonObject.put("JsonServicePersionNo", servicePersionNo);
			jsonObject.put("CustomerName", customerName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitServiceOrder", jsonObject,
				apiRequest);
	}

	/**
	 * 获取可切换店铺列表
	 * @param cityPhoneCode
	 *  区域码
	 * @param longitude
	 * 经度
	 * @param latitude
	 * 维度
	 */
	public void getEnableSwitchStoreList(String cityPhoneCode, String longitude,
			String latitude, ApiRequest apiRequest) {
		// Coordinates and city phone code pass through as strings.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
			json.put("Longitude", longitude);
			json.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetEnableSwitchStoreList", json,
				apiRequest);
	}

	/**
	 * 便利服务：切换店铺
	 * @param storeId
	 *            店铺id
	 */
	public void submitSwitchStore(String storeId, ApiRequest apiRequest) {
		// The store id goes under StoreId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("StoreId", storeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitSwitchStore", json,
				apiRequest);
	}

	/**
	 * 便利服务：切换店铺 指定导购员
	 * @param storeId
	 * 店铺id
	 * @param guiderId
	 * 导购员id
	 */
	public void submitSwitchStoreWithGuider(String storeId, String guiderId,
			ApiRequest apiRequest) {
		// Same remote method as submitSwitchStore, with an added GuiderId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("StoreId", storeId);
			json.put("GuiderId", guiderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitSwitchStore", json,
				apiRequest);
	}

	/**
	 * 便利服务：获取 手机号 区号域列表
	 * 
	 * @param businessId
	 *            业务型号
	 */
	public void getPhoneAreaCodeList(String businessId, ApiRequest apiRequest) {
		// Used without a logged-in user. The business id is the whole body.
		JSONObject json = new JSONObject();
		try {
			json.put("BusinessId", businessId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Cleared credentials followed by a direct client.post, so no requestAgain hook is set.
		this.clearCredentials();
		client.post(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetPhoneAreaCodeList",
				json, apiRequest);
	}

	/**
	 * 扫码购：获取二维码
	 * 
	 * @param orderId
	 *            订单编号
	 */
	public void getScanPurchaseCodeByOrderId(String orderId,
			ApiRequest apiRequest) {
		// The customer id comes from the session, and the order id is sent as given.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseCodeByOrderId", json, apiRequest);
	}

	/**
	 * 获取 手机号 区号 类型
	 * 
	 * @param businessId
	 */
	public void getPhoneAreaCodeType(String businessId,
			ApiRequest apiRequest) {
		// Same business-id-only body as getPhoneAreaCodeList, posted the same way with cleared
		// credentials.
		JSONObject json = new JSONObject();
		try {
			json.put("BusinessId", businessId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// clearCredentials runs before the post, so the request goes out without the user's pair.
		this.clearCredentials();
		client.post(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetPhoneAreaCodeType", json, apiRequest);
	}

	/**
	 * 便利服务：扫码购 获取扫码购店铺列表
	 * 
	 * @param cityPhoneCode
	 *            城市手机号区号
	 * @param regionCode
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            维度
	 */
	public void submitScanPurchaseStoreList(String cityPhoneCode,
			String regionCode, String longitude, String latitude,
			ApiRequest apiRequest) {
		// Posts to GetScanPurchaseStoreList. Coordinates and codes pass through as strings.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
			json.put("RegionCode", regionCode);
			json.put("Longitude", longitude);
			json.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseStoreList", json, apiRequest);
	}

	/**
	 * 扫码购：获取扫码购区域列表
	 * 
	 * @param customerId
	 *            顾客Id
	 */
	public void getScanPurchaseAreaList(int customerId,
			ApiRequest apiRequest) {
		// A numeric customer id from the argument.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseAreaList", json, apiRequest);
	}

	/**
	 * 便利服务：扫码购：根据区号获取区县名称列表
	 * 
	 * @param cityPhoneCode
	 *            区号编号
	 * 
	 */
	public void getRegionListByCityPhoneCode(String cityPhoneCode,
			ApiRequest apiRequest) {
		// The city phone code goes under CityPhoneCode.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetRegionListByCityPhoneCode", json, apiRequest);
	}

	/**
	 * 便利服务：获取扫码上单统计结果
	 * 
	 * @param scanPurchaseStoreId
	 *            店铺id
	 */
	public void getScanPurchaseStatistics(
			String scanPurchaseStoreId, ApiRequest apiRequest) {
		// The store id goes under ScanPurchaseStoreId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("ScanPurchaseStoreId", scanPurchaseStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetScanPurchaseStatistics", json, apiRequest);
	}

	/**
	 * 便利服务：扫码购：根据条码获取商品信息列表
	 * 
	 * @param barCode
	 *            商品条形码
	 * @param purchaseStoreId
	 *            店铺id
	 */
	public void getItemListByBarCode(String barCode,
			String purchaseStoreId, ApiRequest apiRequest) {
		// purchaseStoreId goes under PurchaseStoreId, not ScanPurchaseStoreId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("BarCode", barCode);
			json.put("PurchaseStoreId", purchaseStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetItemListByBarCode",
				json, apiRequest);
	}

	/**
	 * 便利服务：获取业务系列分类适用服务列表
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            页面大小
	 * @param modularId
	 *            特殊系列分类编号
	 */
	public void getModularServiceList(String customerId, int pageIndex,
			int pageSize, String modularId, ApiRequest apiRequest) {
		// Int paging and a string modular id.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
			json.put("ModularId", modularId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetModularServiceList",
				json, apiRequest);
	}

	/**
	 * 便利服务：提交选择配送地址（家居服务）
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param addressId
	 *            配送地址编号
	 * @param isFromHomeAddress
	 *            是否保存到用户的常用送货地址
	 */

	public void submitSelectDeliveryAddress(String customerId,
			String addressId, int isFromHomeAddress,
			ApiRequest apiRequest) {
		// isFromHomeAddress is an int.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("AddressId", addressId);
			json.put("IsFromHomeAddress", isFromHomeAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitSelectDeliveryAddress",
				json, apiRequest);
	}

	/**
	 * 新便利服务：获取注册验证码
	 * 
	 * @param customerId
	 * @param orderId
	 * @param phoneAreaCode
	 * @param listener
	 */
	public void getNewServiceAccountVerifyCode(int customerId,
			String orderId, String phoneAreaCode, BaseApiRequest listener) {
		JSONObject json = new JSONObject();
		// showLoading is called before the try, so a null listener throws to the caller before any
		// key is put.
		listener.showLoading();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
			json.put("PhoneAreaCode", phoneAreaCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetNewServiceAccountVerifyCode", json, listener);
	}

	/**
	 * 获取服务订单状态
	 * 
	 * @param customerId
	 * @param orderId
	 * @param listener
	 */
	public void getServiceOrderStatusByOrderId(int customerId,
			String orderId, ApiRequest listener) {
		// Numeric customer id and string order id.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceOrderStatusByOrderId", json, listener);
	}

	/**
	 * 便利服务：获取退款详情
	 * 
	 * @param customerId
	 * @param moneyId
	 * @param listener
	 */
	public void getServiceRefundDetail(String customerId, String moneyId,
			BaseApiRequest listener) {
		JSONObject json = new JSONObject();
		// showLoading is called before the body is built, as in getNewServiceAccountVerifyCode.
		listener.showLoading();
		try {
			json.put("CustomerId", customerId);
			json.put("MoneyId", moneyId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceRefundDetail", json, listener);
	}

	/**
	 * 便利服务：取消退款
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param moneyId
	 *            退款编号
	 * @param listener
	 */
	public void submitCancleServiceRefund(String customerId,
			String moneyId, BaseApiRequest listener) {
		JSONObject json = new JSONObject();
		// showLoading is called before the body is built, as in getNewServiceAccountVerifyCode.
		listener.showLoading();
		try {
			json.put("CustomerId", customerId);
			json.put("MoneyId", moneyId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.SubmitCancleServiceRefund",
				json, listener);
	}

	/**
	 * 便利服务：获取退款详情列表
	 * 
	 * @param param
	 * @param listener
	 */
	public void getCustomerServiceRefundList(Map<String, String> param,
			ApiRequest listener) {
		// This uses requestByMethod, which takes no URL argument. Nothing is added
		// to the map here, so CustomerId and any paging fields must already be in param.
		requestByMethod("EasySupport.GetCustomerServiceRefundList", param, listener);
	}

	/**
	 * 便利服务：根据订单id获取退款单信息
	 * 
	 * @param orderId
	 *            订单编号
	 * @param jsonServiceCodeId
	 *            服务码编号
	 */

	public void getServiceRefundInfoByOrderId(String orderId,
			String jsonServiceCodeId, ApiRequest listener) {
		// jsonServiceCodeId is JSON text sent as a string.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderId", orderId);
			json.put("JsonServiceCodeId", jsonServiceCodeId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceRefundInfoByOrderId", json, listener);
	}

	/**
	 * 便利服务：根据退款单编号获取退款单信息
	 * 
	 * @param moneyId
	 *            退款单编号
	 */
	public void getServiceRefundInfoByMoneyId(String moneyId,
			ApiRequest listener) {
		// The money id goes under MoneyId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("MoneyId", moneyId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServiceRefundInfoByMoneyId", json, listener);
	}

	/**
	 * 便利服务：提交申请服务退款
	 * 
	 * @param orderId
	 *            订单编号
	 * @param jsonServiceCodeId
	 *            服务码id
	 * @param reasonId
	 *            退款原因id
	 * @param remark
	 *            备注
	 * @param refundMethod
	 *            退款方式
	 * @param accountType
	 *            账号类型
	 * @param realName
	 *            账号真实姓名
	 * @param account
	 *            账号
	 * @param accountName
	 *            所属银行名称
	 */
	public void submitApplyServiceRefund(String orderId,
			String jsonServiceCodeId, String reasonId, String remark,
			String refundMethod, String accountType, String realName,
			String account, String accountName, ApiRequest listener) {
		// The account details are plain string parameters here rather than a RefundAccountBean,
		// and the body goes through sendRequest without sign.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderId", orderId);
			json.put("JsonServiceCodeId", jsonServiceCodeId);
			json.put("ReasonId", reasonId);
			json.put("Remark", remark);
			json.put("RefundMethod", refundMethod);
			json.put("AccountType", accountType);
			json.put("RealName", realName);
			json.put("Account", account);
			json.put("AccountName", accountName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitApplyServiceRefund", json, listener);
	}

	/**
	 * 便利服务：提交修改服务退款
	 * 
	 * @param moneyId
	 *            退款单编号
	 * @param reasonId
	 *            退款原因
	 * @param remark
	 *            退款备注
	 * @param refundMethod
	 *            退款方式
	 * @param accountType
	 *            账号类型
	 * @param realName
	 *            账号真实姓名
	 * @param account
	 *            账号
	 * @param accountName
	 *            所属银行名称
	 * 
	 */
	public void submitModifyServiceRefund(String moneyId, String reasonId,
			String remark, String refundMethod, String accountType,
			String realName, String account, String accountName,
			ApiRequest listener) {
		// Same account keys as submitApplyServiceRefund, identified by MoneyId instead of OrderId
		// and JsonServiceCodeId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("MoneyId", moneyId);
			json.put("ReasonId", reasonId);
			json.put("Remark", remark);
			json.put("RefundMethod", refundMethod);
			json.put("AccountType", accountType);
			json.put("RealName", realName);
			json.put("Account", account);
			json.put("AccountName", accountName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitModifyServiceRefund", json, listener);
	}

	/**
	 * 便利服务：获取可提现的服务码列表
	 * 
	 * @param customerId
	 *            顾客id
	 * @param orderId
	 *            订单编号
	 * @param listener
	 *            监听器
	 * 
	 */
	public void getEnableReturnServiceCodeList(String customerId,
			String orderId, ApiRequest listener) {
		// The customer id comes from the argument.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetEnableReturnServiceCodeList", json, listener);
	}

	/**
	 * 便利服务：取消服务订单
	 * 
	 * @param customerId
	 *            顾客编号
	 * @param orderId
	 *            订单编号
	 * @param apiRequest
	 */

	public void submitCancleServiceOrder(String customerId, String orderId,
			ApiRequest apiRequest) {
		// Both ids are strings.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId", customerId);
			json.put("OrderId", orderId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitCancleServiceOrder", json, apiRequest);
	}

	/**
	 * 便利服务：获取服务从业人员列表
	 * 
	 * @param serviceId
	 *            服务编号
	 * @param skuId
	 *            skuId编号
	 * @param itemNum
	 *            商品数量
	 * @param date
	 *            预约日期
	 * @param time
	 *            预约时间
	 * @param apiRequest
	 */
	public void getServicePersionList(String serviceId, String skuId,
			String itemNum, String date, String time,
			ApiRequest apiRequest) {
		// Service, sku, count, date and time pass through as strings.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("ServiceId", serviceId);
			json.put("SkuId", skuId);
			json.put("ItemNum", itemNum);
			json.put("Date", date);
			json.put("Time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetServicePersionList", json, apiRequest);
	}

	/** ************************************ 一米便利 ********************************** */
	/**
	 * 便利服务：外卖：获取店铺列表
	 * 
	 * @param cityPhoneCode
	 *            城市手机区号
	 * @param regionCode
	 *            地区区号
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public void getCateringStoreList(String cityPhoneCode, String regionCode,
			String longitude, String latitude, ApiRequest apiRequest) {
		// Coordinates and codes pass through as strings.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
			json.put("RegionCode", regionCode);
			json.put("Longitude", longitude);
			json.put("Latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringStoreList", json, apiRequest);
	}

	/**
	 * 便利服务：一米便利：获取便利服务区域列表
	 */
	public void getCateringAreaList(ApiRequest apiRequest) {
		// Only the session's customer id.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringAreaList", json, apiRequest);
	}

	/**
	 * 便利服务：一米便利：根据区号获取区域名称列表
	 * 
	 * @param cityPhoneCode
	 *            区号编码
	 * @param apiRequest
	 */
	public void getCateringRegionListByCityPhoneCode(String cityPhoneCode,
			ApiRequest apiRequest) {
		// The city phone code goes under CityPhoneCode.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CityPhoneCode", cityPhoneCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringRegionListByCityPhoneCode", json, apiRequest);
	}

	/**
	 * 便利服务：外卖：获取购物车商品列表
	 * 
	 * @param jsonItemCartIds
	 *            购物车商品 id集合
	 * @param cateringStoreId
	 *            外卖商店 id
	 */
	public void getCateringCartItemList(String jsonItemCartIds,
			String cateringStoreId, ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			// DeliveryTypeId is always the string "6".
			json.put("DeliveryTypeId", "6");
			json.put("CateringStoreId", cateringStoreId);
			applyUserCredentials();
			// parameters added after this call are left out of the prepared set
			client.sign(app.zalletix.core.AppSession.apiUrl, json, "EasySupport.GetCateringCartItemList");
			json.put("JsonItemCartIds", jsonItemCartIds);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is the only method that sends with sendSignedRequest. sign above was
		// called with the same URL and the same method name string.
		sendSignedRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringCartItemList", json, apiRequest);
	}

	/**
	 * 便利服务：外卖：获取外卖统计结果
	 * 
	 * @param cateringStoreId
	 *            店铺id
	 */
	public void getCateringStatistics(String cateringStoreId,
			ApiRequest apiRequest) {
		// The catering store id goes under CateringStoreId.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CateringStoreId", cateringStoreId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetCateringStatistics",
				json, apiRequest);
	}

	/**
	 * 便利服务：外卖：获取门店二维码信息
	 * 
	 * @param customerId
	 *            顾客id
	 * @param storeNo
	 *            二维码中扫取的店铺标识
	 * @param tableNo
	 *            二维码中扫取的餐桌标识
	 * @param apiRequest
	 */
	public void getCateringInfoByTableQrCode(String customerId,
			String storeNo, String tableNo, ApiRequest apiRequest) {
		// The store and table numbers pass through as given.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("StoreNo", storeNo);
			jsonObject.put("TableNo", tableNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCateringInfoByTableQrCode", jsonObject,
				apiRequest);
	}

	/**
	 * 付费会员：提交充值付款
	 * 
	 * @param orderNo
	 * 订单编号
	 * @param payMethod
	 * 付款方式
	 */
	public void submitPaySVIPRecharge(String orderNo, int payMethod,
			ApiRequest apiRequest) {
		// payMethod is an int and is sent as a number.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			jsonObject.put("OrderNo", orderNo);
			jsonObject.put("PayMethod", payMethod);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.SubmitPaySVIPRecharge", jsonObject, apiRequest);
	}

	/**
	 * 付费会员：支付成功信息
	 * 
	 * @param orderNo
	 * @param apiRequest
	 */
	public void getPaySVIPSuccessInfo(String orderNo, ApiRequest apiRequest) {
		// The order number goes under OrderNo.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("OrderNo", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetPaySVIPSuccessInfo", json, apiRequest);
	}

	/**
	 * 付费会员:获取授权信息
	 */
	public void getAuthTokenInfo(ApiRequest apiRequest) {
		// Only the session's customer id.
		JSONObject json = new JSONObject();

		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetAuthTokenInfo",
				json, apiRequest);
	}

	/***
	 * 一卡通：获取顾客所有卡列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cardValidType
	 *            卡有效类型
	 * @param apiRequest
	 */
	public void getCustomerCardList(String pageIndex, String pageSize,
			String cardValidType, ApiRequest apiRequest) {
		// The paging and card validity values are strings.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
			json.put("CardValidType", cardValidType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetCustomerCardList",
				json, apiRequest);
	}

	/**
	 * 获取顾客卡详情
	 * 
	 * @param cardNo
	 *            卡编号
	 */
	public void getCustomerCardDetail(String cardNo, ApiRequest apiRequest) {
		// The card number goes under CardNo.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardNo", cardNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardDetail", json, apiRequest);
	}

	/**
	 * 获取顾客卡付款码
	 * 
	 * @param cardNo
	 *            卡编号
	 */
	public void getCustomerCardPaymentCode(String cardNo, ApiRequest apiRequest) {
		// Same keys as getCustomerCardDetail, sent to the payment code method.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardNo", cardNo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardPaymentCode", json, apiRequest);
	}

	/**
	 * 获取顾客卡支付信息
	 * 
	 * @param cardCode
	 *            卡码
	 */
	public void getCustomerCardPaymentInfo(String cardCode, ApiRequest apiRequest) {
		// The card code goes under CardCode.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardCode", cardCode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardPaymentInfo", json, apiRequest);
	}

	/**
	 * 获取顾客一卡通卡消费记录
	 * 
	 * @param cardNo
	 *            卡编号
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            页面大小
	 */
	public void getCustomerCardConsumptionList(String cardNo,
			String pageIndex, String pageSize, ApiRequest apiRequest) {
		// String paging with the card number.
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardNo", cardNo);
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl,
				"EasySupport.GetCustomerCardConsumptionList", json, apiRequest);
	}

	/**
	 * @Description 一卡通：获取支持卡的门店列表
	 * @param cardId
	 *            一卡通信息Id
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param serviceId
	 *            服务类型
	 */
	public void getStoreListByCard(String cardId, Double longitude,
			Double latitude, String serviceId,String pageIndex,String pageSize,
			ApiRequest apiRequest) {
		JSONObject json = new JSONObject();
		try {
			json.put("CustomerId",
					app.zalletix.core.AppSession.getCustomerId());
			json.put("CardId", cardId);
			json.put("ServiceId", serviceId);
			// The Double arguments are unboxed here. A null throws and is caught, leaving
			// CustomerId, CardId and ServiceId as the whole body. (0.0, 0.0) sends two empty
			// strings.
			if (longitude == 0.0 && latitude == 0.0) {
				json.put("Longitude", "");
				json.put("Latitude", "");
			} else {
				json.put("Longitude", longitude);
				json.put("Latitude", latitude);
			}
			json.put("PageIndex", pageIndex);
			json.put("PageSize", pageSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		sendRequest(app.zalletix.core.AppSession.apiUrl, "EasySupport.GetStoreListByCard",
				json, apiRequest);
	}

	public void getCardSeriesList(ApiRequest apiRequest) {
		// Only the session's customer id.
		JSONObject param = new JSONObject();
		try {
			param.put("CustomerId", AppSession.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCardSeriesList", param, apiRequest);
	}

	public void getDefaultCardZoneList(String cardSeriesId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		// cardSeriesId is sent under SeriesId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("SeriesId", cardSeriesId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetDefaultCardZoneList", param, apiRequest);
	}

	public void getCustomCardZoneList(String pageIndex, String pageSize, ApiRequest apiRequest) {
		// String paging only.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomCardZoneList", param, apiRequest);
	}

	public void getBusinessBargainList(String advertisementType, String excludeBargainId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		// The ad type and excluded bargain id are strings, and null drops each key.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);

			param.put("AdvertisementType", advertisementType);
			param.put("ExcludeBargainId", excludeBargainId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetBusinessBargainList", param, apiRequest);
	}

	/*
	* 获取砍价详情
	* */
	public void getCustomerBargainDetail(String bargainDetailId, ApiRequest apiRequest) {
		// The bargain detail id goes under BargainDetailId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("BargainDetailId", bargainDetailId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerBargainDetail", param, apiRequest);
	}

	public void getCardDetail(String cardId, String longitude, String latitude, ApiRequest apiRequest) {
		// Coordinates pass through as strings.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("CardId", cardId);
			param.put("Longitude", longitude);
			param.put("Latitude", latitude);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCardDetail", param, apiRequest);
	}

	public void submitBuyCard(Map<String, String> param, ApiRequest apiRequest) {
		// Sends the caller's map through requestByMethod.
		requestByMethod("EasySupport.SubmitBuyCard", param, apiRequest);
	}

	public void getCardCanUseServiceList(String cardId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		// String paging with the card id.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("CardId", cardId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCardCanUseServiceList", param, apiRequest);
	}

	public void getModularCardList(int customerId, String modularId, String pageIndex, String pageSize, ApiRequest apiRequest) {
		// A numeric customer id from the argument.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("ModularId", modularId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetModularCardList", param, apiRequest);
	}

	public void submitNewBuyBargain(Map<String, String> param, ApiRequest apiRequest) {
		// The map is sent unchanged through requestByMethod.
		requestByMethod("EasySupport.SubmitNewBuyBargain", param, apiRequest);
	}

	public void submitBuyBargain(Map<String, String> param, ApiRequest apiRequest) {
		// Same map-only path as submitNewBuyBargain, against a different method.
		requestByMethod("EasySupport.SubmitBuyBargain", param, apiRequest);
	}

	public void getCustomerBargainList(int customerId, String bargianType, String pageIndex, String pageSize, ApiRequest apiRequest) {
		// bargianType is sent under Type.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("PageSize", pageSize);
			param.put("PageIndex", pageIndex);
			param.put("Type", bargianType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerBargainList", param, apiRequest);
	}

	public void submitClickBargainButton(String bargainId, ApiRequest apiRequest) {
		// The bargain id goes under BargainId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("BargainId", bargainId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitClickBargainButton", param, apiRequest);
	}

	public void getCustomerCode(ApiRequest apiRequest) {
		// Only the session's customer id.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerCode", param, apiRequest);
	}

	public void getCustomerCodePaymentInfo(String customerCode, ApiRequest apiRequest) {
		// The customer code goes under CustomerCode.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("CustomerCode", customerCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerCodePaymentInfo", param, apiRequest);
	}

	public void submitSvipGiftItem(String returnOrderId, ApiRequest apiRequest) {
		// returnOrderId is sent under OrderId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("OrderId", returnOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitSVIPGiftItem", param, apiRequest);
	}

	public void getNewCustomerGroupDetail(String groupDetailId, String groupId, ApiRequest apiRequest) {
		// Both ids are sent as given, with no 0 filler as in loadGroupCustomers.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("GroupDetailId", groupDetailId);
			param.put("GroupId", groupId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetNewCustomerGroupDetail", param, apiRequest);
	}

	public void submitShareBargain(String bargainDetailId, ApiRequest apiRequest) {
		// The bargain detail id goes under BargainDetailId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("BargainDetailId", bargainDetailId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitShareBargain", param, apiRequest);
	}

	public void getNOptionalPromotionItemList(String customerId, String itemId, int pageIndex, int pageSize, ApiRequest apiRequest) {
		// itemId is sent under PromotionId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("PromotionId", itemId);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetNOptionalPromotionItemList", param, apiRequest);
	}

	public void getGiftListByReturnGoods(String orderId, String jsonItemInfo, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("OrderId", orderId);
			param.put("JsonItemInfo",
					jsonItemInfo);
			// Signing comes after every key is in place. Keep new keys above this call so they are
			// in the object when sign sees it. The same object then goes through
			// sendSignedRequest, not sendRequest.
			applyUserCredentials();
			client.sign(AppSession.apiUrl, param,
					"EasySupport.GetGiftListByReturnGoods");
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendSignedRequest(AppSession.apiUrl, "EasySupport.GetGiftListByReturnGoods", param, apiRequest);
	}

	public void getDeliveryDetailByOrderId(String orderId, ApiRequest apiRequest) {
		// The order id goes under OrderId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("OrderId", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetDeliveryDetailByOrderId", param, apiRequest);
	}

	public void submitOrderPayCheck(String orderId, ApiRequest apiRequest) {
		// Same two keys as getDeliveryDetailByOrderId, sent to the pay check method.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("OrderId", orderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitOrderPayCheck", param, apiRequest);
	}

	public void submitOrderPayContinue(String payOrderId, String jsonCodItemOrderId, ApiRequest apiRequest) {
		// payOrderId is sent under OrderId and jsonCodItemOrderId under JsonItemOrderId.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("OrderId", payOrderId);
			param.put("JsonItemOrderId", jsonCodItemOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitOrderPayContinue", param, apiRequest);
	}

	public void getCartItemList(String deliveryTypeId, String pickStoreId, String regionCode, String scanPurchaseStoreId, ApiRequest apiRequest) {
		// Delivery type, pick store, region and scan store pass through as strings.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("DeliveryTypeId", deliveryTypeId);
			param.put("PickStoreId", pickStoreId);
			param.put("RegionCode", regionCode);
			param.put("ScanPurchaseStoreId", scanPurchaseStoreId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCartItemList", param, apiRequest);
	}

	public void getCartPromotionList(String itemCartId, String deliveryTypeId, ApiRequest apiRequest) {
		// The cart item id and delivery type are strings.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("ItemCartId", itemCartId);
			param.put("DeliveryTypeId", deliveryTypeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCartPromotionList", param, apiRequest);
	}

	public void submitSwitchCartPromotion(String itemCartId, String promotionId, String promotionType, ApiRequest apiRequest) {
		// The promotion id and type are strings.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("ItemCartId", itemCartId);
			param.put("PromotionId", promotionId);
			param.put("PromotionType", promotionType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitSwitchCartPromotion", param, apiRequest);
	}

	public void submitCartItemStatistics(String jsonSelectedItemId, String storeId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			// StoreId is put only when storeId is non-null.
			if (storeId != null)
				param.put("StoreId", storeId);
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("shopCartSelectedItemIDs", jsonSelectedItemId);
			// Same order as getGiftListByReturnGoods: all keys first, then credentials, then
			// sign, then sendSignedRequest.
			applyUserCredentials();
			client.sign(AppSession.apiUrl, param,
					"EasySupport.SubmitCartItemStatistics");
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendSignedRequest(AppSession.apiUrl, "EasySupport.SubmitCartItemStatistics", param, apiRequest);
	}

	/**
	 * @param itemId 商品id
	 */
	public void submitAddShoppingCart(String itemId, String itemCount, String skuId, String liveId, String liveType,
									  String stockType, String regionCode, String scanPurchaseStoreId,
									  String processingId, String promotionId, String promotionType,
									  ApiRequest apiRequest) {
		// The typed overload builds every key itself, with CustomerId from the session.
		JSONObject param = new JSONObject();
		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("ItemId", itemId);
			param.put("ItemCount", itemCount);
			param.put("SkuId", skuId);
			param.put("LiveId", liveId);
			param.put("LiveType", liveType);
			param.put("StockType", stockType);
			param.put("RegionCode", regionCode);
			param.put("ScanPurchaseStoreId", scanPurchaseStoreId);
			param.put("ProcessingId", processingId);
			// promotionId is sent under the key PromtionId, which must stay spelled as written.
			param.put("PromtionId", promotionId);
			param.put("PromotionType", promotionType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitAddShoppingCart", param, apiRequest);
	}

	/**
	 * 获取购物车商品促销数量
	 *
	 * @param itemCartId         购物车 ID
	 * @param deliveryTypeId     配送类型ID
	 */
	public void getCartPromotionCount(String itemCartId, String deliveryTypeId, ApiRequest apiRequest) {
		// Same three keys as getCartPromotionList, sent to the count method.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("ItemCartId", itemCartId);
			param.put("DeliveryTypeId", deliveryTypeId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCartPromotionCount", param, apiRequest);
	}

	/**
	 * @param longitude       经度
	 * @param latitude        纬度
	 * @param currentCityName 市
	 * @param storeTitle      当前门店
	 * @param jsonItemId     商品id集合
	 * @Method 获取下单页面有货的门店列表
	 */
	public void getEnableStorePickList(int pageIndex, int pageSize, String longitude, String latitude, String currentCityName, String storeTitle, String jsonItemId, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();
		apiRequest.showLoading();

		try {
			// CustomerId here comes from AppSession.userInfo, not getCustomerId(). If
			// userInfo is null, the NullPointerException is caught by the catch below, so the
			// request still goes out with an empty parameter object.
			param.put("CustomerId", AppSession.userInfo.getCustomerId());
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
			param.put("Longitude", longitude);//经度
			param.put("Latitude", latitude);//纬度
			param.put("CurrentCity", currentCityName);//当前市
			// storeTitle is sent under StoreId.
			param.put("StoreId", storeTitle);//当前门店
			param.put("JsonItemId", jsonItemId);//商品id集合

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetEnableStorePickList", param, apiRequest);
	}

	public void getShortUrl(String originalUrl, ApiRequest apiRequest) {
		// originalUrl goes under OriginalUrl.
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("OriginalUrl", originalUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetShortUrl", param,
				apiRequest);
	}

	/**
	 * 获取App广告信息
	 */
	public void getAppAdvertisementInfo(ApiRequest apiRequest) {
		// Same key as loadAppAdvertisement, but posted to CustomerApi with the session's id.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "CustomerApi.GetAppAdvertisementInfo", jsonObject,
				apiRequest);
	}

	/**
	 * 获取积分窗口信息
	 */
	public void getIntegralWindow(ApiRequest apiRequest) {
		// Only the session's customer id, sent to the CustomerApi namespace.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "CustomerApi.GetIntegralWindow", jsonObject,
				apiRequest);
	}

	/***
	 * 获取附近门店列表
	 */
	public void getNearbyStoreList(String type, String longitude, String latitude, int pageIndex, int pageSize, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.getCustomerId());
			// type is sent under TypeId. Coordinates pass through as strings.
			jsonObject.put("TypeId", type);
			jsonObject.put("Longitude", longitude);//经度
			jsonObject.put("Latitude", latitude);//纬度
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "CustomerApi.GetNearbyStoreList", jsonObject,
				apiRequest);
	}

	/**
	 * 下载图片
	 */
	public void loadBitmap(String url, Response.Listener<Bitmap> listener,
						   int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
						   Response.ErrorListener errorListener) {
		// Delegates to client.loadImage with no JSON body and no credential step.
		client.loadImage(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
	}

	/**
	 * 获取闪送下单的区域
	 */
	public void getQuickDeliveryCityList(ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Requires AppSession.userInfo to be set. Only JSONException is caught, so a null
			// userInfo throws out of this method and no request is sent.
			jsonObject.put("CustomerId", AppSession.userInfo.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetQuickDeliveryCityList", jsonObject,
				apiRequest);
	}

	/**
	 * 获取顾客即时通信token
	 */
	public void getCustomerIMToken(@NonNull ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Same rule as getQuickDeliveryCityList: a null AppSession.userInfo throws out of
			// this method before the request is made.
			jsonObject.put("CustomerId", AppSession.userInfo.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerIMToken", jsonObject, apiRequest);
	}

	/**
	 * 获取顾客即时通信上线配置
	 */
	public void getCustomerIMCheckOnline(String sourceId, @NonNull ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// sourceId is sent under GuiderId.
			jsonObject.put("GuiderId", sourceId);//导购号
			jsonObject.put("CustomerId", AppSession.getCustomerId());// 客户号
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetCustomerIMCheckOnline", jsonObject, apiRequest);
	}

	/**
	 * 提交已读弹窗广告记录
	 */
	public void submitReadAdvertPopup(String recordId, @NonNull ApiRequest apiRequest) {
		// The record id goes under RecordId.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("RecordId", recordId);
			jsonObject.put("CustomerId", AppSession.getCustomerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitReadAdvertPopup", jsonObject, apiRequest);
	}

	/**
	 * @param guiderId 导购id
	 */
	public void submitPushIMMsgInGuiderOffline(String guiderId, @NonNull ApiRequest apiRequest) {
		// The guider id goes under GuiderId.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.getCustomerId());
			jsonObject.put("GuiderId", guiderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitPushIMMsgInGuiderOffline", jsonObject, apiRequest);
	}

	/**
	 * 获取即时聊天商品列表
	 */
	public void getIMItemList(String keyWord, int pageIndex, int pageSize, int itemtType, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerId", AppSession.getCustomerId());
			jsonObject.put("KeyWord", keyWord);
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
			// itemtType is sent under DataType.
			jsonObject.put("DataType", itemtType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetIMItemList", jsonObject, apiRequest);
	}

	public void getItemRecommListInfo(String itemId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The "" prefix makes CustomerId a JSON string.
			jsonObject.put("CustomerId", "" + AppSession.getCustomerId());
			jsonObject.put("ItemId", itemId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetItemRecommListInfo", jsonObject, apiRequest);
	}

	/*
	 * 根据坐标获取配送门店
	 *
	 * */
	public void getInDeliveryByLocationAddress(double longitude, double latitude, int isFromMap, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// A null AppSession.userInfo throws out of this method, because only JSONException
			// is caught.
			jsonObject.put("CustomerId", AppSession.userInfo.getCustomerId());
			jsonObject.put("Longitude",
					longitude);//经度
			jsonObject.put("Latitude",
					latitude);//纬度
			jsonObject.put("IsFromMap", isFromMap);//是否来自地图
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetInDeliveryByLocationAddress", jsonObject,
				apiRequest);

	}

	/**
	 * pickStoreId goes under PickStoreId, where loadQuickDeliveryItems sends StoreId. categoryId
	 * is sent under JsonItemCategoryId.
	 */
	public void getNewQuickDeliveryItemList(String customerId, String pickStoreId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String categoryId, String keyWord, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			param.put("CustomerId", customerId);
			param.put("PickStoreId", pickStoreId);
			param.put("OrderType", orderType);
			param.put("OrderTypeIndex", orderTypeIndex);
			param.put("JsonItemCategoryId", categoryId);//商品分类集合
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
			param.put("KeyWord", keyWord);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetNewQuickDeliveryItemList", param, apiRequest);
	}

	// 社区接口
	/*
	*   获取用户圈子信息列表
	* */
	public void getCircleList(String customerId, String keyWord, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();
		try {
			// A null AppSession.userInfo throws out of this method, because only JSONException
			// is caught.
			param.put("CustomerId", AppSession.userInfo.getCustomerId());
			param.put("KeyWord", keyWord);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Goes through client.post directly, not sendRequest, and targets the CommunityApi
		// namespace.
		client.post(AppSession.apiUrl, "CommunityApi.GetCircleList", param, apiRequest);
	}


	public void getAdvertiseVideoURL(String customerId, String tmallShopId, String videoId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("customerId", customerId);
			jsonObject.put("tmallShopId", tmallShopId);
			jsonObject.put("videoId", videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This call goes through client.post to AppSession.serviceUrl with the method name
		// appended directly, with no separator added here. It does not use apiUrl. The keys are
		// lower camel case, unlike the rest of the class.
		client.post(AppSession.serviceUrl + "getAdvertiseVideoURL", jsonObject, apiRequest);
	}

	public void getAdvertiseVideoInfo(String customerId, String videoId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Mixes the capitalised CustomerId with a lower-case videoId key, and the method
			// string begins with a lower-case get.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("videoId", videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.getAdvertiseVideoInfo", jsonObject,
				apiRequest);
	}

	public void getAdvertiseVideoGoodsList(String customerId, String videoId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Same two keys as getAdvertiseVideoInfo.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("videoId", videoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.getAdvertiseVideoGoodsList", jsonObject,
				apiRequest);
	}

	/**
	 * 全部视频列表（分页）
	 */
	public void getAdvertiseVideoList(String customerId, int pageIndex, int pageSize, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Int paging with the customer id from the argument.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.getAdvertiseVideoList", jsonObject,
				apiRequest);
	}

	// 获取直播奖励规则列表
	public void getLiveRewardList(String customerId, String liveId, String guiderId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Customer, live and guider ids all pass through as strings.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("LiveId", liveId);
			jsonObject.put("GuiderId", guiderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetLiveRewardList", jsonObject,
				apiRequest);
	}

	// 提交直播奖励
	public void submitLiveReward(String customerId, String liveId, String guiderId, String rewardRuleType, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// rewardRuleType is a string and goes under RewardRuleType.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("LiveId", liveId);
			jsonObject.put("GuiderId", guiderId);
			jsonObject.put("RewardRuleType", rewardRuleType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SubmitLiveReward", jsonObject,
				apiRequest);
	}

	// 发送直播间导购优惠券
	public void sendZbGuiderCoupon(String customerId, String couponId, String guiderId, ApiRequest apiRequest) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The coupon and guider ids are strings.
			jsonObject.put("CustomerId", customerId);
			jsonObject.put("CouponId", couponId);
			jsonObject.put("GuiderId", guiderId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.SendZbGuiderCoupon", jsonObject,
				apiRequest);
	}

	/*
	 *  获取裂变优惠券积分兑换列表
	 * */
	public void getLieBianCouponPointExchaneList(String type, String pageIndex, String pageSize, ApiRequest apiRequest) {
		JSONObject param = new JSONObject();

		try {
			// The customer id comes from the session. Type and paging values are strings, and
			// GetLieBianCouponPointExchaneList must stay as written.
			param.put("CustomerId", AppSession.getCustomerId());
			param.put("Type", type);
			param.put("PageIndex", pageIndex);
			param.put("PageSize", pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest(AppSession.apiUrl, "EasySupport.GetLieBianCouponPointExchaneList", param,
				apiRequest);
	}
}
