package app.zalletix.sdk.umeng.share;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;

/**
 * Share callback of the shares that earn integral points: a completed share of an article
 * (shareType 2) or an item (shareType 1) is reported to the server (SubmitSendPointByShare),
 * which gives the points; the other endings are only told to the customer.
 */
public class ShareIntegralTracker implements ShareCallback {

    private Activity activity;
    private int shareType;
    private String shareId;
    private String itemId;

    public ShareIntegralTracker(Activity activity) {
        this.activity = activity;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /** The id of the shared article or page. */
    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /** The id of the shared item; it is reported in place of the share id. */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onShareComplete(int code, Platform platform) {
        switch (code) {
            case SUCCESS:
                submitSendPoint(platform);
                break;
            case FAILURE:
                ToastUtils.show(activity, "\u5206\u4eab\u5931\u8d25");
                break;
            case CANCEL:
                ToastUtils.show(activity, "\u53d6\u6d88\u5206\u4eab");
                break;
            case URL_COPIED:
                ToastUtils.show(activity, "\u94fe\u63a5\u5df2\u590d\u5236");
                break;
            default:
                break;
        }
    }

    private void submitSendPoint(Platform platform) {
        String shareTypeId = StringUtils2.isEmpty(itemId) ? shareId : itemId;
        // Platforms are numbered from 1 in the order of Platform.
        EasySupportApi.getInstance().submitSendPointByShare(String.valueOf(AppSession.getCustomerId()), platform.ordinal() + 1,
                shareTypeId, shareType, new ApiRequest(activity, false, false) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        ToastUtils.show(activity, StringUtils2.isEmpty(response.getMessage()) ? "\u5206\u4eab\u6210\u529f" : response.getMessage());
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) {
                        ToastUtils.show(activity, "\u5206\u4eab\u6210\u529f");
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }
}
