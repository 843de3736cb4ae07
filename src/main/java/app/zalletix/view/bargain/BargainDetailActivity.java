/*
 * Shows one bargain record, chosen by the bargainDetailId extra, as a block of text built from the
 * detail request. One button records a share and then reloads the details. The other opens the
 * bargain goods list with this record's bargainId, which only loadDetail sets, so it is null until
 * the first load succeeds. The Save2AlbumCallback interface that the poster dialog reports to is
 * also declared here.
 */
package app.zalletix.view.bargain;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;

import butterknife.Bind;

import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONObject;

/**
 * 砍价详情：当前价、已砍金额和帮砍人数，可邀请好友帮砍
 */
public class BargainDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btShare;
    @Bind(R.id.bt_page_action2)
    Button btMore;

    /**
     * Read once from the intent. Both the detail and share requests send it.
     */
    private String bargainDetailId;
    /**
     * Taken from the detail response and used only by the more button.
     */
    private String bargainId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "砍价详情");
        bargainDetailId = getIntent().getStringExtra("bargainDetailId");
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBargain();
            }
        });
        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty first argument and this record's bargainId, which is still null
                // if no detail has loaded.
                NavigationHelper.openBusinessBargainList(mContext, "", bargainId);
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        EasySupportApi.getInstance().getCustomerBargainDetail(bargainDetailId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // optString gives an empty string for a missing key, so an absent field prints as
                // a bare label rather than failing the parse.
                JSONObject detail = new JSONObject(response.getResult());
                bargainId = detail.optString("bargainId");
                tvInfo.setText(detail.optString("title")
                        + "\n原价：¥" + detail.optString("price")
                        + "\n当前价：¥" + detail.optString("currentPrice")
                        + "\n最低价：¥" + detail.optString("bargainPrice")
                        + "\n已砍：¥" + detail.optString("bargainedAmount")
                        + "\n帮砍人数：" + detail.optString("helpNum")
                        + "\n" + detail.optString("statusName"));
            }

            @Override
            public void onResult(int resultFlag) {
            }

            // This path replaces the info text with the response message.
            @Override
            public void onDataReceived(ApiResponse response) {
                tvInfo.setText(response.getMessage());
            }
        });
    }

    /**
     * 分享砍价：记录分享后刷新详情
     */
    private void shareBargain() {
        EasySupportApi.getInstance().submitShareBargain(bargainDetailId, new ApiRequest(this, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                showToast("已邀请好友帮砍");
                // Reloads after a share so the counts on screen are the ones the server now holds.
                loadDetail();
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }

    /**
     * 海报保存到相册和分享的结果
     */
    public interface Save2AlbumCallback {
        /**
         * Receives the absolute path of the written PNG.
         */
        void saveSuccess(String fileName);

        void saveFail();

        /**
         * Receives the share callback's result code unchanged.
         */
        void shareCompleted(int state);
    }
}
