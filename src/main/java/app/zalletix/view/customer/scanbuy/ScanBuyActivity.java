/*
 * Finds this store's goods by a barcode the user types in, and opens the tapped result's product
 * detail for that store. onCreate reads the store id once from PrefsUtils, sets up the list and
 * binds the search button to lookUp with the trimmed input. Each lookup replaces the whole list,
 * and there is no paging. The info text shows either the result count or the response's message.
 */
package app.zalletix.view.customer.scanbuy;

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
import app.zalletix.center.NavigationHelper;
import app.zalletix.utils.PrefsUtils;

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
 * 扫码购：没有相机时手动输入商品条码，按条码查出本店商品，点击进入商品详情
 */
public class ScanBuyActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.et_scan_code)
    EditText etCode;
    @Bind(R.id.bt_page_action)
    Button btSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The store id as text, read once in onCreate and used both for the search and for opening a
     * product.
     */
    private String storeId;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_buy;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "扫码购");
        storeId = PrefsUtils.getStoreId(this) + "";
        tvInfo.setText("请输入商品条码");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("title"));
                // The second line joins price and sku name, so items found for one barcode can be
                // told apart by sku.
                helper.setText(android.R.id.text2, "¥" + item.optString("price") + "   " + item.optString("skuName"));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                JSONObject item = adapter.getItem(position);
                // Passes the stored storeId so that the detail opens for this store.
                NavigationHelper.openProductDetail(mContext, item.optString("itemId"), storeId);
            }
        });
        recyclerView.setAdapter(adapter);
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookUp(etCode.getText().toString().trim());
            }
        });
    }

    /**
     * 按条码查询本店商品
     */
    private void lookUp(String barCode) {
        // Blank or whitespace-only input shows a hint and sends no request.
        if (TextUtils.isEmpty(barCode)) {
            showToast("请输入商品条码");
            return;
        }
        EasySupportApi.getInstance().getItemListByBarCode(barCode, storeId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("itemList");
                List<JSONObject> items = new ArrayList<>();
                // A missing itemList counts as no match.
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                // The list is replaced, not appended to, so each search shows only its own
                // results.
                adapter.setNewData(items);
                tvInfo.setText(items.isEmpty() ? "未找到该条码的商品" : "共" + items.size() + "件商品");
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // setNewData(null) empties the list, so results from an earlier search do not stay
                // next to the message.
                adapter.setNewData(null);
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
