/*
 * Lets the customer tick which refundable service codes of one order to refund. On create it loads
 * the codes for the order from the intent, keeping the rows in mCodes at the same positions as the
 * list. The button collects the ids of the ticked rows into a JSON array string and passes it with
 * the order id to the refund application. It then closes this screen.
 */
package app.zalletix.view.storeService.refund;

import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择退款服务码: the order's service codes that can still be refunded; the ticked ones go on to
 * the refund application.
 */
public class RefundServiceCodeSelectActivity extends LdyBaseActivity {

    private ListView mListView;
    private ArrayAdapter<String> mAdapter;
    /**
     * Same order as the adapter lines, so a checked list position i is mCodes.get(i).
     */
    private final List<JSONObject> mCodes = new ArrayList<>();
    private String mOrderId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_service_code_select;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "选择服务码");
        mOrderId = getIntent().getStringExtra("orderId");
        mListView = (ListView) findViewById(R.id.plain_list_lv);
        // Multiple choice makes the ListView keep the ticked positions itself; next reads them
        // from getCheckedItemPositions.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        EasySupportApi.getInstance().getEnableReturnServiceCodeList(AppSession.getCustomerId() + "", mOrderId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Each response replaces both the rows and the lines, keeping them the same length
                // and order.
                mCodes.clear();
                mCodes.addAll(JsonRowUtil.rows(response, null));
                mAdapter.clear();
                // One display line per code, built from its code, title and price fields.
                mAdapter.addAll(JsonRowUtil.lines(mCodes, "serviceCode", "serviceTitle", "price"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    private void next() {
        JSONArray codeIds = new JSONArray();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        // Loops over mCodes rather than the checked array, so only positions that have a row can
        // contribute an id.
        for (int i = 0; i < mCodes.size(); i++) {
            if (checked != null && checked.get(i)) {
                codeIds.put(JsonRowUtil.first(mCodes.get(i), "serviceCodeId", "id"));
            }
        }
        // With nothing ticked the user stays here; the application screen is never opened with an
        // empty code list.
        if (codeIds.length() == 0) {
            showToast("请选择服务码");
            return;
        }
        // The ids travel as one JSON array string, e.g. two ticked rows with ids a and b give
        // ["a","b"].
        NavigationHelper.openServiceRefundApply(this, mOrderId, codeIds.toString(), "");
        // This screen is closed, so going back from the application does not return to the
        // selection.
        finishAnimation();
    }
}
