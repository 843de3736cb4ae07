package app.zalletix.sdk.IM;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.core.AppSession;
import app.zalletix.sdk.rongyun.RongManager;
import app.zalletix.utils.PrefsUtils;

import com.sylarix.rongcloud.RongIMManager;
import com.sylarix.rongcloud.listener.IRongConnCallback;

import io.rong.imlib.RongIMClient;

/**
 * 启动时恢复即时通讯: a logged-in customer with a stored RongCloud key and token is set up and
 * connected again, so chats and unread counts work without logging in anew.
 */
public class ImHelper {

    private static final String TAG = "ImHelper";

    private final Activity activity;

    public ImHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        String token = PrefsUtils.getLoginToken();
        String key = PrefsUtils.getRcKey();
        if (!AppSession.isLogin() || TextUtils.isEmpty(token) || TextUtils.isEmpty(key)) return;
        if (RongManager.getInstance().isConnected()) return;
        RongIMManager.getInstance().init(activity.getApplication(), key);
        RongManager.getInstance().init(activity.getApplicationContext());
        RongManager.getInstance().connect(token, new IRongConnCallback() {
            @Override
            public void onSuccess(String userId) {
                RongManager.getInstance().refreshCurrentUser();
            }

            @Override
            public void onTokenIncorrect() {
                // The stored token is stale; the next login fetches a new one.
                PrefsUtils.setLoginToken("");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "IM connect failed: " + errorCode);
            }
        });
    }
}
