/*
 * Keeps app-wide settings and cached values in key-value preferences through PreferencesUtils,
 * mostly as pairs of static setters and getters that must use the same string key. Many methods
 * use App.getContext(), while those taking a Context use the one passed in. Getters supply the
 * fallback for a missing key, and several setters replace empty input with that same fallback, so
 * an unset value and a blank value read alike. A few methods unpack an ApiResponse into several
 * keys. Some flags work as pairs: consumeChangeLogin clears what saveLoginPhone set, and
 * setLdyH5Url writes only while isLdyH5UrlChanged returns true.
 */
package app.zalletix.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONException;

/**
 * @说明:共享信息
 */

public class PrefsUtils {
    /**
     * Key shared by setOpenWallet and getOpenWallet, so both always address the same entry.
     */
    private static final String openWalletKey = "isOpenWallet";


    /**
     * Unlike its neighbours, this reads from AppSession.userInfo and not from preferences, so the
     * value follows the current session.
     */
    public static String getStoreId(Context b2cBaseContext) {
        return AppSession.userInfo.getStoreId();
    }

    /**
     * 设置业务电话
     *
     * @param b2cBaseContext
     * @param businessMobile
     */
    public static void setBusinessMobile(Context b2cBaseContext, String businessMobile) {
        PreferencesUtils.put(b2cBaseContext, "businessMobile", businessMobile);
    }

    public static void setGuiderAlias(Context b2cBaseContext, String guiderAlias) {
        PreferencesUtils.put(b2cBaseContext, "guiderAlias", guiderAlias);
    }

    /**
     * 记录是否显示发现
     *
     * @param b2cBaseContext
     * @param isOpen
     */
    public static void setOpenFound(Context b2cBaseContext, String isOpen) {
        // Stored as text; isOpenFound treats only the exact string "1" as on.
        PreferencesUtils.put(b2cBaseContext, "IS_OPEN_FOUND", isOpen);
    }

    /**
     * 是否显示发现
     *
     * @return
     */
    public static boolean isOpenFound() {
        //获取是否显示发现，默认为显示
        String isOpenFound = PreferencesUtils.getString(App.getContext(), "IS_OPEN_FOUND", "1");
        // A missing key yields "1", so the Found page shows by default; any other stored text,
        // such as "0" or "true", means hidden.
        return "1".equals(isOpenFound);
    }

    /**
     * 设置应用颜色模式
     *
     * @param b2cBaseContext
     * @param isOpen
     */
    public static void setColorModel(Context b2cBaseContext, String isOpen) {
        // Stored as free text, which getColorModel returns unchanged, falling back to "0" when
        // unset.
        PreferencesUtils.put(b2cBaseContext, "IS_COLOR_MODEL", isOpen);
    }

    /**
     * 获取应用颜色模式
     *
     * @return
     */
    public static String getColorModel() {
        //获取应用颜色模式，默认为0
        return PreferencesUtils.getString(App.getContext(), "IS_COLOR_MODEL", "0");
    }
    /**
     * 是否开启原生支付
     * @param isOpen 1开启,0关闭
     *               默认为1
     */
    public static void setOpenNativePay(String isOpen) {
        // Uses the same convention as IS_OPEN_FOUND, where only the text "1" means on.
        PreferencesUtils.put(App.getContext(), "IS_OPEN_NATIVE_PAY", isOpen);
    }

    /**
     * 是否开启原生支付
     * @return
     */
    public static boolean isOpenNativePay() {
        //获取是否开启原生支付，默认为开启
        String isOpen = PreferencesUtils.getString(App.getContext(), "IS_OPEN_NATIVE_PAY", "1");
        // A missing key defaults to "1", so native pay stays on until some other string is stored.
        return "1".equals(isOpen);
    }
    /**
     * 设置新首页数据
     *
     * @param b2cBaseContext
     * @param goodsJson
     */
    public static void setHomePageData(Context b2cBaseContext, String goodsJson) {
        // The JSON is kept only under this key; getHomePageData reads it back without passing a
        // default.
        PreferencesUtils.put(b2cBaseContext, "HOMEPAGEDATA1", goodsJson);
    }

    public static String getHomePageData(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "HOMEPAGEDATA1");
    }

    /**
     * 保存发现页配置信息
     */
    public static void saveFoundConfig(ApiResponse response) throws JSONException {
        // Both strings are read before anything is written, so a JSONException from either of
        // them, or from getInt below, stops the method before any key after it is updated.
        String isOpenBrandFilter = response.getString("isOpenBrandFilter");
        String itemListShowType = response.getString("itemListShowType");
        // Written unconditionally and ahead of the two optional keys, so a successful getInt
        // always updates FOUND_PAGE_TYPE even if nothing else changes.
        PrefsUtils.setFoundPageType(response.getInt("foundPageType"));
        // Empty values are skipped, so a response lacking the field keeps the previously saved
        // setting instead of wiping it.
        if (!StringUtils2.isEmpty(isOpenBrandFilter)) {
            PreferencesUtils.put(App.getContext(), "IS_OPEN_BRAND_FILTER", isOpenBrandFilter);
        }
        if (!StringUtils2.isEmpty(itemListShowType)) {
            PreferencesUtils.put(App.getContext(), "ITEM_LIST_SHOW_TYPE", itemListShowType);
        }
    }

    public static boolean isOpenBrandFilter() {
        String openBrandFilter = PreferencesUtils.getString(App.getContext(), "IS_OPEN_BRAND_FILTER", "0");
        // The default is "0", so the brand filter stays off unless the saved text converts to 1,
        // as with a "1" stored by saveFoundConfig.
        return NumberUtil.toInt(openBrandFilter) == 1;
    }

    /**
     * 获取首页的刷新时间
     *
     * @param b2cBaseContext
     * @return
     */
    public static int getHomeRefreshMin(Context b2cBaseContext) {
        // Minutes; falls back to 10 until setHomeRefreshMin stores a value.
        return PreferencesUtils.getInt(b2cBaseContext, "HOME_REFRESH_MIN", 10);
    }

    public static int getFoundRefreshMin(Context context) {
        // Uses the same fallback of 10 as the home interval, but on its own key.
        return PreferencesUtils.getInt(context, "FOUND_REFRESH_MIN", 10);
    }

    /**
     * 设置首页的刷新时间
     */
    public static void setHomeRefreshMin(Context b2cBaseContext, int min) {
        PreferencesUtils.put(b2cBaseContext, "HOME_REFRESH_MIN", min);
    }

    public static int getItemListShowType() {
        // A missing key gives the text "1", which saveFoundConfig otherwise overwrites only with
        // non-empty values before NumberUtil converts it.
        String showType = PreferencesUtils.getString(App.getContext(), "ITEM_LIST_SHOW_TYPE", "1");
        return NumberUtil.toInt(1, showType);
    }

    /**
     * 获取电话
     *
     * @param b2cBaseContext
     */
    public static String getBusinessMobile(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "businessMobile");
    }

    /**
     * 读取分享引导人别名
     *
     * @param b2cBaseContext
     * @return
     */
    public static String getGuiderAlias(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "guiderAlias");
    }

    /**
     * 应用名称（桌面上显示的名称）
     */
    public static String getAppName(Context b2cBaseContext) {
        // Loads the label from the installed application's info through the package manager, so it
        // is read live and never stored in preferences.
        return b2cBaseContext.getApplicationInfo().loadLabel(b2cBaseContext.getPackageManager()).toString();
    }

    /**
     * 保存登录手机号
     *
     * @param phoneNum
     */
    public static void saveLoginPhone(String phoneNum) {
        // The earlier number must be read before it is overwritten below, because the comparison
        // needs it.
        String oldPhoneNum = PreferencesUtils.getString(App.getContext(), "login_phone");
        // change_login becomes true only when an earlier number was read back as non-null and
        // differs from the new one; the first save, or saving the same number again, records
        // false. Example: old "A" and new "B" give true, while an old null gives false.
        if (oldPhoneNum != null && !oldPhoneNum.equals(phoneNum)) {
            PreferencesUtils.put(App.getContext(), "change_login", true);
        } else {
            PreferencesUtils.put(App.getContext(), "change_login", false);
        }
        // The new number is stored after the flag, so the next call compares against this number.
        PreferencesUtils.put(App.getContext(), "login_phone", phoneNum);
    }

    /**
     * 读取登录手机号是否变更，读取后重置
     *
     * @return
     */
    public static boolean consumeChangeLogin() {
        // Read-then-reset: a second call returns false until saveLoginPhone again records a
        // different number.
        boolean isChangeLogin = PreferencesUtils.getBoolean(App.getContext(), "change_login");
        PreferencesUtils.put(App.getContext(), "change_login", false);
        return isChangeLogin;
    }

    /**
     * 设置首页样式 默认为1
     * @param type
     */
    public static void setHomepageType(int type) {
        PreferencesUtils.put(App.getContext(), "IS_HOMEPAGE_TYPE", type);
    }

    /**
     * 获取模板类型
     *
     * @return
     */
    public static int getHomepageType() {
        // Falls back to template type 1 until setHomepageType stores a value.
        return PreferencesUtils.getInt(App.getContext(), "IS_HOMEPAGE_TYPE", 1);
    }

    /**
     * 设置新发现样式
     * @param type
     */
    public static void setFoundPageType(int type) {
        PreferencesUtils.put(App.getContext(), "FOUND_PAGE_TYPE", type);
    }

    /**
     * 设置首页名称
     * @param homepageTitle
     */
    public static void setHomepageTitle(String homepageTitle) {
        PreferencesUtils.put(App.getContext(), "IS_HOMEPAGE_TITLE", homepageTitle);
    }

    /**
     * 获取模板标题
     *
     * @return
     */
    public static String getHomepageTitle() {
        return PreferencesUtils.getString(App.getContext(), "IS_HOMEPAGE_TITLE");
    }

    /**
     * 设置新发现页名称
     * @param foundpageTitle
     */
    public static void setFoundPageTitle(String foundpageTitle) {
        PreferencesUtils.put(App.getContext(), "IS_FOUNDPAGE_TITLE", foundpageTitle);
    }
    /**
     * 获取模板标题
     *
     * @return
     */
    public static String getFoundPageTitle() {
        return PreferencesUtils.getString(App.getContext(), "IS_FOUNDPAGE_TITLE");
    }

    /**
     * 本地缓存新首页数据
     *
     * @param is_home_json
     * @param type         模板
     */
    public static void setCacheNewHome(String is_home_json, String type) {
        // The type is appended to the key, so each template keeps its own cache; type "2" is
        // stored under "CACHE_NEW_HOME2".
        PreferencesUtils.put(App.getContext(), "CACHE_NEW_HOME" + type, is_home_json);
    }

    /**
     * 获取新首页本地缓存数据
     *
     * @return
     */
    public static String getCacheNewHome(String type) {
        // The default of null marks a template that has no cached data.
        return PreferencesUtils.getString(App.getContext(), "CACHE_NEW_HOME" + type, null);
    }


    /**
     * 记录是否显示广告
     *
     * @param type 首页标识记录
     */
    public static void setAdShowDialog(int type, String time) {
        // Both the key and the value embed the type: type 3 with time "t1" writes "3t1" under
        // "ADSHOWDIALOG3", so the stored text starts with the type's digits.
        PreferencesUtils.put(App.getContext(), "ADSHOWDIALOG" + type, type + time);
    }

    /**
     * 广告是否显示
     *
     * @return
     */
    public static String getAdShowDialog(int type) {
        // Returns null when no record was written for this type.
        return PreferencesUtils.getString(App.getContext(), "ADSHOWDIALOG" + type, null);
    }

    /**
     * 缓存首页的经纬度选择的经纬度
     *
     * @param takeLat
     * @param takeLon
     */
    public static void setCacheLocation(double takeLat, double takeLon) {
        // Stored as one "lat,lon" string built by concatenating the doubles, so 31.2 and 121.5
        // become "31.2,121.5".
        PreferencesUtils.put(App.getContext(), "CACHE_LOCATION", takeLat + "," + takeLon);
    }

    /**
     * 获取首页的经纬度选择的经纬度
     *
     * @return
     */
    public static String getCacheLocation() {
        // An unset location reads as "0,0", which has the same comma format as a saved one.
        return PreferencesUtils.getString(App.getContext(), "CACHE_LOCATION", "0,0");
    }

    /**
     * 缓存首页的选择的定位城市编码
     *
     * @param cityPhoneCode
     */
    public static void setCacheLocationCityPhoneCode(String cityPhoneCode) {
        PreferencesUtils.put(App.getContext(), "CACHE_LOCATION_CITY_PHONECODE", cityPhoneCode);
    }

    /**
     * 获取首页的选择的定位城市编码
     *
     * @return
     */
    public static String getCacheLocationCityPhoneCode() {
        // Returns an empty string, not null, when no city code was saved.
        return PreferencesUtils.getString(App.getContext(), "CACHE_LOCATION_CITY_PHONECODE", "");
    }

    /**
     * 读取用户是否是首次登陆
     *
     * @return
     */
    public static boolean isGuide() {
        //如果没有这个东西，默认是第一次进入app；读取出错时返回false
        boolean isguide = false;
        // The getBoolean default is true, so a missing key means the guide has not been seen yet.
        try {
            isguide = PreferencesUtils.getBoolean(App.getContext(), "isGuide", true);
        } catch (Exception e) {
            e.printStackTrace();
            // After a read failure the key is rewritten as false, and this call returns the
            // initial false, so the guide counts as done.
            setGuide(false);
        }
        return isguide;
    }

    /**
     * 获取保存的发现页样式配置
     */
    public static int getFoundPageType() {
        // No default is passed here, unlike getHomepageType, which falls back to 1.
        return PreferencesUtils.getInt(App.getContext(), "FOUND_PAGE_TYPE");
    }

    /**
     * 记录是否使用过app
     *
     * @param isGuide
     */
    public static void setGuide(boolean isGuide) {
        // isGuide reads this key, and it also rewrites the key to false when a read fails.
        PreferencesUtils.put(App.getContext(), "isGuide", isGuide);
    }

    /**
     * 获取分享的配置
     */
    public static ShareBusinessConfigBean getShareConfig() {
        // Starts from a default-constructed bean, which is what callers get when the stored string
        // is empty.
        ShareBusinessConfigBean shareConfig = new ShareBusinessConfigBean();
        String configstr = PreferencesUtils.getString(App.getContext(), "SHARE_CONFIG");
        try {
            if (!StringUtils2.isEmpty(configstr)) {
                // A parse failure is caught below, which leaves the default bean as the result.
                shareConfig = GsonProvider.getInstance().fromJson(configstr, ShareBusinessConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareConfig;
    }

    /**
     * 设置分享的配置
     **/
    public static void setShareConfig(ApiResponse response) {
        String jsonstr = response.getResult();
        // Stores the raw result text, which getShareConfig later parses back into a
        // ShareBusinessConfigBean.
        PreferencesUtils.put(App.getContext(), "SHARE_CONFIG", jsonstr);
    }

    /**
     * 会员码信息
     */
    public static void setMemberQrCode(ApiResponse response) throws JSONException {
        PreferencesUtils.put(App.getContext(), "EXTRA_MEMBER_QRCODE", response.getString("qrCodeUrl"));
    }

    public static void setMemberBarCode(ApiResponse response) throws JSONException {
        PreferencesUtils.put(App.getContext(), "EXTRA_MEMBER_BARCODE", response.getString("barCodeUrl"));
    }

    /**
     * 个人中心返回的会员码地址（二维码和条形码）
     */
    public static void saveResponse(ApiResponse response) throws JSONException {
        // The QR code is saved first. If reading qrCodeUrl throws, the bar code is not saved
        // either; if only barCodeUrl fails, the QR url has already been written.
        setMemberQrCode(response);
        setMemberBarCode(response);
    }

    public static String getMemberQrCode() {
        return PreferencesUtils.getString(App.getContext(), "EXTRA_MEMBER_QRCODE");
    }

    public static String getMemberBarCode() {
        return PreferencesUtils.getString(App.getContext(), "EXTRA_MEMBER_BARCODE");
    }

    /**
     * 快达地址类型
     *
     * @param addressType
     */
    public static void setSpeedinessAddressType(int addressType) {
        PreferencesUtils.put(App.getContext(), "SPEEDINESS_ADDRESS_TYPE", addressType);
    }

    public static int getSpeedinessAddressType() {
        return PreferencesUtils.getInt(App.getContext(), "SPEEDINESS_ADDRESS_TYPE");
    }

    /**
     * 选择的快达地址信息
     *
     * @param address
     */
    public static void setSpeedinessAddress(String address) {
        PreferencesUtils.put(App.getContext(), "SPEEDINESS_ADDRESS", address);
    }

    public static String getSpeedinessAddress() {
        return PreferencesUtils.getString(App.getContext(), "SPEEDINESS_ADDRESS");
    }

    /**
     * 秒购的地址
     *
     * @param address
     */
    public static void setScanPurchaseAddress(String address) {
        PreferencesUtils.put(App.getContext(), "SCAN_PURCHASE_ADDRESS", address);
    }

    public static String getScanPurchaseAddress() {
        return PreferencesUtils.getString(App.getContext(), "SCAN_PURCHASE_ADDRESS");
    }

    public static void setCustomerLevel(String level) {
        PreferencesUtils.put(App.getContext(), "CUSTOMER_LEVEL", level);
    }

    public static String getCustomerLevel() {
        return PreferencesUtils.getString(App.getContext(), "CUSTOMER_LEVEL");
    }

    public static void setOpenWallet(int isOpenWallet) {
        // Stored as an int under openWalletKey; getOpenWallet reads it back with a default of 1.
        PreferencesUtils.put(App.getContext(), openWalletKey, isOpenWallet);
    }

    /**
     * 会员钱包是否已开通
     *
     * @param b2cBaseContext
     * @return 默认为1
     */
    public static int getOpenWallet(Context b2cBaseContext) {
        // An unset value reads as 1.
        return PreferencesUtils.getInt(b2cBaseContext, openWalletKey, 1);
    }

    /**
     * 是否已开启扫码支付
     *
     * @param b2cBaseContext
     * @return
     */
    public static boolean isOpenScanCodePay(Context b2cBaseContext) {
        return PreferencesUtils.getBoolean(b2cBaseContext, "isOpenScanCodePay");
    }

    /**
     * 是否已开启扫码购买
     *
     * @param b2cBaseContext
     * @return
     */
    public static boolean isOpenScanPurchase(Context b2cBaseContext) {
        return PreferencesUtils.getBoolean(b2cBaseContext, "isOpenScanPurchase");
    }

    public static void setOpenScanCodePay(boolean isOpenScanCodePay) {
        // Key must match isOpenScanCodePay exactly, including case.
        PreferencesUtils.put(App.getContext(), "isOpenScanCodePay", isOpenScanCodePay);
    }

    public static void setOpenScanPurchase(boolean isOpenScanPurchase) {
        PreferencesUtils.put(App.getContext(), "isOpenScanPurchase", isOpenScanPurchase);
    }

    /**
     * 是否开启门店开关
     *
     * @param b2cBaseContext
     * @return
     */
    public static boolean isOpenStoreSwitch(Context b2cBaseContext) {
        return PreferencesUtils.getBoolean(b2cBaseContext, "isOpenStoreSwitch");
    }

    public static void setOpenStoreSwitch(boolean isOpenStoreSwitch) {
        // Read back by isOpenStoreSwitch, which passes no default.
        PreferencesUtils.put(App.getContext(), "isOpenStoreSwitch", isOpenStoreSwitch);

    }

    /**
     * 首页地址筛选
     *
     * @param b2cBaseContext
     * @return
     */
    public static String getSelectAddressInfo(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "SelectAddressInfo");
    }

    public static void setSelectAddressInfo(String selectAddressInfo) {
        PreferencesUtils.put(App.getContext(), "SelectAddressInfo", selectAddressInfo);
    }

    //商品状态显示  用户端商品列表 商品状态显示
    public static void setPromotionTagShowType(int promotionTagShowType) {
        // Stored as an int; getPromotionTagShowType reads it without a default.
        PreferencesUtils.put(App.getContext(), "promotionTagShowType", promotionTagShowType);
    }

    public static int getPromotionTagShowType(Context b2cBaseContext) {
        return PreferencesUtils.getInt(b2cBaseContext, "promotionTagShowType");
    }

    //电话区号  设置手机类型
    public static void setPhoneAreaCodeType(String phoneAreaCodeType) {
        PreferencesUtils.put(App.getContext(), "PhoneAreaCodeType", phoneAreaCodeType);
    }

    public static String getPhoneAreaCodeType(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "PhoneAreaCodeType");
    }

    /**
     * 是否开启微信登陆 默认为0 不开启
     */
    public static void setSupportWechatLogin(String supportWechatLogin) {
        PreferencesUtils.put(App.getContext(), "SupportWechatLogin", supportWechatLogin);
    }

    public static String getSupportWechatLogin(Context b2cBaseContext) {
        // Stored as text; a missing key gives "0".
        return PreferencesUtils.getString(b2cBaseContext, "SupportWechatLogin", "0");
    }

    /**
     * 是否开放第三方授权登陆 默认为0 不开启
     */
    public static void setSupportOauthLogin(String supportOauthLogin) {
        PreferencesUtils.put(App.getContext(), "SupportOauthLogin", supportOauthLogin);
    }

    public static String getSupportOauthLogin(Context b2cBaseContext) {
        // Stored as text with the same "0" fallback as the WeChat login switch.
        return PreferencesUtils.getString(b2cBaseContext, "SupportOauthLogin", "0");
    }

    //电话区号代码
    public static void setPhoneAreaCode(String phoneCode) {
        PreferencesUtils.put(App.getContext(), "PhoneAreaCode", phoneCode);
    }

    public static String getPhoneAreaCode(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "PhoneAreaCode");
    }

    //电话区号
    public static void setPhoneArea(String phoneArea) {
        PreferencesUtils.put(App.getContext(), "PhoneArea", phoneArea);
    }

    public static String getPhoneArea(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "PhoneArea");
    }

    //电话区号
    public static void setPhoneCode(String phoneCode) {
        PreferencesUtils.put(App.getContext(), "PhoneCode", phoneCode);
    }

    public static String getPhoneCode(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "PhoneCode");
    }

    //手机号
    public static void setRegisterPhone(String registerPhone) {
        PreferencesUtils.put(App.getContext(), "RegisterPhone", registerPhone);
    }

    public static String getRegisterPhone(Context b2cBaseContext) {
        return PreferencesUtils.getString(b2cBaseContext, "RegisterPhone");
    }

    public static void setLdyH5Url(String h5Url) {
        // Writes only non-empty urls, and only while the changed flag reads true. Because
        // isLdyH5UrlChanged defaults to true, the first url is saved even before
        // setLdyH5UrlChanged runs; storing false there makes later calls leave the saved url
        // untouched.
        if (!StringUtils2.isEmpty(h5Url) && isLdyH5UrlChanged()) {
            PreferencesUtils.put(App.getContext(), "LDY_H5_URL", h5Url);
        }
    }

    public static void setLdyH5UrlChanged(boolean isUpdate) {
        // Gates setLdyH5Url through isLdyH5UrlChanged.
        PreferencesUtils.put(App.getContext(), "ldy_h5_url_changed", isUpdate);
    }

    public static boolean isLdyH5UrlChanged() {
        // Defaults to true when the key is unset.
        return PreferencesUtils.getBoolean(App.getContext(), "ldy_h5_url_changed", true);
    }

    public static void setShowedDailyMealsCollection(boolean isShowed) {
        PreferencesUtils.put(App.getContext(), "is_showed_daily_meals_collection", isShowed);
    }

    public static boolean isShowedDailyMealsCollection() {
        // Defaults to false until setShowedDailyMealsCollection(true) runs.
        return PreferencesUtils.getBoolean(App.getContext(), "is_showed_daily_meals_collection", false);
    }

    //首次访问足迹
    public static void markFirstVisit() {
        PreferencesUtils.put(App.getContext(), "is_first_visit", true);
    }

    public static boolean isFirstVisit() {
        // Defaults to false, and becomes true once markFirstVisit has run.
        return PreferencesUtils.getBoolean(App.getContext(), "is_first_visit", false);
    }

    /**
     * 客户登录日期
     *
     * @param date
     */
    public static void setCustomerLoginDate(String date) {
        PreferencesUtils.put(App.getContext(), "CUSTOMER_LOGIN_DATE", date);
    }

    public static String getCustomerLoginDate() {
        return PreferencesUtils.getString(App.getContext(), "CUSTOMER_LOGIN_DATE");
    }

    /**
     * 客户SVIP URL
     *
     * @param url
     */
    public static void setCustomerSvipUrl(String url) {
        PreferencesUtils.put(App.getContext(), "CUSTOMER_SVIP_URL", url);
    }

    public static String getCustomerSvipUrl() {
        // Returns an empty string, not null, when no url was saved.
        return PreferencesUtils.getString(App.getContext(), "CUSTOMER_SVIP_URL", "");
    }

    /**
     * 客户是否是SVIP
     *
     * @param isVip
     */
    public static void setCustomerIsSvip(boolean isVip) {
        PreferencesUtils.put(App.getContext(), "CUSTOMER_IS_SVIP", isVip);
    }

    public static boolean isCustomerSvip() {
        // No default is passed, unlike most boolean reads in this class.
        return PreferencesUtils.getBoolean(App.getContext(), "CUSTOMER_IS_SVIP");
    }

    /**
     * 客户SVIP标签
     *
     * @param label
     */
    public static void setCustomerSvipLabel(String label) {
        PreferencesUtils.put(App.getContext(), "CUSTOMER_SVIP_LABEL", label);
    }

    public static String getCustomerSvipLabel() {
        return PreferencesUtils.getString(App.getContext(), "CUSTOMER_SVIP_LABEL", "");
    }

    /**
     * 客户SVIP名称
     *
     * @param name
     */
    public static void setCustomerSvipName(String name) {
        PreferencesUtils.put(App.getContext(), "CUSTOMER_SVIP_NAME", name);
    }

    public static String getCustomerSvipName() {
        return PreferencesUtils.getString(App.getContext(), "CUSTOMER_SVIP_NAME", "");
    }

    /**
     * @param type 为空时默认是1
     */
    public static void setCustomerCardZoneType(String type) {
        // An empty type is stored as "1", the same value the getter returns for an unset key, so
        // readers see "1" in both cases.
        PreferencesUtils.put(App.getContext(), "CUSTOMER_CARD_ZONE_TYPE", StringUtils2.isEmpty(type) ? "1" : type);
    }

    public static String getCustomerCardZoneType() {
        return PreferencesUtils.getString(App.getContext(), "CUSTOMER_CARD_ZONE_TYPE", "1");
    }

    //缓存本次用户登录是否第一次点击我的按钮
    public static void setFirstClickMe(Boolean isFirstClick) {
        PreferencesUtils.put(App.getContext(), "FIRST_CLICK_ME", isFirstClick);
    }

    public static boolean isFirstClickMe() {
        // Defaults to true, so the first click counts until false is saved.
        return PreferencesUtils.getBoolean(App.getContext(), "FIRST_CLICK_ME", true);
    }

    public static void setNewUpos(Boolean isNewUPOS) {
        PreferencesUtils.put(App.getContext(), "isNewUPOS", isNewUPOS);
    }

    public static void setSelfGuiderId(String guiderId) {
        PreferencesUtils.put(App.getContext(), "SELF_GUIDER_ID", guiderId);
    }

    public static void setShareItemIntegralNum(String shareItemIntegralNum) {
        PreferencesUtils.put(App.getContext(), "SHARE_ITEM_INTEGRAL_NUM", shareItemIntegralNum);
    }

    public static String getShareItemIntegralNum() {
        return PreferencesUtils.getString(App.getContext(), "SHARE_ITEM_INTEGRAL_NUM", "0");
    }

    public static void setMaxItemIntegralNum(String maxItemIntegralNum) {
        PreferencesUtils.put(App.getContext(), "MAX_ITEM_INTEGRAL_NUM", maxItemIntegralNum);
    }

    public static String getMaxItemIntegralNum() {
        return PreferencesUtils.getString(App.getContext(), "MAX_ITEM_INTEGRAL_NUM", "0");
    }

    public static boolean isNewUpos() {
        // Shares the case-sensitive key "isNewUPOS" with setNewUpos and defaults to false.
        return PreferencesUtils.getBoolean(App.getContext(), "isNewUPOS", false);
    }

    /**
     * 缓存直播账户余额是否充足
     */
    public static void setLiveAccountSufficient(String flag) {
        // Only the exact string "1" stores true; null, "0" or "true" all store false.
        PreferencesUtils.put(App.getContext(), "LIVE_ACCOUNT_SUFFICIENT", "1".equals(flag));
    }

    public static boolean isLiveAccountSufficient() {
        return PreferencesUtils.getBoolean(App.getContext(), "LIVE_ACCOUNT_SUFFICIENT", false);
    }

    public static boolean isCheckNetType() {
        // AppHelper.isNetworkUsable reads this, and when it is true the network counts as usable
        // on any connection type.
        return PreferencesUtils.getBoolean(App.getContext(), "IS_CHECK_NET_TYPE_KEY", false);
    }

    public static void setCheckNetType(boolean isCheck) {
        // AppHelper.enableNetCheck writes true here.
        PreferencesUtils.put(App.getContext(), "IS_CHECK_NET_TYPE_KEY", isCheck);
    }

    public static void setMainCenterTabType(String type) {
        // Empty or null input becomes "1", the same value the getter returns for a missing key.
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        PreferencesUtils.put(App.getContext(), "APP_MAIN_CENTER_TAB_TYPE", type);
    }

    public static String getMainCenterTabType() {
        return PreferencesUtils.getString(App.getContext(), "APP_MAIN_CENTER_TAB_TYPE", "1");
    }

    public static void setMainCenterTabTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            // A blank title is replaced with the same literal the getter uses as its default, so a
            // blank title and an unset one read the same.
            title = "\u53d1\u73b0";
        }
        PreferencesUtils.put(App.getContext(), "APP_MAIN_CENTER_TAB_TITLE", title);
    }

    public static String getMainCenterTabTitle() {
        return PreferencesUtils.getString(App.getContext(), "APP_MAIN_CENTER_TAB_TITLE", "\u53d1\u73b0");
    }

    public static void setMainCenterTabNormalPic(String normalPic) {
        if (TextUtils.isEmpty(normalPic) || !normalPic.startsWith("http") || "null".equals(normalPic.toLowerCase())) {
            normalPic = "";
        }
        PreferencesUtils.put(App.getContext(), "APP_MAIN_CENTER_TAB_NORMAL_PIC", normalPic);
    }

    public static String getMainCenterTabNormalPic() {
        return PreferencesUtils.getString(App.getContext(), "APP_MAIN_CENTER_TAB_NORMAL_PIC");
    }

    public static void setMainCenterTabSelectedPic(String selectedPic) {
        // Unlike the normal picture, there is no "http" check here: any non-empty text is stored
        // as is, and empty input becomes "".
        if (TextUtils.isEmpty(selectedPic)) {
            selectedPic = "";
        }
        PreferencesUtils.put(App.getContext(), "APP_MAIN_CENTER_TAB_SELECTED_PIC", selectedPic);
    }

    public static String getMainCenterTabSelectedPic() {
        return PreferencesUtils.getString(App.getContext(), "APP_MAIN_CENTER_TAB_SELECTED_PIC");
    }

    public static void setCurrentServiceStoreId(String serviceTargetId) {
        // The text is converted to an int before saving, so getCurrentServiceStoreId returns a
        // number, with 0 for an unset key.
        int storeId = NumberUtil.toInt(serviceTargetId);
        PreferencesUtils.put(App.getContext(), "CURRENT_SERVICE_STORE_ID", storeId);
    }

    public static int getCurrentServiceStoreId() {
        return PreferencesUtils.getInt(App.getContext(), "CURRENT_SERVICE_STORE_ID", 0);
    }

    /**
     * 设置首页定位控件是否显示
     *
     * @param isHomeLocationIconShow
     */
    public static void setHomeLocationIconShow(String isHomeLocationIconShow) {
        // The text is converted to an int and only 1 saves true: "1" gives true, while "0" or "2"
        // give false.
        int value1 = NumberUtil.toInt(isHomeLocationIconShow);
        boolean value2 = value1 == 1;
        PreferencesUtils.put(App.getContext(), "KEY_IS_HOME_LOCATION_ICON_SHOW", value2);
    }

    /**
     * 是否显示首页定位控件
     *
     * @return
     */
    public static boolean isHomeLocationIconShow() {
        // No default is passed; setHomeLocationIconShow always writes a boolean here.
        return PreferencesUtils.getBoolean(App.getContext(), "KEY_IS_HOME_LOCATION_ICON_SHOW");
    }

    /**
     * 缓存登录token
     *
     * @param loginToken
     */
    public static void setLoginToken(String loginToken) {
        PreferencesUtils.put(App.getContext(), "loginToken", loginToken);
    }

    /**
     * 获取-登录token
     *
     * @return
     */
    public static String getLoginToken() {
        // Returns an empty string, not null, when no token was saved.
        return PreferencesUtils.getString(App.getContext(), "loginToken", "");
    }

    public static void setRcKey(@Nullable String rcKey) {
        // Marked @Nullable, so callers may pass null; getRcKey falls back to "".
        PreferencesUtils.put(App.getContext(), "rcKey", rcKey);
    }

    public static String getRcKey() {
        return PreferencesUtils.getString(App.getContext(), "rcKey", "");
    }

    /**
     * 是否开启Udesk
     *
     * @param udeskToken
     */
    public static void setUdeskToken(boolean udeskToken) {
        PreferencesUtils.put(App.getContext(), "udeskToken", udeskToken);
    }

    /**
     * Udesk
     *
     * @return
     */
    public static boolean isUdeskToken() {
        // Holds a boolean switch that defaults to false.
        return PreferencesUtils.getBoolean(App.getContext(), "udeskToken", false);
    }

    /**
     * Udesk serviceAgentId
     */
    public static void setServiceAgentId(String serviceAgentId) {
        PreferencesUtils.put(App.getContext(), "serviceAgentId", serviceAgentId);
    }

    public static String getServiceAgentId() {
        // Returns an empty string when unset, the same as getServiceGroupId.
        return PreferencesUtils.getString(App.getContext(), "serviceAgentId", "");
    }

    /**
     * Udesk serviceGroupId
     */
    public static void setServiceGroupId(String serviceGroupId) {
        PreferencesUtils.put(App.getContext(), "serviceGroupId", serviceGroupId);
    }

    public static String getServiceGroupId() {
        return PreferencesUtils.getString(App.getContext(), "serviceGroupId", "");
    }

    public static String getSelfGuiderId() {
        return PreferencesUtils.getString(App.getContext(), "SELF_GUIDER_ID");
    }

    public static void setGuideEntry(boolean isGuideEntry) {
        PreferencesUtils.put(App.getContext(), "GUIDE_ENTRY", isGuideEntry);
    }

    public static boolean isGuideEntry() {
        // Defaults to false.
        return PreferencesUtils.getBoolean(App.getContext(), "GUIDE_ENTRY", false);
    }

    public static void setSelfStoreId(String id) {
        PreferencesUtils.put(App.getContext(), "SELF_STORE_ID", id);
    }

    public static String getSelfStoreId() {
        return PreferencesUtils.getString(App.getContext(), "SELF_STORE_ID");
    }

    public static boolean isNeedShowShiyangTips() {
        // Defaults to true, so the tips show until setNeedShowShiyangTips(false) is stored.
        return PreferencesUtils.getBoolean(App.getContext(), "IS_NEED_SHOW_SHIYANG_TIPS", true);
    }

    public static void setNeedShowShiyangTips(boolean isNeedShowShiyangTips) {
        PreferencesUtils.put(App.getContext(), "IS_NEED_SHOW_SHIYANG_TIPS", isNeedShowShiyangTips);
    }

    /**
     * 缓存当前直播Id
     */
    public static void setCurrentLiveId(String liveId) {
        PreferencesUtils.put(App.getContext(), "CURRENT_LIVE_ID", liveId);
    }

    public static String getCurrentLiveId() {
        // Returns an empty string, not null, when no live id is cached.
        return PreferencesUtils.getString(App.getContext(), "CURRENT_LIVE_ID", "");
    }

    /**
     * 保存当前定位，格式 "纬度,经度"（H5页面的 location 参数）
     */
    public static void saveLocation(double latitude, double longitude) {
        // Uses the same "lat,lon" format as setCacheLocation but a separate key, so the current
        // position and the home page's chosen location are kept apart.
        PreferencesUtils.put(App.getContext(), "CurrentLocation", latitude + "," + longitude);
    }

    /**
     * 当前定位 "纬度,经度"，未定位时为 "0,0"
     */
    public static String getLatLng() {
        return PreferencesUtils.getString(App.getContext(), "CurrentLocation", "0,0");
    }

    /**
     * App配置是否已拉取（启动时重置）
     */
    public static void setConfigFlag(boolean isConfigured) {
        // Stored as a boolean under CONFIG_FLAG.
        PreferencesUtils.put(App.getContext(), "CONFIG_FLAG", isConfigured);
    }

    /**
     * 是否启用渠道分组
     */
    public static void setChannelGroupsEnable(String isEnable) {
        // Stored as text exactly as given, without converting it to a boolean.
        PreferencesUtils.put(App.getContext(), "IS_CHANNEL_GROUPS_ENABLE", isEnable);
    }
}
