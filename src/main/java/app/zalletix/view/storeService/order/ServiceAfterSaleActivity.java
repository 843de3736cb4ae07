/*
 * Lists the refunds of one service order, page by page. Rows are fetched by load, which shows each
 * as a line and keeps the raw JSON in mRows at the same position. Tapping a row opens that
 * refund's detail by its moneyId. One button loads the next page, and the other starts a new
 * refund application for the order by choosing service codes.
 */
package app.zalletix.view.storeService.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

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
 * 服务售后: the refunds of a service order; a row opens the refund, the second button applies for another.
 */
public class ServiceAfterSaleActivity extends LdyBaseActivity {

    /**
     * Sent as PageSize; pages are counted from 1.
     */
    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    /**
     * Kept parallel to the adapter: row i of the list is mRows.get(i), because both are cleared
     * and appended together in load.
     */
    private final List<JSONObject> mRows = new ArrayList<>();
    /**
     * The last page that was actually applied; it only moves when a response is shown, not when a
     * request is sent.
     */
    private int mPage = 1;
    private String mOrderId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_after_sale;
    }

    @Override
    protected void onCreate() {
        mOrderId = getIntent().getStringExtra("orderId");
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务售后");
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = mRows.get(position);
                NavigationHelper.openRefundServiceDetail(ServiceAfterSaleActivity.this, JsonRowUtil.first(row, "moneyId"));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the page after the last one applied. If that page comes back empty,
                // mPage stays put, so pressing again asks for the same page.
                load(mPage + 1);
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openRefundServiceCodeSelect(ServiceAfterSaleActivity.this, mOrderId);
            }
        });
        load(1);
    }

    private void load(final int page) {
        ApiRequest request = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<JSONObject> rows = JsonRowUtil.rows(response, null);
                // Page 1 replaces everything; a later page appends. An empty later page only shows
                // a toast. For example, with mPage 2 the button asks for 3, and if page 3 is empty
                // the list and mPage stay as they were.
                if (page == 1) {
                    mRows.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                // Updated before appending, so the next button press asks for the page after this
                // one.
                mPage = page;
                mRows.addAll(rows);
                for (JSONObject row : rows) {
                    // Each line shows the status and amount, then the reason on a second line;
                    // missing fields show as "".
                    mAdapter.add(row.optString("statusName") + "   退款 ¥" + row.optString("refundMoney")
                            + "\n退款原因：" + row.optString("reason"));
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // The list endpoint takes a parameter map rather than positional arguments, so these key
        // names are what the request sends.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", AppSession.getCustomerId() + "");
        params.put("OrderId", mOrderId);
        params.put("PageIndex", page + "");
        params.put("PageSize", PAGE_SIZE + "");
        EasySupportApi.getInstance().getCustomerServiceRefundList(params, request);
    }
}
