/*
 * Shows the goods of a category chosen at one of three levels, narrowed by brands picked in a side
 * drawer. onCreate works out the deepest level given and asks for that category's brand list to
 * fill the drawer. It also builds a fixed JSON text of all three level ids, which every goods
 * request sends. loadGoods reads the drawer's selected brands on each call, so closing the drawer
 * through its callback reloads page 1 with the new choice, while the button appends the page after
 * mPage. Rows are kept in mGoods and as title and price lines in the adapter, and a tap opens the
 * row's item for the session's store.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.utils.JsonRowUtil;
import app.zalletix.view.customView.GoodsCategoryDrawerView;

import com.sylarix.androidframe.utils.json.GsonProvider;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品: the goods of a first, second or third level category, narrowed to the brands chosen in
 * the filter drawer; a row opens the goods.
 */
public class NewGoodsCategoryLevelActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    /**
     * Keeps rows at the adapter's positions; the tap handler reads it by position.
     */
    private final List<JSONObject> mGoods = new ArrayList<>();
    /**
     * Raised only when a reply is applied; a drawer reload goes back through loadGoods(1), which
     * sets it to 1.
     */
    private int mPage = 1;
    /**
     * Built once in onCreate and never changed, so the brand selection is the only thing a reload
     * varies.
     */
    private String mCategoryIds;
    private DrawerLayout mDrawerLayout;
    /**
     * Must exist before the first loadGoods, since each goods request asks it for the selected
     * brands; onCreate creates it before calling loadGoods(1).
     */
    private GoodsCategoryDrawerView mDrawerView;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_goods_category_level;
    }

    @Override
    protected void onCreate() {
        String firstLevelId = getIntent().getStringExtra("firstLevelId");
        String secondLevelId = getIntent().getStringExtra("secondLevelId");
        String threeLevelId = getIntent().getStringExtra("threeLevelId");
        // the deepest level given ("0" or empty means not given) names the brands to filter by
        String categoryId = firstLevelId;
        // Level 1 is the default, and each deeper id that is present raises it. Example: first
        // "12", second "34" and third "0" give category "34" at level 2.
        int level = 1;
        if (secondLevelId != null && !secondLevelId.isEmpty() && !"0".equals(secondLevelId)) {
            categoryId = secondLevelId;
            level = 2;
        }
        // Checked after the second level, so a third level id wins even when the second is
        // missing. Example: second null and third "56" give "56" at level 3.
        if (threeLevelId != null && !threeLevelId.isEmpty() && !"0".equals(threeLevelId)) {
            categoryId = threeLevelId;
            level = 3;
        }
        // Every slot is filled, because idOrZero maps null or empty to "0". Example: first "12",
        // second "34" and third null give FirstCategoryId "12", SecondCategoryId "34" and
        // ThirdCategoryId "0".
        mCategoryIds = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + idOrZero(firstLevelId) + "\",\"SecondCategoryId\":\""
                + idOrZero(secondLevelId) + "\",\"ThirdCategoryId\":\"" + idOrZero(threeLevelId) + "\"}]}";
        // Uses the second level name first, then the first level name, then the fixed title; no
        // third level name is read.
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
        mDrawerLayout = (DrawerLayout) findViewById(R.id.goods_category_level_dl);
        mDrawerView = new GoodsCategoryDrawerView(this, (RelativeLayout) findViewById(R.id.goods_category_level_drawer_rl),
                new GoodsCategoryDrawerView.RightOutCallback() {
                    @Override
                    public void rightOut() {
                        // Closing the drawer and reloading page 1 happen together, so the reload
                        // uses the brands that were selected when the drawer was left.
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                        loadGoods(1);
                    }
                });
        findViewById(R.id.goods_category_level_filter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        });
        // The brand list request uses the single deepest id and its level, not the three-part JSON
        // used for goods.
        EasySupportApi.getInstance().queryItemBrandFilterList(AppSession.getCustomerId(), String.valueOf(level), categoryId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The brandList string is parsed with Gson into GoodsAllBrandBean objects and
                // handed to the drawer for selection.
                mDrawerView.setBrandList(GsonProvider.getInstance().listFromJson(response.getString("brandList"), GoodsAllBrandBean.class));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
        loadGoods(1);
    }

    /**
     * Turns a missing id into "0" for the JSON text; any other value, including "0", is returned
     * unchanged.
     */
    private static String idOrZero(String id) {
        return id == null || id.isEmpty() ? "0" : id;
    }

    private void loadGoods(final int page) {
        ApiRequest request = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<JSONObject> rows = JsonRowUtil.rows(response, null);
                // Page 1 replaces everything, which is how a brand change drops the rows of the
                // earlier filter; an empty later page only toasts.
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
        // The selected brands are read at call time and the categories come from mCategoryIds, so
        // a page 2 request after a filter change uses the same brands as the page 1 reload.
        EasySupportApi.getInstance().searchProductList(AppSession.getCustomerId() + "", 0, "", page, PAGE_SIZE, 0, 0,
                mDrawerView.getSelectedBrandInfo(), mCategoryIds, 0, request);
    }
}
