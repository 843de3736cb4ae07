/*
 * Shows one of the customer's count cards: its detail in the text view and, page by page, the list
 * of its uses below. The intent supplies only the card number. The detail request and page 1 of
 * the uses both start in onCreate and finish independently of each other. The detail reply also
 * supplies the card id, which the second button needs in order to list the stores that take the
 * card.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
 * 我的计次卡: the card's detail above, its uses below; the second button lists the stores that take it.
 */
public class MyOnceCardDetailActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mRows = new ArrayList<>();
    private int mPage = 1;
    /**
     * From the extra key "CARD_NO"; it keys both the detail request and every page of uses.
     */
    private String mCardNo;
    /**
     * Starts empty and is filled from the detail reply, so a tap on the second button before that
     * reply passes the empty string.
     */
    private String mCardId = "";
    private TextView mInfoTv;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_once_card_detail;
    }

    @Override
    protected void onCreate() {
        mCardNo = getIntent().getStringExtra("CARD_NO");
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "计次卡详情");
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = mRows.get(position);
                // The toast text is built from the whole use row, with no keys named.
                showToast(JsonRowUtil.line(row));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(mPage + 1);
            }
        });
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No service is chosen here: the service id and name are passed as empty strings.
                NavigationHelper.openCardApplyStore(MyOnceCardDetailActivity.this, mCardId, "", "");
            }
        });
        EasySupportApi.getInstance().getCustomerCardDetail(mCardNo, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject card = JsonRowUtil.result(response);
                // Taken from the detail reply's cardId key; the store list uses this rather than
                // the card number.
                mCardId = JsonRowUtil.first(card, "cardId");
                // The text shows the card's name, number, remaining uses and validity from the
                // result object.
                mInfoTv.setText(JsonRowUtil.line(card, "cardName", "cardNo", "remainTimes", "validDate"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
        load(1);
    }

    private void load(final int page) {
        ApiRequest request = new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                List<JSONObject> rows = JsonRowUtil.rows(response, null);
                // Page 1 replaces the list, even when empty. A later empty page shows the toast
                // and keeps mPage, so the next tap asks for the same page again.
                if (page == 1) {
                    mRows.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                mPage = page;
                mRows.addAll(rows);
                // Each use line shows the service title, when it happened and the store.
                mAdapter.addAll(JsonRowUtil.lines(rows, "serviceTitle", "title", "createTime", "storeName"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // The uses are looked up by card number, the same key as the detail request.
        EasySupportApi.getInstance().getCustomerCardConsumptionList(mCardNo, page + "", PAGE_SIZE + "", request);
    }
}
