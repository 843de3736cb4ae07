/*
 * Small static helpers. postDefaultEvent posts a VideoPlayEvent built from null and false on the
 * default EventBus. isNetworkUsable passes when the device is on Wi-Fi, or whenever enableNetCheck
 * has set the stored check flag.
 */
package app.zalletix.utils;

import app.zalletix.core.App;
import app.zalletix.model.event.VideoPlayEvent;

import com.sylarix.androidframe.common.network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public final class AppHelper {

    private AppHelper() {}
    
    public static void postDefaultEvent() {
        VideoPlayEvent event = new VideoPlayEvent(null,false);
        EventBus.getDefault().post(event);
    }

    public static boolean isNetworkUsable() {
        return PrefsUtils.isCheckNetType() || NetworkUtils.isWifi(App.getContext());
    }

    public static void enableNetCheck() {
        PrefsUtils.setCheckNetType(true);
    }
}
