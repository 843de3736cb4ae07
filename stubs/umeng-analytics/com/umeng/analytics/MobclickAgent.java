// Stand-in for Umeng Analytics (com.umeng.analytics.MobclickAgent): counts the app's events and
// times how long each screen is shown, in memory, and writes them to the log. Nothing is sent
// anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static final Map<String, Integer> eventCounts = new HashMap<>();
    private static final Map<String, Long> resumedAt = new HashMap<>();

    private MobclickAgent() {
    }

    /** Counts one occurrence of the event. */
    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = eventCounts.get(eventId);
        count = count == null ? 1 : count + 1;
        eventCounts.put(eventId, count);
        Log.d(TAG, "event " + eventId + " #" + count);
    }

    /** A screen comes to the front: its time starts. */
    public static synchronized void onResume(Context context) {
        resumedAt.put(screenName(context), SystemClock.elapsedRealtime());
    }

    /** The screen goes away: logs how long it was shown since onResume. */
    public static synchronized void onPause(Context context) {
        String screen = screenName(context);
        Long start = resumedAt.remove(screen);
        if (start != null) {
            Log.d(TAG, "page " + screen + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    private static String screenName(Context context) {
        return context == null ? "" : context.getClass().getName();
    }
}
