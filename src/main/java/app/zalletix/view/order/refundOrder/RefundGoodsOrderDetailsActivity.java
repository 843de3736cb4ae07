/*
 * Shows one return-goods record, fetched once by the return_goods_id extra, as multi-line text.
 * The text gives the status, order, goods title, refund amount, reason and return address. Absent
 * fields come out empty, because optString returns "" for a missing key.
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
 * 退货单详情：状态、退货商品、金额和退货地址
 */
public class RefundGoodsOrderDetailsActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;

    private String returnGoodsId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_goods_order_details;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "退货详情");
        returnGoodsId = getIntent().getStringExtra("return_goods_id");
        loadDetail();
    }

    private void loadDetail() {
        // Unlike the refund detail screens, this looks up by return id rather than money_id, so
        // callers must pass return_goods_id.
        EasySupportApi.getInstance().getReturnGoodsInfoByGoodsId(String.valueOf(AppSession.getCustomerId()), returnGoodsId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                sb.append(detail.optString("returnStatusName"));
                sb.append("\n订单号：").append(detail.optString("tid"));
                sb.append("\n退货商品：").append(detail.optString("itemTitle"));
                sb.append("\n退款金额：¥").append(detail.optString("refundFee"));
                sb.append("\n退货原因：").append(detail.optString("reasonName"));
                sb.append("\n退货地址：").append(detail.optString("returnAddress"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            // The response message replaces the text in tvInfo, so the screen shows the server's
            // wording instead of an empty detail.
            @Override
            public void onDataReceived(ApiResponse response) {
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
