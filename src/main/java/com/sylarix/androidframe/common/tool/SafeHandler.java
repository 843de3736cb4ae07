package com.sylarix.androidframe.common.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler bound to the main thread whatever thread creates it, so its callback may touch views.
 */
public class SafeHandler extends Handler {

    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
