/*
 * Shows the outcome of a paid order. The order number comes in with the launching intent, and a
 * request for the customer's pay-success info fills the one text view with the order status and
 * the amount paid. Two buttons lead on: one to the detail of that same order and one to the main
 * page, and each then calls finishAnimation.
 */
package app.zalletix.view.pay.paysuccess;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 支付成功: the paid order's summary; from here the order detail or the home page.
 */
public class PaySucceedActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    /**
     * Read once in onCreate and shared by the button handler, the request and both text lines;
     * null if the extra was not supplied.
     */
    private String mOrderNo;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "支付成功");
        mOrderNo = getIntent().getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openOrderDetail(PaySucceedActivity.this, mOrderNo);
                finishAnimation();
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openMainActivity(PaySucceedActivity.this);
                finishAnimation();
            }
        });
        // The request starts last, after the views and listeners are in place, so mInfoTv is
        // already assigned when either callback writes to it.
        EasySupportApi.getInstance().getPaySuccessInfo(AppSession.getCustomerId(), mOrderNo, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject info = JsonRowUtil.result(response);
                // optString gives "" for a missing key, so an absent status or payment leaves a
                // blank line or a bare "¥" rather than throwing.
                mInfoTv.setText("订单 " + mOrderNo + " 支付成功\n" + info.optString("orderStatusName") + "\n实付：¥" + info.optString("payment"));
            }

            @Override
            public void onResult(int resultFlag) {
                // Writes only the order number and the success line, without the status and amount
                // that onDataParsed adds.
                mInfoTv.setText("订单 " + mOrderNo + " 支付成功");
            }
        });
    }
}
