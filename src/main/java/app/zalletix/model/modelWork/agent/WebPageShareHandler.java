/*
 * Prepares a ShareContent before it is shared, based on the page type of a WebPageBean.
 * fillShareContent first makes changes for certain types: an analytics event, a scan-hint image, a
 * URL suffix, or share text and title. For every type it then appends share parameters to a
 * non-empty URL and sets a default image URL when none is present. Finally it logs the result. The
 * Activity given to the constructor serves only as the analytics context.
 */
package app.zalletix.model.modelWork.agent;

import android.app.Activity;

import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.ShareImageContent;

/**
 * 按页面类型补充分享内容
 */

public class WebPageShareHandler {
    private Activity activity;
    public WebPageShareHandler(Activity activity){
        this.activity=activity;
    }
    public void fillShareContent(ShareContent shareBean, WebPageBean webPageBean){
        // Types 1 and 3 match the pages built by WebPageUrls.articleDetailPage and homePage, and
        // type 14 matches titledWebPage; any type not listed skips straight to the common steps
        // below.
        switch (webPageBean.getWebPageType()) {
            case 1:
                MobclickAgent.onEvent(activity, "storeInfoEvent");
                ShareImageContent shareImg = new ShareImageContent();
                shareImg.setScanHint("扫码查看更多资讯信息");
                shareBean.setImageContent(shareImg);
                break;
            case 3:
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                // The suffix is joined with '&', which assumes the URL already has a query string,
                // as homePage URLs do.
                shareBean.setUrl(shareBean.getUrl()+"&fromFound=1");
                ShareImageContent shareImage = new ShareImageContent();
                shareImage.setScanHint("扫码查看店铺主页");
                shareBean.setImageContent(shareImage);
                break;
            case 5:
                shareBean.setCustomContent(true);
                shareBean.setContent("很有意思哟，你也看看~");
                // The business name is used only when no title is set, so a title the caller
                // already set is kept.
                if (StringUtils2.isEmpty(shareBean.getTitle())) {
                    shareBean.setTitle(AppSession.userInfo.getBusinessName());
                }
                break;
            case 14:
                shareBean.setContent(webPageBean.getTitle());
                break;
        }

        // These common steps run for every page type, after any type-specific changes above.
        if (!StringUtils2.isEmpty(shareBean.getUrl())) {
            shareBean.setUrl(ShareUrlUtils.appendShareParams(shareBean.getUrl()));
        }
        if (StringUtils2.isEmpty(shareBean.getImageUrl())) {
            shareBean.setImageUrl(AppSession.getDefaultShareImageUrl());
        }
        LogUtil.d("shareBean:" + shareBean.toString());
    }
}
