/*
 * Shows the courier, waybill number, status and tracking trail of one order's shipment. The order
 * id comes from the "key_order_id" extra, and a single express-info request is made for the
 * current customer. The result is flattened into text for tvInfo. Each trace entry becomes a time
 * line followed by a description line, with a blank line before it.
 */
package app.zalletix.view.order.orderExpress;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单的物流信息：快递公司、单号和轨迹
 */
public class LogisticsDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;

    private String orderId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "物流详情");
        orderId = getIntent().getStringExtra("key_order_id");
        loadDetail();
    }

    private void loadDetail() {
        EasySupportApi.getInstance().getExpressInfoByOrderId(String.valueOf(AppSession.getCustomerId()), orderId, "", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                sb.append("快递公司：").append(detail.optString("expressName"));
                sb.append("\n运单号：").append(detail.optString("expressNo"));
                sb.append("\n状态：").append(detail.optString("expressStatusName"));
                JSONArray traces = detail.optJSONArray("expressInfoList");
                // A missing expressInfoList leaves only the three header lines. Traces appear in
                // the array's order, so two entries add two time and context pairs.
                for (int i = 0; traces != null && i < traces.length(); i++) {
                    // getJSONObject throws if an entry is not an object, and the exception leaves
                    // onDataParsed through its declared throws clause.
                    JSONObject trace = traces.getJSONObject(i);
                    sb.append("\n\n").append(trace.optString("time")).append("\n").append(trace.optString("context"));
                }
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
