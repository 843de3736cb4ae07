/*
 * Lists the customer's cards still in use, page by page. A row opens that card's detail by card
 * number, and the second button opens the cards on sale. load(1) runs at start and the first
 * button asks for mPage + 1. mRows and mAdapter grow together, so a position indexes both the JSON
 * row and its line.
 */
package app.zalletix.view.storeService.myCard;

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
 * 我的服务卡: the customer's valid cards; a row opens the card, the second button the cards on sale.
 */
public class MyServiceCardActivity extends LdyBaseActivity {

    /**
     * Rows asked for per page; it is sent as a string.
     */
    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mRows = new ArrayList<>();
    /**
     * Last page accepted; it moves only when a page is shown.
     */
    private int mPage = 1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_service_card;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "我的服务卡");
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = mRows.get(position);
                // The detail screen is opened with the row's cardNo, or its id under the other
                // key, not with the card id.
                NavigationHelper.openMyOnceCardDetail(MyServiceCardActivity.this, JsonRowUtil.first(row, "cardNo", "id"));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(mPage + 1);
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openServiceCardArea(MyServiceCardActivity.this);
            }
        });
        load(1);
    }

    private void load(final int page) {
        ApiRequest request = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<JSONObject> rows = JsonRowUtil.rows(response, null);
                // Page 1 replaces the list, even when empty. A later empty page only shows the
                // toast and leaves mPage, so the next tap asks for that page again. Example: with
                // one page shown, a tap loads page 2; if it is empty, mPage stays 1.
                if (page == 1) {
                    mRows.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                mPage = page;
                mRows.addAll(rows);
                // Each line shows the card's name/title and its remaining uses.
                mAdapter.addAll(JsonRowUtil.lines(rows, "cardName", "title", "remainTimes"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // card valid type 1: the cards still in use
        EasySupportApi.getInstance().getCustomerCardList(page + "", PAGE_SIZE + "", "1", request);
    }
}
