package com.sylarix.androidframe.customView;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" button: the button is disabled and shows the seconds left, then
 * comes back when the time is up.
 */
public class CountTimer {

    /**
     * Told when a countdown starts and ends (the caller sets its colours there).
     */
    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    private static final long DEFAULT_SECONDS = 60;

    protected final TextView view;
    private final long seconds;
    private CountDownTimer timer;
    private CharSequence originalText;
    private ColorStateList originalColors;
    private OnBacllkCountTimer onBacllkCountTimer;
    private boolean autoEnable = true;
    private boolean autoReset = true;
    private boolean autoRestart = false;
    private boolean showDefaultColor = true;

    public CountTimer(TextView view) {
        this(view, DEFAULT_SECONDS);
    }

    protected CountTimer(TextView view, long seconds) {
        this.view = view;
        this.seconds = seconds;
    }

    public void setOnBacllkCountTimer(OnBacllkCountTimer onBacllkCountTimer) {
        this.onBacllkCountTimer = onBacllkCountTimer;
    }

    /**
     * false: the view stays disabled when the time is up (the caller enables it).
     */
    public void setAutoEnable(boolean autoEnable) {
        this.autoEnable = autoEnable;
    }

    /**
     * false: when the time is up the view shows "重新获取" instead of its text from before.
     */
    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    /**
     * true: a new countdown starts by itself each time one ends.
     */
    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    /**
     * false: the timer leaves the text colour alone.
     */
    public void setShowDefaultColor(boolean showDefaultColor) {
        this.showDefaultColor = showDefaultColor;
    }

    /**
     * Starts the countdown again from the full time.
     */
    public void start() {
        cancel();
        if (originalText == null) {
            originalText = view.getText();
            originalColors = view.getTextColors();
        }
        view.setEnabled(false);
        if (showDefaultColor) {
            view.setTextColor(Color.GRAY);
        }
        if (onBacllkCountTimer != null) {
            onBacllkCountTimer.startTimerTvColor();
        }
        view.setText(formatTick(seconds));
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(formatTick((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timer = null;
                finish();
                if (autoRestart) {
                    start();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown; the view stays as it is.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected CharSequence formatTick(long secondsLeft) {
        return secondsLeft + "s";
    }

    private void finish() {
        view.setText(autoReset ? originalText : "重新获取");
        if (showDefaultColor && originalColors != null) {
            view.setTextColor(originalColors);
        }
        if (autoEnable) {
            view.setEnabled(true);
        }
        if (onBacllkCountTimer != null) {
            onBacllkCountTimer.endTimerTvColor();
        }
    }
}
