/*
 * Shows the customer's favourite posts in a paged list, and each tap opens that post's detail
 * screen with its dynamicId and 0. onViewCreated wires the adapter, the load-more listener and the
 * click handler; the first page is requested from lazyLoadData. loadData shares pageIndex with
 * load-more: a refresh resets it to 1 and replaces the rows, otherwise the rows are appended. Each
 * parsed page advances pageIndex by one.
 */
package app.zalletix.view.customer.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseFragment;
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
 * 收藏的动态，点击看动态详情
 */
public class DynamicCollectionFragment extends LdyBaseFragment {

    /**
     * Rows per request; checkLoadMore compares this with the total.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The 1-based page to request next; a refresh resets it and each parsed page advances it.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_dynamic_collection;
    }

    @Override
    protected void onViewCreated() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // The first line shows the author nick and the created value; the second shows the
                // post text.
                helper.setText(android.R.id.text1, item.optString("guiderNick") + "  " + item.optString("created"));
                helper.setText(android.R.id.text2, item.optString("content"));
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
                // The detail screen is started from getActivity() rather than from mContext.
                NavigationHelper.openDynamicDetail(getActivity(), item.optString("dynamicId"), 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoadData() {
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // Customer id, page and size go as numbers to this endpoint.
        EasySupportApi.getInstance().getDynamicFavorList(AppSession.getCustomerId(), pageIndex, PAGE_SIZE, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                // If the result has no dynamicList, the page is empty.
                JSONArray array = result.optJSONArray("dynamicList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                pageIndex++;
                // Falls back to the loaded row count when total is absent. With total 25 and
                // PAGE_SIZE 20, page 2 brings the last 5 rows.
                int total = result.optInt("total", adapter.getData().size());
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                tvInfo.setText(adapter.getData().isEmpty() ? "暂无收藏" : "共" + total + "条");
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Stops load-more and shows the message carried by the response.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
