/*
 * Shows the detail of a refund raised by cancelling an order, loaded once using the money_id extra
 * from the intent. The server's JSON fields are joined into one multi-line text in tvInfo. Absent
 * fields show as empty, since optString returns "" for a missing key.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 取消订单退款的详情
 */
public class RefundCancelDetatilActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;

    private String moneyId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_cancel_detatil;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "退款详情");
        moneyId = getIntent().getStringExtra("money_id");
        loadDetail();
    }

    private void loadDetail() {
        // Uses the same money_id lookup as the after-sales detail and the re-application screen,
        // but shows the refund account and the apply time instead of the remark.
        EasySupportApi.getInstance().getRefundInfoByMoneyId(String.valueOf(AppSession.getCustomerId()), moneyId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                sb.append(detail.optString("refundStatusName"));
                sb.append("\n订单号：").append(detail.optString("tid"));
                sb.append("\n退款金额：¥").append(detail.optString("refundFee"));
                sb.append("\n退款原因：").append(detail.optString("reasonName"));
                sb.append("\n退回账户：").append(detail.optString("refundAccount"));
                sb.append("\n申请时间：").append(detail.optString("created"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            // This override puts the response's message into the same text view, so the server's
            // text stands where the detail would be.
            @Override
            public void onDataReceived(ApiResponse response) {
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
