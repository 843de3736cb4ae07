/*
 * Lists the customer's after-sales records page by page and opens the matching detail on tap.
 * onCreate calls loadData(true) once, which starts from page 1; the adapter's load-more hook calls
 * loadData(false), which appends the next page. pageIndex is the only paging state, and every
 * parsed page advances it. The base class's checkLoadMore receives the total to settle whether
 * more pages are offered.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;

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
 * 售后订单列表
 */
public class RefundListActivity extends LdyBaseActivity {

    /**
     * Rows asked for per page; the same value is passed to checkLoadMore.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Next page to request, counted from 1. After a refresh loads page 1, this field becomes 2.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "退款/售后");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, "订单号：" + item.optString("tid"));
                helper.setText(android.R.id.text2, item.optString("refundStatusName") + "   退款 ¥" + item.optString("refundFee"));
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Both targets are opened with the row's moneyId; only refundType decides which
                // screen shows it.
                JSONObject item = adapter.getItem(position);
                // an application to cancel an order has its own detail
                if ("0".equals(item.optString("refundType"))) {
                    startActivity(new Intent(mContext, RefundCancelDetatilActivity.class).putExtra("money_id", item.optString("moneyId")), false);
                } else {
                    NavigationHelper.openRefundOrderDetail(mContext, item.optString("moneyId"));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // Uses the general order-list endpoint, narrowed to after-sales records by
        // REFUND_DATA_TYPE.
        EasySupportApi.getInstance().getNewCustomerAllOrderList(AppSession.getCustomerId(), pageIndex, PAGE_SIZE, REFUND_DATA_TYPE, "", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("orderList");
                List<JSONObject> items = new ArrayList<>();
                // A missing orderList leaves the array null, so the page simply adds no rows.
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                // A refresh replaces the rows and a load-more appends them. For example, with 45
                // records and 20 per page, three calls fetch pages 1, 2 and 3 and leave pageIndex
                // at 4.
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                pageIndex++;
                // When the server sends no total, the number of rows held so far stands in for it.
                int total = result.optInt("total", adapter.getData().size());
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                // The count shown is the server total, which can exceed the rows loaded so far.
                tvInfo.setText(adapter.getData().isEmpty() ? "暂无数据" : "共" + total + "条");
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Ends load-more so the list stops asking for further pages after this response,
                // and puts the message in the header text.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * 订单列表中售后订单的数据类型
     */
    private static final int REFUND_DATA_TYPE = 5;
}
