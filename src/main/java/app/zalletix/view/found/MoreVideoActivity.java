/*
 * Shows a paged video list with pull-to-refresh and load-more on scroll. A pull, or the automatic
 * refresh on creation, calls loadData(true) so the presenter replaces the list. Scrolling to the
 * end calls loadData(false) to append the next page. The presenter answers through
 * __getDataSuccess or __getDataFail, which end the refresh and set the adapter's load-more state.
 * onCreateMvp builds the views before starting the refresh, because the refresh listener and the
 * result callbacks rely on mItemAdapter and the refresh layout.
 */
package app.zalletix.view.found;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.VideoList;
import app.zalletix.presenter.found.AllVideoPresenter;
import app.zalletix.view.video.AllVideoContract;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 全部视频
 */

public class MoreVideoActivity extends LdyBaseMvpActivity<AllVideoContract.View, AllVideoPresenter> implements AllVideoContract.View {

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_more_video;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_more_video;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.morevideo_empt_null_custome;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.srl_more_video)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.rcv_more_video)
    RecyclerView mRecyclerView;
    /**
     * Created in initRv. Both result callbacks fill or update it, so it must exist before any data
     * comes back.
     */
    private AllVideoItemAdapter mItemAdapter;


    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void onCreateMvp() {
        // The toolbar is passed as the title bar so the immersion layout can place it under the
        // status bar. Dark font keeps status bar icons visible on a light background.
        setImmersion();
        initView();
        mSmartRefreshLayout.autoRefresh();
        getPresenter().attachView(this);
    }

    @NonNull
    @Override
    public AllVideoPresenter createPresenter() {
        return new AllVideoPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Customer info is reloaded on each resume, but only while the session holds no user.
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }
        // Page start and the page end in onPause use the same page name, so the analytics can pair
        // them.
        StatService.onPageStart(this, "全部视频");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the base teardown, so the presenter stops calling back into a destroyed
        // view.
        getPresenter().detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "全部视频");
    }

    /**
     * initView整合
     */
    private void initView() {
        initToolbar();
        initSrl();
        initRv();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "视频列表");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSrl() {
        // Content stays still while the header is pulled. The list is disabled during a refresh,
        // so taps can't hit rows that are about to be replaced.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false)
                .setDisableContentWhenRefresh(true)
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadData(true);
                    }
                });
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mItemAdapter = new AllVideoItemAdapter(ITEM_LAYOUT_RES_ID);
        // Lets the empty view show even when headers are present. It stays off until a result
        // arrives, because each callback calls isUseEmpty(true).
        mItemAdapter.setHeaderAndEmpty(true);
        mItemAdapter.setEmptyView(getEmptyView());
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are cast to VideoList.VideoItem, so the adapter must hold only that type.
                NavigationHelper.openAdvertiseVideoPlay(mContext, ((VideoList.VideoItem) adapter.getItem(position)).getVideoId());
            }
        });
        // Tied to mRecyclerView so the adapter can detect reaching the end. The request appends a
        // page rather than replacing the list.
        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mItemAdapter);
    }

    private void loadData(boolean isReplace) {
        getPresenter().loadVideos(isReplace);
    }

    private View getEmptyView() {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        return LayoutInflater.from(this).inflate(R.layout.morevideo_empt_null_custome, null);
    }

    @Override
    public void __getDataSuccess(boolean isReplace, VideoList videoList) {
        // The spinner is stopped and refresh re-enabled whether this was a pull or a load-more,
        // and the empty view is switched on so an empty first page shows the placeholder.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        List<VideoList.VideoItem> data = videoList.getData();
        if (isReplace) {
            mItemAdapter.setNewData(data);
        } else {
            mItemAdapter.addData(data);
        }

        // A non-empty page hands the total and page size to checkLoadMore to decide whether more
        // pages remain. An empty page ends load-more so no further requests fire.
        if (!CollectionUtil.isEmpty(data)) {
            checkLoadMore(false, mItemAdapter, NumberUtil.toInt(videoList.getTotal()), getPresenter().getPageSize());
        } else {
            mItemAdapter.loadMoreEnd();
        }
    }

    @Override
    public void __getDataFail() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        // Marks load-more as failed so the user can retry from the list end. A failed pull keeps
        // the rows already shown.
        mItemAdapter.loadMoreFail();
    }
}
