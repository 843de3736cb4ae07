// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): records page starts and
// ends in memory and writes each page's time on screen to the log. Nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatService {

    private static final String TAG = "StatService";

    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static boolean started;

    private StatService() {
    }

    /** Starts the statistics session once for the app. */
    public static synchronized void start(Context context) {
        if (!started) {
            started = true;
            Log.d(TAG, "session started");
        }
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    /** Logs the page's time since its onPageStart; an end without a start is logged as such. */
    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start == null) {
            Log.w(TAG, "page " + pageName + " ended without a start");
        } else {
            Log.d(TAG, "page " + pageName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
