/*
 * Builds a WebPageBean for an H5 page and launches U1CityWebViewActivity with it. Most openers
 * join a path and query from AppSession's business id, the store id and caller values, each passed
 * through p(). h5Page then puts the H5 base URL in front and appends the agent params. Other
 * openers take a ready bean from WebPageUrls. Every opener ends in startWebPageActivity. Several
 * openers return silently on an empty id, and some also on "0". storeId() tolerates missing user
 * info, but the methods that read AppSession.userInfo.getBusinessId() need it loaded.
 */
package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.model.modelWork.agent.WebPageUrls;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

public class WebPageNavigator {

    /**
     * The context launches the activity, and openHomePage and openHome also use it to read the
     * stored "CurrentLocation" preference.
     */
    private Context context;

    public WebPageNavigator(Context context) {
        this.context = context;
    }

    public void openStoreWebPage(String itemId) {
        // "0" is treated like a missing id, so no page opens for it. The store id is read from
        // AppSession.userInfo, which must already be loaded.
        if (StringUtils2.isEmpty(itemId) || "0".equals(itemId)) {
            return;
        }

        // Every itemDetail path in this class uses page type 19, and WebPageSharePresenter checks
        // for 19 when it picks the item-share integral dialog.
        startWebPageActivity(h5Page(19, "/itemDetail?tmallShopId=" + p(AppSession.getBusinessId()) + "&itemId=" + p(itemId) + "&storeId=" + p(storeId())));
    }

    /**
     * 打开网页
     */
    public void openWebPage(String url) {
        if (StringUtils2.isEmpty(url) || "0".equals(url)) {
            return;
        }
        // The url is handed to WebPageUrls.titledWebPage with an empty title instead of going
        // through h5Page, so this class adds no base URL or agent params to it.
        startWebPageActivity(WebPageUrls.titledWebPage("", url));
    }

    /**
     * 打开页面
     */
    public void openWebPageWithFlag(String webPageId, String storeId, String shareOrderId, boolean isCoupontage) {
        if (StringUtils2.isEmpty(webPageId) || "0".equals(webPageId)) {
            return;
        }

        // isCoupontage is sent as 1 or 0. Example: webPageId "12" with isCoupontage true yields
        // "/webPage?webPageId=" + p("12") + … + "&isCoupontage=1".
        startWebPageActivity(h5Page(0, "/webPage?webPageId=" + p(webPageId) + "&storeId=" + p(storeId) + "&shareOrderId=" + p(shareOrderId) + "&isCoupontage=" + (isCoupontage ? 1 : 0)));
    }

    /**
     * 打开网页
     */
    public void openWebPageWithParams(String webPageId, String receiptsId) {
        if (StringUtils2.isEmpty(webPageId) || "0".equals(webPageId)) {
            return;
        }

        startWebPageActivity(h5Page(0, "/webPage?webPageId=" + p(webPageId) + "&receiptsId=" + p(receiptsId)));
    }


    public void openWebPageByIdPair(String idName, String idValue) {
        if (StringUtils2.isEmpty(idName) || "0".equals(idName)) {
            return;
        }

        // idName goes into the query raw as the parameter name, and only idValue passes through
        // p(). The "0" check above applies to the name, not the value.
        startWebPageActivity(h5Page(0, "/webPage?" + idName + "=" + p(idValue)));
    }

    public void openWebPageByUrlPair(String urlName, String urlValue) {
        if (StringUtils2.isEmpty(urlName) || "0".equals(urlName)) {
            return;
        }

        // urlName is passed in the position where the other titledWebPage callers pass a title.
        startWebPageActivity(WebPageUrls.titledWebPage(urlName, urlValue));
    }

    public void openWebPageByItem(String itemId) {
        // Only empty ids are rejected here, so unlike openItem an id of "0" still opens an item
        // page.
        if (StringUtils2.isEmpty(itemId)) {
            return;
        }

        startWebPageActivity(h5Page(19, "/itemDetail?tmallShopId=" + p(AppSession.getBusinessId()) + "&itemId=" + p(itemId) + "&storeId=" + p(storeId())));
    }

    public void openWebPageByStore(String url) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }

        // The separator depends on the url: "/list" becomes "/list?storeId=…" and "/list?a=1"
        // becomes "/list?a=1&storeId=…". Without user info, p("") is appended.
        startWebPageActivity(WebPageUrls.titledWebPage("", url + (url.contains("?") ? "&" : "?") + "storeId=" + p(storeId())));
    }

    public void openWebPageByAlias(String alias) {
        if (StringUtils2.isEmpty(alias)) {
            return;
        }

        startWebPageActivity(h5Page(0, "/" + alias + "?tmallShopId=" + p(AppSession.getBusinessId())));
    }

    public void openWebPageByCode(String code) {
        if (StringUtils2.isEmpty(code)) {
            return;
        }

        startWebPageActivity(h5Page(0, "/webPage?code=" + p(code)));
    }

    /**
     * 打开网页
     */
    public void openWebPageByToken(String webPageToken) {
        if (StringUtils2.isEmpty(webPageToken)) {
            return;
        }

        startWebPageActivity(h5Page(0, "/webPage?token=" + p(webPageToken)));
    }

    public void openWebPageByPair(String idName, String idValue) {
        // Here the value is checked rather than the name, so an empty idName still opens a page.
        if (StringUtils2.isEmpty(idValue)) {
            return;
        }

        startWebPageActivity(WebPageUrls.titledWebPage(idName, idValue));
    }

    /**
     * 打开网页
     */
    public void openWebPageByName(String webHeader) {
        startWebPageActivity(WebPageUrls.userRegisterPage(webHeader));
    }

    public void openHomePage() {
        // This builds the same page as openHome. If no location was ever stored, it is sent as
        // "0,0".
        startWebPageActivity(WebPageUrls.homePage(AppSession.getBusinessId(), storeId(), PreferencesUtils.getString(context, "CurrentLocation", "0,0"), false));
    }

    /**
     * 积分说明: the points hub's explanation page
     */
    public void openCartPage() {
        startWebPageActivity(WebPageUrls.jfIntroducePage());
    }

    public void openMyPage() {
        startWebPageActivity(h5Page(0, "/my?tmallShopId=" + p(AppSession.getBusinessId())));
    }

    public void openPageByType(int PageURlType) {
        // PageURlType serves twice: as the bean's page type, which WebPageSharePresenter branches
        // on, and as the pageType query value.
        startWebPageActivity(h5Page(PageURlType, "/webPage?pageType=" + PageURlType + "&tmallShopId=" + p(AppSession.getBusinessId())));
    }

    public void openWebPageForItem(String itemId, String storeId) {
        startWebPageActivity(h5Page(19, "/itemDetail?tmallShopId=" + p(AppSession.getBusinessId()) + "&itemId=" + p(itemId) + "&storeId=" + p(storeId)));
    }

    public void openWebPageForShop(String startURL, String endURL) {
        // The business id is spliced between the two fragments with no separator added. startURL
        // must therefore end where the id belongs, and endURL must begin with its own "&" if more
        // parameters follow.
        startWebPageActivity(WebPageUrls.titledWebPage("", startURL + p(AppSession.getBusinessId()) + endURL));
    }

    public void openWebPageForBrand(String startURL, String endURL) {
        // This works like openWebPageForShop but splices in the store id, which is empty when no
        // user info is loaded.
        startWebPageActivity(WebPageUrls.titledWebPage("", startURL + p(storeId()) + endURL));
    }

    public void openWebPageForTopic(String subjectId) {
        startWebPageActivity(h5Page(0, "/topic?tmallShopId=" + p(AppSession.getBusinessId()) + "&topicId=" + p(subjectId)));
    }

    public void openSearchPage() {
        startWebPageActivity(h5Page(0, "/search?tmallShopId=" + p(AppSession.getBusinessId()) + "&storeId=" + p(storeId())));
    }

    public void openShareWebPage(String shareCustomerId, String shareUrl, String shareTitle, String shareContent,
                                 String paidShareTitle, String paidShareContent, String paidShareLogo) {
        // The business id comes from AppSession.userInfo, so customer info must be loaded
        // before sharing.
        startWebPageActivity(h5Page(0, "/downShare?tmallShopId=" + p(AppSession.userInfo.getBusinessId()) + "&shareCustomerId=" + p(shareCustomerId) + "&shareUrl=" + p(shareUrl) + "&shareTitle=" + p(shareTitle) + "&shareContent=" + p(shareContent) + "&paidShareTitle=" + p(paidShareTitle) + "&paidShareContent=" + p(paidShareContent) + "&paidShareLogo=" + p(paidShareLogo)));
    }

    public void startWebPageActivity(WebPageBean webPageBean) {
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        // The bean travels under the key "WEB_PAGE_BEAN", and the receiving activity has to read
        // it with that same key.
        intent.putExtra("WEB_PAGE_BEAN", webPageBean);

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openWebPageWithBean(String pageName) {
        WebPageBean currentPageInfo = h5Page(0, "/" + pageName + "?tmallShopId=" + p(AppSession.userInfo.getBusinessId()));
        // These three bean openers turn off the loading indicator and read the business id
        // directly from AppSession.userInfo, so customer info must already be loaded.
        currentPageInfo.setShowLoading(false);

        startWebPageActivity(currentPageInfo);
    }

    public void openWebPageWithBeanAlt(String parameter) {
        // parameter is appended raw after "&" and must already be in key=value form. Example:
        // "a=1&b=2" gives "/webPage?tmallShopId=" + p(id) + "&a=1&b=2", before the base URL and
        // agent params are added.
        WebPageBean currentPageInfo = h5Page(0, "/webPage?tmallShopId=" + p(AppSession.userInfo.getBusinessId()) + "&" + parameter);
        currentPageInfo.setShowLoading(false);

        startWebPageActivity(currentPageInfo);
    }

    public void openWebPageWithBeanPair(String pageName, String parameter) {
        WebPageBean currentPageInfo = h5Page(0, "/" + pageName + "?tmallShopId=" + p(AppSession.userInfo.getBusinessId()) + "&" + parameter);
        currentPageInfo.setShowLoading(false);

        startWebPageActivity(currentPageInfo);
    }

    public void openBusinessPage(String parameter) {
        startWebPageActivity(h5Page(0, "/business?tmallShopId=" + p(AppSession.userInfo.getBusinessId()) + "&" + parameter));
    }

    public void openBusinessWebPage(String webHeader) {
        // webHeader becomes the path segment itself, and it is not passed through p().
        startWebPageActivity(h5Page(0, "/" + webHeader + "?tmallShopId=" + p(AppSession.userInfo.getBusinessId())));
    }

    public void openPageFromStore(String carTypeId) {
        startWebPageActivity(h5Page(0, "/storePage?storeId=" + p(storeId()) + "&carTypeId=" + p(carTypeId)));
    }

    public void openPageFromBusiness(String config) {
        startWebPageActivity(h5Page(0, "/businessPage?tmallShopId=" + p(AppSession.getBusinessId()) + "&config=" + p(config)));
    }

    public void openDefaultPage() {
        startWebPageActivity(h5Page(0, "/home?tmallShopId=" + p(AppSession.getBusinessId()) + "&storeId=" + p(storeId())));
    }

    /**
     * 按路径拼出H5页面：H5根地址 + 路径 + 代理参数
     */
    private static WebPageBean h5Page(int webPageType, String pathAndQuery) {
        // Each URL built here has the form base + pathAndQuery + agent params, so pathAndQuery
        // must carry its own leading "/" and "?". Example: "/topic?tmallShopId=5&topicId=7" is
        // placed between the base URL and ShareUrlUtils.buildAgentParams().
        WebPageBean o = new WebPageBean();
        o.setWebPageType(webPageType);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append(pathAndQuery);
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    private static String p(String value) {
        // Every caller-supplied value except the raw names, parameters, webHeader and URL
        // fragments passes through StringUtils2.toUrlParam before concatenation.
        return StringUtils2.toUrlParam(value);
    }

    private static String storeId() {
        // This returns "" instead of dereferencing null user info, so store-scoped pages still
        // open with an empty storeId.
        return AppSession.userInfo == null ? "" : AppSession.userInfo.getStoreId();
    }

    /**
     * 打开后台配置的链接（链接id）
     */
    public void openLink(String linkId) {
        if (StringUtils2.isEmpty(linkId) || "0".equals(linkId)) {
            return;
        }
        // "0" is rejected like an empty id, so no link page opens for it.
        startWebPageActivity(h5Page(0, "/link?tmallShopId=" + p(AppSession.getBusinessId()) + "&linkId=" + p(linkId) + "&storeId=" + p(storeId())));
    }

    /**
     * H5商品详情
     */
    public void openItem(String itemId) {
        if (StringUtils2.isEmpty(itemId) || "0".equals(itemId)) {
            return;
        }
        startWebPageActivity(h5Page(19, "/itemDetail?tmallShopId=" + p(AppSession.getBusinessId()) + "&itemId=" + p(itemId) + "&storeId=" + p(storeId())));
    }

    /**
     * H5订单详情
     */
    public void openOrder(String bId, String orderId) {
        // The business id comes from the caller rather than from AppSession, so these bId openers
        // can target a business other than the session's.
        startWebPageActivity(h5Page(0, "/tradeDetail?tmallShopId=" + p(bId) + "&tradeId=" + p(orderId)));
    }

    /**
     * H5退货
     */
    public void openRefund(String bId, String refundId) {
        startWebPageActivity(h5Page(0, "/requestRefend?tmallShopId=" + p(bId) + "&refundId=" + p(refundId)));
    }

    /**
     * 领券中心
     */
    public void openCoupon(String bId) {
        startWebPageActivity(h5Page(0, "/coupon/couponCenter?tmallShopId=" + p(bId) + "&storeId=" + p(storeId())));
    }

    /**
     * H5首页
     */
    public void openHome() {
        String location = PreferencesUtils.getString(context, "CurrentLocation", "0,0");
        startWebPageActivity(WebPageUrls.homePage(AppSession.getBusinessId(), storeId(), location, false));
    }

    /**
     * 打开任意地址，isAppend 时附加定位
     */
    public void openLocation(String bId, String url, String location, boolean isAppend) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        String webPageUrl = url;
        if (isAppend) {
            // Example: url "/page?a=1", bId "5" and location "30,120" give
            // "/page?a=1&tmallShopId=" + p("5") + "&location=30,120". With isAppend false, the url
            // is used unchanged.
            webPageUrl += (url.contains("?") ? "&" : "?") + "tmallShopId=" + p(bId);
            if (!"0,0".equals(location)) {
                // location is appended raw, without p(). The value "0,0", which openHome uses as
                // its default, is skipped.
                webPageUrl += "&location=" + location;
            }
        }
        startWebPageActivity(WebPageUrls.titledWebPage("", webPageUrl));
    }

    /**
     * 活动列表
     */
    public void openActivityList(String bId) {
        startWebPageActivity(h5Page(0, "/activityList?tmallShopId=" + p(bId) + "&storeId=" + p(storeId())));
    }

    /**
     * 消息列表
     */
    public void openMessage(String bId) {
        startWebPageActivity(h5Page(0, "/messageList?tmallShopId=" + p(bId)));
    }

    /**
     * 签到
     */
    public void openSign(String bId) {
        startWebPageActivity(h5Page(0, "/sign?tmallShopId=" + p(bId)));
    }

    /**
     * 收货地址
     */
    public void openAddress(String bId) {
        startWebPageActivity(h5Page(0, "/addressList?tmallShopId=" + p(bId)));
    }

    /**
     * 发票
     */
    public void openInvoice(String bId) {
        startWebPageActivity(h5Page(0, "/invoice?tmallShopId=" + p(bId)));
    }

    /**
     * 活动详情
     */
    public void openPromotion(String bId, String promotionId) {
        startWebPageActivity(h5Page(0, "/easyAgentPromotion?easyPromotionId=" + p(promotionId) + "&tmallShopId=" + p(bId) + "&storeId=" + p(storeId())));
    }

    /**
     * 专题
     */
    public void openSubject(String bId, String subjectId) {
        startWebPageActivity(h5Page(0, "/special?tmallShopId=" + p(bId) + "&specialId=" + p(subjectId)));
    }

    /**
     * 主题
     */
    public void openTopic(String bId, String topicId) {
        startWebPageActivity(h5Page(0, "/topic?tmallShopId=" + p(bId) + "&topicId=" + p(topicId)));
    }

    /**
     * 积分兑换确认页: the goods of points coupon guideId in SKU bId, sent by express
     */
    public void openGuide(String guideId, String bId) {
        startWebPageActivity(WebPageUrls.redeemConfirmPage(guideId, bId));
    }

    /**
     * 线下活动报名等服务页
     */
    public void openService(String url, String title, String user, String activityImg, String activityName,
                            String activitShareUrl, String image) {
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        // 分享信息由页面自身提供（WebSourceJsHandler 读取），这里只带标题和用户
        WebPageBean pageBean = WebPageUrls.titledWebPage(title, url);
        // Only the title, url and user reach the bean, and user is stored as the bean's id.
        pageBean.setId(user);
        startWebPageActivity(pageBean);
    }

    /**
     * 门店信息
     */
    public void openStoreInfo(String storeId) {
        startWebPageActivity(h5Page(0, "/storeInfo?tmallShopId=" + p(AppSession.getBusinessId()) + "&storeId=" + p(storeId)));
    }

    /**
     * 门店列表
     */
    public void openStoreList(String storeId) {
        startWebPageActivity(h5Page(0, "/tmallStoreList?tmallShopId=" + p(AppSession.getBusinessId()) + "&storeId=" + p(storeId)));
    }

    /**
     * H5支付
     */
    public void openPay(String orderId, String payMode) {
        // The payment page takes only the trade id and pay mode, with no business or store id in
        // its query.
        startWebPageActivity(h5Page(0, "/pay/payOrder?tradeId=" + p(orderId) + "&payMode=" + p(payMode)));
    }

    /**
     * 会员详情
     */
    public void openMember(String memberId) {
        startWebPageActivity(h5Page(0, "/memberDetail?tmallShopId=" + p(AppSession.getBusinessId()) + "&memberId=" + p(memberId)));
    }

    /**
     * 积分明细
     */
    public void openPoints(String detailId) {
        startWebPageActivity(h5Page(0, "/myIntegral?tmallShopId=" + p(AppSession.getBusinessId()) + "&detailId=" + p(detailId)));
    }

    /**
     * 计次卡适用范围
     */
    public void openCard(String cardId) {
        // Like openBargain, this adds storeId(), which is empty when no user info is loaded.
        startWebPageActivity(h5Page(0, "/cardScope?tmallShopId=" + p(AppSession.getBusinessId()) + "&cardId=" + p(cardId) + "&storeId=" + p(storeId())));
    }

    /**
     * 砍价
     */
    public void openBargain(String bargainId) {
        startWebPageActivity(h5Page(0, "/easyPromotionBargain?tmallShopId=" + p(AppSession.getBusinessId()) + "&bargainId=" + p(bargainId) + "&storeId=" + p(storeId())));
    }

    /**
     * 有奖入口: the points hub's prize draw
     */
    public void openRecommend() {
        startWebPageActivity(WebPageUrls.drawPage());
    }
}
