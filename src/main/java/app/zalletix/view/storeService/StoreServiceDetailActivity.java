/*
 * Shows one service and toggles whether the current customer has it as a favourite. onCreate wires
 * the two buttons, then asks ServiceDetailWork for the detail, passing the customer id and the
 * stored location; the reply sets both the text and mFavored. submitFavor reads mFavored to decide
 * which way to toggle, and flips it only when the server call succeeds, so the flag follows what
 * the server last confirmed.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.modelWork.h.ServiceDetailWork;
import app.zalletix.utils.JsonRowUtil;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 服务详情: one service; the first button books it, the second adds it to or takes it out of the
 * customer's favourites.
 */
public class StoreServiceDetailActivity extends LdyBaseActivity {

    private TextView mInfoTv;
    private String mServiceId;
    /**
     * Mirrors the server's isFavor flag. It stays false until the detail reply arrives, so a tap
     * before then sends the add request.
     */
    private boolean mFavored;
    private final ServiceDetailWork mWork = new ServiceDetailWork();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_service_detail;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), "服务详情");
        // Read from the extra key "serverId"; the same id goes to the booking screen and to both
        // requests.
        mServiceId = getIntent().getStringExtra("serverId");
        mInfoTv = (TextView) findViewById(R.id.plain_info_tv);
        findViewById(R.id.plain_first_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking screen is given only the service id.
                NavigationHelper.openServiceSubscribe(StoreServiceDetailActivity.this, mServiceId);
            }
        });
        findViewById(R.id.plain_second_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFavor();
            }
        });
        // the work hands its values on in EasySupportApi's order: customer, service, longitude, latitude
        mWork.getServiceDetailInfo(AppSession.getCustomerId() + "", mServiceId, App.getContext().customerLng + "",
                App.getContext().customerLat + "", new ApiRequest(this) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        JSONObject service = JsonRowUtil.result(response);
                        // Only the exact string "1" counts as favourited; any other value,
                        // including a missing one, leaves the flag false.
                        mFavored = "1".equals(JsonRowUtil.first(service, "isFavor"));
                        // The text is built from the listed keys of the single result object.
                        mInfoTv.setText(JsonRowUtil.line(service, "serviceTitle", "title", "price", "serviceTime", "description"));
                    }

                    @Override
                    public void onResult(int resultFlag) {
                    }
                });
    }

    private void submitFavor() {
        // type 1 adds to the favourites, 0 takes out (as the collection list removes it)
        mWork.submitCollectState(AppSession.getCustomerId() + "", mServiceId, mFavored ? "0" : "1", new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // Flipped here, after success, rather than before the call, so a failed request
                // leaves the flag matching the server.
                mFavored = !mFavored;
                showToast(mFavored ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
