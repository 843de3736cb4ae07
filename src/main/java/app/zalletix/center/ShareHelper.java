/*
 * Works out which share platforms to offer. It builds a ShareConfig from the credentials held in
 * AppSession and from the installed WeChat version, then passes it to SharePlatforms to get a
 * platform list. Both lookups, by URL or by type, build a fresh config on every call, so later
 * changes to AppSession take effect on the next lookup. No state is kept in the class itself.
 */
package app.zalletix.center;

import android.text.TextUtils;

import app.zalletix.core.App;
import app.zalletix.core.AppSession;

import com.sylarix.androidframe.common.system.AppInfoUtils;

import java.util.Locale;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareConfig;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.SharePlatforms;

/**
 * 分享相关的工具类
 *
 */
public final class ShareHelper {


    /**
     * These path fragments are matched in getPlatformsByUrl with String.contains, so they count
     * anywhere in the URL and are case-sensitive.
     */
    private static final String PATH_ITEM_DETAIL = "itemDetail";
    private static final String PATH_HOME = "home?";
    private static final String PATH_ITEM_DETAIL_LOCAL = "itemDetail?localItemId=";
    private static final String PATH_SPECIAL = "special?";
    private static final String PATH_ARTICLE_DETAIL = "/articleDetail?id=";
    private static final String PATH_BUSINESS_ITEM_DETAIL = "businessItemDetail";
    private static final String PATH_GUIDE_SHOP = "guideShop";
    private static final String PATH_DYNAMIC_DETAIL = "dynamicDetail";
    private static final String PATH_COUPON_VAC = "coupon/vacToGet?";
    private static final String PATH_DOWN_SHARE = "downShare";
    private static final String PATH_EASY_AGENT_PROMOTION = "easyAgentPromotion?easyPromotionId=";
    private static final String PATH_EASY_PROMOTION_GROUP = "easyPromotionGroup";
    private static final String PATH_EASY_PROMOTION_GROUP_DETAIL = "easyPromotionGroupDetail";
    private static final String PATH_LIVE_SHARE = "liveSharePage";
    private static final String PATH_EASY_PROMOTION_FULL_CUT = "easyPromotionFullCut";
    private static final String PATH_EASY_PROMOTION_N_OPTIONAL = "easyPromotionNOptionalDetail";

    /**
     * 微信参数
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * QQ参数
     */
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * 微博参数
     */
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";


    private ShareHelper() {
    }

    ;

    /**
     * 构造出分享需要的配置类
     *
     * @return building-up configuration class
     */
    public static ShareConfig buildShareConfig() {
        // The three enabled flags are set only when AppSession allows third-party sharing;
        // otherwise they stay as a new ShareConfig has them.
        final ShareConfig config = new ShareConfig();

        /* 是否启用第三方配置 */
        if (AppSession.isThirdPartyShareEnabled()) {
            /* 微信配置 */
            config.setWeChatEnabled(isWeChatConfigured());
            /* QQ配置 */
            config.setQqEnabled(isQqConfigured());
            /* 微博配置 */
            config.setWeiboEnabled(isWeiboConfigured());
        }
        /* 微信版本是否落后 */
        config.setWeChatOutdated(isWeChatVersionOld());

        return config;
    }

    private static boolean isWeChatConfigured() {
        // All four conditions must hold: an app id with an empty secret gives false, and so does a
        // secret equal to WX_APP_SECRET.
        return TextUtils.isEmpty(AppSession.wxAppId) == false
                && TextUtils.isEmpty(AppSession.wxAppSecret) == false
                && WX_APP_SECRET.equals(AppSession.wxAppSecret) == false
                && WX_APP_ID.equals(AppSession.wxAppId) == false;
    }

    /**
     * 微信的版本号是否低于1380
     */
    private static boolean isWeChatVersionOld() {
        // The bound is strict: version code 1379 counts as outdated, and 1380 does not.
        return AppInfoUtils.getVersionCode(App.getContext(), "com.tencent.mm") < 1380;
    }

    private static boolean isQqConfigured() {
        // Needs both the key and the id, each non-empty and different from its constant.
        return TextUtils.isEmpty(AppSession.qqAppKey) == false
                && TextUtils.isEmpty(AppSession.qqAppId) == false
                && QQ_APP_KEY.equals(AppSession.qqAppKey) == false
                && QQ_APP_ID.equals(AppSession.qqAppId) == false;
    }

    private static boolean isWeiboConfigured() {
        // Weibo needs only the app key.
        return TextUtils.isEmpty(AppSession.weiboAppKey) == false
                && WEIBO_APP_KEY.equals(AppSession.weiboAppKey) == false;
    }


    /**
     * 根据url得到自适应的分享平台列表。
     */
    @Deprecated
    public static Platform[] getPlatformsByUrl(ShareContent shareContent) {
        // "easyPromotionGroup" is also a substring of "easyPromotionGroupDetail", hence the
        // exclusion; a detail URL skips the default list and gets link platforms unless it also
        // contains another listed path, because the first branch is checked first.
        if (shareContent.getUrl().contains(PATH_LIVE_SHARE)
                || (shareContent.getUrl().contains(PATH_EASY_PROMOTION_GROUP)
                && !shareContent.getUrl().contains(PATH_EASY_PROMOTION_GROUP_DETAIL))
                || (shareContent.getUrl().contains(PATH_EASY_AGENT_PROMOTION))
                || (shareContent.getUrl().contains(PATH_DOWN_SHARE))
                || (shareContent.getUrl().contains(PATH_COUPON_VAC))
                || (shareContent.getUrl().contains(PATH_ARTICLE_DETAIL))
                || (shareContent.getUrl().contains(PATH_DYNAMIC_DETAIL))
                || (shareContent.getUrl().contains(PATH_GUIDE_SHOP))
                || (shareContent.getUrl().contains(PATH_ITEM_DETAIL))
                || (shareContent.getUrl().contains(PATH_HOME))
                || (shareContent.getUrl().contains(PATH_ITEM_DETAIL_LOCAL))
                || (shareContent.getUrl().contains(PATH_BUSINESS_ITEM_DETAIL))
                || (shareContent.getUrl().contains(PATH_SPECIAL))
                || (shareContent.getUrl().contains(PATH_EASY_PROMOTION_N_OPTIONAL))
                || (shareContent.getUrl().contains(PATH_EASY_PROMOTION_FULL_CUT))) {
            return SharePlatforms.getDefaultPlatforms(ShareHelper.buildShareConfig());
        } else if (shareContent.getUrl().contains(PATH_EASY_PROMOTION_GROUP_DETAIL)) {
            return SharePlatforms.getLinkPlatforms(ShareHelper.buildShareConfig());
        } else {
            // A URL that matches none of the paths gets every platform.
            return SharePlatforms.getAllPlatforms(ShareHelper.buildShareConfig());
        }
    }

    /**
     * 根据分享类型得到分享平台列表，类型非法时抛出 {@link IllegalArgumentException}
     */
    public static Platform[] getPlatformsByType
            (final int type) {
        // Codes 0 to 4 each map to one SharePlatforms list; any other code throws, so 5 gives an
        // IllegalArgumentException whose message contains the code 5.
        switch (type) {
            case 0:
                return SharePlatforms.getDefaultPlatforms(buildShareConfig());
            case 1:
                return SharePlatforms.getMiniProgramPlatforms(buildShareConfig());
            case 2:
                return SharePlatforms.getLinkPlatforms(buildShareConfig());
            case 3:
                return SharePlatforms.getImageTextPlatforms(buildShareConfig());
            case 4:
                return SharePlatforms.getImagePlatforms(buildShareConfig());
            default:
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "传入了非法code=%d", type));
        }
    }
}
