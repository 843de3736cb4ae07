package app.zalletix.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.zalletix.model.javabean.UserBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuiderCodeActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * The step after a successful login: startAuth takes the user out of the login result into the
 * session and tells the screen whether the user still has to bind a guider; handleAuthResult then
 * opens the guider-code screen or the main screen and closes the login screens.
 */
public class TBaoAuthUtil {

    /**
     * The user has a guider: nothing more to do.
     */
    public static final int STATE_READY = 1;
    /**
     * The user has no guider yet and binds one with an invitation code.
     */
    public static final int STATE_NEED_GUIDER = 2;

    public interface TAuthCallBack {
        void onSucess(int state);

        void onFailure();
    }

    /**
     * @param response the login response (Code, Message, Result holding the user as JSON text)
     * @param tag      not read; every caller passes " "
     */
    public static void startAuth(Activity activity, TAuthCallBack callBack, String tag, JSONObject response,
                                 String mobile, String password) {
        startAuth(activity, callBack, tag, response == null ? null : new ApiResponse(response).getResult(),
                mobile, password);
    }

    /**
     * @param result the user as JSON text (the login response's Result)
     */
    public static void startAuth(Activity activity, TAuthCallBack callBack, String tag, String result,
                                 String mobile, String password) {
        UserBean user = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                user = new Gson().fromJson(result, UserBean.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        if (user == null || TextUtils.isEmpty(user.getUserToken())) {
            callBack.onFailure();
            return;
        }
        if (!TextUtils.isEmpty(mobile) && TextUtils.isEmpty(user.getMobile())) {
            user.setMobile(mobile);
        }
        AppSession.saveUser(user);
        callBack.onSucess(AppSession.userInfo.getGuiderId() > 0 ? STATE_READY : STATE_NEED_GUIDER);
    }

    /**
     * @param loginType  how the user logged in (0 account, 1 one-key, 2 SMS), passed on to the
     *                   guider-code screen as "Type"
     * @param verifyCode the SMS code of the login, passed on to the guider-code screen
     */
    public static void handleAuthResult(int state, Activity activity, int loginType, String verifyCode) {
        Intent intent;
        if (state == STATE_NEED_GUIDER) {
            intent = new Intent(activity, GuiderCodeActivity.class);
            intent.putExtra("Type", loginType);
            intent.putExtra("verifyCode", verifyCode);
        } else {
            intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        // The login screens close on this broadcast.
        activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        activity.finish();
    }
}
