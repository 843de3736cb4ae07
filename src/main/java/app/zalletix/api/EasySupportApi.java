package app.zalletix.api;

import android.os.Build;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import com.sylarix.androidframe.common.preference.PrefsUtils;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that builds JSON bodies for "EasySupport." and "CustomerApi." methods and posts them
 * through one shared ApiClient. A null String argument leaves its key out of the body, because
 * org.json's put with a null value removes the mapping. Only keys that are explicitly normalised
 * to "" are always present.
 */
public class EasySupportApi {

    private static EasySupportApi instance = null;
    /**
     * Built once, when getInstance is first called. Version name, device id, login flag and URL
     * are read at that moment. Per-request user credentials are set separately before each post.
     */
    private ApiClient client = new ApiClient(App.getContext(), SystemUtils.getVersionName(App.getContext()), App.getContext().deviceUniqueIndentify, AppSession.isLoggedIn, AppSession.apiUrl);
    private boolean testMode = false;

    /**
     * Lazily creates the single instance. The lock is taken only while the instance is still null,
     * so later calls skip synchronisation.
     */
    public static EasySupportApi getInstance() {
        if (instance == null) {
            synchronized (EasySupportApi.class) {
                if (instance == null) {
                    instance = new EasySupportApi();
                }
            }
        }
        return instance;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean getTestMode() {
        return this.testMode;
    }

    public void cancel(Object tag) {
        client.cancel(tag);
    }

    /**
     * Credentials live on the shared client, so they are set immediately before every post.
     * Reordering or skipping that step would send whatever token the previous request left behind.
     */
    private void sendRequest(final String apiUrl, final String method, JSONObject params, final BaseApiRequest callback) {
        String token = "";
        String secret = "";
        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            token = AppSession.userInfo.getUserToken();
            secret = AppSession.userInfo.getUserSecret();
        }

        // The re-send callback is installed only for logged-in users. Anonymous requests go out
        // once with empty credentials.
        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            JSONObject p = null;
            try {
                // Copies the body through a toString/parse round trip, so a later re-send posts
                // this snapshot even if the caller changes params afterwards. If parsing fails, no
                // callback is set, but the request below is still sent.
                p = new JSONObject(params.toString());
                final JSONObject finalParams1 = p;

                callback.setTokenCallback(new UserTokenCallBack(method) {
                    @Override
                    public void requestAgain() {
                        // Token and secret are read again at re-send time, not taken from the
                        // values captured above. A token replaced in the session in between is
                        // therefore the one used.
                        EasySupportApi.this.client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
                        EasySupportApi.this.client.post(apiUrl, method, finalParams1, callback);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Anonymous users get "" for both values, which overwrites any token a previous logged-in
        // request stored on the shared client.
        this.client.setCredentials(token, secret);
        this.client.post(AppSession.apiUrl, method, params, callback);
    }

    /**
     * Same flow as sendRequest, but both the first send and the re-send use postSigned.
     */
    private void sendSignedRequest(final String apiUrl, final String method, JSONObject params, final BaseApiRequest callback) {
        String token = "";
        String secret = "";
        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            token = AppSession.userInfo.getUserToken();
            secret = AppSession.userInfo.getUserSecret();
        }

        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            JSONObject p = null;
            try {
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
        this.client.setCredentials(token, secret);
        this.client.postSigned(AppSession.apiUrl, method, params, callback);
    }

    /**
     * Map-based variant using postSignedParams. When logged in, params is iterated, so it must not
     * be null then.
     */
    private void sendRequestWithParams(final String apiUrl, final String method, Map<String, String> params, final BaseApiRequest callback) {
        String token = "";
        String secret = "";
        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            token = AppSession.userInfo.getUserToken();
            secret = AppSession.userInfo.getUserSecret();
        }

        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            // Entry-by-entry copy into a new map, so changes to the caller's map after this point
            // do not reach the re-send. The String values themselves are shared.
            Map<String, String> p = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                p.put(entry.getKey(), entry.getValue());
            }

            final Map<String, String> finalParams1 = p;

            callback.setTokenCallback(new UserTokenCallBack(method) {
                @Override
                public void requestAgain() {

                    EasySupportApi.this.client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
                    EasySupportApi.this.client.postSignedParams(apiUrl, method, finalParams1, callback);
                }
            });

        }

        this.client.setCredentials(token, secret);
        this.client.postSignedParams(AppSession.apiUrl, method, params, callback);
    }
    /**
     * 根据登录状态设置Token,Secret
     */
    private void applyUserCredentials() {
        if (AppSession.isLoggedIn && AppSession.userInfo != null) {
            //当已经登录时，设置用户的credential
            client.setCredentials(AppSession.userInfo.getUserToken(), AppSession.userInfo.getUserSecret());
        } else {
            client.setCredentials("", "");
        }
    }

    /**
     * 用于登录之前或者调用与用户无关的接口
     */
    private void clearCredentials() {
        client.setCredentials("", "");
    }

    /**
     * 查询用户token信息
     *
     * @param apiRequest
     */
    public void getUserTokenInfo(ApiRequest apiRequest) {
        // OldRefreshToken is always sent empty. CustomerId comes from the session, not from an
        // argument.
        final JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", AppSession.getCustomerId());
            reqObj.put("OldRefreshToken", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs without user credentials and is posted directly, so no re-send callback is
        // attached.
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
            // Only the exact pair "0","0" counts as no location and becomes empty strings. A value
            // such as "0.0" is sent unchanged.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                reqObj.put("Longitude", "");
                reqObj.put("Latitude", "");
            } else {
                reqObj.put("Longitude", longitude);
                reqObj.put("Latitude", latitude);
            }
            // PageType is left out of the body when it is 0, rather than sent as 0.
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
            // Page size is fixed at 20 here, whatever the screen shows.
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
            reqObj.put("Version", sysVersion);
            reqObj.put("AppType", "android");
            reqObj.put("MoreStoreId", "");
            // SDK_INT goes in as a JSON number and MODEL as a string.
            reqObj.put("SystemVersion", Build.VERSION.SDK_INT); //系统版本号
            reqObj.put("PhoneType", Build.MODEL);               //机型
            reqObj.put("InnerVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The update check is sent without user credentials and without a re-send callback.
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetCustomerVersionInfo", reqObj, apiRequest);
    }

    /**
     * Always writes a CurrentCity key. The stored preference is used when it holds a real value,
     * otherwise "".
     */
    private void putCurrentCity(JSONObject reqObj) throws JSONException {
        String currentCity = PrefsUtils.getString(App.getContext(), "currentCity", "000000");
        // "000000" is the default when nothing is stored. That default, a blank value, or the same
        // digits in any case all become "", so "000000" is never sent.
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
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("GuiderId", guiderId);
            reqObj.put("KeyWord", keyword);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("OrderType", orderType);
            reqObj.put("OrderTypeIndex", orderTypeIndex);
            // Brand and category lists arrive as JSON text and are stored as string values, not as
            // nested JSON arrays.
            reqObj.put("JsonBrandId", brandIds);
            reqObj.put("JsonItemCategoryId", categoryList);
            reqObj.put("CategoryPlatformType", categoryPlatformType);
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
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("BusinessId", businessId);
            // Normalising null to "" keeps the KeyWord key present. A null value would remove it
            // from the body.
            if (StringUtils2.isEmpty(keyWord)) {
                keyWord = "";
            }
            // Same rule as getCustomerHome: only the exact pair "0","0" is blanked.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                reqObj.put("Longitude", "");
                reqObj.put("Latitude", "");
            } else {
                reqObj.put("Longitude", longitude);
                reqObj.put("Latitude", latitude);
            }
            reqObj.put("KeyWord", keyWord);
            // currentCity is sent as given, not through putCurrentCity, so "000000" is not blanked
            // here.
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
        // Posts to the same server method as getStoreListByLocation and is told apart by
        // EasyChannelId and IsDynamic. CustomerId and BusinessId come from the session, not from
        // arguments.
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", AppSession.getCustomerId());
            reqObj.put("BusinessId", AppSession.getBusinessId());
            // An empty or null keyword is sent as "", so the key is always present.
            reqObj.put("KeyWord", StringUtils2.isEmpty(keyWord) ? "" :keyWord);
            reqObj.put("EasyChannelId", easyChannelId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSize);
            reqObj.put("IsDynamic", isDynamic);
            // TypeId is omitted entirely when blank.
            if (!StringUtils2.isBlank(typeId)) {
                reqObj.put("TypeId", typeId);
            }
            // Coordinates are omitted entirely unless both are non-blank. Example: latitude "30.2"
            // with longitude "" sends neither key. The pair "0","0" sends both as "".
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
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("GuiderCode", guiderCode);
            reqObj.put("MoreStoreId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lookup by guider code runs anonymously and is posted once, with no re-send callback.
        clearCredentials();
        client.post(AppSession.apiUrl, "EasySupport.GetGuiderInfoByGuiderCode", reqObj, apiRequest);
    }

    /**
     * 获取导购信息
     *
     */
    public void getGuiderInfoById(String customerId, String guiderId, String longitude, String latitude, final ApiRequest apiRequest) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("GuiderId", guiderId);
            reqObj.put("Longitude", longitude);
            reqObj.put("Latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Coordinates are passed through as given, including "0".
        sendRequest(AppSession.apiUrl, "EasySupport.GetGuiderInfoByGuiderId", reqObj, apiRequest);
    }
    /**
     * 获取已经去过的门店列表
     *
     * @param keyWord
     * @param pageIndex
     */
    public void getVisitedStoreList(String customerId, String keyWord, String longitude, String latitude, int pageIndex,int pageSize, final ApiRequest apiRequest) {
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
        // This and the next three calls use the "CustomerApi." namespace on the same
        // AppSession.apiUrl.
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
        JSONObject param = new JSONObject();
        try {
            param.put("CustomerId", customerId);
            param.put("StoreId", storeId);
            // The lower-case key "operType" is sent exactly as written. Changing its case changes
            // the key the server receives.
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

        JSONObject params = new JSONObject();
        try {
            params.put("BusinessId", busniessId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", 20);

            // PageType is always sent here, including 0, unlike getCustomerHome, which drops 0.
            params.put("PageType", pageType);
        } catch (Exception e) {
            // On failure the request still goes out with whatever keys were added before the
            // exception.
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
            if (!(mobile.contains("*") && StringUtils2.isEmpty(mobile))) {
                reqObj.put("Mobile", mobile);
            }
            reqObj.put("Sex", sex);
            reqObj.put("Province", province);
            reqObj.put("City", city);
            reqObj.put("Area", area);
            reqObj.put("Address", address);
            reqObj.put("BirthDay", birthDay);
            reqObj.put("Logo", logo);
            reqObj.put("WechatQrcodeUrl", logo);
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

        // Page index and size are passed as String, so they appear in the body as JSON strings
        // rather than numbers.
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
        // ModularType is a JSON number, while PageIndex and PageSize are JSON strings.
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
            // The item id goes out under LocalItemId.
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
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", CustomerId);
            // The bar code is sent as given. A null bar code removes the key.
            reqObj.put("BarCode", BarCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetItemInfoByBarCode", reqObj, httpRespns);
    }

    /**
     * Longitude and latitude are doubles here, unlike the String coordinates in the other calls.
     */
    public void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSzie, double longitude, double latitude, String city,final ApiRequest httpRespns) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("CustomerId", customerId);
            reqObj.put("StoreId", storeId);
            reqObj.put("PageIndex", pageIndex);
            reqObj.put("PageSize", pageSzie);
            // Exact comparison with 0. Only both being 0.0 sends empty strings. Example: (0.0,
            // 30.2) sends 0.0 and 30.2 as JSON numbers.
            if (longitude == 0 && latitude == 0) {
                reqObj.put("Longitude", "");
                reqObj.put("Latitude", "");
            } else {
                // A NaN or infinite coordinate makes put throw. Longitude, Latitude and
                // CurrentCity are then all missing, but the request is still sent.
                reqObj.put("Longitude", longitude);
                reqObj.put("Latitude", latitude);
            }
            // The city is sent as given, not through putCurrentCity.
            reqObj.put("CurrentCity", city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(AppSession.apiUrl, "EasySupport.GetStoreSaleInfoList", reqObj, httpRespns);
    }
}
