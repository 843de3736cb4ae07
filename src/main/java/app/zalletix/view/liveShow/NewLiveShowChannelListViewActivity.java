package app.zalletix.view.liveShow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveChannelResponse;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 直播频道：直播中、回放和预告，点击进入直播间、回放或预告
 */
public class NewLiveShowChannelListViewActivity extends LdyBaseMvpActivity<LiveShowChannelContract.View, LiveShowChannelPresenter> implements LiveShowChannelContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<LiveBean, BaseViewHolder> adapter;
    private boolean isLoadMore;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_live_show_channel_list_view;
    }

    @Override
    public LiveShowChannelPresenter createPresenter() {
        return new LiveShowChannelPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "直播");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<LiveBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {
                helper.setText(android.R.id.text1, item.getLiveTitle());
                String state = item.getLiveType() == LiveBean.LIVE_NOW ? "直播中" : item.getLiveType() == LiveBean.LIVE_PLAY_BACK ? "回放" : "预告 " + item.getStartTime();
                helper.setText(android.R.id.text2, state + "   " + item.getAnchorNick());
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                getPresenter().loadLiveChannels(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openLive(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        getPresenter().resetPageIndex();
        getPresenter().loadLiveChannels(true);
    }

    @Override
    public void getLiveShowChannelInfo(boolean isNotCancel, String msg, LiveChannelResponse map) {
        if (map == null || map.getLiveList() == null) {
            adapter.loadMoreEnd(true);
            if (!isLoadMore) {
                tvInfo.setText("暂无直播");
            }
            return;
        }
        if (isLoadMore) {
            adapter.addData(map.getLiveList());
        } else {
            adapter.setNewData(map.getLiveList());
        }
        getPresenter().nextPage();
        checkLoadMore(!isLoadMore, adapter, map.getTotal(), getPresenter().getPageSize());
        isLoadMore = false;
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无直播" : "共" + map.getTotal() + "场直播");
    }

    @Override
    public void onError() {
        adapter.loadMoreEnd(true);
        isLoadMore = false;
    }

    /**
     * 直播中取播放地址进入直播间，回放进入点播，其余看预告
     */
    private void openLive(final LiveBean liveBean) {
        if (liveBean.getLiveType() == LiveBean.LIVE_PLAY_BACK) {
            NavigationHelper.openVODPlay(mContext, liveBean.getLiveId());
        } else if (liveBean.getLiveType() == LiveBean.LIVE_NOW) {
            EasySupportApi.getInstance().requestRtmpPlayUrl(String.valueOf(AppSession.getCustomerId()), AppSession.userInfo.getBusinessId(),
                    liveBean.getLiveId(), new ApiRequest(this, true) {
                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            NavigationHelper.openLiveShowRealTime(mContext, response.getString("rtmpPlayUrl"),
                                    response.getString("liveCoverPic"), response.getInt("heartBeatIntervals"), liveBean.getLiveId());
                        }

                        @Override
                        public void onResult(int code) {
                        }
                    });
        } else {
            NavigationHelper.openLiveTrailer(mContext, liveBean);
        }
    }
}
