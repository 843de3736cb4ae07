package app.zalletix.core;

import android.app.Application;
import android.content.SharedPreferences;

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

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        deviceUniqueIndentify = loadDeviceId();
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
