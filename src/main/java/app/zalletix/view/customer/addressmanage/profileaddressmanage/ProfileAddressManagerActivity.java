/*
 * Shows the customer's delivery addresses as a paged list and is the entry point for editing them.
 * Tapping a row converts its JSON into an AddressBean with Gson and opens the edit page with it;
 * the bottom button opens the same page with no address so a new one can be added. onRestart
 * reloads the first page, so changes made on the edit page show when the user comes back.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;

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
 * 收货地址列表：点击编辑（默认、删除在编辑页），底部新增
 */
public class ProfileAddressManagerActivity extends LdyBaseActivity {

    /**
     * Rows per request, also the page size passed to checkLoadMore.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * One-based page for the next request; a refresh resets it, and each parsed reply advances it.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_profile_address_manager;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "收货地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // A row is marked default only when isDefault reads as the string "1"; optString
                // also turns a numeric 1 into that string.
                helper.setText(android.R.id.text1, item.optString("name") + "  " + item.optString("mobile") + ("1".equals(item.optString("isDefault")) ? "  [默认]" : ""));
                helper.setText(android.R.id.text2, item.optString("province") + item.optString("city") + item.optString("area") + item.optString("address"));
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
                Intent intent = new Intent(mContext, AddressEditActivity.class);
                // The row's JSON text is parsed again by Gson, so only the fields AddressBean can
                // map reach the edit page.
                intent.putExtra("key_addressInfo", GsonProvider.getInstance().fromJson(adapter.getItem(position).toString(), AddressBean.class));
                startActivity(intent, false);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.bt_page_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the address extra, the edit page opens with no address loaded.
                startActivity(new Intent(mContext, AddressEditActivity.class), false);
            }
        });
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // The same delivery-address endpoint as the home address switch, requested with the
        // customer id, page and page size.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getCustomerId(), pageIndex, PAGE_SIZE, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                // A reply without a deliveryList array leaves an empty page, because the null
                // check runs first.
                JSONArray array = result.optJSONArray("deliveryList");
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
                // When total is missing, the loaded row count stands in; for example, 7 rows with
                // no total shows 7.
                int total = result.optInt("total", adapter.getData().size());
                checkLoadMore(refresh, adapter, total, PAGE_SIZE);
                // Shows either a no-data note or the total count.
                tvInfo.setText(adapter.getData().isEmpty() ? "暂无数据" : "共" + total + "条");
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Ends load-more without the end view and shows the response message in the
                // header.
                adapter.loadMoreEnd(true);
                tvInfo.setText(response.getMessage());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData(true);
    }
}
