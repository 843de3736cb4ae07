// Stand-in for Umeng Push (com.umeng.message.PushAgent): the device's push registration. There is
// no push server here: aliases are only kept on the device (in SharedPreferences), and the
// callback reports success once the alias is stored.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {

    private static final String PREFS = "umeng_push_alias";

    private static PushAgent instance;

    private final SharedPreferences prefs;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** The app's handler for a tapped notification. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Binds the alias of the given type to this device; one alias per type. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        prefs.edit().putString(type, alias).apply();
        if (callBack != null) {
            callBack.onMessage(true, "alias " + alias + " added for type " + type);
        }
    }
}
