/*
 * Checks that it has an Activity and that the target app is installed, then builds a Umeng web
 * media and hands it to ShareAction. For WeChat friends with mini-program data, that media is a
 * UMMin. The outcome arrives asynchronously through the UMShareListener and is mapped to SUCCESS,
 * FAILURE or CANCEL with this engine's platform.
 */
package moncity.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;

/**
 * Shares through Umeng to WeChat, WeChat moments, QQ or Weibo: a link card with title, text and
 * thumbnail, or a mini-program card when the content has one and the platform is WeChat.
 */
public class UmengShareEngine implements IShareEngine {

    private final Platform platform;
    private final SHARE_MEDIA media;

    public UmengShareEngine(Platform platform) {
        this.platform = platform;
        // Looks up the Umeng constant by the enum's name, so only platforms with a SHARE_MEDIA
        // constant of the same name work; any other throws IllegalArgumentException here.
        this.media = SHARE_MEDIA.valueOf(platform.name());
    }

    @Override
    public void share(Context context, ShareContent content, final ShareCallback callback) {
        // Umeng's install check and ShareAction take an Activity, so any other context fails at
        // once, without a toast.
        if (!(context instanceof Activity)) {
            report(callback, ShareCallback.FAILURE);
            return;
        }
        Activity activity = (Activity) context;
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            Toast.makeText(activity, "未安装" + platform.getLabel() + "客户端", Toast.LENGTH_SHORT).show();
            report(callback, ShareCallback.FAILURE);
            return;
        }
        UMWeb web;
        ShareMiniProgramContent mini = content.getMiniProgramContent();
        // Only WEIXIN gets the mini-program card; WEIXIN_CIRCLE shares the plain link even when
        // mini-program data is set.
        if (mini != null && platform == Platform.WEIXIN) {
            // The UMMin is held as a UMWeb, so the title, description and thumbnail below apply to
            // both kinds of card.
            UMMin min = new UMMin(content.getUrl());
            min.setUserName(mini.getUserName());
            min.setPath(mini.getPath());
            web = min;
        } else {
            web = new UMWeb(content.getUrl());
        }
        web.setTitle(content.getTitle());
        web.setDescription(content.getContent());
        // A null or empty image URL gives no thumbnail.
        if (content.getImageUrl() != null && content.getImageUrl().length() > 0) {
            web.setThumb(new UMImage(activity, content.getImageUrl()));
        }
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // The start of a share is not reported, so the callback hears only the final
                    // outcome.
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        report(callback, ShareCallback.SUCCESS);
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable t) {
                        report(callback, ShareCallback.FAILURE);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        report(callback, ShareCallback.CANCEL);
                    }
                })
                .share();
    }

    private void report(ShareCallback callback, int code) {
        if (callback != null) {
            callback.onShareComplete(code, platform);
        }
    }
}
