/*
 * Copies a share link to the clipboard. share adds a platformId query parameter to the content
 * URL, and shortenAndShare has ShortUrlWork shorten it asynchronously. copyToClipboard then places
 * the short URL on the clipboard and either shows a toast or notifies the callback. An empty URL
 * or a shortening error ends in a toast, and the callback is not called.
 */
package app.zalletix.utils.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.zalletix.model.modelWork.ShortUrlWork;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.CopyUrlEngine;

import rx.functions.Action1;

/**
 * 复制链接分享
 */
public class CopyUrlShareEngine extends CopyUrlEngine {
    @Override
    public void share(final Context context, final ShareContent content, final ShareCallback callback) {
        String shareUrl = content.getUrl();
        boolean isUrlNull = StringUtils2.isEmpty(shareUrl);
        if (isUrlNull) {
            ToastUtils.show(context, "分享的url为空");
            return;
        }
        String platformId = "7";//复制分享
        // The separator depends on whether a query exists: page?x=1 becomes page?x=1&platformId=7,
        // and page becomes page?platformId=7.
        if (shareUrl.contains("?")) {
            shareUrl += "&platformId=" + platformId;
        } else {
            shareUrl += "?platformId=" + platformId;
        }
        shortenAndShare(context, shareUrl, callback);
    }


    /**
     * 缩短url 并分享
     */
    private void shortenAndShare(final Context context, String newShareUrl, final ShareCallback callback) {
        ShortUrlWork.getInstance().getShortUrl(context, newShareUrl)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String shortUrl) {
                        copyToClipboard(context, shortUrl, callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is shown when present, otherwise the throwable's toString;
                        // the share callback is not informed of the failure.
                        ToastUtils.show(context, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                    }
                });
    }


    private void copyToClipboard(Context context, String url, ShareCallback callback) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", url));
        // Without a callback the user sees a toast; with one, only the callback hears of success,
        // with code 3.
        if (callback == null) {
            ToastUtils.show(context, "链接已复制");
        } else {
            callback.onShareComplete(3, Platform.COPY_URL);
        }


    }

}
