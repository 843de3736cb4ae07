/*
 * Fetches one goods by the itemId intent extra for the session's customer and writes its title,
 * price and description as three lines into a single text view; onResult does nothing.
 */
package app.zalletix.view.productDetail;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 赠品详情: a gift goods' title, price and description, read only (a gift is not bought).
 */
public class GiftProDetailActivity extends LdyBaseActivity {

    private TextView mInfoTv;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_gift_pro_detail;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "赠品详情");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        String itemId = getIntent().getStringExtra("itemId");
        EasySupportApi.getInstance().getItemInfo(AppSession.getCustomerId() + "", itemId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject item = JsonRowUtil.result(response);
                // The price line reads memberPrice or salesPrice, and the description summary or
                // goodsDeS, through JsonRowUtil.first; the ¥ sign and line breaks are added
                // whatever comes back.
                mInfoTv.setText(JsonRowUtil.first(item, "title") + "\n¥" + JsonRowUtil.first(item, "memberPrice", "salesPrice")
                        + "\n" + JsonRowUtil.first(item, "summary", "goodsDeS"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
