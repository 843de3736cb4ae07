package app.zalletix.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import app.zalletix.center.ItemDetailIndexingHandler;
import app.zalletix.sdk.umeng.push.PushClickHandler;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.liveShow.LiveShowManager;

import com.sylarix.androidframe.Component.AppIndexing.AppIndexingManager;
import com.sylarix.rongcloud.RongIMManager;
import com.umeng.message.PushAgent;

import java.util.UUID;

/**
 * The application: the app-wide context, the device id sent with every request, the last
 * location fix and the app-wide managers.
 */
public class App extends Application {

    private static final String PREFS_NAME = "app_device";
    private static final String KEY_DEVICE_ID = "device_unique_id";

    private static App instance;

    /**
     * Generated once per installation and kept in preferences, so it stays the same across starts.
     */
    public String deviceUniqueIndentify;
    /**
     * Last location fix, written by the start screens and the home page.
     */
    public double customerLat;
    public double customerLng;
    public String customerCity;
    public String customerCityPhoneCode;
    /**
     * Distance text of the current store, written by the home page for the guide card.
     */
    public String distance;

    private boolean isAppStart;
    private LiveShowManager liveShowManager;
    private AppIndexingManager appIndexingManager;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceUniqueIndentify = loadDeviceId();
        // the IM kit starts with the app: a tapped push may open a chat before any screen runs
        RongIMManager.getInstance().init(this, PrefsUtils.getRcKey());
        PushAgent.getInstance(this).setNotificationClickHandler(new PushClickHandler(this));
        // ApiRequest broadcasts this on codes 666/1314/1315: the server ended the session
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppSession.logout(context, intent.getStringExtra("msg"));
            }
        }, new IntentFilter("com.zalletix.action_lgoin_sljx_out" + getString(com.sylarix.module.R.string.BUSINESS_ID)));
    }

    public LiveShowManager getLiveShowManager() {
        if (liveShowManager == null) {
            liveShowManager = new LiveShowManager();
        }
        return liveShowManager;
    }

    public AppIndexingManager getAppIndexingManager() {
        if (appIndexingManager == null) {
            appIndexingManager = new AppIndexingManager(new ItemDetailIndexingHandler());
        }
        return appIndexingManager;
    }

    private String loadDeviceId() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * True while MainActivity is up; a tapped notification starts the app from the splash screen
     * otherwise.
     */
    public boolean isAppStart() {
        return isAppStart;
    }

    public void setIsAppStart(boolean isAppStart) {
        this.isAppStart = isAppStart;
    }
}
