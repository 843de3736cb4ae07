/*
 * Shows the tracking of every parcel of an order. onCreate starts one request per parcel id, all
 * at once. Each reply, either the built text or the response message, is stored at its parcel's
 * index in packageTexts. showPackages then rebuilds the whole text from that array. The indexed
 * array keeps parcels numbered by their place in the id list whatever order the replies come in,
 * and parcels with no reply yet are left out.
 */
package app.zalletix.view.order.orderExpress;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多包裹物流：订单的每个包裹依次查询物流，按包裹顺序展示
 */
public class MultiLogisticsDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;

    private String[] logisticIds;
    private String orderId;
    private String[] packageTexts;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_multi_logistics_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "物流详情");
        logisticIds = getIntent().getStringArrayExtra("key_logistic_ids");
        orderId = getIntent().getStringExtra("key_order_id");
        // With no ids, no requests are made. The placeholder text stays and packageTexts remains
        // null; showPackages is only reached from request callbacks.
        if (logisticIds == null || logisticIds.length == 0) {
            tvInfo.setText("暂无物流信息");
            return;
        }
        // Sized once to the number of ids. A null slot marks a parcel whose reply has not come
        // back yet.
        packageTexts = new String[logisticIds.length];
        for (int i = 0; i < logisticIds.length; i++) {
            loadPackage(i);
        }
    }

    private void loadPackage(final int index) {
        // index is final, so each callback writes only to its own slot.
        EasySupportApi.getInstance().getExpressInfoList(orderId, logisticIds[index], new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                sb.append("快递公司：").append(detail.optString("expressName"));
                sb.append("\n运单号：").append(detail.optString("expressNo"));
                sb.append("\n状态：").append(detail.optString("expressStatusName"));
                JSONArray traces = detail.optJSONArray("expressInfoList");
                for (int i = 0; traces != null && i < traces.length(); i++) {
                    JSONObject trace = traces.getJSONObject(i);
                    sb.append("\n").append(trace.optString("time")).append("  ").append(trace.optString("context"));
                }
                packageTexts[index] = sb.toString();
                showPackages();
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // A failure message fills the slot too, so that parcel still gets its own heading.
                packageTexts[index] = response.getMessage();
                showPackages();
            }
        });
    }

    private void showPackages() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < packageTexts.length; i++) {
            // Null slots are skipped and the separator goes only between parcels that are shown.
            // With replies for parcels 1 and 3 only, for example, the text shows 包裹1, a blank
            // line, then 包裹3, keeping the numbering from the id list.
            if (packageTexts[i] == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("\n\n");
            }
            sb.append("包裹").append(i + 1).append("\n").append(packageTexts[i]);
        }
        tvInfo.setText(sb.toString());
    }
}
