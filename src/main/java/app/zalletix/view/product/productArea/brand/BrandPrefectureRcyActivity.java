/*
 * Lists a brand's goods a page at a time, titled with the brand name from the intent when one is
 * given. The brand and store ids also come from the intent. loadGoods(1) fills the list at start,
 * and the button loads the page after mPage. Replies land in mGoods as JSON rows and in the
 * adapter as text lines from the title and prices, and a tap opens the item at that position for
 * the intent's store.
 */
package app.zalletix.view.product.productArea.brand;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
 * 品牌专区: the brand's goods, a page at a time; a row opens the goods.
 */
public class BrandPrefectureRcyActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    /**
     * Shares positions with the adapter's lines; the tap handler reads from here by list position.
     */
    private final List<JSONObject> mGoods = new ArrayList<>();
    /**
     * Advanced only when a reply is applied, so the button keeps asking for the same next page
     * until one arrives with rows.
     */
    private int mPage = 1;
    /**
     * Both ids default to 0 when the intent lacks them; mBrandId goes into the list request and
     * mStoreId only into the detail link.
     */
    private int mBrandId;
    private int mStoreId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_brand_prefecture_rcy;
    }

    @Override
    protected void onCreate() {
        mBrandId = getIntent().getIntExtra("CURRENT_BRAND_ID", 0);
        mStoreId = getIntent().getIntExtra("CURRENT_BRAND_STOREID", 0);
        String brandName = getIntent().getStringExtra("CURRENT_BRAND_NAME");
        // Null and empty names both fall back to the fixed title.
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), brandName == null || brandName.isEmpty() ? "品牌专区" : brandName);
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.openProductDetail(BrandPrefectureRcyActivity.this,
                        JsonRowUtil.first(mGoods.get(position), "localItemId", "itemId"), String.valueOf(mStoreId));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(mPage + 1);
            }
        });
        loadGoods(1);
    }

    private void loadGoods(final int page) {
        ApiRequest request = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<JSONObject> rows = JsonRowUtil.rows(response, null);
                // A first page replaces the contents, so an empty first reply empties the list,
                // while an empty later page leaves the rows in place and shows a toast. Example:
                // mPage is 1 with 20 rows held; the button asks for page 2, 5 rows come back,
                // mPage becomes 2 and mGoods holds 25 rows.
                if (page == 1) {
                    mGoods.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                mPage = page;
                mGoods.addAll(rows);
                mAdapter.addAll(JsonRowUtil.lines(rows, "title", "memberPrice", "salesPrice"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // Unlike the supplier list, this call takes the brand id before the customer id.
        EasySupportApi.getInstance().getBrandItemList(mBrandId + "", AppSession.getCustomerId() + "", page, PAGE_SIZE, 0, 0, "", request);
    }
}
