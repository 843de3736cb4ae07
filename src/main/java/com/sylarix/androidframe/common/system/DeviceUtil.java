package com.sylarix.androidframe.common.system;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifier of this device as reported to the server.
 */
public class DeviceUtil {

    /**
     * The device's ANDROID_ID, "" when the system gives none.
     */
    public static String getDeviceToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
