package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Countdown in a points-exchange list row until the coupon is restocked, taken from the server's
 * clock. A recycled row drops the countdown of the row it showed before.
 */
public class TimeCountDownExchangeView extends LinearLayout {

    private TextView tvTime;
    private CountDownTimer timer;
    private int position = -1;

    public TimeCountDownExchangeView(Context context) {
        this(context, null);
    }

    public TimeCountDownExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTime = new TextView(context);
        addView(tvTime);
    }

    /**
     * @param position the row shown; the same row bound again keeps its running countdown
     */
    public void setTimeData(String serverTime, String restockTime, int position) {
        if (timer != null && this.position == position) {
            return;
        }
        this.position = position;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long left = TimeCountDownView.parseTime(restockTime) - TimeCountDownView.parseTime(serverTime);
        if (left <= 0) {
            tvTime.setText(TimeCountDownView.formatLeft(0));
            return;
        }
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(TimeCountDownView.formatLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tvTime.setText(TimeCountDownView.formatLeft(0));
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
