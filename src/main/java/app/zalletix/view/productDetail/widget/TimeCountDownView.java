package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The group-buy countdown over the goods picture: time left until the group activity ends.
 * Also holds the time helpers the other countdown views share.
 */
public class TimeCountDownView extends LinearLayout {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TextView tvTime;
    private CountDownTimer timer;

    public TimeCountDownView(Context context) {
        this(context, null);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTime = new TextView(context);
        addView(tvTime);
    }

    /**
     * @param backgroundRes background of the time
     * @param textColor     colour of the time
     * @param bold          bold time text
     */
    public void setTvStyle(int backgroundRes, int textColor, boolean bold) {
        tvTime.setBackgroundResource(backgroundRes);
        tvTime.setTextColor(textColor);
        tvTime.getPaint().setFakeBoldText(bold);
    }

    public void setTimeData(ProDetailBean bean) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long left = bean == null ? 0 : millisUntil(bean.getGroupEndTime());
        if (left <= 0) {
            tvTime.setText("拼团已结束");
            return;
        }
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("距拼团结束 " + formatLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvTime.setText("拼团已结束");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Milliseconds from now until a "yyyy-MM-dd HH:mm:ss" time; 0 when empty, unreadable or past.
     */
    public static long millisUntil(String time) {
        return Math.max(0, parseTime(time) - System.currentTimeMillis());
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time in milliseconds; 0 when empty or unreadable.
     */
    public static long parseTime(String time) {
        if (StringUtils2.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Time left as "HH:mm:ss", with "N天 " in front from one day on.
     */
    public static String formatLeft(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        return days > 0 ? days + "天 " + hms : hms;
    }
}
