package com.sylarix.module.common;

import android.util.Log;

/**
 * Logcat output under the tag "LogUtil". The parts of a call are joined with spaces, so a
 * (tag, message) call reads "tag message"; a Throwable part adds its stack trace.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    private static String join(Object... parts) {
        if (parts == null)
            return "null";
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0)
                sb.append(' ');
            if (part instanceof Throwable)
                sb.append(Log.getStackTraceString((Throwable) part));
            else
                sb.append(part);
        }
        return sb.toString();
    }
}
