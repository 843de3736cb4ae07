/*
 * Shows one offline activity's details and offers sign-up. onCreate reads the activityId extra and
 * wires the button to open ActivitySignUpActivity with that id. loadDetail then asks for the
 * detail with the customer id and saved longitude and latitude. Title, start and end time,
 * address, sign-up count and content go into one text view.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 线下活动详情，可报名
 */
public class OfflineActivityDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btSignUp;

    private String activityId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_offline_activity_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "活动详情");
        activityId = getIntent().getStringExtra("activityId");
        // The button only needs activityId, so it works before the detail has loaded.
        btSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivitySignUpActivity.class);
                intent.putExtra(ActivitySignUpActivity.ActivityId, activityId);
                startActivity(intent, false);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        // The customer id is sent as text, and longitude comes before latitude.
        EasySupportApi.getInstance().queryBusinessActivityDetail(String.valueOf(AppSession.getCustomerId()), activityId, App.getContext().customerLng, App.getContext().customerLat, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                JSONObject detail = new JSONObject(response.getResult());
                StringBuilder sb = new StringBuilder();
                // optString gives an empty string for missing fields, so a missing endTime still
                // prints the 至： line with nothing after it.
                sb.append(detail.optString("title"));
                sb.append("\n时间：").append(detail.optString("startTime"));
                sb.append("\n至：").append(detail.optString("endTime"));
                sb.append("\n地点：").append(detail.optString("address"));
                sb.append("\n已报名：").append(detail.optString("signUpNum"));
                sb.append("\n").append(detail.optString("content"));
                tvInfo.setText(sb.toString());
            }

            @Override
            public void onResult(int resultFlag) {
            }

            @Override
            public void onDataReceived(ApiResponse response) {
                // Replaces the info text with the response message.
                tvInfo.setText(response.getMessage());
            }
        });
    }
}
