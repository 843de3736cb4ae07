/*
 * Runs a one-second CountDownTimer up to the promotion end and writes the time left into a text
 * view. It hides itself when the goods is not on promotion, the end has passed, or the timer
 * finishes. setCountDownData replaces any running timer, and cancelCountDown stops it.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.view.productDetail.widget.TimeCountDownView;

/**
 * The promotion's countdown ("距结束 01:02:03") while the goods is on promotion; hidden otherwise.
 * The screen cancels it when it is destroyed.
 */
public class ProDetailCountDownUI extends LinearLayout {

    private TextView tvCountDown;
    private CountDownTimer timer;

    public ProDetailCountDownUI(Context context) {
        this(context, null);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvCountDown = new TextView(context);
        addView(tvCountDown);
        setVisibility(View.GONE);
    }

    public void setCountDownData(ProDetailBean bean) {
        // Stops an earlier timer first, so two timers never write the same text view.
        cancelCountDown();
        // Only isPromotion 1 counts; otherwise left is 0 and the view hides.
        long left = bean == null || bean.getIsPromotion() != 1 ? 0
                : TimeCountDownView.millisUntil(bean.getPromotionEndTime());
        if (left <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Counts down from left in steps of 1000 ms.
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText("距结束 " + TimeCountDownView.formatLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setVisibility(View.GONE);
            }
        }.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            // Nulled so that repeated calls do nothing.
            timer.cancel();
            timer = null;
        }
    }
}
