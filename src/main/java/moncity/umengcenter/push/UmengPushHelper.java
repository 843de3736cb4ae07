package moncity.umengcenter.push;

import android.app.Activity;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Binds the logged-in user to this device's Umeng push registration, so pushes can be addressed
 * to the user by alias.
 */
public class UmengPushHelper {

    private static final String TAG = "UmengPushHelper";

    private Activity activity;

    public UmengPushHelper(Activity activity) {
        this.activity = activity;
    }

    public void addAlias(final String alias, String type) {
        PushAgent.getInstance(activity).addAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.d(TAG, "addAlias " + alias + (isSuccess ? " ok: " : " failed: ") + message);
            }
        });
    }
}
