/*
 * Lists the customer's service orders, page by page, and acts on a tapped order. load fetches a
 * page, shows each order as one line, and keeps the raw JSON in mRows at the same position.
 * Tapping a row opens a dialog that offers paying, cancelling or the after-sale screen. A
 * successful cancel reloads from page 1.
 */
package app.zalletix.view.storeService.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务订单: the customer's service orders; a row offers paying, cancelling or the after-sale of the order.
 */
public class ServiceOrderListActivity extends LdyBaseActivity {

    /**
     * Sent as the page size on each request; pages are counted from 1.
     */
    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    /**
     * Parallel to the adapter: list position i maps to mRows.get(i), because both are cleared and
     * filled together.
     */
    private final List<JSONObject> mRows = new ArrayList<>();
    /**
     * The last page that was shown; it is advanced only when a non-empty page (or page 1) is
     * applied.
     */
    private int mPage = 1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_order_list;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务订单");
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = mRows.get(position);
                onOrderClicked(row);
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the page after the last one shown; an empty result leaves mPage
                // unchanged, so a second press asks for the same page again.
                load(mPage + 1);
            }
        });
        load(1);
    }

    private void load(final int page) {
        ApiRequest request = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<JSONObject> rows = JsonRowUtil.rows(response, null);
                // Page 1 clears both the rows and the adapter, even when empty. A later page
                // appends, or shows a toast and returns when empty, leaving the list untouched.
                if (page == 1) {
                    mRows.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                mPage = page;
                mRows.addAll(rows);
                for (JSONObject row : rows) {
                    // Each order shows as two lines: the title and status, then the order number
                    // and amount paid; missing keys show as "".
                    mAdapter.add(row.optString("serviceTitle") + "  " + row.optString("statusName")
                            + "\n订单号：" + row.optString("orderId") + "   实付 ¥" + row.optString("payment"));
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // data type 0: orders of every status
        EasySupportApi.getInstance().queryCustomerServiceOrderList(AppSession.getCustomerId() + "", page + "", PAGE_SIZE + "", "0", request);
    }

    private void onOrderClicked(JSONObject row) {
        // The id is read through JsonRowUtil.first from the keys orderId and id, so rows using
        // either key still give an id for the actions below.
        final String orderId = JsonRowUtil.first(row, "orderId", "id");
        final String payMode = JsonRowUtil.first(row, "payMode");
        // Every order gets the same three actions whatever its status; whether an action is
        // allowed is left to the later screen or the server.
        new AlertDialog.Builder(this)
                .setTitle("订单 " + orderId)
                .setItems(new String[]{"去支付", "取消订单", "售后"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index: 0 is pay, 1 is cancel, and anything else (here
                        // 2) opens the after-sale list for the order.
                        if (which == 0) {
                            NavigationHelper.openServicePay(ServiceOrderListActivity.this, orderId, payMode);
                        } else if (which == 1) {
                            cancelOrder(orderId);
                        } else {
                            NavigationHelper.openServiceAfterSale(ServiceOrderListActivity.this, orderId);
                        }
                    }
                })
                .show();
    }

    private void cancelOrder(String orderId) {
        // The callback reloads this list, so the cancel only needs the order id captured from the
        // dialog.
        EasySupportApi.getInstance().submitCancleServiceOrder(AppSession.getCustomerId() + "", orderId, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("订单已取消");
                // Reloading from page 1 drops any later pages already shown and resets mPage to 1,
                // so the cancelled order appears with its new status.
                load(1);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
