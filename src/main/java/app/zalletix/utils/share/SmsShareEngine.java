/*
 * Shares a link by SMS. share checks the content URL and adds a platformId parameter, and
 * shortenAndSendSms has ShortUrlWork shorten it asynchronously. sendSms then opens an SMS compose
 * screen prefilled with a fixed message followed by the short URL. sendSms runs only if shortening
 * succeeds. An empty URL or a shortening error ends in a toast without calling the callback.
 */
package app.zalletix.utils.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.model.modelWork.ShortUrlWork;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.engine.SmsEngine;

import rx.functions.Action1;

/**
 * 短信分享
 */
public class SmsShareEngine extends SmsEngine {
    /**
     * Platform.SMS 平台id 8
     */
    @Override
    public void share(Context context, ShareContent content, ShareCallback callback) {
        String message = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        String shareUrl = content.getUrl();
        boolean isUrlNull = StringUtils2.isEmpty(shareUrl);
        if (isUrlNull) {
            ToastUtils.show(context, "分享的url为空");
            return;
        }
        String platformId = "8";//短信分享
        // The separator depends on whether a query exists: page?x=1 becomes page?x=1&platformId=8,
        // and page becomes page?platformId=8.
        if (shareUrl.contains("?")) {
            shareUrl += "&platformId=" + platformId;
        } else {
            shareUrl += "?platformId=" + platformId;
        }
        shortenAndSendSms(context, message, shareUrl, callback);
    }

    private void shortenAndSendSms(final Context context, final String message, final String newShareUrl, final ShareCallback callback) {
        ShortUrlWork.getInstance().getShortUrl(context, newShareUrl)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String shortUrl) {
                        sendSms(context, message, shortUrl, callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A shortening failure only shows a toast, using the message or else the
                        // throwable's toString; no SMS screen opens.
                        ToastUtils.show(context, throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                    }
                });
    }

    private void sendSms(Context context,String message,String shortUrl,ShareCallback callback) {
        // The smsto: URI carries no number, so the user chooses the recipient in the SMS app.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // The callback is told code 5 before startActivity is tried, so when no SMS app exists it
        // receives a second call with FAILURE.
        if (callback != null) {
            callback.onShareComplete(5, Platform.SMS);
        }
        // The message ends with a colon, so the short URL follows it directly in the prefilled
        // sms_body.
        intent.putExtra("sms_body", (message + shortUrl));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onShareComplete(ShareCallback.FAILURE, Platform.SMS);
            }
        }
    }
}
