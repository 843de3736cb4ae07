package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;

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
 * 分类商品: the goods of a first, second or third level category; a row opens the goods.
 */
public class NewGoodsCategoryLevelActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mGoods = new ArrayList<>();
    private int mPage = 1;
    private String mCategoryIds;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_goods_category_level;
    }

    @Override
    protected void onCreate() {
        String firstLevelId = getIntent().getStringExtra("firstLevelId");
        String secondLevelId = getIntent().getStringExtra("secondLevelId");
        String threeLevelId = getIntent().getStringExtra("threeLevelId");
        // the deepest level given ("0" or empty means not given) filters the goods
        String categoryId = firstLevelId;
        if (secondLevelId != null && !secondLevelId.isEmpty() && !"0".equals(secondLevelId)) {
            categoryId = secondLevelId;
        }
        if (threeLevelId != null && !threeLevelId.isEmpty() && !"0".equals(threeLevelId)) {
            categoryId = threeLevelId;
        }
        mCategoryIds = new JSONArray().put(categoryId == null ? "" : categoryId).toString();
        String title = getIntent().getStringExtra("secondLevelName");
        if (title == null) {
            title = getIntent().getStringExtra("firstLevelName");
        }
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), title == null ? "商品分类" : title);
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.openProductDetail(NewGoodsCategoryLevelActivity.this,
                        JsonRowUtil.first(mGoods.get(position), "localItemId", "itemId"), String.valueOf(AppSession.getStoreId()));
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
        EasySupportApi.getInstance().searchProductList(AppSession.getCustomerId() + "", 0, "", page, PAGE_SIZE, 0, 0, "", mCategoryIds, 0, request);
    }
}
