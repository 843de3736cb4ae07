/*
 * Searches the current store's takeaway goods by keyword and lists them by title and price. The
 * keyword comes from the intent on start, or from the input when the button is pressed. search()
 * builds a TakeAwaySearchConfigBean with the session's customer and store, and each reply replaces
 * mGoods and the adapter lines together. A tap opens the goods detail for the session's store,
 * using the row at the tapped position.
 */
package app.zalletix.view.product.productSearch;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商品搜索: the current store's takeaway goods for the words typed; a row opens the goods.
 */
public class TakeAwayGoodsSearchActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private EditText mKeywordEt;
    private ArrayAdapter<String> mAdapter;
    /**
     * Rows behind the list, indexed by the clicked position; they are refilled together with
     * mAdapter on every search.
     */
    private final List<JSONObject> mGoods = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_take_away_goods_search;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "搜索");
        mKeywordEt = (EditText) findViewById(R.id.plain_input_et);
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.openProductDetail(TakeAwayGoodsSearchActivity.this,
                        JsonRowUtil.first(mGoods.get(position), "localItemId", "itemId"), String.valueOf(AppSession.getStoreId()));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // No hot words are loaded here: without a keyword in the intent the list stays empty until
        // the button is pressed.
        String keyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtils2.isEmpty(keyWord)) {
            mKeywordEt.setText(keyWord);
            search();
        }
    }

    private void search() {
        String keyword = mKeywordEt.getText().toString().trim();
        // Input that is blank or only whitespace shows a toast and returns; no request is made and
        // the previous results stay.
        if (StringUtils2.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        hideSoftKeyBoard();
        // Always the first page of PAGE_SIZE goods, limited to the session's store.
        TakeAwaySearchConfigBean config = new TakeAwaySearchConfigBean(AppSession.getCustomerId() + "",
                AppSession.getStoreId() + "", keyword, 1, PAGE_SIZE);
        EasySupportApi.getInstance().loadTakeAwayItemsByKeyWord(config, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Each reply replaces the previous results rather than appending to them.
                mGoods.clear();
                mGoods.addAll(JsonRowUtil.rows(response, null));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mGoods, "title", "memberPrice", "salesPrice"));
                if (mGoods.isEmpty()) {
                    showToast("没有找到相关商品");
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
