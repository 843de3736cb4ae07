/*
 * Lists suppliers by name for the session's customer and opens a supplier's zone on tap. The
 * single request in onCreate fills mSuppliers from the supplierList rows and fills the adapter
 * with their names in the same reply. The click handler looks up the supplier at the tapped
 * position and opens its zone with the store id from AppSession.userInfo.
 */
package app.zalletix.view.productList.supplier;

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
 * 全部供应商: every supplier (the classify tab shows the first 15); a row opens its zone.
 */
public class AllSupplierActivity extends LdyBaseActivity {

    private ArrayAdapter<String> mAdapter;
    /**
     * Rows behind the list; the tapped position indexes this list, so it is only refilled together
     * with mAdapter.
     */
    private final List<JSONObject> mSuppliers = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_all_supplier;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "全部供应商");
        ListView listView = (ListView) findViewById(R.id.plain_list_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NavigationHelper.openSupplierZone(AllSupplierActivity.this,
                        JsonRowUtil.first(mSuppliers.get(position), "supplierId"), AppSession.userInfo.getStoreId());
            }
        });
        // Loaded once when the screen is created, with no reload or paging; onResult does nothing.
        EasySupportApi.getInstance().loadSuppliers(AppSession.getCustomerId() + "", "0", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Clearing first keeps the list from doubling if this callback runs again.
                mSuppliers.clear();
                mSuppliers.addAll(JsonRowUtil.rows(response, "supplierList"));
                mAdapter.clear();
                mAdapter.addAll(JsonRowUtil.lines(mSuppliers, "supplierName"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
