/*
 * Shows one list that holds either hot search words or the goods found for a keyword, and switches
 * once from the first to the second. onCreate either searches a keyword passed in the intent or
 * loads the hot words. search() and loadHotWords() both refill the shared mRows and mAdapter. The
 * mShowingGoods flag tells the click handler and the hot-word callback which content the list
 * holds. A tap on a hot word writes it into the input and searches, and a tap on a goods row opens
 * its detail for the session's store.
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
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索: the hot words until a search is made, then the goods found for the words; a hot word
 * searches itself, a goods row opens the goods.
 */
public class NewProSearchActivity extends LdyBaseActivity {

    /**
     * Only the first page of this many goods is requested; this screen has no paging.
     */
    private static final int PAGE_SIZE = 20;

    private EditText mKeywordEt;
    private ArrayAdapter<String> mAdapter;
    /**
     * Raw JSON rows behind the list; a click reads mRows at the clicked position, so it is
     * refilled in the same callback as mAdapter.
     */
    private final List<JSONObject> mRows = new ArrayList<>();
    /**
     * Set true by the first search reply and never reset, so from then on every tap opens goods
     * and a late hot-word reply is dropped.
     */
    private boolean mShowingGoods;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_pro_search;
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
                if (mShowingGoods) {
                    NavigationHelper.openProductDetail(NewProSearchActivity.this,
                            JsonRowUtil.first(mRows.get(position), "localItemId", "itemId"), String.valueOf(AppSession.getStoreId()));
                } else {
                    mKeywordEt.setText(mAdapter.getItem(position));
                    search();
                }
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        String keyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtils2.isEmpty(keyWord)) {
            mKeywordEt.setText(keyWord);
            search();
        } else {
            loadHotWords();
        }
    }

    private void loadHotWords() {
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.getCustomerId(), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Without this check, a hot-word reply that lands after a search reply would
                // overwrite the goods in the list.
                if (mShowingGoods) {
                    return;
                }
                mRows.clear();
                mRows.addAll(JsonRowUtil.rows(response, null));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mRows, "keyWord", "hotWord", "title", "value"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void search() {
        String keyword = mKeywordEt.getText().toString().trim();
        if (StringUtils2.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        hideSoftKeyBoard();
        // Always page 1 with PAGE_SIZE rows; the remaining arguments are passed as fixed values.
        EasySupportApi.getInstance().searchProductList(AppSession.getCustomerId() + "", 0, keyword, 1, PAGE_SIZE, 0, 0, "", "", 0, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The flag is set even when the search finds nothing, so an empty result still
                // counts as goods mode and the hot words do not come back.
                mShowingGoods = true;
                mRows.clear();
                mRows.addAll(JsonRowUtil.rows(response, null));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mRows, "title", "memberPrice", "salesPrice"));
                // An empty result leaves an empty list with a toast rather than the hot words.
                if (mRows.isEmpty()) {
                    showToast("没有找到相关商品");
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
