/*
 * Lists the stores where a card can be used, optionally for one service, page by page and using
 * the customer's stored location. Tapping a row shows it in a toast. The card id, service id and
 * service name come from the intent, and the name, when present, becomes the title. load(1) runs
 * at start, and the first button asks for mPage + 1. mRows and mAdapter are filled together so
 * positions line up.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.core.App;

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
 * 适用门店: the stores where a card (for one of its services) can be used, nearest first; a row shows the store in full.
 */
public class CardApplyStoreActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mRows = new ArrayList<>();
    private int mPage = 1;
    /**
     * From the extra key "CARD_ID"; sent with every page request.
     */
    private String mCardId;
    /**
     * From the extra key "SERVICE_ID"; sent alongside the card id on every page request.
     */
    private String mServiceId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_card_apply_store;
    }

    @Override
    protected void onCreate() {
        mCardId = getIntent().getStringExtra("CARD_ID");
        mServiceId = getIntent().getStringExtra("SERVICE_ID");
        String serviceName = getIntent().getStringExtra("SERVICE_NAME");
        // A null or empty service name falls back to 适用门店.
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), serviceName == null || serviceName.isEmpty() ? "适用门店" : serviceName);
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = mRows.get(position);
                // The toast text is built from the whole row, with no keys named.
                showToast(JsonRowUtil.line(row));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(mPage + 1);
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
                // and keeps mPage, so the next tap retries the same page.
                if (page == 1) {
                    mRows.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                mPage = page;
                mRows.addAll(rows);
                // Each line shows the store's name, address and distance.
                mAdapter.addAll(JsonRowUtil.lines(rows, "storeName", "address", "distance"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // The location values are passed as they are, while the page number and page size are
        // turned into strings.
        EasySupportApi.getInstance().getStoreListByCard(mCardId, App.getContext().customerLng, App.getContext().customerLat, mServiceId,
                page + "", PAGE_SIZE + "", request);
    }
}
