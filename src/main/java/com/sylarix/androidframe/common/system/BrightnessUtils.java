/*
 * Converts between the window's 0..1 float brightness and an int from 0 to 255, and writes changes
 * back through setAttributes.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Brightness of one activity's window, 0..255; -1 means "follow the system setting".
 */
public class BrightnessUtils {

    public static int getScreenBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // For example, 0.5 gives 128, from rounding 127.5.
        return value < 0 ? -1 : Math.round(value * 255f);
    }

    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // A negative value restores the system setting. Values above 255 are clamped, so 300
        // becomes 1.0.
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.min(brightness, 255) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
