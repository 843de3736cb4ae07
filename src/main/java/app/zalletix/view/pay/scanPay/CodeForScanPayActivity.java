/*
 * Shows the customer's payment code and whether the till has used it. The code is requested by
 * device identifier when the page opens and again from the first button. The result is kept in
 * mPaymentCode, which the second button sends to ask for payment info; that info's status name and
 * points then show next to the code. Both requests write to the same text view, and each replaces
 * what the other put there.
 */
package app.zalletix.view.pay.scanPay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 收银台E码通: the customer's payment code for this device, shown to the till; the second button
 * asks whether the till has taken a payment with it.
 */
public class CodeForScanPayActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    /**
     * Starts as "" and changes only when loadCode succeeds. loadPaymentInfo sends whatever it
     * holds at the moment of the click, so asking before any code has arrived sends the empty
     * string.
     */
    private String mPaymentCode = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_code_for_scan_pay;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "付款码");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCode();
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPaymentInfo();
            }
        });
        loadCode();
    }

    private void loadCode() {
        // Keyed on the device identifier held by the App context, not on a customer or order id.
        EasySupportApi.getInstance().queryCustomerPaymentCode(App.getContext().deviceUniqueIndentify, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Stored before it is displayed, so the second button sends exactly the code that
                // is on screen.
                mPaymentCode = JsonRowUtil.first(JsonRowUtil.result(response), "paymentCode", "code");
                mInfoTv.setText("付款码\n" + mPaymentCode);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void loadPaymentInfo() {
        EasySupportApi.getInstance().queryCustomerPaymentInfo(mPaymentCode, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject info = JsonRowUtil.result(response);
                // optString yields "" for missing keys, so a reply without status or points still
                // shows the code, followed by blank lines.
                mInfoTv.setText("付款码\n" + mPaymentCode + "\n" + info.optString("statusName") + "\n积分：" + info.optString("pointNum"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
