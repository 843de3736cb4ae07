/*
 * Collects share data for the H5 page and opens the share sheet, picking a dialog from the page
 * type and the stored share configuration. prepareShareInfo asks the page for its share title,
 * content and picture through WebSourceJsHandler. Those values come back asynchronously through
 * WebSourceLoader. The three setters store only non-empty values into the single ShareContent held
 * here. showShareDialog then lets WebPageShareHandler fill that content and chooses between the
 * integral dialogs, the member invite and a plain share.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.agent.ShareUrlUtils;
import app.zalletix.model.modelWork.agent.WebPageShareHandler;
import app.zalletix.sdk.umeng.share.ShareIntegralTracker;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.share.ShareHelper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.storage.StorageConfig;
import com.sylarix.androidframe.common.storage.StorageUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.File;

import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.view.ShareIntegralDialog;
import moncity.umengcenter.share.view.ShareOneIntegralDialog;

public class WebPageSharePresenter {

    /**
     * This one instance accumulates the URL and the page-reported fields across calls. It is not
     * reset between shares.
     */
    private ShareContent shareContent = new ShareContent();
    private WebSourceJsHandler jsHandler;

    public WebPageSharePresenter(@NonNull WebSourceJsHandler jsHandler) {
        this.jsHandler = jsHandler;
    }

    public void prepareShareInfo(WebPageBean webPageBean) {
        // For pages that are not share pages, nothing is requested and shareContent keeps whatever
        // it already held.
        if (webPageBean.isSharePage()) {
            shareContent.setUrl(webPageBean.getWebPageUrl());

            // Type 38 reads the paid-member hidden fields instead of the regular app share fields.
            // Both kinds of title arrive with the share-title code, which showSource also forwards
            // as share content.
            if (webPageBean.getWebPageType() == 38) {
                jsHandler.getMemberShareTitle();
                jsHandler.getMemberShareContent();
                jsHandler.getMemberSharePicUrl();
            } else {
                jsHandler.getShareTitle();
                jsHandler.getShareContent();
                jsHandler.getSharePicUrl();
            }

        }
    }

    public void setShareTitle(String shareTitle) {
        // Empty values are ignored so that an earlier non-empty value is not erased. The other two
        // setters follow the same rule.
        if (!StringUtils2.isEmpty(shareTitle)) {
            shareContent.setTitle(shareTitle);
        }
    }

    public void setShareContent(String shareContent) {
        if (!StringUtils2.isEmpty(shareContent)) {
            this.shareContent.setContent(shareContent);
        }
    }

    public void setSharePicUrl(String sharePicUrl) {
        if (!StringUtils2.isEmpty(sharePicUrl)) {
            shareContent.setImageUrl(sharePicUrl);

        }
    }

    public void showShareDialog(WebPageBean webPageBean, Activity activity) {
        new WebPageShareHandler(activity).fillShareContent(shareContent, webPageBean);
        ShareBusinessConfigBean shareConfigBean = PrefsUtils.getShareConfig();
        // This branch is checked first. For types 1 and 19 with the new-open config on, the
        // one-integral dialog is shown with no tracker, and the article and item branches below
        // are never reached.
        if ((webPageBean.getWebPageType() == 1 || webPageBean.getWebPageType() == 19)
                && shareConfigBean.isNewOpenShareSendIntegral()) {
            ShareOneIntegralDialog integralDialog = new ShareOneIntegralDialog(activity);
            integralDialog.setIntegral(shareConfigBean.getIsNewShareOneIntegralNum(), shareConfigBean.getIsNewMaxIntegralNum());
            ShareHelper.shareWithCustomEngines(activity, shareContent, app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent), integralDialog, null);
        } else {
            if (webPageBean.getWebPageType() == 1 && shareConfigBean.isOpenShareArticleSendIntegral()) {
                ShareIntegralTracker shareIntegralTracker = new ShareIntegralTracker(activity);
                // Article pages (type 1) register share type 2 with the tracker and use the
                // article integral amounts. Item pages (type 19) use share type 1 and the item
                // amounts.
                shareIntegralTracker.setShareType(2);
                shareIntegralTracker.setShareId(webPageBean.getId());
                ShareIntegralDialog shareIntegralDialog = new ShareIntegralDialog(activity);
                shareIntegralDialog.setIntegral(shareConfigBean.getShareArticleIntegralNum(),
                        shareConfigBean.getMaxArticleIntegralNum(), 2);
                ShareHelper.shareWithCustomEngines(activity, shareContent, app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent), shareIntegralDialog, shareIntegralTracker);
            } else if (webPageBean.getWebPageType() == 19 && shareConfigBean.isOpenShareItemSendIntegral()) {
                ShareIntegralTracker shareIntegralTracker = new ShareIntegralTracker(activity);
                shareIntegralTracker.setShareType(1);
                shareIntegralTracker.setShareId(webPageBean.getId());
                ShareIntegralDialog shareIntegralDialog = new ShareIntegralDialog(activity);
                shareIntegralDialog.setIntegral(shareConfigBean.getShareItemIntegralNum(),
                        shareConfigBean.getMaxItemIntegralNum(), 1);
                ShareHelper.shareWithCustomEngines(activity, shareContent, app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent), shareIntegralDialog, shareIntegralTracker);
            } else if (webPageBean.getWebPageType() == 37) {
                // The member invite builds its own ShareContent, so the values gathered in the
                // field are not used for type 37.
                shareMemberInvite(activity);
            } else {
                ShareHelper.shareWithCustomEngines(activity, shareContent, app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent), null, null);
            }
        }
    }

    private void shareMemberInvite(Activity context) {
        StorageConfig attachmentParams = new StorageConfig();
        attachmentParams.setType(6);
        attachmentParams.setName("share_logo.jpg");
        // The bundled member-share drawable is written as a JPEG to a storage file named
        // share_logo.jpg with storage type 6. It is then used as the share image.
        File tempFile = StorageUtils.getFile(context, attachmentParams);
        FileUtils.createOrExistsFile(tempFile);
        boolean isSaved = ImageUtils.save(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_member_share), tempFile,
                Bitmap.CompressFormat.JPEG);
        String imageUrl = AppSession.getDefaultShareImageUrl();
        if (AppSession.userInfo == null) {
            // If user info is missing, it is loaded here because the lines below read the business
            // id, store id and customer name from it.
            AppSession.loadCustomerInfo();
        }
        StringBuffer shareUrl = new StringBuffer(AppSession.getH5BaseUrl()).append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&securityType=1", StringUtils2.toUrlParam(AppSession.userInfo.getBusinessId()), StringUtils2.toUrlParam(AppSession.userInfo.getStoreId())));
        shareUrl.append(ShareUrlUtils.buildAgentParams());

        String shareTitle = "您的好友" + AppSession.userInfo.getCustomerName() + "邀请你加入开通付费会员";
        String shareContentInvite = "开通" + PrefsUtils.getAppName(context) + "会员，超多专属商品任君挑选，优享尊贵" + PrefsUtils.getAppName(context) + "会员权益";
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(shareTitle);
        shareContent.setContent(shareContentInvite);
        // The local file path is used when the save succeeded. Otherwise the default share image
        // URL is used.
        shareContent.setImageUrl(isSaved ? tempFile.getAbsolutePath() : imageUrl);
        // The URL gets the agent params first and then ShareUrlUtils.appendShareParams. It carries
        // fromType=5 and securityType=1 together with the session's business and store ids.
        shareContent.setUrl(ShareUrlUtils.appendShareParams(shareUrl.toString()));
        ShareHelper.shareWithCustomEngines(context, shareContent, app.zalletix.center.ShareHelper.getPlatformsByUrl(shareContent), null, null);
    }
}
