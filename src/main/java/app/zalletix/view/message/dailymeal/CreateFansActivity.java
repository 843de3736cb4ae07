/*
 * Screen that lists new followers with pull-to-refresh and paging. onCreateMvp sets up the
 * toolbar, the refresh layout, the list adapter and the back-to-top button, then auto-refreshes to
 * load the first page. A refresh asks the presenter for data with a null readId, and load-more
 * passes the last row's readId as the cursor. The presenter answers through
 * getFansMessageListSuccess or getFansMessageListFail. Success replaces or appends rows and
 * decides whether more pages remain, and failure marks the load-more footer as failed.
 */
package app.zalletix.view.message.dailymeal;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.dailymeals.CreateFans;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 新增粉丝
 */

public class CreateFansActivity extends LdyBaseMvpActivity<CreateFansContract.View, CreateFansPresenter> implements CreateFansContract.View {

    /**
     * Taps on the back-to-top button closer than 1000 ms after an accepted tap are ignored by
     * throttleFirst.
     */
    private static final long THROTTLE_TIME = 1000L;

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_create_fans;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_create_fans;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_collection_meal;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.srl_create_fans)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.rcv_create_fans)
    RecyclerView mRecyclerView;

    @Bind(R.id.top_iv)
    ImageView topIv;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private CreateFansItemAdapter mItemAdapter;

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
        // Must come after initView, because it fires the refresh listener set in initSrl; the
        // first page therefore loads through the same path as pull-to-refresh.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    @NonNull
    public CreateFansPresenter createPresenter() {
        return new CreateFansPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    /**
     * 初始化View
     * */
    private void initView() {
        initToolbar();
        initSrl();
        initRv();
        initScrollTopView();
    }

    /**
     * 初始化Toolbar
     * */
    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "新增粉丝");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化刷新控件
     * */
    private void initSrl() {
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks interaction with the list while a reload is running.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 重新加载
                getFansMessageList(true, null);
            }
        });
    }

    /**
     * 初始化RecyclerView
     * */
    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mItemAdapter = new CreateFansItemAdapter(ITEM_LAYOUT_RES_ID);
        mItemAdapter.setEmptyView(getEmptyView());
        // The empty view stays hidden until the first result arrives, so it doesn't show before
        // loading ends; both result callbacks switch it on.
        mItemAdapter.isUseEmpty(false);
        mItemAdapter.setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 实现加载更多
                CreateFans.CreateFansItem lastItem = mItemAdapter.getItem(mItemAdapter.getData().size() - 1);
                getFansMessageList(false, lastItem.getReadId());
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mItemAdapter);
    }

    private void initScrollTopView() {
        ScrollHelper.addScrollTopListenerDefault(mRecyclerView, topIv);
        RxView.clicks(topIv)
                .throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRecyclerView.scrollToPosition(0);
                        // Hides the button at once after jumping to the first row.
                        topIv.setVisibility(View.GONE);
                    }
                });
    }

    private void getFansMessageList(boolean isRefresh, @Nullable String readId) {
        getPresenter().loadFansMessageList(isRefresh, readId);
    }

    /**
     * 空View
     * */
    private View getEmptyView() {
        // Inflated without a parent and given a white background; the action button is hidden and
        // only the image and message show.
        View view = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
        view.setBackgroundResource(R.color.white);

        TextView emptyTv = ((TextView) view.findViewById(R.id.empty_view_tv));
        ImageView imageView = ((ImageView) view.findViewById(R.id.empty_view_iv));
        TextView textButton = ((TextView) view.findViewById(R.id.empty_view_btn));
        imageView.setImageResource(R.drawable.ic_empty_create_fans);
        textButton.setVisibility(View.GONE);
        emptyTv.setText("还没有关注你的小伙伴哦！");

        return view;
    }

    @Override
    public void getFansMessageListSuccess(boolean isRefresh, CreateFans createFans) {
        mSmartRefreshLayout.finishRefresh();
        // Refresh is re-enabled after every result, success or failure.
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        List<CreateFans.CreateFansItem> modelList = createFans.getData();

        if (isRefresh) {
            // A refresh replaces all rows; a load-more appends to the current ones.
            mItemAdapter.setNewData(modelList);
        } else {
            mItemAdapter.addData(modelList);
        }

        if (!CollectionUtil.isEmpty(modelList)) {
            // A non-empty page always takes the load-more branch of checkLoadMore, even after a
            // refresh. An isPageEnd of "1" becomes 1 and ends paging, while any other value lets
            // the next page load. An empty page ends paging directly.
            checkLoadMore(false, mItemAdapter, NumberUtil.toInt(createFans.getIsPageEnd()), getPresenter().getPageIndex());
        } else {
            mItemAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int isPageEnd, int page) {
        if (adapter == null) {
            // A null adapter is rejected before any footer state changes.
            throw new IllegalArgumentException("adapter can no be null");
        }
        if (isRefresh) {
            if (isPageEnd == 1) {
                adapter.loadMoreEnd(false);
            }
        } else {
            if (isPageEnd == 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getFansMessageListFail() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        // The failed footer state keeps paging open after an error, and the empty view is enabled
        // as on success.
        mItemAdapter.loadMoreFail();
    }
}
