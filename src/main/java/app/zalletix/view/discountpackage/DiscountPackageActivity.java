/*
 * Shows discount packages and lets the user add the chosen one to the cart. onCreate reads itemId
 * and packageId from the intent. With an itemId it lists that item's packages and selects the
 * first; otherwise it hides the list and loads the given packageId directly. The packageId field
 * holds the shared selection: loadPackages, list clicks and the intent set it, while
 * loadPackageItems and buyPackage read it, so the buy button acts on whichever package was chosen
 * last.
 */
package app.zalletix.view.discountpackage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;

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
 * 优惠套餐：按商品（itemId）列出可选套餐，或直接打开一个套餐（packageId）；
 * 展示套餐内商品，可整套加入购物车
 */
public class DiscountPackageActivity extends LdyBaseActivity {

    /**
     * Fixed quantity string sent with both the package detail request and the buy request.
     */
    private static final String PACKAGE_NUM = "1";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.bt_page_action)
    Button btBuy;

    private String itemId;
    private String packageId;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> packageAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_discount_package;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "优惠套餐");
        itemId = getIntent().getStringExtra("itemId");
        packageId = getIntent().getStringExtra("packageId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Null data starts the adapter empty; loadPackages fills the rows.
        packageAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("packageName"));
                // optString yields an empty string for missing keys, so a row without savePrice
                // ends with "省 ¥".
                helper.setText(android.R.id.text2, "套餐价 ¥" + item.optString("packagePrice") + "   省 ¥" + item.optString("savePrice"));
            }
        };
        packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Switching package overwrites the shared selection, so the next buy uses this
                // package.
                packageId = packageAdapter.getItem(position).optString("packageId");
                loadPackageItems();
            }
        });
        recyclerView.setAdapter(packageAdapter);
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPackage();
            }
        });
        // An itemId takes precedence: when both extras are present, the first listed package
        // replaces the intent's packageId.
        if (!TextUtils.isEmpty(itemId)) {
            loadPackages();
        } else {
            recyclerView.setVisibility(View.GONE);
            loadPackageItems();
        }
    }

    /**
     * 商品的可选套餐
     */
    private void loadPackages() {
        EasySupportApi.getInstance().queryItemPackageList(itemId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                JSONArray array = result.optJSONArray("packageList");
                List<JSONObject> items = new ArrayList<>();
                // The null check in the loop condition turns a missing packageList into an empty
                // list instead of an exception.
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
                packageAdapter.setNewData(items);
                if (items.isEmpty()) {
                    tvInfo.setText("该商品暂无优惠套餐");
                } else {
                    // Selects the first package so the details and the buy button work without a
                    // tap.
                    packageId = items.get(0).optString("packageId");
                    loadPackageItems();
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Puts the response message in the info line in place of package details.
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * 当前套餐的商品和价格
     */
    private void loadPackageItems() {
        // Returns silently when nothing is selected, for example when the page was opened with
        // neither extra.
        if (TextUtils.isEmpty(packageId)) {
            return;
        }
        EasySupportApi.getInstance().queryPackageItemList(packageId, PACKAGE_NUM, "", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                sb.append(detail.optString("packageName"));
                sb.append("\n套餐价：¥").append(detail.optString("packagePrice"));
                JSONArray items = detail.optJSONArray("itemList");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Each item adds a line such as "· Tea x2"; a missing num shows as x1.
                    sb.append("\n· ").append(item.optString("title")).append(" x").append(item.optString("num", "1"));
                }
                tvInfo.setText(sb.toString());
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

    /**
     * 整套加入购物车
     */
    private void buyPackage() {
        // Stops the buy when nothing is selected, which happens when the item had no packages and
        // no packageId came in the intent.
        if (TextUtils.isEmpty(packageId)) {
            showToast("请选择套餐");
            return;
        }
        EasySupportApi.getInstance().submitBuyPackageItem(packageId, PACKAGE_NUM, "", new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Only a toast confirms the purchase; the page content is left unchanged.
                showToast("已加入购物车");
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
