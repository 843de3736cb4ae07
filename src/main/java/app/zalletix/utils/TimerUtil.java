/*
 * Runs an Android CountDownTimer and turns each remaining time into styled text for a listener. On
 * each tick the remaining milliseconds are split into days, hours, minutes and seconds,
 * zero-padded, and passed to formatCountdown, which wraps each part in a span chosen by style and
 * joins the parts. Whether days appear depends on the total duration given at start, not on the
 * time left. A static helper formats a seconds string as a date.
 */
package app.zalletix.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import app.zalletix.R;
import app.zalletix.view.customView.RoundedSpan;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 倒计时通用类
 *
 */

public class TimerUtil {
    /**
     * Read on every tick and at finish, so it may be null or replaced after the countdown starts.
     */
    CountdownListener listener = null;
    /**
     * Only the timer from the latest startCountdown can be reached by cancelCountdown.
     */
    CountDownTimer timer = null;
    private static final int STYLE_NONE = 0;
    public static final int STYLE_BOXED = 1;
    /**
     * With the default STYLE_NONE no span is added; any value other than 0 and 1 gets the
     * default-branch style.
     */
    private int style = STYLE_NONE;
    private boolean showDays;

    public void setStyle(int style) {
        this.style = style;
    }

    public void setShowDays(boolean showDays) {
        this.showDays = showDays;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * time is the total length in milliseconds and step is the tick interval, both passed straight
     * to CountDownTimer.
     */
    public void startCountdown(final long time, long step) {
        timer = new CountDownTimer(time, step) {

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, padded below
                // to 01, 01, 01 and 01; values of 10 or more are left unpadded.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long second = (millisUntilFinished % (60 * 1000)) / 1000;
                String sDay = "";
                if (day < 10) {
                    sDay = "0" + String.valueOf(day);
                } else {
                    sDay = String.valueOf(day);
                }
                String sHour = "";
                if (hour < 10) {
                    sHour = "0" + String.valueOf(hour);
                } else {
                    sHour = String.valueOf(hour);
                }
                String sMinute = "";
                if (minute < 10) {
                    sMinute = "0" + String.valueOf(minute);
                } else {
                    sMinute = String.valueOf(minute);
                }
                String sSecond = "";
                if (second < 10) {
                    sSecond = "0" + String.valueOf(second);
                } else {
                    sSecond = String.valueOf(second);
                }
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // 以倒计时总时长决定是否显示天数
                if (time > 24 * 60 * 60 * 1000) {
                    // The choice uses the starting total, so a countdown that starts above a day
                    // keeps the day layout after less than a day remains.
                    stringBuilder = formatCountdown(sDay, sHour, sMinute, sSecond, true);
                } else {
                    stringBuilder = formatCountdown(sDay, sHour, sMinute, sSecond, false);
                }
                if (listener != null) {
                    listener.onTick(stringBuilder);
                }
            }
        };
        timer.start();
    }

    /**
     * Each span covers its part's full length with SPAN_EXCLUSIVE_INCLUSIVE. STYLE_BOXED uses
     * sizes 12 and 8 with the countdown colors, STYLE_NONE leaves plain text, and any other value
     * uses 10 and 3 with the main color and white text. A separate RoundedSpan is built for each
     * part.
     */
    public SpannableStringBuilder formatCountdown(String day, String hour, String minute, String second, boolean includeDays) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString sDay = new SpannableString(day + "");
        SpannableString sHour = new SpannableString(hour + "");
        SpannableString sMinute = new SpannableString(minute + "");
        SpannableString sSecond = new SpannableString(second + "");
        switch (style) {
            case STYLE_BOXED:
                RoundedSpan span;
                int textColor = Color.parseColor("");
                span = new RoundedSpan(12, 8,
                        R.color.countdown_solid_color,
                        R.color.countdown_stroke_color, textColor);
                sDay.setSpan(span, 0, day.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span = new RoundedSpan(12, 8,
                        R.color.countdown_solid_color,
                        R.color.countdown_stroke_color, textColor);
                sHour.setSpan(span, 0, hour.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span = new RoundedSpan(12, 8,
                        R.color.countdown_solid_color,
                        R.color.countdown_stroke_color, textColor);
                sMinute.setSpan(span, 0, minute.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span = new RoundedSpan(12, 8,
                        R.color.countdown_solid_color,
                        R.color.countdown_stroke_color, textColor);
                sSecond.setSpan(span, 0, second.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case STYLE_NONE:
                break;
            default:
                span = new RoundedSpan(10, 3,
                        R.color.main_color,
                        R.color.main_color, Color.WHITE);
                sDay.setSpan(span, 0, day.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span = new RoundedSpan(10, 3,
                        R.color.main_color,
                        R.color.main_color, Color.WHITE);
                sHour.setSpan(span, 0, hour.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span = new RoundedSpan(10, 3,
                        R.color.main_color,
                        R.color.main_color, Color.WHITE);
                sMinute.setSpan(span, 0, minute.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                span = new RoundedSpan(10, 3,
                        R.color.main_color,
                        R.color.main_color, Color.WHITE);
                sSecond.setSpan(span, 0, second.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
        }
        // With days included, showDays chooses between the full day-hour-minute-second text and
        // the day count alone; without days, only hours, minutes and seconds are appended.
        if (includeDays) {
            if (showDays) {
                sb.append("").append(sDay).append(sHour).append(sMinute).append(sSecond);
            } else {
                sb.append("").append(sDay);
            }
        } else {
            sb.append("").append(sHour).append(sMinute).append(sSecond);
        }
        return sb;
    }

    /**
     * onTick receives the text for each step; onFinish runs when the timer runs out, not after
     * cancelCountdown.
     */
    public interface CountdownListener {
        void onTick(SpannableStringBuilder text);
        void onFinish();
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The string must hold whole seconds that fit an int, or parseInt throws
     * NumberFormatException. The value is widened to long before it is multiplied by 1000 for
     * milliseconds, and the date is formatted in the default time zone.
     */
    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        long seconds = Integer.parseInt(timestamp);
        Date date = new Date(seconds * 1000);
        return simpleDateFormat.format(date);
    }
}
