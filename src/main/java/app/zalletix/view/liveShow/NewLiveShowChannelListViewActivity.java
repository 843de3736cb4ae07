/*
 * Lists live channels page by page in one RecyclerView, where each row is either a live-now view
 * or a replay view. onCreateMvp builds the adapter, resets the presenter's page index and requests
 * the first page. The load-more listener sets isLoadMore and requests the next page.
 * getLiveShowChannelInfo then replaces or appends rows, advances the page and updates the count
 * text, while onError ends loading.
 */
package app.zalletix.view.liveShow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveChannelResponse;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 直播频道：直播中和回放，点击进入直播间或回放
 */
public class NewLiveShowChannelListViewActivity extends LdyBaseMvpActivity<LiveShowChannelContract.View, LiveShowChannelPresenter> implements LiveShowChannelContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseMultiItemQuickAdapter<LiveBean, BaseViewHolder> adapter;
    /**
     * Set by the load-more listener; it decides whether a result is appended or replaces the list,
     * and is cleared after a handled page or in onError.
     */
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
        // 直播中、回放各用自己的条目视图，点击由条目视图进入直播间或回放
        adapter = new BaseMultiItemQuickAdapter<LiveBean, BaseViewHolder>(null) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // Any view type other than LIVE_NOW gets a replay view. Views built in code carry
                // no layout params, so full width and wrapped height are set here.
                View item = viewType == LiveBean.LIVE_NOW ? new LiveNowItemView(parent.getContext()) : new LiveBackItemView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return createBaseViewHolder(item);
            }

            @Override
            protected void convert(BaseViewHolder helper, LiveBean item) {
                // The setData call is picked by the row view's class, so binding follows the view
                // type chosen in onCreateDefViewHolder.
                if (helper.itemView instanceof LiveNowItemView) {
                    ((LiveNowItemView) helper.itemView).setData(item, helper.getAdapterPosition());
                } else {
                    ((LiveBackItemView) helper.itemView).setData(item, helper.getAdapterPosition());
                }
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                getPresenter().loadLiveChannels(false);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Reset before the first request so it fetches the first page.
        getPresenter().resetPageIndex();
        getPresenter().loadLiveChannels(true);
    }

    @Override
    public void getLiveShowChannelInfo(boolean isNotCancel, String msg, LiveChannelResponse map) {
        // With no list, paging stops; the empty text is written only on a first load, so rows
        // already shown keep their count.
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
        // The page advances only after data arrived; checkLoadMore gets the inverse of isLoadMore
        // as its refresh flag, with the server total and page size.
        checkLoadMore(!isLoadMore, adapter, map.getTotal(), getPresenter().getPageSize());
        isLoadMore = false;
        // The count comes from the server total, not the row count: a total of 35 shows 共35场直播.
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无直播" : "共" + map.getTotal() + "场直播");
    }

    @Override
    public void onError() {
        adapter.loadMoreEnd(true);
        isLoadMore = false;
    }
}
