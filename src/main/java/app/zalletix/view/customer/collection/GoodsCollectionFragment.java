/*
 * Lists the customer's favourite goods page by page. A tap opens a product's default detail, and a
 * confirmed long press removes the favourite. Building the adapter in onViewCreated is kept apart
 * from loading: lazyLoadData requests page 1. loadData and load-more share pageIndex, which is
 * reset to 1 on refresh and advanced after each parsed page. A removal sends the item's itemType
 * and itemId with 0 and, once accepted, reloads from page 1 so the list and total come fresh from
 * the server.
 */
package app.zalletix.view.customer.collection;

import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏的商品，点击看详情，长按取消收藏
 */
public class GoodsCollectionFragment extends LdyBaseFragment {

    /**
     * Rows per request; checkLoadMore receives it along with the total.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The 1-based page to request next; only loadData changes it.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_goods_collection;
    }

    @Override
    protected void onViewCreated() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // The title is on the first line. The price, shown as the server sent it, is on
                // the second line with a ¥ in front.
                helper.setText(android.R.id.text1, item.optString("title"));
                helper.setText(android.R.id.text2, "¥" + item.optString("price"));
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
                // Only itemId is passed; no store id is given to this detail call.
                NavigationHelper.openProductDetailDefault(mContext, item.optString("itemId"));
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Declared final so that the dialog callback acts on the item that was pressed.
                final JSONObject item = adapter.getItem(position);
                // 确认后取消收藏
                DialogHelper.getInstance().createBuilder(view.getContext())
                        .content("确认取消收藏?")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                cancelFavor(item);
                            }
                        }).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoadData() {
        // Page 1 is loaded here rather than in onViewCreated.
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        EasySupportApi.getInstance().getNewCustomerFavorList(String.valueOf(AppSession.getCustomerId()), String.valueOf(pageIndex), String.valueOf(PAGE_SIZE), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                // Rows come from favorList; if it is absent, the page is empty.
                JSONArray array = result.optJSONArray("favorList");
                List<JSONObject> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                if (refresh) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
                // Advanced only after the page is applied, so the next load-more asks for the
                // following page.
                pageIndex++;
                // A missing total falls back to the rows already loaded. Example: total 41 with
                // PAGE_SIZE 20 loads 20, 20 and 1 rows over three pages.
                int total = result.optInt("total", adapter.getData().size());
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                tvInfo.setText(adapter.getData().isEmpty() ? "暂无收藏" : "共" + total + "条");
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Ends load-more and shows the response's message.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * 取消收藏，成功后刷新列表
     */
    private void cancelFavor(JSONObject item) {
        // itemType is read from the row as an int and itemId as a string, and 0 is the flag sent
        // for removal. On success a toast is shown and the list reloads from page 1.
        EasySupportApi.getInstance().submitNewCustomerFavor(item.optInt("itemType"), String.valueOf(AppSession.getCustomerId()), item.optString("itemId"), 0, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("已取消收藏");
                loadData(true);
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
