/*
 * Shows the result of a paid SVIP order, fetched by the orderNo extra, under a fixed success
 * heading. The fetched result object is turned into one text line by JsonRowUtil.line and appended
 * after the heading. A single button goes back to the home page and closes this screen.
 */
package app.zalletix.view.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 会员卡支付成功: what the paid SVIP order brought, loaded by its order number.
 */
public class PayVipSuccessActivity extends LdyBaseActivity {

    private TextView mInfoTv;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_vip_success;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "支付成功");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openMainActivity(PayVipSuccessActivity.this);
                finishAnimation();
            }
        });
        // Read only for this one request; nothing else on the screen uses it.
        String orderNo = getIntent().getStringExtra("orderNo");
        EasySupportApi.getInstance().getPaySVIPSuccessInfo(orderNo, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                mInfoTv.setText("支付成功\n" + JsonRowUtil.line(JsonRowUtil.result(response)));
            }

            @Override
            public void onResult(int resultFlag) {
                // Writes only the bare heading into the same view that onDataParsed fills.
                mInfoTv.setText("支付成功");
            }
        });
    }
}
