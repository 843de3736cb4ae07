/*
 * Loads one bargain goods' details for the current customer, saved store and app location, and
 * shows them as a block of text. The button starts a bargain and, on success, opens the new
 * record's detail screen. The item id, bargain id, stock type and region code all come from intent
 * extras, and both requests reuse them.
 */
package app.zalletix.view.bargain.product;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.utils.PrefsUtils;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 砍价商品详情，可发起砍价
 */
public class BarginProDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btBargain;

    /**
     * The four fields below are set once in onCreate and never change.
     */
    private String itemId;
    private String barginId;
    private String stockType;
    private String regionCode;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bargin_pro_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "砍价商品");
        itemId = getIntent().getStringExtra("itemId");
        barginId = getIntent().getStringExtra("barginId");
        // These two extra keys are capitalised, unlike itemId and barginId, so callers must use
        // these exact spellings.
        stockType = getIntent().getStringExtra("StockType");
        regionCode = getIntent().getStringExtra("RegionCode");
        btBargain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBargain();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // Sends the customer id as a string, the stored store id, the app's customer longitude and
        // latitude, the stock type, the region code and barginId, with an empty string as the last
        // argument.
        EasySupportApi.getInstance().loadUpdateItemDetailWithStore(String.valueOf(AppSession.getCustomerId()), PrefsUtils.getStoreId(this), itemId, App.getContext().customerLng, App.getContext().customerLat, stockType, regionCode, barginId, "", new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                // optString yields an empty string for a missing key, so each line still prints
                // with its label.
                sb.append("").append(detail.optString("title"));
                sb.append("\n原价：¥").append(detail.optString("price"));
                sb.append("\n砍后价：¥").append(detail.optString("bargainPrice"));
                sb.append("\n库存：").append(detail.optString("stock"));
                sb.append("\n").append(detail.optString("bargainRule"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // This path replaces the info text with the response message.
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * 发起砍价，成功后进入砍价详情
     */
    private void startBargain() {
        Map<String, String> param = new HashMap<>();
        param.put("CustomerId", String.valueOf(AppSession.getCustomerId()));
        param.put("BargainId", barginId);
        param.put("ItemId", itemId);
        // A null stock type or region code is sent as an empty string. barginId and itemId are put
        // as they are, and HashMap accepts null values.
        param.put("StockType", stockType == null ? "" : stockType);
        param.put("RegionCode", regionCode == null ? "" : regionCode);
        EasySupportApi.getInstance().submitNewBuyBargain(param, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject result = new JSONObject(response.getResult());
                // Opens the new record by its bargainDetailId. If that field is absent, an empty
                // string is passed.
                NavigationHelper.openBargainDetail(mContext, result.optString("bargainDetailId"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
