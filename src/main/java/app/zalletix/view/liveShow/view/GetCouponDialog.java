/*
 * A dialog that offers a live-show coupon with a countdown, claims it on request and then shows a
 * success or failure panel. setData fills in the coupon values, shows the claim panel and starts
 * an 11-second countdown that dismisses the dialog when it reaches zero. A claim click cancels the
 * countdown and sends the claim request. Either outcome swaps panels and schedules a dismiss after
 * 5 seconds. The detail link opens the voucher detail screen with the record id that a successful
 * claim stored.
 */
package app.zalletix.view.liveShow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.widget.BaseDialog;

public class GetCouponDialog extends BaseDialog {

    private Activity activity;
    /**
     * Created anew by each setData call, and cancelled by dismiss and by the claim click.
     */
    private CountDownTextTimer simpleTextTimer;
    private TextView tvCountDownTime;
    private TextView liveShowCouponNum;
    private TextView liveShowCouponTips;
    private LinearLayout mGetCouponLl;
    private LinearLayout mGetCouponSuccessLl;
    private LinearLayout mGetCouponFailLl;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private String mCouponId;
    private String mCouponType;
    /**
     * Stays null until a claim completes. A successful claim sets it from the response, and the
     * other outcome sets it to an empty string. The detail screen receives its current value.
     */
    private String mCouponDetailId;
    private String mGuiderId;
    private LiveShowContract.View mView;

    /**
     * The constructor's coupon id and type can be replaced by setData before the claim is sent.
     */
    public GetCouponDialog(Activity context, String couponId, String couponType, String guiderId, LiveShowContract.View view) {
        super(context, R.layout.dialog_live_show_get_coupon, R.style.dialog_common);
        this.activity = context;
        this.mCouponId = couponId;
        this.mCouponType = couponType;
        this.mGuiderId = guiderId;
        this.mView = view;
        init();
    }

    /**
     * Cancelling the countdown stops later ticks from dismissing the dialog again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (simpleTextTimer != null) {
            simpleTextTimer.cancel();
        }
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.dialog_live_show_coupon_close_iv).setOnClickListener(this);
        findViewById(R.id.iv_live_show_coupon_get).setOnClickListener(this);
        findViewById(R.id.tv_show_detail).setOnClickListener(this);
        tvCountDownTime = (TextView) findViewById(R.id.tv_count_down_time);
        liveShowCouponNum = (TextView) findViewById(R.id.tv_live_show_coupon_Num);
        liveShowCouponTips = (TextView) findViewById(R.id.tv_live_show_coupon_tips);
        mGetCouponLl = (LinearLayout) findViewById(R.id.ll_get_coupon);
        mGetCouponSuccessLl = (LinearLayout) findViewById(R.id.ll_coupon_success);
        mGetCouponFailLl = (LinearLayout) findViewById(R.id.ll_coupon_fail);
        // Only the close button or the timers end the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Must be called to start the countdown, because init does not start it. Calling it again
     * replaces the timer field without cancelling the previous timer.
     */
    public void setData(String couponId, int couponType, String couponNum, String couponTips) {
        this.mCouponId = couponId;
        // Stored as text because it is sent as the CouponType intent extra.
        this.mCouponType = String.valueOf(couponType);
        if (!StringUtils2.isEmpty(couponNum)) {
            liveShowCouponNum.setText(couponNum);
        }
        // Type 1 replaces the tips text. Type 3 uses couponTips only when it is non-empty. Any
        // other type leaves the tips view unchanged.
        if (couponType == 1) {
            liveShowCouponTips.setText("");
        } else if (couponType == 3) {
            if (!StringUtils2.isEmpty(couponTips)) {
                liveShowCouponTips.setText(couponTips);
            }
        }
        mGetCouponLl.setVisibility(View.VISIBLE);
        mGetCouponSuccessLl.setVisibility(View.GONE);
        mGetCouponFailLl.setVisibility(View.GONE);
        // Runs for 11 s with a tick each second. The seconds shown are truncated, so 10999 ms
        // remaining gives 10.
        simpleTextTimer = new CountDownTextTimer(11 * 1000, 1000);
        simpleTextTimer.setTextView(tvCountDownTime);
        simpleTextTimer.setFormat("");
        simpleTextTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_show_coupon_get:
                // Stopping the countdown first keeps it from closing the dialog while the claim
                // result is on screen.
                if (!fastClickAvoider.isFastClick()) {
                    if (simpleTextTimer != null) {
                        simpleTextTimer.cancel();
                    }
                    sendZbGuiderCoupon();
                }
                break;
            case R.id.tv_show_detail:
                if (!fastClickAvoider.isFastClick()) {
                    if (mView != null) {
                        // When a contract view exists, it decides through showWindow whether the
                        // detail screen may open. Without one, the screen opens directly.
                        mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                            @Override
                            public void onShow(boolean isShow) {
                                if (isShow) {
                                    Intent intent = new Intent(activity, VoucherDetailNewActivity.class);
                                    intent.putExtra("CouponType", mCouponType);
                                    intent.putExtra("recordId", mCouponDetailId);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(activity, VoucherDetailNewActivity.class);
                        intent.putExtra("CouponType", mCouponType);
                        intent.putExtra("recordId", mCouponDetailId);
                        activity.startActivity(intent);
                    }
                }
                break;
            case R.id.dialog_live_show_coupon_close_iv:
                if (!fastClickAvoider.isFastClick()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the remaining whole seconds into the given view through the format string, and
     * dismisses the owning dialog on the tick whose truncated value is zero.
     */
    private class CountDownTextTimer extends CountDownTimer {
        private TextView textView;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        private String format;

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public CountDownTextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = millisUntilFinished / 1000;
            // Nothing is written until both the view and the format are set.
            if (textView != null && format != null && second >= 0) {
                textView.setText(String.format(format, second));
            }
            if (second == 0) {
                GetCouponDialog.this.dismiss();
            }
        }
    }

    /**
     * Sends the customer id, coupon id and guider id to the claim API. The ApiRequest is built
     * with the activity and true.
     */
    public void sendZbGuiderCoupon() {
        EasySupportApi.getInstance().sendZbGuiderCoupon(String.valueOf(AppSession.getCustomerId()), mCouponId, mGuiderId, new ApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse response) {
                // Only delegates; parsing happens in onDataParsed.
                super.onDataReceived(response);
            }

            @Override
            public void onResult(int state) {
                // This outcome shows the failure panel and clears the detail id to an empty
                // string.
                mGetCouponLl.setVisibility(View.GONE);
                mGetCouponSuccessLl.setVisibility(View.GONE);
                mGetCouponFailLl.setVisibility(View.VISIBLE);
                mCouponDetailId = "";
                // The delayed dismiss also cancels any countdown, through the dismiss override.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        GetCouponDialog.this.dismiss();
                    }
                }, 5 * 1000);
            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // This outcome shows the success panel and keeps couponDetailId from the response
                // for the detail link.
                mGetCouponLl.setVisibility(View.GONE);
                mGetCouponSuccessLl.setVisibility(View.VISIBLE);
                mGetCouponFailLl.setVisibility(View.GONE);
                mCouponDetailId = response.getString("couponDetailId");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        GetCouponDialog.this.dismiss();
                    }
                }, 5 * 1000);
            }
        });
    }
}
