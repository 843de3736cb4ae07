/*
 * Sorts URLs that a WebView is about to load into numbered page types on a WebPageBean, and
 * decides when the app opens a native screen instead of the web page. handleUrl backs up the
 * previous page, stores the new URL, and sets the type, the share flag and often a filter URL.
 * dispatchFilterType reads that filter URL and type to pick a native route, and handleBargainItem
 * covers type 43 once an item id is known. loadPage reloads the backed-up page unless the last
 * classification asked to skip loading. handleGoBack and handleFinishPage use the same type codes
 * to decide how leaving the page ends, with the host's OnGoBackListener showing the cancel
 * prompts.
 */
package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.webkit.WebView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.BroadcastSender;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.H5.WebTitleBar;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.liveShow.LiveShowPresenter;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.util.EncodingUtils;

public class WebPageFilterPresenter {
    /**
     * Host screen set once by the constructor; every navigation, window flag, result code and
     * finish call in this class goes through it.
     */
    private BaseActivity activity;
    /**
     * Each key is matched with String.contains anywhere in the URL, query string included, so the
     * first branch of handleUrl whose key appears wins and the order of the branches decides the
     * type.
     */
    public static final String LIVE_ROOM_KEY = "liveRoom";
    public static final String ALIPAY_HOST = "mclient.alipay.com";
    public static final String PERSON_WALLET_KEY = "personWallet";
    public static final String PAY_MEMBER_SUCCESS_KEY = "pay/payMemberSuccess";
    public static final String INVITE_MEMBER_KEY = "paidMember/inviteMember";
    public static final String LIVE_ID_KEY = "liveId";
    public static final String FROM_TYPE_5_KEY = "fromType=5";
    public static final String CATERING_ORDER_CHECK_KEY = "cateringOrderCheck?";
    public static final String FROM_TYPE_6_KEY = "fromType=6";
    public static final String CARD_ORDER_CHECK_KEY = "cardPay/cardOrderCheck?";
    public static final String CARD_DETAIL_KEY = "cardDetail?";
    public static final String PROMOTION_GROUP_KEY = "easyPromotionGroup?";
    public static final String PROMOTION_BARGAIN_KEY = "easyPromotionBargain?";
    public static final String BARGAIN_ITEM_DETAIL_KEY = "bargainItemDetail?";
    public static final String BARGAIN_DETAIL_KEY = "bargainDetail?";
    public static final String TRADE_CHECK_KEY = "pay/tradeCheck";
    public static final String PROMOTION_N_OPTIONAL_KEY = "easyPromotionNOptionalDetail?";
    public static final String DRAW_INDEX_KEY = "draw/index?";

    private static final String MAP_PATH = "goToMap";
    private static final String TMALL_STORE_LIST_PATH = "tmallStoreList";
    public static final String ARTICLE_DETAIL_KEY = "articleDetail";
    public static final String TALK_TO_GUIDE_KEY = "talk2Guide";
    public static final String CHANNEL_STORE_LIST_KEY = "channelStoreList";
    public static final String ANNOUNCEMENT_DETAIL_KEY = "announcementDetail";
    public static final String HOME_KEY = "home?";
    public static final String DYNAMIC_DETAIL_KEY = "dynamicDetail";
    public static final String ORDER_CHECK_KEY = "pay/orderCheck?";
    public static final String GEN_ORDER_KEY = "/genOrder?";
    public static final String PAY_ORDER_KEY = "pay/payOrder?";
    public static final String TRADE_DETAIL_KEY = "tradeDetail";
    public static final String REQUEST_REFUND_KEY = "requestRefend?";
    public static final String PAY_SUCCESS_KEY = "/paySuccess?";
    public static final String PAY_FAILED_KEY = "/payFailed?";
    public static final String LAKALA_KEY = "/lakala";
    public static final String TIP_PAGE_KEY = "ppayGate/tipPage.do";
    public static final String BANK_KEY = "/bank";
    public static final String UNION_CUSTOMS_PAY_KEY = "pay/unionForCustoms/pay";
    public static final String UPOP_CUSTOMS_BACK_KEY = "pay/UpopCstmsNewBack";
    public static final String SHOP_CART_KEY = "shopCart";
    public static final String BUSINESS_ITEM_DETAIL_KEY = "businessItemDetail";

    public static final String ORDER_STYLE_KEY = "pay/orderStyle";
    public static final String TEMPLATE_ID_KEY = "templateId";
    public static final String MY_INTEGRAL_KEY = "myIntegral";
    public static final String VR_SHELF_KEY = "vr/getH5VRShelf?shelfId=";
    public static final String TO_PAY_PASSWORD_KEY = "toPayPassword";
    public static final String PROMOTION_ITEM_PACKAGE_KEY = "easyPromotionItemPackage";

    /**
     * openOrderResult returns early whenever this guard's isFastClick() reports true, so repeated
     * calls from dispatch, back or finish handling in quick succession do not start several
     * navigations.
     */
    private FastClickAvoider loadingGuard = new FastClickAvoider();
    /**
     * Copy of the page as it was before handleUrl last rewrote it; loadPage loads from this copy,
     * not from the page that was just reclassified. Before any handleUrl call it is an empty bean.
     */
    private WebPageBean backupPage = new WebPageBean();
    /**
     * Cleared at the start of each handleUrl call and set to true only for the paid-member success
     * page, so only that page keeps loadPage from loading anything.
     */
    private boolean loadSkipped = false;

    /**
     * Public so the host can also suppress the next loadPage call itself.
     */
    public void setLoadSkipped(boolean loadSkipped) {
        this.loadSkipped = loadSkipped;
    }

    /**
     * Optional; handleGoBack checks it for null before each use and does nothing on non-closable
     * pages when it is absent.
     */
    private OnGoBackListener onGoBackListener;

    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    public WebPageFilterPresenter(BaseActivity activity) {
        this.activity = activity;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////// 页面处理部分 ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void handleUrl(WebPageBean origin, String url) {
        // The backup is left unchanged when the page being replaced is a bargain item page, so
        // loadPage later returns to the page that came before it rather than to the bargain item.
        if (!origin.getWebPageUrl().contains("bargainItemStoreDetail?")&&!origin.getWebPageUrl().contains(BARGAIN_ITEM_DETAIL_KEY))
            backupPage = origin.clone();

        // Reset first so that a skip requested for an earlier URL never carries over to this one.
        setLoadSkipped(false);

        // The new URL must be stored before the branches run, because isVrShelfUrl reads it from
        // origin rather than from the argument.
        origin.setWebPageUrl(url);
        // A substring test, so the system host appearing anywhere in the URL, including inside a
        // query value of another site's URL, counts as a system page.
        boolean isSystemHost = url.contains(AppSession.getUrlHost());
        // Sharing is off by default; only the article, home, dynamic, invite-member and
        // external-page branches turn it back on.
        origin.setSharePage(false);

        // Branches that call setFilterPageUrl mark the page for native handling in
        // dispatchFilterType. The filter URL is never cleared here, so a value from an earlier
        // call stays unless a branch overwrites it.
        if (url.contains(CHANNEL_STORE_LIST_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(47);
        } else if (url.contains(TALK_TO_GUIDE_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(46);
        } else if (url.contains(PERSON_WALLET_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(35);
        } else if (url.contains(ARTICLE_DETAIL_KEY) && isSystemHost) {
            origin.setWebPageType(1);
            origin.setSharePage(true);
        } else if (url.contains(ANNOUNCEMENT_DETAIL_KEY) && isSystemHost) {
            origin.setWebPageType(2);
        } else if (url.contains(HOME_KEY) && isSystemHost) {
            // Within home URLs a templateId wins over the fromType checks. Every home variant is
            // made shareable below, including types 33, 38 and 41.
            if (url.contains(TEMPLATE_ID_KEY)) {
                origin.setFilterPageUrl(url);
                origin.setWebPageType(33);
            } else if (url.contains(FROM_TYPE_5_KEY) && isSystemHost) {
                // fromType=5 home pages are loaded without the loading indicator and are not
                // dispatched natively.
                origin.setShowLoading(false);
                origin.setWebPageType(38);
            } else if (url.contains(FROM_TYPE_6_KEY) && isSystemHost) {
                origin.setFilterPageUrl(url);
                origin.setWebPageType(41);
            } else {
                origin.setWebPageType(3);
            }
            origin.setSharePage(true);
        } else if (url.contains(DYNAMIC_DETAIL_KEY) && isSystemHost) {
            origin.setWebPageType(5);
            origin.setSharePage(true);
        } else if (url.contains(ORDER_CHECK_KEY) && isSystemHost) {
            // Order-check, trade-check and card order-check URLs all map to type 4, which
            // canGoBackDirectly refuses, so back shows the cancel-order prompt.
            origin.setWebPageType(4);
        }
        else if (url.contains(TRADE_CHECK_KEY) && isSystemHost) {
            origin.setWebPageType(4);
        } else if ((url.contains(GEN_ORDER_KEY) || url.contains(PAY_ORDER_KEY)) && isSystemHost) {
            // With native pay on, the filter value is the bare tradeId, not a URL. For example
            // ".../pay/payOrder?tradeId=123" stores "123", which dispatchFilterType passes to the
            // native pay page. Otherwise the filter value is left as it was.
            if (url.contains(PAY_ORDER_KEY) && PrefsUtils.isOpenNativePay()) {
                String tid = Uri.parse(url).getQueryParameter("tradeId");
                if (!StringUtils2.isEmpty(tid))
                    origin.setFilterPageUrl(tid);
            }
            origin.setWebPageType(6);
        } else if (url.contains(TRADE_DETAIL_KEY) && isSystemHost) {
            origin.setWebPageType(7);
        } else if (url.contains(REQUEST_REFUND_KEY) && isSystemHost) {
            origin.setWebPageType(8);
        } else if (url.contains(PAY_SUCCESS_KEY) && isSystemHost) {
            // An earlier filter URL is kept, so openOrderResult reads tradeId and tradeNo from the
            // first pay-related URL of the flow rather than from this result URL.
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(9);
        } else if (url.contains(PAY_FAILED_KEY) && isSystemHost) {
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(10);
        } else if (url.contains(MAP_PATH) && isSystemHost) {
            // Map and store-list pages only get a type; with no filter URL set here they stay in
            // the web view.
            origin.setWebPageType(11);
        } else if (url.contains(TMALL_STORE_LIST_PATH) && isSystemHost) {
            origin.setWebPageType(12);
        }
        //购物车订单编辑
        else if (url.contains(SHOP_CART_KEY) && isSystemHost) {
            // Shopping-cart URLs become type 15, which dispatchFilterType sends to the native cart
            // through openGoodsDetail.
            origin.setWebPageType(15);
            origin.setFilterPageUrl(url);
        }
        //H5定制银联代收款
        else if (url.contains(LAKALA_KEY) && isSystemHost) {
            // The custom pay types 16, 17 and 18 keep the first filter URL of the flow;
            // handleGoBack later reads tradeId from it to query the order status.
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(16);
        } else if (url.contains(BANK_KEY) && isSystemHost) {
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(17);
        }
        //H5定制union代收款
        else if (url.contains(UNION_CUSTOMS_PAY_KEY) && isSystemHost) {
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(18);
        }
        //业务服务
        else if (url.contains(BUSINESS_ITEM_DETAIL_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(19);
        }
        //H5--下单式样页面
        else if (url.contains(ORDER_STYLE_KEY) && isSystemHost) {
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(20);
        }
        //vr
        else if (isVrShelfUrl(origin)) {
            origin.setWebPageUrl(url + ShareUrlUtils.buildAgentParams());
        }
        //修改交易密码
        else if (url.contains(TO_PAY_PASSWORD_KEY) && isSystemHost) {
            // Type 27 is dispatched to the native pay-password screen and is also in
            // isFilteredPage.
            origin.setFilterPageUrl(url);
            origin.setWebPageType(27);
        }
        else if (url.contains(TIP_PAGE_KEY)) {
            origin.setWebPageType(28);
        }
        //套餐
        else if (url.contains(PROMOTION_ITEM_PACKAGE_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(30);
        }
        //直播间
        else if (url.contains(LIVE_ROOM_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(31);
        }
        else if (url.contains(LIVE_ID_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(31);
        }
        //我的积分
        else if (url.contains(MY_INTEGRAL_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(34);
        }
        else if (NumberUtil.toInt(AppSession.getAppType()) == 15845 && url.contains(ALIPAY_HOST)) {
            origin.setWebPageType(32);
            origin.setSharePage(false);
        }
        //付会员后的成功页H5
        else if (url.contains(PAY_MEMBER_SUCCESS_KEY) && isSystemHost) {
            // Besides keeping the first filter URL, this page sets loadSkipped, so the following
            // loadPage call leaves the web view untouched while dispatch opens the native success
            // page.
            if (StringUtils2.isEmpty(origin.getFilterPageUrl()))
                origin.setFilterPageUrl(url);
            origin.setWebPageType(36);
            setLoadSkipped(true);
        }
        //推荐付费会员
        else if (url.contains(INVITE_MEMBER_KEY) && isSystemHost) {
            origin.setWebPageType(37);
            origin.setSharePage(true);
        }
        //cardOrderCheck 确认订单页H5
        else if (url.contains(CARD_ORDER_CHECK_KEY) && isSystemHost) {
            // Same type 4 as the other order-check pages, so the same cancel-order prompt appears
            // on back.
            origin.setWebPageType(4);
        }
        //卡券详情
        else if (url.contains(CARD_DETAIL_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(39);
        }
        //团购
        else if (url.contains(PROMOTION_GROUP_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(40);
        }
        //砍价活动商品列表
        else if (url.contains(PROMOTION_BARGAIN_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(42);
        }
        //砍价商品立即参加
        else if (url.contains(BARGAIN_ITEM_DETAIL_KEY) && isSystemHost) {
            // Type 43 is not dispatched by dispatchFilterType; it waits for handleBargainItem to
            // supply the item id.
            origin.setFilterPageUrl(url);
            origin.setWebPageType(43);
        }
        //继续砍价
        else if (url.contains(BARGAIN_DETAIL_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(44);
        }
        else if (url.contains(PROMOTION_N_OPTIONAL_KEY) && isSystemHost) {
            origin.setFilterPageUrl(url);
            origin.setWebPageType(45);
        }
        //转盘抽奖
        else if (url.contains(DRAW_INDEX_KEY)) {
            origin.setWebPageType(101);
            origin.setSharePage(false);
        }
        else {
            // The fallback only sets a type when no filter URL is pending from an earlier call;
            // otherwise the previous type stays. System pages become 26, and any other page
            // becomes 14, which is shareable and shown full screen by applyOrientation.
            if (StringUtils2.isEmpty(origin.getFilterPageUrl())) {
                if (isSystemHost) {
                    origin.setWebPageType(26);
                } else {
                    origin.setWebPageType(14);
                    origin.setSharePage(true);
                }
            }
        }
    }


    /**
     * Reads the URL stored in the bean, not a parameter. It is true only when the URL has the VR
     * shelf path and the system host and lacks "app=1".
     */
    public boolean isVrShelfUrl(WebPageBean origin) {
        String host = AppSession.getUrlHost();
        String url = origin.getWebPageUrl();
        return (url.contains(VR_SHELF_KEY) && url.contains(host) && !url.contains("app=1"));
    }

    public void applyOrientation(WebPageBean pageBean, @NonNull final WebTitleBar webTitleBar) {
        // Only external pages (type 14) go full screen with sensor-driven rotation; every other
        // type is forced out of full screen and locked to portrait.
        if (pageBean.getWebPageType() == 14) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void loadPage(WebView web) {
        // Skipped while the paid-member success page is being handled natively.
        if (loadSkipped)
            return;
        // A POST page is re-sent with the stored key-value string turned into bytes by
        // EncodingUtils under the charset name "BASE64"; any other page is loaded again as a GET.
        if (backupPage.isPost())
            web.postUrl(backupPage.getWebPageUrl(), EncodingUtils.getBytes(backupPage.getPostKeyValue(), "BASE64"));
        else
            web.loadUrl(backupPage.getWebPageUrl());
    }

    public boolean dispatchFilterType(WebPageBean pageBean) {
        // Returns true when a native screen has taken over and false to let the web view keep the
        // page. Nothing is dispatched without a filter URL, whatever the type.
        if (!StringUtils2.isEmpty(pageBean.getFilterPageUrl())) {
            // Pay success (9) and pay failure (10) both go to openOrderResult, which opens the
            // order detail for 9 and the pay page for 10.
            if (pageBean.getWebPageType() == 9 || pageBean.getWebPageType() == 10) {
                openOrderResult(pageBean);
                return true;
            } else {
                if (pageBean.getWebPageType() == 6) { // 下单
                    // For type 6 the filter value holds the tradeId stored by handleUrl, not a
                    // URL.
                    String tid = pageBean.getFilterPageUrl();
                    OrderBean order = new OrderBean();
                    order.setTid(tid);
                    // This branch starts payment and finishes the activity, so the page counts as
                    // taken over.
                    NavigationHelper.openPayPageWithType(activity, order, 1);
                    activity.finishAnimation();
                    return true;
                } else if (pageBean.getWebPageType() == 19) {// 服务详情
                    openBusinessItemDetail(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 15) {// 商品详情
                    openGoodsDetail(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 27) {// 交易密码
                    openModifyPayPwd();
                    return true;
                } else if (pageBean.getWebPageType() == 30) {// 套餐
                    openServicePackage(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 31) {// 直播间
                    openLiveRoom(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 33) {//模板入口
                    openTemplateHome(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 34) {//我的积分
                    openMyIntegral(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 35) {//我的钱包
                    openMyWallet(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 46) {// 专属导购
                    startGuiderChat(pageBean.getWebPageUrl());
                    return true;
                } else if (pageBean.getWebPageType() == 47) {// 频道或门店详情
                    openChannelOrStore(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 36) {//付费会员-成功页H5
                    openPaidMemberOrder(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 39) {// 卡券详情
                    openCardDetail(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 41) {//H5下单定制样式-首页入口
                    openDefaultHome();
                    return true;
                } else if (pageBean.getWebPageType() == 40) {//团购
                    openGroupPromotion(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 42) {//砍价
                    openBargainPromotion(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 43) {//砍价商品立即参加，由 handleBargainItem 处理
                } else if (pageBean.getWebPageType() == 44) {//参加砍价活动返回的详情页
                    openMyBargainDetail(pageBean);
                    return true;
                } else if (pageBean.getWebPageType() == 45) {//N元任选套餐组合优惠活动信息
                    openNOptionalPromotion(pageBean);
                    return true;
                }
            }
        }
        // Also reached for type 43 and for any type without a route here, so the web view carries
        // on loading.
        return false;
    }

    private void openChannelOrStore(WebPageBean pageBean) {
        // Ids are cut out with extractParam rather than Uri, so they are the raw, undecoded query
        // text.
        if (pageBean == null || StringUtils2.isEmpty(pageBean.getWebPageUrl()))
            return;
        // For "...?easyChannelId=12&storeId=7" this gives channelId "12" and storeId "7". The
        // store check runs second and overrides the channel, so the link type becomes 101 with id
        // "7". With neither, the id stays null and the type is not set.
        String channelId = extractParam(pageBean.getWebPageUrl(), "easyChannelId=", "&");
        String storeId = extractParam(pageBean.getWebPageUrl(), "storeId=", "&");
        BaseModel baseModel = new BaseModel();
        String id = null;
        if (!StringUtils2.isEmpty(channelId)) {
            baseModel.setType(100);
            id = channelId;
        }
        if (!StringUtils2.isEmpty(storeId)) {
            baseModel.setType(101);
            id = storeId;
        }
        baseModel.setLinkValue(id);
        baseModel.setLinkId(id);
        NavigationHelper.openLinkByModel(activity, baseModel);
        // The current screen is closed only when it is the web view activity, so the native page
        // replaces it.
        if (activity instanceof U1CityWebViewActivity) {
            activity.finish();
        }
    }

    /**
     * Returns the text after the first occurrence of startTag up to the next endTag, or to the end
     * of the string; returns null when startTag is absent. The tag is matched as a plain
     * substring, so a longer name ending in it, such as "xstoreId=", also matches.
     */
    private String extractParam(String content, String startTag, String endTag) {
        String result = null;
        if (content.contains(startTag)) {
            // The substring starts at the tag, so its indexOf(startTag) is always 0 and the test
            // below reduces to endTag appearing after position 0. For "a?guideId=5&nick=x" with
            // "guideId=", the substring is "guideId=5&nick=x", '&' is at 9, and the result is
            // substring(8, 9), "5". For "nick=" there is no '&' after it, so the result runs to
            // the end: "x".
            String substring_start_tag_to_end = content.substring(content.indexOf(startTag));
            if (substring_start_tag_to_end.indexOf(endTag) > 0 && substring_start_tag_to_end.indexOf(endTag) > substring_start_tag_to_end.indexOf(startTag)) {
                result = substring_start_tag_to_end.substring(substring_start_tag_to_end.indexOf(startTag) + startTag.length(), substring_start_tag_to_end.indexOf(endTag));
            } else {
                result = substring_start_tag_to_end.substring(substring_start_tag_to_end.indexOf(startTag) + startTag.length(), substring_start_tag_to_end.length());
            }
        }
        return result;
    }

    private void startGuiderChat(String webUrl) {
        // Guide fields come from the page URL, not from filterPageUrl, because handleUrl stores
        // the same talk2Guide URL in both.
        String guideId = extractParam(webUrl, "guideId=", "&");
        String guiderLogo = extractParam(webUrl, "guiderLogo=", "&");
        String nick = extractParam(webUrl, "nick=", "&");
        String guiderName = extractParam(webUrl, "guiderName=", "&");
        String guiderMobile = extractParam(webUrl, "guiderMobile=", "&");
        // Both analytics events are sent before the login check, so they are counted even when no
        // chat opens.
        MobclickAgent.onEvent(App.getContext(), "storeGuiderEvent");
        MobclickAgent.onEvent(App.getContext(), "storeWangwangEvent");
        ContactInfo guiderInfo = new ContactInfo();
        // Without a login nothing further happens.
        if (AppSession.isLogin()) {
            if (!StringUtils2.isEmpty(guideId))
                guiderInfo.setId(guideId);
            if (!StringUtils2.isEmpty(guiderLogo))
                guiderInfo.setAvatarPath(guiderLogo);
            else
                guiderInfo.setAvatarPath(AppSession.DEFAULT_AVATAR);
            // The display name prefers nick, then guiderName, then the mobile number. Only the two
            // names are URL-decoded; the mobile number is used as extracted.
            if (!StringUtils2.isEmpty(nick)) {
                nick = decodeUrl(nick);
                guiderInfo.setNickName(nick);
                guiderInfo.setGuiderAlias(nick);
            } else if (!StringUtils2.isEmpty(guiderName)) {
                guiderName = decodeUrl(guiderName);
                guiderInfo.setNickName(guiderName);
                guiderInfo.setGuiderAlias(guiderName);
            } else if (!StringUtils2.isEmpty(guiderMobile)) {
                guiderInfo.setNickName(guiderMobile);
                guiderInfo.setGuiderAlias(guiderMobile);
            }
            if (!StringUtils2.isEmpty(guiderMobile))
                guiderInfo.setmMobile(guiderMobile);
            // The private chat is opened with guideId alone and only when the network is
            // available; otherwise a network-error toast is shown.
            if (NetworkUtils.isNetworkAvailable(App.getContext()))
                RongManager.getInstance().openPrivateChat(activity, guideId);
            else
                ToastUtils.showNetworkError(App.getContext());
        }
    }

    private String decodeUrl(String content) {
        // URLDecoder also turns '+' into a space, so "a%20b+c" becomes "a b c". A malformed escape
        // throws IllegalArgumentException, which is not caught here.
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 were unsupported the input would be returned undecoded.
            e.printStackTrace();
        }
        return content;
    }

    public boolean handleBargainItem(WebPageBean pageBean, String itemId){
        // Completes the type-43 flow that dispatchFilterType leaves open; the item id comes from
        // the caller, the bargain id from the filter URL. It returns false when either value is
        // empty or the type differs.
        if (!StringUtils2.isEmpty(pageBean.getFilterPageUrl())&&!StringUtils2.isEmpty(itemId)&&pageBean.getWebPageType()==43){
            openBargainDetail(pageBean,itemId);
            return true;
        }
        return false;
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////// 业务处理部分 ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * H5定制样式--模板入口
     */
    private void openTemplateHome(WebPageBean pageBean){
        // When parentTemplateId is empty the page opens as (templateId, empty parent). Otherwise
        // the two are swapped, so "templateId=3&parentTemplateId=1" opens openCustomPage(activity,
        // "1", "3").
        String filterUrl = pageBean.getFilterPageUrl();
        String templateId = Uri.parse(filterUrl).getQueryParameter("templateId");
        String parentTemplateId = Uri.parse(filterUrl).getQueryParameter("parentTemplateId");
        if (StringUtils2.isEmpty(parentTemplateId)){
            NavigationHelper.openCustomPage(activity,templateId,parentTemplateId);
        }else
            NavigationHelper.openCustomPage(activity,parentTemplateId,templateId);
    }
    /**
     * 我的钱包
     */
    private void openMyWallet(WebPageBean pageBean){
        // Opens the wallet screen without reading anything from the page.
        activity.startActivity(new Intent(activity, MyWalletActivity.class),false);
    }

    /**
     * 我的积分
     */
    private void openMyIntegral(WebPageBean pageBean){
        activity.startActivity(new Intent(activity, IntegralParadiseActivity.class),false);
    }

    /**
     * 直播间
     */
    private void openLiveRoom(WebPageBean pageBean){
        // Type 31 comes from both "liveRoom" and "liveId" URLs, but only the "liveId" query
        // parameter is read. If it is missing, getQueryParameter returns null; if parsing throws,
        // the empty string is kept.
        String filterUrl = pageBean.getFilterPageUrl();
        String liveId = "";
        try {
            liveId = Uri.parse(filterUrl).getQueryParameter("liveId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new LiveShowPresenter bound to this activity fetches the live info, and that presenter
        // decides where to go next.
        LiveShowPresenter presenter = new LiveShowPresenter(activity);
        presenter.fetchLiveInfo(liveId,true);
    }

    /**
     * 日常服务套餐
     */
    private void openServicePackage(WebPageBean pageBean){
        String filterUrl = pageBean.getFilterPageUrl();
        String promotionId = "";
        try {
            // The promotion id is read as text and converted to int with NumberUtil before opening
            // the package screen.
            promotionId = Uri.parse(filterUrl).getQueryParameter("promotionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NavigationHelper.openDiscountPackage(activity,NumberUtil.toInt(promotionId));
    }

    /**
     * 进入交易密码修改页
     */
    private void openModifyPayPwd() {
        Intent openPay = new Intent(activity, ModifyPayPwdActivity.class);
        activity.startActivity(openPay,false);
        // The "REFRESH_WEB_VIEW" preference is set to true here and after the cart, service, card,
        // group-buy and bargain-list routes.
        PreferencesUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 返回时能否直接关闭当前页面（下单、支付相关页面除外）
     */
    public boolean canGoBackDirectly(WebPageBean pageBean) {
        // Order check (4), order (6), pay failure (10), and the custom pay types 16, 17, 18 and 28
        // cannot simply close. handleGoBack routes them through the listener instead.
        return pageBean.getWebPageType() != 6 && pageBean.getWebPageType() != 10 && pageBean.getWebPageType() != 16 && pageBean.getWebPageType() != 4 && pageBean.getWebPageType() != 17 && pageBean.getWebPageType() != 18 && pageBean.getWebPageType() != 28;
    }

    public void handleGoBack(WebPageBean pageBean) {
        // Read once at the start, because the 17/18 branch may later change the bean's type to 28.
        int webPageType = pageBean.getWebPageType();
        if (canGoBackDirectly(pageBean)) {
            // A closable pay-success page (9) returns to main tab 2, broadcasts the tab switch and
            // closes.
            if (webPageType == 9 || webPageType == 6) {
                NavigationHelper.startMainTab(activity, 2);
                BroadcastSender.sendTabSwitch(activity, 2);
                activity.finishAnimation();
            } else {
                // The listener gets the first say; when it is absent or returns false, result code
                // 5 is set and the page closes.
                if (onGoBackListener == null || !onGoBackListener.onGoBack()) {
                    Intent intent = new Intent();
                    activity.setResult(5, intent);
                    activity.finishAnimation();
                }
            }
        } else {
            // Pages that cannot close directly need the listener; without it, back does nothing on
            // them.
            if (onGoBackListener != null) {
                // Tip page 28 goes to the order detail through openOrderResult. Order-check page 4
                // shows the cancel-order prompt.
                if (webPageType == 28) {
                    openOrderResult(pageBean);
                } else if (webPageType == 4) {
                    onGoBackListener.onShowCancelOrder();
                } else if (webPageType == 17 || webPageType == 18) {
                    try {
                        // Custom pay pages 17 and 18 first ask the server for the order status,
                        // using the tradeId query value of the filter URL converted to int.
                        String param = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeId");
                        EasySupportApi.getInstance().getOrderStatusByOrderId(AppSession.getCustomerId(), NumberUtil.toInt(param), new ApiRequest(activity) {
                            // Closes the page whatever the result code.
                            @Override
                            public void onResult(int resultCode) {
                                activity.finishAnimation();
                            }

                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                int orderStatus = response.getInt("orderStatus");
                                // Status 1 shows the cancel-pay prompt. Any other status relabels
                                // the page as type 28, so openOrderResult opens the order detail
                                // instead of the pay page.
                                if (orderStatus == 1)
                                    onGoBackListener.onShowCancelPay();
                                else {
                                    pageBean.setWebPageType(28);
                                    openOrderResult(pageBean);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // If building or sending the request throws, the page is closed so back
                        // never leaves it stuck.
                        e.printStackTrace();
                        activity.finishAnimation();
                    }
                } else
                    onGoBackListener.onShowCancelPay();
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////// 商品详情、服务详情 //////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 店铺新样式页面购物车详情/商品详情
     */
    private void openGoodsDetail(WebPageBean pageBean) {
        String filterUrl = pageBean.getFilterPageUrl();
        String businessId = "", storeId = "";
        try {
            // The cart is opened by the "tmallShopId" and "storeId" query values of the shopCart
            // URL; on a parse failure both stay empty.
            businessId = Uri.parse(filterUrl).getQueryParameter("tmallShopId");
            storeId = Uri.parse(filterUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("webPageUrl-filter:" + filterUrl + " -- businessId:" + businessId + " -- storeId:" + storeId);
        NavigationHelper.openShopCart(activity, businessId, storeId);
        PreferencesUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 店铺新样式页面业务详情
     */
    private void openBusinessItemDetail(WebPageBean pageBean) {
        String filterUrl = pageBean.getFilterPageUrl();
        String businessItemId = "", storeId = "";
        try {
            // Only businessItemId is passed to the native service detail screen.
            businessItemId = Uri.parse(filterUrl).getQueryParameter("businessItemId");
            storeId = Uri.parse(filterUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("webPageUrl-filter:" + filterUrl + " -- itemId:" + businessItemId + " -- storeId:" + storeId);
        NavigationHelper.openStoreServiceDetail(activity, businessItemId);
        PreferencesUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * H5下单定制
     */
    private void openOrderResult(WebPageBean pageBean) {
        // Repeated calls in quick succession are dropped here before any parsing or navigation.
        if (loadingGuard.isFastClick())
            return;
        String tid = "", tradeNo = "";
        try {
            // Both ids come from the filter URL, which for pay flows is the first pay URL kept by
            // handleUrl.
            tid = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeId");
            tradeNo = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("webPageUrl-filter:" + pageBean.getFilterPageUrl() + " -- orderId:" + tid + "-- orderNo:" + tradeNo);
        OrderBean order = new OrderBean();
        order.setTid(tid);
        order.setTaobaoTradeId(tradeNo);
        // The web page is closed before the next screen opens, so it is not left behind it.
        activity.finishAnimation();
        // Success (9) and tip or relabelled pages (28) open the order detail by tradeNo. Every
        // other caller (10, 16, 17, 18) gets the pay page with both ids.
        if (pageBean.getWebPageType() == 9 || pageBean.getWebPageType() == 28)
            NavigationHelper.openOrderDetailWithList(activity, tradeNo, false, true);
        else
            NavigationHelper.openPayPage(activity, order);
    }

    public void handleFinishPage(WebPageBean pageBean) {
        // Custom pay pages 16, 17 and 18 go to the pay page through openOrderResult.
        if (pageBean.getWebPageType() == 16) {
            openOrderResult(pageBean);
        } else if (pageBean.getWebPageType() == 17) {
            openOrderResult(pageBean);
        } else if (pageBean.getWebPageType() == 18) {
            openOrderResult(pageBean);
        } else {
            // Any other page closes, switches the main screen to tab 1 and broadcasts tab 0 then
            // tab 1.
            activity.finishAnimation();
            NavigationHelper.startMainTab(activity, 1);
            BroadcastSender.sendTabSwitch(activity, 0);
            BroadcastSender.sendTabSwitch(activity, 1);
        }
    }

    /**
     * 返回到订单详情
     */
    private void openPaidMemberOrder(WebPageBean pageBean) {
        try {
            // If reading tradeNo throws, for example on a null filter URL, the page is neither
            // closed nor replaced.
            String tradeNo = Uri.parse(pageBean.getFilterPageUrl()).getQueryParameter("tradeNo");
            activity.finishAnimation();
            NavigationHelper.openPayVipSuccess(activity,tradeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡券详情
     */
    private void openCardDetail(WebPageBean pageBean) {
        String filterUrl = pageBean.getFilterPageUrl();
        String cardId = "", storeId = "";
        try {
            // Only cardId is passed on to the native card detail screen.
            cardId = Uri.parse(filterUrl).getQueryParameter("cardId");
            storeId = Uri.parse(filterUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("webPageUrl-filter:" + filterUrl + " -- cardId:" + cardId + " -- storeId:" + storeId);
        NavigationHelper.openCardDetail(activity,cardId);
        PreferencesUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 团购
     */
    private void openGroupPromotion(WebPageBean pageBean) {
        String filterUrl = pageBean.getFilterPageUrl();
        String groupType = "";
        try {
            groupType = Uri.parse(filterUrl).getQueryParameter("groupType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A groupType of "1" maps to list type "11"; any other value, a missing one included, maps
        // to "40".
        NavigationHelper.openGroupOnList(activity,"1".equals(groupType)?"11":"40");
        PreferencesUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }
    /**
     * H5定制样式--返回下单式样首页
     *
     */
    private void openDefaultHome(){
        // Used for fromType=6 home pages; it switches to main tab 0 without closing this page.
        NavigationHelper.startMainTab(activity, 0);
    }
    /**
     * 砍价
     */
    private void openBargainPromotion(WebPageBean pageBean) {
        String filterUrl = pageBean.getFilterPageUrl();
        String bargainType = "";
        try {
            bargainType = Uri.parse(filterUrl).getQueryParameter("bargainType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A bargainType of "1" maps to "41", any other value to "42"; the second argument is
        // always empty.
        NavigationHelper.openBusinessBargainList(activity,"1".equals(bargainType)?"41":"42","");
        PreferencesUtils.put(activity, "REFRESH_WEB_VIEW", true);
    }

    private void openBargainDetail(WebPageBean pageBean,String goodsId){
        String filterUrl = pageBean.getFilterPageUrl();
        String bargainId = "";
        try {
            // A missing bargainId arrives at the detail screen as null, and a parse failure leaves
            // it empty.
            bargainId = Uri.parse(filterUrl).getQueryParameter("bargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NavigationHelper.openBarginProDetail(activity,goodsId,bargainId,"","");
    }

    /**
     * 参加砍价活动返回的详情页
     */
    private void openMyBargainDetail(WebPageBean pageBean){
        String filterUrl = pageBean.getFilterPageUrl();
        String myBargainId = "";
        try {
            // Type 44 pages are routed by their "myBargainId" query value.
            myBargainId = Uri.parse(filterUrl).getQueryParameter("myBargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NavigationHelper.openBargainDetail(activity,myBargainId);
    }

    /**
     * N元任选套餐组合优惠活动信息
     */
    private void openNOptionalPromotion(WebPageBean pageBean) {
        String filterUrl = pageBean.getFilterPageUrl();
        String promotionNOptionalId = "";
        try {
            // The id is passed on as text, unconverted.
            promotionNOptionalId = Uri.parse(filterUrl).getQueryParameter("promotionNOptionalId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NavigationHelper.openNYuanOptional(activity,promotionNOptionalId);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////// 页面过滤部分 ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isFilteredPage(WebPageBean pageBean) {
        // True only for article (1), plain home (3), dynamic (5) and pay-password (27) pages. Home
        // variants 33, 38 and 41 are excluded even though they come from home URLs.
        return pageBean.getWebPageType() == 3 || pageBean.getWebPageType() == 1 || pageBean.getWebPageType() == 5 || pageBean.getWebPageType() == 27;
    }

    /**
     * onGoBack returns true when the host handled back itself; false lets handleGoBack set result
     * 5 and close. onShowCancelOrder serves type 4. onShowCancelPay serves types 6, 10 and 16, and
     * types 17 and 18 when the server reports status 1.
     */
    public interface OnGoBackListener {
        boolean onGoBack();

        void onShowCancelPay();

        void onShowCancelOrder();
    }
}
