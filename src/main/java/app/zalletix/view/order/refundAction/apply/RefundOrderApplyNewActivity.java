/*
 * Lets the customer apply for after-sales on an order by picking one reason from a server-loaded
 * list, adding an optional remark and submitting. onCreate reads the intent extras, chooses the
 * flow and starts the loads. When a goods selection is passed, the flow is a goods return and the
 * refund account is loaded first. When a money_id is passed, it is a re-application and the order
 * number is reloaded from that record. Otherwise it is a plain order refund. The callbacks fill
 * orderId, reasonId and refundAccount, and submit reads them, picking the return or refund
 * endpoint by whether selection is set.
 */
package app.zalletix.view.order.refundAction.apply;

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
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 售后申请：选退款原因、填说明后提交。带选中商品时为退货（先取退款账户和金额），
 * 否则按订单或售后单（money_id）申请退款
 */
public class RefundOrderApplyNewActivity extends LdyBaseActivity {

    private static final String RETURN_GOODS_TYPE = "1";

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
     * Read from REFUND_APPLY_TYPE, with 0 when the extra is absent. It is passed to the reason
     * list and the refund-account request, and as text to the refund submit.
     */
    private int applyType;
    private String moneyId;
    private boolean fromPayFail;
    private OrderBean orderBean;
    /**
     * When non-null, the whole screen runs the return flow: the title, the refund-account load and
     * the submitReturnGoods branch.
     */
    private RefundGoodsSelectionBean selection;
    private String orderId;
    /**
     * Id of the chosen reason. It stays null until a row is tapped, which both blocks submit and
     * leaves every row unticked.
     */
    private String reasonId;
    /**
     * Filled only by loadRefundAccount; the return branch of submit refuses to send while it is
     * still null.
     */
    private RefundAccountBean refundAccount;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> reasonAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_order_apply_new;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        applyType = getIntent().getIntExtra("REFUND_APPLY_TYPE", 0);
        moneyId = getIntent().getStringExtra("money_id");
        fromPayFail = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
        orderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        selection = (RefundGoodsSelectionBean) getIntent().getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION");
        // The order bean's tid wins over the selection's order id. With neither, orderId stays
        // null unless loadRefundInfo sets it, and submit then stops with a toast.
        orderId = orderBean != null ? orderBean.getTid() : selection != null ? selection.getOrderId() : null;
        setU1cityBaseToolBar(toolbar, selection != null ? "申请退货" : "申请退款");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // optString gives "" for a missing key, and equals against a null reasonId gives
                // false, so no row is ticked before the first tap.
                boolean checked = item.optString("reasonId").equals(reasonId);
                helper.setText(android.R.id.text1, (checked ? "[✓] " : "[  ] ") + item.optString("reasonName"));
            }
        };
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                reasonId = reasonAdapter.getItem(position).optString("reasonId");
                // A full refresh redraws every row, so the previous tick is cleared when the new
                // one is drawn.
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
        loadReasons();
        // Only one detail load runs. The selection takes priority over money_id, and with neither
        // the order number is shown straight away.
        if (selection != null) {
            loadRefundAccount();
        } else if (!TextUtils.isEmpty(moneyId)) {
            loadRefundInfo();
        } else {
            tvInfo.setText("订单号：" + orderId);
        }
    }

    private void loadReasons() {
        EasySupportApi.getInstance().getReasonList(AppSession.getCustomerId(), applyType, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("reasonList");
                List<JSONObject> items = new ArrayList<>();
                // A missing reasonList leaves the array null and the list empty instead of
                // throwing.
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

    /**
     * 退货：按选中商品取退款账户和可退金额
     */
    private void loadRefundAccount() {
        EasySupportApi.getInstance().getNewCustomerRefundAccount(String.valueOf(AppSession.getCustomerId()), applyType, orderId,
                selection.getJsonItemInfo(), new ApiRequest(this) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        refundAccount = GsonProvider.getInstance().fromJson(response.getResult(), RefundAccountBean.class);
                        // A null parse result shows an amount of 0.
                        tvInfo.setText("订单号：" + orderId + "\n可退金额：¥" + (refundAccount == null ? "0" : String.valueOf(refundAccount.getAccountAmount())));
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    /**
     * 按售后单重新申请：取原售后单的订单
     */
    private void loadRefundInfo() {
        EasySupportApi.getInstance().getRefundInfoByMoneyId(String.valueOf(AppSession.getCustomerId()), moneyId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject info = new JSONObject(response.getResult());
                // Falls back to the current orderId when the record has no tid, so an id taken
                // from the intent is kept.
                orderId = info.optString("tid", orderId);
                tvInfo.setText((fromPayFail ? "支付失败，申请退款\n" : "") + "订单号：" + orderId + "\n退款金额：¥" + info.optString("refundFee"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void submit() {
        // Checks run on the reason first, then the order. The return branch adds a third check on
        // the refund account.
        if (TextUtils.isEmpty(reasonId)) {
            showToast("请选择原因");
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            showToast("订单信息有误");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        // Shared by both branches. On success it hands RESULT_OK to the caller and closes the
        // screen; onResult turns the button back on.
        ApiRequest callback = new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("申请已提交");
                setResult(RESULT_OK);
                finishAnimation();
            }

            @Override
            public void onResult(int resultFlag) {
                btSubmit.setEnabled(true);
            }
        };
        if (selection != null) {
            if (refundAccount == null) {
                showToast("退款账户获取失败");
                return;
            }
            // Disabled only after every check has passed, so an early return never leaves the
            // button off.
            btSubmit.setEnabled(false);
            EasySupportApi.getInstance().submitReturnGoods(AppSession.getCustomerId(), orderId, reasonId, remark, selection.getJsonItemInfo(),
                    "", RETURN_GOODS_TYPE, "", AppSession.getBusinessId(), refundAccount, callback);
        } else {
            btSubmit.setEnabled(false);
            // applyType is sent as text here, and a missing money_id is sent as an empty string.
            EasySupportApi.getInstance().submitApplyRefund(String.valueOf(AppSession.getCustomerId()), orderId, reasonId, remark,
                    String.valueOf(applyType), moneyId == null ? "" : moneyId, callback);
        }
    }
}
