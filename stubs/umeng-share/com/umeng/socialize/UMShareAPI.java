// Stand-in for Umeng U-Share (com.umeng.socialize.UMShareAPI): platform login through the
// platform's own app. None can be reached from this build: a platform counts as installed only
// when its app's package is on the device, and a user-info request ends in onError ("platform not
// installed", or "not available" when the app is there). The setting zalletix.wechat.openid
// stands for a WeChat app signed in as that identity: WeChat then counts as installed and its
// user info answers that openid (with a nickname, gender and avatar).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action reported with user-info results. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    /** One instance for the app, whatever the context. */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config == null ? new UMShareConfig() : config;
    }

    /** Whether the platform's app is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN && wechatOpenId() != null) return true;
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Reports onStart, then the set WeChat identity, else onError: no platform login is reached from here. */
    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean installed = isInstall(activity, platform);
        final String step = config.needAuthOnGetUserInfo() ? "authorization" : "user info";
        final String openId = platform == SHARE_MEDIA.WEIXIN ? wechatOpenId() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (openId != null) {
                    Map<String, String> user = new HashMap<>();
                    user.put("openid", openId);
                    user.put("uid", openId);
                    user.put("name", "微信用户" + openId.substring(Math.max(0, openId.length() - 4)));
                    user.put("gender", "男");
                    user.put("iconurl", "");
                    listener.onComplete(platform, ACTION_GET_PROFILE, user);
                    return;
                }
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(installed
                        ? platform + " " + step + " not available" : platform + " not installed"));
            }
        });
    }

    private static String wechatOpenId() {
        String openId = System.getProperty("zalletix.wechat.openid");
        return openId == null || openId.isEmpty() ? null : openId;
    }

    /** No request here ever leaves the app, so no result comes back to finish one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
