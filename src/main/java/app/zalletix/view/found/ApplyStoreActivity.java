/*
 * Lists the stores returned for the coupon record id from the intent, each with its address and
 * distance, and opens a store's page when a row is tapped. The store query sends the record id,
 * the session's business id, the customer's longitude and latitude, and the customer id. onCreate
 * calls loadData(true), and the adapter's load-more listener calls loadData(false), which appends
 * whatever the same query returns.
 */
package app.zalletix.view.found;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券适用的门店列表
 */
public class ApplyStoreActivity extends LdyBaseActivity {

    /**
     * Passed to checkLoadMore; the store query itself takes no size.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Coupon record id from the intent's recordId extra; it is null if the extra is absent and is
     * passed to the query as is.
     */
    private String recordId;
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_apply_store;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "适用门店");
        recordId = getIntent().getStringExtra("recordId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("storeName"));
                helper.setText(android.R.id.text2, item.optString("address") + "   " + item.optString("distance"));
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
                JSONObject item = adapter.getItem(position);
                // 101: link to a store's page
                BaseModel baseModel = new BaseModel();
                baseModel.setType(101);
                // The storeId goes in as both link id and link value; a row without storeId gives
                // an empty string to both.
                baseModel.setLinkId(item.optString("storeId"));
                baseModel.setLinkValue(item.optString("storeId"));
                NavigationHelper.openLinkByModel(mContext, baseModel);
            }
        });
        recyclerView.setAdapter(adapter);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // Location is read from fields on the App context at the time of the request.
        EasySupportApi.getInstance().getStoreListByCoupon(recordId, AppSession.userInfo.getBusinessId(), App.getContext().customerLng, App.getContext().customerLat, String.valueOf(AppSession.getCustomerId()), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("storeList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                // A refresh replaces the rows; a load-more appends the answer after them.
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                pageIndex++;
                // The request takes no page, so one answer is the whole list.
                int total = adapter.getData().size();
                // Since the total equals the loaded count, checkLoadMore receives, for example, 12
                // rows and a total of 12 against a page size of 20.
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                // An empty answer shows 暂无数据; 12 rows show 共12条.
                tvInfo.setText(adapter.getData().isEmpty() ? "暂无数据" : "共" + total + "条");
            }

            @Override
            public void onResult(int resultFlag) {
                // Marks load-more as failed whatever the result flag is.
                adapter.loadMoreFail();
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Ends load-more with the end view hidden and shows the server's message in the
                // info line.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
