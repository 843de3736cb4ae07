package com.sylarix.androidframe.customView;

import android.widget.TextView;

/**
 * Countdown on the points-exchange button after a failed draw: the button waits the given
 * seconds, then shows its text again and can be pressed.
 */
public class ExchangeCountTimer extends CountTimer {

    public ExchangeCountTimer(TextView view, String waitSeconds) {
        super(view, parseSeconds(waitSeconds));
    }

    private static long parseSeconds(String waitSeconds) {
        try {
            return Math.max(1, Long.parseLong(waitSeconds.trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    @Override
    protected CharSequence formatTick(long secondsLeft) {
        return secondsLeft + "秒后再试";
    }
}
