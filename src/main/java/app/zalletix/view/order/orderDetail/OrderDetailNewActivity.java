/*
 * Shows one order, found by the id in the intent. loadOrderDetail fetches the detail for the
 * current customer and keeps it both as an OrderBean and as raw JSON. It writes a text summary,
 * records the parcel ids and hands the bean to the OrderActionView at the bottom. The activity
 * also exposes state to other code: the refund-account flag, the refund-entry flag, a pay timeout
 * check, a lazily created OrderPresenter and a slot for a verification-code response. The detail
 * is reloaded after an OK result from a started page and after the pay timeout notice when close
 * is false.
 */
package app.zalletix.view.order.orderDetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderPresenter;
import app.zalletix.view.order.orderDetail.moduleViews.OrderActionView;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单详情：订单信息、商品和状态，底部是订单操作（取消、支付、售后、确认收货…）
 */
public class OrderDetailNewActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btLogistics;
    @Bind(R.id.order_action_view)
    OrderActionView orderActionView;

    /**
     * Key for every detail request and for both logistics pages. It is read once in onCreate from
     * the "order_id" extra.
     */
    private String orderId;
    private boolean fromReFundOrder;
    private boolean openOrderList;
    private OrderBean orderBean;
    private boolean improveAccount;
    /**
     * Only setVerificationAnalysis assigns it, so it stays null until some caller stores a
     * response.
     */
    private ApiResponse verificationAnalysis;
    private OrderPresenter presenter;
    /**
     * showOrder fills it from the "logisticIds" array. It is null until the first detail arrives,
     * and the logistics click then falls to the single-parcel page.
     */
    private String[] logisticIds;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "订单详情");
        orderId = getIntent().getStringExtra("order_id");
        fromReFundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
        openOrderList = getIntent().getBooleanExtra("ACTION_OPEN_ORDER_LIST", false);
        btLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an order sent in several parcels shows each of them
                if (logisticIds != null && logisticIds.length > 1) {
                    // Two or more parcel ids open the multi-parcel page with all of them, for
                    // example ["a","b"]. Zero or one id, or no detail loaded yet, opens the single
                    // page, which looks the order up by its id.
                    NavigationHelper.openMultiLogisticsDetail(mContext, logisticIds, orderId);
                } else {
                    NavigationHelper.openLogisticsDetail(mContext, orderId);
                }
            }
        });
        loadOrderDetail();
    }

    /**
     * 加载订单详情；订单操作成功后也由这里刷新
     */
    public void loadOrderDetail() {
        EasySupportApi.getInstance().getOrderDetailByOrderId(String.valueOf(AppSession.getCustomerId()), orderId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                // The same result is parsed twice. Gson gives the typed bean used for the status
                // and the actions, while the JSONObject is read directly for display fields and
                // the flag.
                orderBean = GsonProvider.getInstance().fromJson(response.getResult(), OrderBean.class);
                // optBoolean gives false when the key is absent.
                improveAccount = detail.optBoolean("improveAccount");
                // showOrder reads orderBean's status, so the bean must be assigned before this
                // call.
                showOrder(detail);
                orderActionView.setData(orderBean);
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

    private void showOrder(JSONObject detail) {
        StringBuilder sb = new StringBuilder();
        sb.append(detail.optString("orderStatusName"))
                .append("\n订单号：").append(detail.optString("tid"))
                .append("\n下单时间：").append(detail.optString("created"))
                .append("\n收货人：").append(detail.optString("receiverName")).append("  ").append(detail.optString("receiverMobile"))
                .append("\n地址：").append(detail.optString("receiverAddress"))
                .append("\n\n商品：");
        JSONArray items = detail.optJSONArray("itemList");
        // The null check sits in the loop condition, so a missing itemList just lists no goods.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            sb.append("\n").append(item.optString("title")).append("  ¥").append(item.optString("price"))
                    .append(" x").append(item.optString("num"));
        }
        sb.append("\n\n运费：¥").append(detail.optString("postFee"))
                .append("\n实付：¥").append(detail.optString("payment"));
        tvInfo.setText(sb.toString());
        JSONArray parcels = detail.optJSONArray("logisticIds");
        // An absent array gives a zero-length array rather than null, so the click handler's
        // length test leads to the single-parcel page.
        logisticIds = new String[parcels == null ? 0 : parcels.length()];
        for (int i = 0; i < logisticIds.length; i++) {
            logisticIds[i] = parcels.optString(i);
        }
        // The logistics button is shown only for status codes of 3 and above; lower codes hide it.
        btLogistics.setVisibility(orderBean.getOrderStatus() >= 3 ? View.VISIBLE : View.GONE);
    }

    public OrderPresenter getPresenter() {
        // It is created on first use and then reused, so every caller shares one presenter bound
        // to this activity.
        if (presenter == null) {
            presenter = new OrderPresenter(this);
        }
        return presenter;
    }

    /**
     * 是否需要完善退款账户信息
     */
    public boolean isImproveAccount() {
        return improveAccount;
    }

    /**
     * 是否从售后订单进入（此时不显示售后操作）
     */
    public boolean isFromReFundOrder() {
        return fromReFundOrder;
    }

    /**
     * 待付款订单是否已过支付期限（endPayTime，格式 yyyy-MM-dd HH:mm:ss）
     */
    public boolean isPayTimeOut() {
        // No order yet, or no deadline, counts as not timed out.
        if (orderBean == null || StringUtils2.isEmpty(orderBean.getEndPayTime())) {
            return false;
        }
        try {
            // The deadline is parsed in the device's default time zone and compared with the
            // current time. A deadline equal to now, or a value that cannot be parsed, counts as
            // not timed out.
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(orderBean.getEndPayTime());
            return end.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 核销码信息，未取过时为 null
     */
    public ApiResponse getVerificationAnalysis() {
        return verificationAnalysis;
    }

    public void setVerificationAnalysis(ApiResponse verificationAnalysis) {
        this.verificationAnalysis = verificationAnalysis;
    }

    /**
     * 支付超时提示；close 为 true 时确认后关闭页面，否则刷新订单
     */
    public void showPayTimeOutDialog(String message, final boolean close) {
        // The dialog has only a positive button. The caller's close flag decides between leaving
        // the page and reloading it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (close) {
                            finishAnimation();
                        } else {
                            loadOrderDetail();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the return-goods selection: the order's state may have changed.
        if (resultCode == RESULT_OK) {
            // The request code is not checked, so an OK result from any started page reloads the
            // detail.
            loadOrderDetail();
        }
    }

    @Override
    public void onBackPressed() {
        if (openOrderList) {
            // Opens the order list on tab 0, which the list page documents as all orders, before
            // the normal back handling runs.
            NavigationHelper.openOrdersList(this, 0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (orderActionView != null) {
            // Releases the action view before the base class's own teardown.
            orderActionView.destroy();
        }
        super.onDestroy();
    }
}
