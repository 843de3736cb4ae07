/*
 * Confirms a service booking. It shows a fixed success line at once, then asks
 * getPayServiceSuccessInfo about the order from the intent and adds the details below that line.
 * The two buttons lead to the service order list or the main page, and each then calls
 * finishAnimation.
 */
package app.zalletix.view.storeService;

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
 * 预约成功: the booked (and paid) service order; from here the service orders or the home page.
 */
public class ServiceSubscribeSuccessActivity extends LdyBaseActivity {

    private TextView mInfoTv;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_subscribe_success;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "预约成功");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openServiceOrderList(ServiceSubscribeSuccessActivity.this);
                finishAnimation();
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openMainActivity(ServiceSubscribeSuccessActivity.this);
                finishAnimation();
            }
        });
        String orderId = getIntent().getStringExtra("OrderId");
        // Set before the request, so the confirmation shows even if the details never arrive.
        mInfoTv.setText("预约成功");
        EasySupportApi.getInstance().getPayServiceSuccessInfo(orderId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // On success the first line is repeated and the fields follow after a line break.
                // A failure changes nothing, because onResult is empty.
                mInfoTv.setText("预约成功\n" + JsonRowUtil.line(JsonRowUtil.result(response), "serviceTitle", "title",
                        "reservationDate", "reservationTime", "storeName", "payment"));
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
