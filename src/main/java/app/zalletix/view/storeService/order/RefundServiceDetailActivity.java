/*
 * Shows the state of one service refund and lets the customer withdraw it. The refund's moneyId
 * comes from the intent and is used both to load the detail and to withdraw it. The detail is
 * fetched once on create. After a successful withdrawal the detail is fetched again, so the shown
 * status follows the server.
 */
package app.zalletix.view.storeService.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 服务售后详情: one service refund and its state; the button withdraws the refund.
 */
public class RefundServiceDetailActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    /**
     * Read once from the "money_id" extra and shared by loadDetail and cancelRefund; it is never
     * changed afterwards.
     */
    private String mMoneyId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_service_detail;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "售后详情");
        mMoneyId = getIntent().getStringExtra("money_id");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRefund();
            }
        });
        // The detail is loaded only after the button listener is set, so the screen is ready
        // before the response arrives.
        loadDetail();
    }

    private void loadDetail() {
        EasySupportApi.getInstance().getServiceRefundDetail(AppSession.getCustomerId() + "", mMoneyId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject refund = JsonRowUtil.result(response);
                // org.json optString gives "" for a missing key, so an absent field shows as an
                // empty value after its label rather than failing the parse.
                mInfoTv.setText(refund.optString("statusName") + "\n退款金额：¥" + refund.optString("refundMoney")
                        + "\n退款原因：" + refund.optString("reason") + "\n说明：" + refund.optString("remark"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void cancelRefund() {
        // Runs on every button press; a withdrawal that fails leaves the shown detail as it was.
        EasySupportApi.getInstance().submitCancleServiceRefund(AppSession.getCustomerId() + "", mMoneyId, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("已撤销售后申请");
                // Reloads rather than editing the text locally, so the status shown is the one the
                // server now reports.
                loadDetail();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
