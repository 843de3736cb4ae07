/*
 * Looks up a restaurant table by a table number the user types in, for the store passed in the
 * intent. It shows the store, table name and seat count as text. onCreate reads storeId and
 * storeName, titles the toolbar with the store name or a default, and binds the button to lookUp.
 * Each lookup overwrites the info text.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 扫码点餐：没有相机时手动输入桌号，按门店和桌号查出餐桌信息
 */
public class ScanEatActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.et_scan_code)
    EditText etCode;
    @Bind(R.id.bt_page_action)
    Button btSearch;

    /**
     * Taken from the launching intent; it is null when the extra is absent and is sent as it is.
     */
    private String storeId;
    private String storeName;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_eat;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        // An empty or missing store name falls back to the default title.
        setU1cityBaseToolBar(toolbar, TextUtils.isEmpty(storeName) ? "扫码点餐" : storeName);
        tvInfo.setText("请输入餐桌号");
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookUp(etCode.getText().toString().trim());
            }
        });
    }

    /**
     * 查询餐桌信息
     */
    private void lookUp(String tableNo) {
        // Empty input shows a hint and skips the request.
        if (TextUtils.isEmpty(tableNo)) {
            showToast("请输入餐桌号");
            return;
        }
        // Sends the customer id as a string, together with the store and the typed table number.
        EasySupportApi.getInstance().getCateringInfoByTableQrCode(String.valueOf(AppSession.getCustomerId()), storeId, tableNo, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject info = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                // Uses the store name from the response when present, and the name from the intent
                // otherwise.
                sb.append("门店：").append(info.optString("storeName", storeName));
                sb.append("\n餐桌：").append(info.optString("tableName"));
                sb.append("\n人数：").append(info.optString("seatNum"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Shows the response's message in place of the table information.
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
