/*
 * Shows one booked service as text. The detail id from the intent is sent to
 * getCustomerServiceDetail, and on success the response's result is turned into a single text
 * block for the info view.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 我的服务详情: one booked service: what, when, where and its service code.
 */
public class MineServiceDetailActivity extends LdyBaseActivity {

    private TextView mInfoTv;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_mine_service_detail;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务详情");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        // A missing extra is passed to the request as null.
        String detailId = getIntent().getStringExtra("ServiceOrderDetailId");
        EasySupportApi.getInstance().getCustomerServiceDetail(detailId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Only a parsed response updates the text. onResult is empty, so a failed request
                // leaves the view as the layout set it.
                mInfoTv.setText(JsonRowUtil.line(JsonRowUtil.result(response), "serviceTitle", "title", "reservationDate",
                        "reservationTime", "storeName", "serviceCode", "statusName"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
