/*
 * Fetches the store and agent configuration for the current easy agent and spreads it into
 * PrefsUtils, AppSession and EventBus events. On SplashActivity only the main-center tab type is
 * stored. On any other activity the full configuration is saved. A store change posts a
 * PageRefreshEvent, and a successful LoginStateEvent always follows. Changed tab settings post a
 * TabSettingChangedEvent, and http tab icons are downloaded and cached as files. When onResult is
 * reached, an unsuccessful LoginStateEvent is posted instead.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.TabSettingChangedEvent;
import app.zalletix.model.event.ColorModelChangedEvent;
import app.zalletix.model.event.LoginStateEvent;
import app.zalletix.model.event.PageRefreshEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.modelWork.productList.ProductListWork;
import app.zalletix.sdk.IM.CustomerServiceHelper;
import app.zalletix.sdk.udesk.UdeskHelper;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.login.SplashActivity;

import com.android.volley.Response;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConstantsInfoModelWork {
    
    public void fetchAppConfig(final Activity activity, @NonNull final PageTypeCallback callback) {
        // Created before the request so that the anonymous callback can hand it the raw result
        // later.
        final ProductListWork productListWork = new ProductListWork(activity);
        EasySupportApi.getInstance().getMessageCenter(String.valueOf(AppSession.getEasyAgentId()), new ApiRequest(activity, false, false) {

            @Override
            public void onDataParsed(ApiResponse core) throws Exception {
                // The splash path stores only the tab type, with no events, user update or icon
                // downloads.
                if (activity instanceof SplashActivity) {
                    PrefsUtils.setMainCenterTabType(core.getString("appFindOrPlatformTabType"));
                } else {
                    // 更新前的主界面tab配置，用于判断是否需要刷新
                    String tabTitle = PrefsUtils.getMainCenterTabTitle();
                    // Snapshot of the tab settings before they are overwritten; compared further
                    // down to decide whether a TabSettingChangedEvent is needed.
                    String normalPic = PrefsUtils.getMainCenterTabNormalPic();
                    String selectedPic = PrefsUtils.getMainCenterTabSelectedPic();
                    String tabType = PrefsUtils.getMainCenterTabType();
                    // This call sits outside the try block, so an exception here leaves
                    // onDataParsed before any other config is stored or any event is posted.
                    PrefsUtils.setLdyH5Url(core.getString("html5Url"));
                    // An exception anywhere in this block stops storing the remaining fields but
                    // is only printed; the user parsing, login event, tab comparison and icon
                    // loading after it still run.
                    try {
                        PrefsUtils.setBusinessMobile(activity, core.getString("businessMobile"));
                        PrefsUtils.setGuiderAlias(activity, core.getString("guiderAlias"));
                        PrefsUtils.setOpenFound(activity, core.getString("isOpenFound"));
                        try {

                            // The color model is stored and ColorModelChangedEvent posted only
                            // when the value differs from the stored one. The inner try keeps a
                            // failure here from skipping the rest of the config.
                            if (!PrefsUtils.getColorModel().equals(core.getString("colorModel"))) {
                                PrefsUtils.setColorModel(activity, core.getString("colorModel"));
                                EventBus.getDefault().post(new ColorModelChangedEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PrefsUtils.saveFoundConfig(core);
                        PrefsUtils.setShareConfig(core);
                        // The refresh interval is stored as an int. The scan-pay, store-switch and
                        // scan-purchase flags below become true only when their value is exactly
                        // 1.
                        PrefsUtils.setHomeRefreshMin(activity, core.getInt("homeRefreshMinutes"));
                        //是否打开二维码支付
                        PrefsUtils.setOpenScanCodePay(core.getInt("isOpenScanCodePay") == 1);
                        //是否打开门店切换
                        PrefsUtils.setOpenStoreSwitch(core.getInt("isOpenStoreSwitch") == 1);
                        //是否打开扫一扫加购
                        PrefsUtils.setOpenScanPurchase(core.getInt("isOpenScanPurchase") == 1);
                        // These writes overwrite the tab values that were snapshotted above. The
                        // comparison near the end checks the new values against that snapshot.
                        PrefsUtils.setMainCenterTabType(core.getString("appFindOrPlatformTabType"));
                        PrefsUtils.setMainCenterTabTitle(core.getString("appFindOrPlatformTabTitle"));
                        PrefsUtils.setMainCenterTabNormalPic(core.getString("appFindOrPlatformTabUnSelectedPicUrl"));
                        PrefsUtils.setMainCenterTabSelectedPic(core.getString("appFindOrPlatformTabSelectedPicUrl"));
                        //是否原生支付
                        PrefsUtils.setOpenNativePay(core.getString("isOpenNativePay"));
                        //地址定位信息
                        LogUtil.d("selectedCityPhoneCode", core.getString("selectedCityPhoneCode"));
                        LogUtil.d("selectedDetailAddress", core.getString("selectedDetailAddress"));
                        LogUtil.d("selectedLongitude", core.getString("selectedLongitude"));
                        LogUtil.d("selectedLatitude", core.getString("selectedLatitude"));
                        // Joins four fields with commas in the order city phone code, detail
                        // address, longitude, latitude; e.g. 021, Main St, 121.4 and 31.2 give
                        // 021,Main St,121.4,31.2.
                        String selectedCityPhoneCode = core.getString("selectedCityPhoneCode") + ",";
                        String selectedDetailAddress = core.getString("selectedDetailAddress") + ",";
                        String selectedLongitude = core.getString("selectedLongitude") + ",";
                        String selectedLatitude = core.getString("selectedLatitude");
                        PrefsUtils.setSelectAddressInfo(selectedCityPhoneCode + selectedDetailAddress + selectedLongitude + selectedLatitude);
                        //主界面tab
                        PrefsUtils.setMainCenterTabType(core.getString("appFindOrPlatformTabType"));
                        PrefsUtils.setMainCenterTabTitle(core.getString("appFindOrPlatformTabTitle"));
                        PrefsUtils.setMainCenterTabNormalPic(core.getString("appFindOrPlatformTabUnSelectedPicUrl"));
                        PrefsUtils.setMainCenterTabSelectedPic(core.getString("appFindOrPlatformTabSelectedPicUrl"));
                        //分享赠送积分
                        PrefsUtils.setShareItemIntegralNum(core.getString("shareItemIntegralNum"));
                        PrefsUtils.setMaxItemIntegralNum(core.getString("maxItemIntegralNum"));
                        //商品动态标签
                        PrefsUtils.setPromotionTagShowType(core.getInt("promotionTagShowType"));
                        //顾客SVIP的相关信息
                        PrefsUtils.setCustomerSvipUrl(core.getString("svipUrl"));
                        // isSVIP arrives as text and is parsed with NumberUtil.toInt, and only a
                        // value of 1 marks the customer as SVIP.
                        PrefsUtils.setCustomerIsSvip(NumberUtil.toInt(core.getString("isSVIP")) == 1);
                        PrefsUtils.setCustomerCardZoneType(core.getString("cardZoneType"));
                        //直播后台账号是否充足
                        PrefsUtils.setLiveAccountSufficient(core.getString("isLiveAccountSufficient"));
                        //设置该店员ID
                        PrefsUtils.setSelfGuiderId(core.getString("selfGuiderId"));
                        //设置门店ID
                        PrefsUtils.setSelfStoreId(core.getString("selfStoreId"));
                        // The raw result string is also handed to ProductListWork for its own
                        // handling.
                        productListWork.handleResult(core.getResult());
                        PrefsUtils.setServiceAgentId(core.getString("serviceAgentId"));
                        PrefsUtils.setServiceGroupId(core.getString("serviceGroupId"));
                        // The IM flag is true only when isOpenIMService parses to 1. When it is
                        // off and the Udesk helper is already initialized, that helper is logged
                        // out.
                        PrefsUtils.setUdeskToken(NumberUtil.toInt(core.getString("isOpenIMService")) == 1);
                        LogUtil.e("ConstantsInfoModelWork", "存储isOpenIMService值为：" + NumberUtil.toInt(core.getString("isOpenIMService")));
                        if (!PrefsUtils.isUdeskToken() && UdeskHelper.getInstance().isInitialized()) {
                            UdeskHelper.getInstance().logout();
                        }
                        // Passes the whole response to the customer-service helper so it can read
                        // its own settings.
                        CustomerServiceHelper.updateServiceConfig(core);
                        PrefsUtils.setHomeLocationIconShow(core.getString("isHomeLocationIconShow"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Gson maps the whole result onto UserBean and returns null for a null result,
                    // in which case the session user is left untouched.
                    UserBean user = GsonProvider.getInstance().fromJson(core.getResult(), UserBean.class);
                    if (user != null) {
                        // A store change is reported only when a previous user exists and its
                        // store id differs. The event carries the new store plus the selected city
                        // code and coordinates.
                        if (AppSession.userInfo != null && !StringUtils2.isEqual(AppSession.userInfo.getStoreId(), user.getStoreId())) {
                            PageRefreshEvent event = new PageRefreshEvent();
                            event.setStoreId(user.getStoreId());
                            event.setStoreName(user.getStoreName());
                            event.setStoreChanged(true);
                            event.setCityPhoneCode(core.getString("selectedCityPhoneCode"));
                            event.setLatitude(core.getString("selectedLatitude"));
                            event.setLongitude(core.getString("selectedLongitude"));
                            EventBus.getDefault().post(event);
                        }

                        // Saving only after the comparison keeps the old store in
                        // AppSession.userInfo while the check above runs.
                        AppSession.saveUser(user);
                    }

                    // Posted for every parsed non-splash response, even when some config fields
                    // failed above.
                    LoginStateEvent loginStateEvent = new LoginStateEvent();
                    loginStateEvent.setSuccess(true);
                    EventBus.getDefault().post(loginStateEvent);

                    // An empty old title means no earlier config, so there is nothing to compare.
                    // Any difference in title, icons or type triggers a tab rebuild.
                    if (!StringUtils2.isEmpty(tabTitle)) {
                        // Compares each snapshot value with the newly stored one. The last term
                        // compares the type in the response directly with the stored type.
                        if (!normalPic.equals(PrefsUtils.getMainCenterTabNormalPic()) || !selectedPic.equals(PrefsUtils.getMainCenterTabSelectedPic()) || !tabTitle.equals(PrefsUtils.getMainCenterTabTitle()) || !tabType.equals(PrefsUtils.getMainCenterTabType()) || !core.getString("appFindOrPlatformTabType").equals(PrefsUtils.getMainCenterTabType())) {
                            EventBus.getDefault().post(new TabSettingChangedEvent());
                        }
                    }
                    // A startsWith("http") check matches both http and https, so only absolute web
                    // URLs are downloaded, and the icon is saved in the app's files directory as
                    // mainCenterTabNormalPic.
                    if (!StringUtils2.isEmpty(PrefsUtils.getMainCenterTabNormalPic())) {
                        if (PrefsUtils.getMainCenterTabNormalPic().startsWith("http")) {
                            // The bitmap is requested with 0, 0 as its size arguments and RGB_565,
                            // which stores two bytes per pixel with no alpha channel.
                            EasySupportApi.getInstance().loadBitmap(PrefsUtils.getMainCenterTabNormalPic(), new Response.Listener<Bitmap>() {

                                @Override
                                public void onResponse(Bitmap response) {
                                    cacheBitmap(response);
                                }

                                public void cacheBitmap(Bitmap response) {
                                    BitmapUtil.saveBitmap(new File(App.getContext().getFilesDir(), "mainCenterTabNormalPic"), response);
                                }
                            }, 0, 0, Bitmap.Config.RGB_565, null);
                        }
                    }
                    // This follows the same path as the normal icon, saved under the name
                    // mainCenterTabSelectedPic.
                    if (!StringUtils2.isEmpty(PrefsUtils.getMainCenterTabSelectedPic())) {
                        if (PrefsUtils.getMainCenterTabSelectedPic().startsWith("http")) {
                            EasySupportApi.getInstance().loadBitmap(PrefsUtils.getMainCenterTabSelectedPic(), new Response.Listener<Bitmap>() {

                                @Override
                                public void onResponse(Bitmap response) {
                                    cacheBitmap(response);
                                }

                                public void cacheBitmap(Bitmap response) {
                                    BitmapUtil.saveBitmap(new File(App.getContext().getFilesDir(), "mainCenterTabSelectedPic"), response);
                                }
                            }, 0, 0, Bitmap.Config.RGB_565, null);
                        }
                    }
                }
            }

            // Which result codes reach this method is decided by ApiRequest; here it only signals
            // a failed login state.
            @Override
            public void onResult(int code) {
                LoginStateEvent loginStateEvent = new LoginStateEvent();
                loginStateEvent.setSuccess(false);
                EventBus.getDefault().post(loginStateEvent);
            }

        });

    }

    /**
     * Hooks that report tab lists and page types for the found and home pages. fetchAppConfig
     * requires a non-null instance.
     */
    public interface PageTypeCallback {
        void foundPageTabs(List<TabListBean> tabListBeans);

        void homePageTabs(List<TabListBean> tabListBeans);

        void foundPageType(int type);

        void homePageType(int type);
    }
}
