/*
 * Shows one of the customer's sign-up entries. It takes the ACTIVITY_DETAIL_ID extra and asks for
 * the entry with the customer's saved longitude and latitude. Title, time, place, ticket code and
 * code status are then written into one text view.
 */
package app.zalletix.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 我报名的活动详情和入场券
 */
public class MyOfflineActivityDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;

    private String activityDetailId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_offline_activity_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的活动");
        activityDetailId = getIntent().getStringExtra("ACTIVITY_DETAIL_ID");
        loadDetail();
    }

    private void loadDetail() {
        // Longitude goes before latitude, the same order ActivitySignUpResultPresenter uses for
        // this call.
        EasySupportApi.getInstance().queryCustomerActivityDetail(activityDetailId, App.getContext().customerLng, App.getContext().customerLat, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                // optString gives an empty string for a missing field, so every label line still
                // appears; e.g. title A, time 10:00 and no address yield A, 时间：10:00 and an empty
                // 地点： on separate lines.
                sb.append(detail.optString("title"));
                sb.append("\n时间：").append(detail.optString("startTime"));
                sb.append("\n地点：").append(detail.optString("address"));
                sb.append("\n入场券：").append(detail.optString("code"));
                sb.append("\n").append(detail.optString("codeStatusName"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Puts the response message in place of the detail text.
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
