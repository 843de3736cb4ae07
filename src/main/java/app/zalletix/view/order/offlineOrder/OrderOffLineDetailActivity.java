/*
 * Shows the details of one store (offline) order. The order bean passed in the intent under
 * "store_order" supplies the record id. The detail is fetched for the current customer, and chosen
 * fields of the JSON result are joined into one block of text in tvInfo. Each onCreate sends one
 * request, and nothing is kept beyond the text shown.
 */
package app.zalletix.view.order.offlineOrder;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.OrderOffLineBean;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 门店（线下）订单详情
 */
public class OrderOffLineDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;

    private OrderOffLineBean orderBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_order_off_line_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "门店订单详情");
        // Precondition: the starter must put an OrderOffLineBean under "store_order", because
        // loadDetail reads its record id straight away.
        orderBean = (OrderOffLineBean) getIntent().getSerializableExtra("store_order");
        loadDetail();
    }

    private void loadDetail() {
        // The customer id is sent as a string. The reply comes back through the ApiRequest
        // callbacks below, which are built with this activity as their context.
        EasySupportApi.getInstance().loadStoreOrderDetail(String.valueOf(AppSession.getCustomerId()), orderBean.getRecordId(), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // optString gives a blank value for any missing key, so a partial result still
                // renders with empty fields instead of throwing.
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                sb.append("门店：").append(detail.optString("storeName"));
                sb.append("\n单号：").append(detail.optString("orderNo"));
                sb.append("\n时间：").append(detail.optString("created"));
                sb.append("\n商品：").append(detail.optString("itemSummary"));
                sb.append("\n实付：¥").append(detail.optString("payment"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // The response message takes the place of the detail text.
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
