/*
 * Shows the live-show preview list: a pull-to-refresh list with pinned headers, titled "直播预告",
 * with a back button. onDataPrepare records whether the load came from a pull-down and requests
 * page indexPage for the current customer through standardCallback. On success the callback parses
 * the result into a LiveShowTrailerResponse. On failure it stops the refresh and shows a
 * load-failed toast, and onResult also stops the refresh.
 */
package app.zalletix.view.liveShow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveShowTrailerResponse;

import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;
import com.sylarix.module.pulltorefresh.PullToRefreshPinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告
 */

public class LiveShowTrailerActivity extends BaseAbsActivity<PullToRefreshPinnedHeaderListView> implements View.OnClickListener {

    private PinnedHeaderListView listView;
    private TrailerSectionedAdapter mAdapter;

    /**
     * Overwritten on each onDataPrepare call with that request's pull direction.
     */
    private boolean isDrawDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the list layout and the title layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_simple_header_list, R.layout.title_default2);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
    }

    private void initTitle() {

        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("直播预告");
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;

        EasySupportApi.getInstance().queryLiveAdvanceNoticeList(AppSession.getCustomerId(), indexPage, standardCallback);
    }

    /**
     * Shared by every page request, so each response goes through the same parse and refresh
     * handling.
     */
    ApiRequest standardCallback = new ApiRequest(this) {
        @Override
        public void onDataParsed(ApiResponse apiResponse) throws Exception {
            if (apiResponse.isSuccess()) {
                LiveShowTrailerResponse responseResultBean = GsonProvider.getInstance().fromJson(apiResponse.getResult(), LiveShowTrailerResponse.class);
                List<LiveShowTrailerResponse> liveShowTrailerResponse = new ArrayList<>();
            } else {
                // Stops the refresh spinner before telling the user that loading failed.
                pullToRefreshAdapterViewBase.onRefreshComplete();
                ToastUtils.showLoadFailed(LiveShowTrailerActivity.this);
            }

        }

        @Override
        public void onResult(int result) {
            // Ends the pull-to-refresh state.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    @Override
    public View onGetView(int index, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Back closes the screen through finishAnimation.
                finishAnimation();
                break;

        }
    }
}
