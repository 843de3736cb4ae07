package app.zalletix.utils.share;

import android.content.Context;

import app.zalletix.core.AppSession;

import java.util.Map;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.ShareManager;
import moncity.umengcenter.share.engine.IShareEngine;
import moncity.umengcenter.share.view.IShareUi;

/**
 * 描 述：用自定义的短信、复制链接分享替代默认分享
 */
public final class ShareHelper {
    public static void shareWithCustomEngines(Context context, ShareContent content, Platform[] targets, IShareUi shareUi, ShareCallback callback) {
        Map<Platform, IShareEngine> engines = ShareManager.getInstance().getShareEngines();
        // Custom engines replace only platforms already present in the engine map.
        if (engines.containsKey(Platform.SMS)) {//替代短信分享引用
            engines.put(Platform.SMS, new SmsShareEngine());
        }
        if (engines.containsKey(Platform.COPY_URL)) {//替代链接复制分享引用
            engines.put(Platform.COPY_URL, new CopyUrlShareEngine());
        }
        // The content's URL is rewritten in place before sharing.
        String newShareUrl = appendShareAgentId(content.getUrl());
        content.setUrl(newShareUrl);
        ShareManager.getInstance().share(context, content, targets, shareUi, callback);
    }

    /**
     * Makes the URL carry shareAgentId with the current agent id. A missing parameter is appended
     * with ? when the URL has no query yet, else with &. An empty value at the end (13 is the length of
     * "shareAgentId=") or before & is filled in.
     */
    public static String appendShareAgentId(String shareUrl){
        try {
            if (!shareUrl.contains("shareAgentId=")) {
                shareUrl += (shareUrl.contains("?") ? "&" : "?") + "shareAgentId=" + AppSession.getEasyAgentId();
            }
            if (shareUrl.indexOf("shareAgentId=") == shareUrl.length() - 13) {
                shareUrl += AppSession.getEasyAgentId();
            }
            if (shareUrl.indexOf("shareAgentId=&") > -1) {
                shareUrl = shareUrl.replace("shareAgentId=&", "shareAgentId=" + AppSession.getEasyAgentId() + "&");
            }
        }catch (Exception e){
            // On any exception the URL is returned as far as it was built.
            e.printStackTrace();
        }
        return shareUrl;
    }
}
