/*
 * Lets the customer ask to cancel a paid order. onCreate reads the order and the caller's page
 * type from the intent, fetches the cancel reasons for the current customer and lists them, with a
 * check mark on the chosen one. Picking a row stores its reasonId and redraws the list. submit
 * checks that both an order and a reason are present, disables the button and sends the
 * cancel-refund request. On success the page type is handed back with RESULT_OK, and the activity
 * finishes.
 */
package app.zalletix.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.OrderBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已付款订单申请取消：选原因、填说明，提交后按原路退款。结果带回 CANCEL_APPLY_PAGE_TYPE
 */
public class RefundCancelApplyActivity extends LdyBaseActivity {

    /**
     * 取消订单的原因类型和退款类型
     */
    private static final int CANCEL_REASON_TYPE = 1;
    /**
     * Sent unchanged as the refund type argument of submitApplyRefund.
     */
    private static final String CANCEL_REFUND_TYPE = "0";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_refund_remark)
    EditText etRemark;
    @Bind(R.id.bt_page_action)
    Button btSubmit;

    /**
     * Echoed back unchanged in the result extra. It defaults to 0 when the starter sets none.
     */
    private int fromPageType;
    private OrderBean orderBean;
    /**
     * Id of the chosen reason. It is null until a row is tapped, and submit treats null as no
     * reason chosen.
     */
    private String reasonId;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> reasonAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_cancel_apply;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "申请取消订单");
        fromPageType = getIntent().getIntExtra("CANCEL_APPLY_PAGE_TYPE", 0);
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        // A missing order still opens the page with a blank order number; submit refuses it later.
        tvInfo.setText("订单号：" + (orderBean == null ? "" : orderBean.getTid()) + "\n请选择取消原因");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // The mark is matched by id rather than by position, so it stays right after
                // setNewData. While reasonId is null, equals is false for every row, so no row is
                // checked.
                boolean checked = item.optString("reasonId").equals(reasonId);
                helper.setText(android.R.id.text1, (checked ? "[✓] " : "[  ] ") + item.optString("reasonName"));
            }
        };
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                reasonId = reasonAdapter.getItem(position).optString("reasonId");
                // The whole list is redrawn because the previous choice must lose its mark as
                // well.
                reasonAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(reasonAdapter);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        EasySupportApi.getInstance().getReasonList(AppSession.getCustomerId(), CANCEL_REASON_TYPE, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("reasonList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                reasonAdapter.setNewData(items);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void submit() {
        if (orderBean == null) {
            showToast("订单信息有误");
            return;
        }
        if (TextUtils.isEmpty(reasonId)) {
            showToast("请选择取消原因");
            return;
        }
        // The button is disabled before sending so that repeated taps do not send again while the
        // request is pending; onResult turns it back on.
        btSubmit.setEnabled(false);
        // The remark is trimmed, so a remark of only spaces is sent as empty.
        EasySupportApi.getInstance().submitApplyRefund(String.valueOf(AppSession.getCustomerId()), orderBean.getTid(), reasonId,
                etRemark.getText().toString().trim(), CANCEL_REFUND_TYPE, "", new ApiRequest(this, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        showToast("取消申请已提交");
                        Intent data = new Intent();
                        // The caller's page type goes back under the same key it was sent with.
                        data.putExtra("CANCEL_APPLY_PAGE_TYPE", fromPageType);
                        setResult(RESULT_OK, data);
                        finishAnimation();
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        btSubmit.setEnabled(true);
                    }
                });
    }
}
