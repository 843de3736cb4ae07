/*
 * Lists every service of one module, twenty per page, using the module id and title from the
 * intent. load asks getModularServiceList for a page; page 1 replaces the list and later pages
 * append. Each row's JSON stays in mRows at its list position, so a click can open that service's
 * detail.
 */
package app.zalletix.view.storeService;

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
 * 服务模块更多: every service of one home module; a row opens the service.
 */
public class ServerModelLookMoreActivity extends LdyBaseActivity {

    private static final int PAGE_SIZE = 20;

    private ArrayAdapter<String> mAdapter;
    private final List<JSONObject> mRows = new ArrayList<>();
    private int mPage = 1;
    /**
     * Null when the intent has no serviceModularId, and passed to every page request as it is.
     */
    private String mModularId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_server_model_look_more;
    }

    @Override
    protected void onCreate() {
        mModularId = getIntent().getStringExtra("serviceModularId");
        String title = getIntent().getStringExtra("serviceModularTitle");
        // A missing title falls back to a fixed default.
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), title == null ? "服务" : title);
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject row = mRows.get(position);
                NavigationHelper.openStoreServiceDetail(ServerModelLookMoreActivity.this, JsonRowUtil.first(row, "serviceId", "id"));
            }
        });
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the page after the last one loaded. An empty reply leaves mPage unchanged,
                // so the next click asks for the same page again.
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
                // Unlike later pages, an empty first page still clears the list.
                if (page == 1) {
                    mRows.clear();
                    mAdapter.clear();
                } else if (rows.isEmpty()) {
                    showToast("没有更多了");
                    return;
                }
                mPage = page;
                mRows.addAll(rows);
                mAdapter.addAll(JsonRowUtil.lines(rows, "serviceTitle", "title", "price"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        };
        // The page and page size are sent as numbers, along with the customer id as text and the
        // module id.
        EasySupportApi.getInstance().getModularServiceList(AppSession.getCustomerId() + "", page, PAGE_SIZE, mModularId, request);
    }
}
