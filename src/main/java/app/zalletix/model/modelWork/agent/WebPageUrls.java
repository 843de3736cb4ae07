/*
 * Static factories that each build a WebPageBean describing an in-app H5 page: a numeric page
 * type, sometimes an id, and a URL that usually starts with AppSession's H5 base URL followed by a
 * path and query parameters. Many factories append ShareUrlUtils.buildAgentParams() to the URL.
 * The five order-confirmation factories instead mark the bean as POST and put query-style
 * parameters in the post body, leaving the URL as base plus path. Session, location and live-id
 * values are read at call time. WebPageShareHandler switches on the page type set here.
 */
package app.zalletix.model.modelWork.agent;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 构建移动端WebView各种页面参数的管理类
 */

public class WebPageUrls {

    /**
     * 文章详情页
     */
    public static WebPageBean articleDetailPage(String articleId, String storeId){
        WebPageBean o=new WebPageBean();
        // With type 1, WebPageShareHandler logs the store-info event and attaches a scan-hint
        // image when this page is shared.
        o.setWebPageType(1);
        o.setId(articleId);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/articleDetail?id=");
        sb.append(StringUtils2.toUrlParam(articleId));
        sb.append("&storeId="+StringUtils2.toUrlParam(storeId));
        // tmallShopId comes from the logged-in user's business id rather than a parameter, so it
        // follows whichever session is active at call time.
        sb.append("&tmallShopId="+StringUtils2.toUrlParam(AppSession.userInfo.getBusinessId()));
        sb.append(ShareUrlUtils.buildAgentParams());
        // The timestamp holds only a yyyy-MM-dd date in the default time zone, so URLs built on
        // the same day are identical and change only when the date changes.
        String location = "&timestamp="+(new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        sb.append(location);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 公告详情页
     */
    public static WebPageBean announcementDetailPage(String announcementId){
        WebPageBean o=new WebPageBean();
        o.setWebPageType(2);
        o.setId(announcementId);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/announcementDetail?id=");
        sb.append(StringUtils2.toUrlParam(announcementId));
        // Unlike the article page, no store or timestamp parameters are added; the announcement id
        // is the only page-specific value.
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 首页
     */
    public static WebPageBean homePage(String tmallShopId, String storeId, String location,boolean isStore){
        WebPageBean o=new WebPageBean();
        // With type 3, WebPageShareHandler appends '&fromFound=1' and attaches a store-home scan
        // hint when this page is shared.
        o.setWebPageType(3);
        o.setId(tmallShopId);
        o.setStorePage(isStore);
        o.setStore(isStore);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/home?tmallShopId=");
        sb.append(StringUtils2.toUrlParam(tmallShopId));
        //定位为0,0时location传空
        sb.append("&location=");
        // The location key is always written, but '0,0' leaves its value empty, giving
        // '&location=&storeId=...'; any other string is appended as given, without toUrlParam.
        if (!"0,0".equals(location)) {
            sb.append(location);
        }
        sb.append("&storeId="+StringUtils2.toUrlParam(storeId));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 拉卡拉支付页面
     */
    public static WebPageBean lakalaPayPage(String tradeId,String tradeNo){
        WebPageBean o=new WebPageBean();
        // The payment pages carry no agent parameters and copy the full URL into the filter URL as
        // well.
        o.setWebPageType(16);
        o.setId(tradeId);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/lakala/pay?tradeId=");
        sb.append(StringUtils2.toUrlParam(tradeId));
        sb.append("&tradeNo="+StringUtils2.toUrlParam(tradeNo));
        o.setWebPageUrl(sb.toString());
        o.setFilterPageUrl(sb.toString());
        return o;
    }

    /**
     * 移动端银行卡支付
     */
    public static WebPageBean bankPayPage(String tradeId,String tradeNo){
        WebPageBean o=new WebPageBean();
        // Uses the same layout as lakalaPayPage, but with type 17 and the /pay/bank path.
        o.setWebPageType(17);
        o.setId(tradeId);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/bank/pay?tradeId=");
        sb.append(StringUtils2.toUrlParam(tradeId));
        sb.append("&tradeNo="+StringUtils2.toUrlParam(tradeNo));
        o.setWebPageUrl(sb.toString());
        o.setFilterPageUrl(sb.toString());
        return o;
    }

    /**
     * 移动端银行卡支付
     */
    public static WebPageBean unionPayPage(String tradeId,String tradeNo){
        WebPageBean o=new WebPageBean();
        // Uses the same layout as lakalaPayPage, but with type 18 and the /pay/unionForCustoms
        // path.
        o.setWebPageType(18);
        o.setId(tradeId);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/unionForCustoms/pay?tradeId=");
        sb.append(StringUtils2.toUrlParam(tradeId));
        sb.append("&tradeNo="+StringUtils2.toUrlParam(tradeNo));
        o.setWebPageUrl(sb.toString());
        o.setFilterPageUrl(sb.toString());
        return o;
    }

    /**
     * h5网关-处理订单信息
     */
    public static WebPageBean orderCheckPage(String param) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(4);
        // For a POST page the URL stays base plus path, and param becomes the start of the post
        // key-value string, followed by the agent parameters and then the optional location.
        o.setPost(true);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/orderCheck");
        String locationStr = param;
        locationStr += ShareUrlUtils.buildAgentParams();

        // Location is added only when both coordinates are non-zero, so a coordinate of exactly 0
        // counts as unknown; for example, lat 31.2 and lng 121.4 give '&location=31.2,121.4'.
        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            locationStr += "&location=" + String.valueOf(App.getContext().customerLat) + "," + String.valueOf(App.getContext().customerLng);
        }
        o.setPostKeyValue(locationStr);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * h5网关-提交订单、处理订单信息
     */
    public static WebPageBean tradeCheckPage(String param) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(4);
        o.setPost(true);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/tradeCheck");
        String locationStr = param;
        locationStr += ShareUrlUtils.buildAgentParams();

        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            locationStr += "&location=" + String.valueOf(App.getContext().customerLat) + "," + String.valueOf(App.getContext().customerLng);
        }
        try {
            //liveId不为空时传给H5
            if (!StringUtils2.isEmpty(PrefsUtils.getCurrentLiveId())) {
                // Case one: the body has no liveId key, so '&liveId=<id>' is appended.
                if (!locationStr.contains("liveId=")) {
                    locationStr = locationStr + "&liveId=" + PrefsUtils.getCurrentLiveId();
                }

                // Case two: the first 'liveId=' (7 characters) sits at the very end with no value;
                // for 'a=1&liveId=' (length 11), indexOf returns 4 = 11-7, so the id is appended.
                if (locationStr.indexOf("liveId=") == locationStr.length() - 7) {
                    locationStr = locationStr + PrefsUtils.getCurrentLiveId();
                }

                // Case three: an empty liveId is followed by another parameter, so 'liveId=&x=1'
                // becomes 'liveId=<id>&x=1'; replace changes every such occurrence.
                if (locationStr.contains("liveId=&")) {
                    locationStr = locationStr.replace("liveId=&", "liveId=" + PrefsUtils.getCurrentLiveId() + "&");
                }
            }
        } catch (Exception e) {
            // Any exception while reading the live id or editing the string is printed and
            // swallowed, and the body built up to that point is still used.
            e.printStackTrace();
        }
        o.setPostKeyValue(locationStr);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * h5提交订单（不带定位）
     */
    public static WebPageBean  tradeCheckNoLocationPage(String param){
        WebPageBean o=new WebPageBean();
        o.setWebPageType(4);
        o.setPost(true);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/tradeCheck");
        String locationStr = param;
        // Same as tradeCheckPage, except that neither coordinates nor the live id are added to the
        // body.
        locationStr += ShareUrlUtils.buildAgentParams();
        o.setPostKeyValue(locationStr);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 购卡订单确认页
     */
    public static WebPageBean cardOrderCheckPage(String param) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(4);
        o.setPost(true);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/cardPay/cardOrderCheck");
        String locationStr = param;
        // The card order body also gets fixed source and pagefrom flags and the session user's
        // store id, appended raw after the agent parameters.
        locationStr += ShareUrlUtils.buildAgentParams() + "&source=1&pagefrom=1&storeId=" + AppSession.userInfo.getStoreId();
        o.setPostKeyValue(locationStr);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 砍价订单确认页
     */
    public static WebPageBean bargainOrderCheckPage(String bargainId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(4);
        o.setPost(true);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/bargainPay/bargainOrderCheck");
        // The body starts from the bargain id under myBargainId instead of a caller-built string;
        // location is then added under the same rule that both coordinates must be non-zero.
        String locationStr = "myBargainId=" + bargainId;
        locationStr += ShareUrlUtils.buildAgentParams();

        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            locationStr += "&location=" + String.valueOf(App.getContext().customerLat) + "," + String.valueOf(App.getContext().customerLng);
        }
        o.setPostKeyValue(locationStr);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 标题页（需要到URL精确标题的页面）
     */
    public static WebPageBean titledWebPage(String title ,String webPageUrl) {
        WebPageBean o=new WebPageBean();
        // With type 14, WebPageShareHandler uses this title as the share text; the URL is used
        // exactly as given, with no base URL or agent parameters.
        o.setWebPageType(14);
        o.setWebPageUrl(webPageUrl);
        o.setTitle(title);
        return o;
    }

    /**
     * 用户注册页
     */
    public static WebPageBean userRegisterPage(String title) {
        WebPageBean o=new WebPageBean();
        o.setTitle(title);
        o.setWebPageType(21);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // tmallShopId is added only when the session reports one, taken from
        // AppSession.getBusinessId(); otherwise the bare register path is used.
        if(AppSession.hasTmallShopId()){
            sb.append("/ldyUserRegister?tmallShopId=" + StringUtils2.toUrlParam(AppSession.getBusinessId()));
        }else {
            sb.append("/ldyUserRegister");
        }
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 电币券说明
     */
    public static WebPageBean djqIntroducePage() {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(22);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/djqIntroduce?tmallShopId=" + StringUtils2.toUrlParam(AppSession.userInfo.getBusinessId()));
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 积分优惠券说明
     */
    public static WebPageBean jfIntroducePage() {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(23);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // easyAgentId is concatenated directly, without going through toUrlParam.
        sb.append("/jfIntroduce?easyAgentId=" + AppSession.getEasyAgentId());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 代金券说明
     */
    public static WebPageBean hyIntroducePage() {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(24);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/hyIntroduce?easyAgentId=" + AppSession.getEasyAgentId());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 接龙说明
     */
    public static WebPageBean groupBuyingIntroducePage(int type) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(25);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // The int is written in decimal, so type 2 gives '/groupBuyingIntroduce?groupType=2'.
        sb.append("/groupBuyingIntroduce?groupType=" + type);
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 优惠券体验卷
     */
    public static WebPageBean redeemConfirmPage(String couponId,String skuId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(13);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // String.format places the two encoded ids into the fixed path, and version=1 is sent on
        // every call.
        sb.append(String.format("/pay/redeemConfirm?couponId=%s&skuId=%s&version=1", StringUtils2.toUrlParam(couponId),StringUtils2.toUrlParam(skuId)));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 优惠券支付
     */
    public static WebPageBean couponPage(String customerId,String couponId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(29);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // customerId is sent under the tmallShopId key, and the store id comes from the session
        // user rather than a parameter.
        sb.append(String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s&storeId=%s",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(couponId), StringUtils2.toUrlParam(AppSession.userInfo.getStoreId())));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 优惠券领取
     */
    public static WebPageBean receiveCouponPage(String customerId,String couponId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(29);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // Same as couponPage, but with a different path, type 29 again and no storeId.
        sb.append(String.format("/coupon/receiveCouponPage?tmallShopId=%s&couponId=%s",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(couponId)));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 扫码交易明细页面
     *
     */
    public static WebPageBean scanPayDetailPage(String tradeNo) {
        // No page type is set, so the bean keeps whatever WebPageBean starts with.
        WebPageBean o=new WebPageBean();
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append(String.format("/scanPayDetail?tradeNo=%s", StringUtils2.toUrlParam(tradeNo)));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }


    /**
     * 支付代金券说明页面
     */
    public static WebPageBean scanBuyExplainPage() {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append("/pay/scanBuyExplain");
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 餐饮自定义页面
     */
    public static WebPageBean cateringCustomPage(String tmallShopId, String storeId, String tableNo, String cityPhoneCode, String latitude, String longitude,String buyType,String authToken) {
        WebPageBean o=new WebPageBean();
        // Type 26 is shared by this factory and several that follow, so code that branches on type
        // alone cannot tell these pages apart.
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // All eight values pass through toUrlParam in the order of the placeholders, so the
        // argument order must match the format string.
        sb.append(String.format("/catering/cateringCustom?tmallShopId=%s&storeId=%s&tableNo=%s&cityPhoneCode=%s&latitude=%s&longitude=%s&buyType=%s&authToken=%s",
                StringUtils2.toUrlParam(tmallShopId), StringUtils2.toUrlParam(storeId), StringUtils2.toUrlParam(tableNo), StringUtils2.toUrlParam(cityPhoneCode),
                StringUtils2.toUrlParam(latitude), StringUtils2.toUrlParam(longitude),StringUtils2.toUrlParam(buyType),StringUtils2.toUrlParam(authToken)));

        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 餐饮自定义消息，跳转首页的模块
     */
    public static WebPageBean homeFromType7Page(String customerId,String storeId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // fromType=7 and a trailing securityType=1, written after the agent parameters, set this
        // home URL apart from homePage, which also adds location and store flags.
        sb.append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=7",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(storeId)));
        sb.append(ShareUrlUtils.buildAgentParams());
        sb.append("&securityType=1");
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 邀请有奖入口
     */
    public static WebPageBean homeFromType7AltPage(String customerId,String storeId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // Builds exactly the same URL and page type as homeFromType7Page.
        sb.append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=7",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(storeId)));
        sb.append(ShareUrlUtils.buildAgentParams());
        sb.append("&securityType=1");
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 分享攻略跳转首页
     */
    public static WebPageBean shareGuideHomePage(String customerId, String storeId, String id) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // fromType=5 together with shareGuideId carries the guide id to the home page; no
        // securityType is added here.
        sb.append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&shareGuideId=%s",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(storeId), StringUtils2.toUrlParam(id)));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 邀请店铺会员页面
     */
    public static WebPageBean inviteMemberPage(String customerId,String storeId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append(String.format("/paidMember/inviteMember?tmallShopId=%s&storeId=%s",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(storeId)));
        sb.append(ShareUrlUtils.buildAgentParams());
        // securityType=1 comes after the agent parameters, the same order used by the fromType=7
        // home pages.
        sb.append("&securityType=1");
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 店铺会员页面
     */
    public static WebPageBean memberPrivilegePage(String customerId,String storeId) {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        // The shareAgentId and guideId placeholders are filled from fixed empty strings, not from
        // parameters.
        sb.append(String.format("/memberPrivilegeExplain?tmallShopId=%s&storeId=%s&shareAgentId=%s&guideId=%s",
                StringUtils2.toUrlParam(customerId), StringUtils2.toUrlParam(storeId),
                StringUtils2.toUrlParam(""),
                StringUtils2.toUrlParam("")));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 自定义消息跳转页面
     */
    public static WebPageBean formattedPage(String format) {
        // The URL is taken whole from format, as given, with no H5 base URL in front.
        WebPageBean o=new WebPageBean();
        // Agent parameters are appended right after the given URL, with no separator inserted
        // between them.
        o.setWebPageType(26);
        StringBuffer sb = new StringBuffer();
        sb.append(format);
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 砍价规则页面
     */
    public static WebPageBean bargainWayPage(String bargainId) {
        WebPageBean o=new WebPageBean();
        // No page type is set; tmallShopId and storeId come from the session user, so only the
        // bargain id varies between calls.
        StringBuffer sb = new StringBuffer(AppSession.getH5BaseUrl());
        sb.append(String.format("/bargainWay?tmallShopId=%s&storeId=%s&bargainId=%s",
                StringUtils2.toUrlParam(AppSession.userInfo.getBusinessId()), StringUtils2.toUrlParam(AppSession.userInfo.getStoreId()),
                StringUtils2.toUrlParam(bargainId)));
        sb.append(ShareUrlUtils.buildAgentParams());
        o.setWebPageUrl(sb.toString());
        return o;
    }

    /**
     * 有奖入口
     */
    public static WebPageBean drawPage() {
        WebPageBean o=new WebPageBean();
        o.setWebPageType(101);
        // The URL is built on AppSession.drawBaseUrl rather than the H5 base URL, with easyAgentId
        // left unencoded and a fixed app=1 flag.
        StringBuffer sb = new StringBuffer(AppSession.drawBaseUrl);
        sb.append("/draw/index?easyAgentId=" + AppSession.getEasyAgentId() + "&app=1");
        o.setWebPageUrl(sb.toString());
        return o;
    }
}
