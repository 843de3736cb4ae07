package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.event.ExchangeStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Countdown on the points-exchange detail until the goods is restocked. The time left is taken
 * from the server's clock; when it runs out an ExchangeStateEvent lets the screen offer the
 * exchange again.
 */
public class TimeCountDownExchangeDetailView extends LinearLayout {

    private TextView tvTime;
    private CountDownTimer timer;

    public TimeCountDownExchangeDetailView(Context context) {
        this(context, null);
    }

    public TimeCountDownExchangeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTime = new TextView(context);
        addView(tvTime);
    }

    /**
     * @param serverTime  the server's "now"
     * @param restockTime when the exchange opens again
     */
    public void setTimeData(String serverTime, String restockTime) {
        if (timer != null) {
            timer.cancel();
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
                EventBus.getDefault().post(new ExchangeStateEvent());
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
}
