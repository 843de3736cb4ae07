package com.sylarix.androidframe.common.click;

import android.os.SystemClock;

/**
 * Drops a second click that comes within the interval of the last accepted one.
 */
public class FastClickAvoider {

    private static final long DEFAULT_INTERVAL = 1000L;

    private final long interval;
    private long lastClickTime;
    private boolean clicked;

    public FastClickAvoider() {
        this(DEFAULT_INTERVAL);
    }

    public FastClickAvoider(long intervalMillis) {
        this.interval = intervalMillis;
    }

    /**
     * True when this click is too soon after the last accepted one; otherwise the click is
     * accepted, remembered, and false is returned.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < interval)
            return true;
        clicked = true;
        lastClickTime = now;
        return false;
    }
}
