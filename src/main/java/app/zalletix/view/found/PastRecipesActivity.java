/*
 * Shows a paged list of past recipes with pull-to-refresh, load-more and a back-to-top button.
 * onCreate binds the views, and onCreateMvp registers for events, sets up the toolbar, refresh
 * layout and list, and starts an automatic refresh. The refresh listener asks the presenter for
 * the first page and the load-more listener asks for the next one. The presenter answers through
 * __getDataSuccess or __getDataFail, and both reset the refresh and load-more states. Tapping a
 * row opens that day's meals, tagged with this page and the row position, and an OffDailyBean
 * event carrying the same tag removes the row at that position.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.found.PastRecipes;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 往期食谱
 *
 */
public class PastRecipesActivity extends LdyBaseMvpActivity<PastRecipesContract.View, PastRecipesPresenter>
        implements PastRecipesContract.View {

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_past_recipes;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_collection_meal;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_past_recipes;

    /**
     * Minimum gap in milliseconds between handled taps on the back-to-top button; throttleFirst
     * drops any further taps inside that window.
     */
    private static final long THROTTLE_TIME = 1000;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.srl_past_recipes)
    SmartRefreshLayout mSmartRefreshLayout;//下拉刷新
    @Bind(R.id.rcv_past_recipes)
    RecyclerView mRecyclerView;
    @Bind(R.id.top_iv)
    ImageView topIv;

    private PastRecipesItemAdapter mItemAdapter;//往期食谱适配器
    /**
     * Set only by a successful load, so the row-click handler ignores taps until the first page
     * has arrived.
     */
    private PastRecipes mPastRecipes;//往期食谱

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; onEvent below receives events only
        // between these two calls.
        EventBus.getDefault().register(this);

        initView();
        // Runs the refresh animation and fires the OnRefreshListener set in initSrl, which loads
        // the first page, so initView has to run before it.
        mSmartRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public PastRecipesPresenter createPresenter() {
        return new PastRecipesPresenter(this);
    }

    private void initView() {
        initToolbar();
        initSrl();
        initRv();
        initScrollTopView();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "往期食谱");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSrl() {
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        // The list ignores touches while a refresh is running, and the header does not push the
        // content down.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mItemAdapter = new PastRecipesItemAdapter(ITEM_LAYOUT_RES_ID);
        mItemAdapter.setEmptyView(getEmptyView());
        // Keeps the empty view hidden until the first success or failure, so it does not show
        // while the initial request is still pending.
        mItemAdapter.isUseEmpty(false);
        mItemAdapter.setLoadMoreView(new CustomLoadMoreView());//load more 样式设置
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != mPastRecipes) {
                    PastRecipes.PastRecipesItem item = (PastRecipes.PastRecipesItem) adapter.getItem(position);
                    // Rows without a day id do nothing on tap. The "PastRecipes" tag and the
                    // position passed here are the values onEvent checks when it removes a row.
                    if (!StringUtils.isEmpty(item.getDaysId())) {
                        NavigationHelper.openDailyMeals(PastRecipesActivity.this, item.getDaysId(),"PastRecipes",position);
                    }
                }
            }
        });
        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks the presenter for the next page; the adapter calls this when the list
                // is scrolled to its end.
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mItemAdapter);
    }

    private void initScrollTopView() {
        ScrollHelper.addScrollTopListenerDefault(mRecyclerView, topIv);
        RxView.clicks(topIv).throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRecyclerView.scrollToPosition(0);
                topIv.setVisibility(View.GONE);
            }
        });
    }

    private void loadData(boolean isRequestFront) {
        getPresenter().loadPastRecipes(isRequestFront);
    }

    private View getEmptyView() {
        // Inflated with no parent, so the layout params on the empty layout's root are not
        // applied.
        View view = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
        view.setBackgroundResource(R.color.white);
        TextView tvEmpty = view.findViewById(R.id.empty_view_tv);
        ImageView ivEmpty = view.findViewById(R.id.empty_view_iv);
        ivEmpty.setImageResource(R.drawable.ic_past_recipes);
        TextView tvBtn = view.findViewById(R.id.empty_view_btn);
        // The shared empty layout's action button is hidden because this page offers no action.
        tvBtn.setVisibility(View.GONE);
        tvEmpty.setText("暂无食谱发布，请稍作等待哦～");
        return view;
    }

    @Override
    public void __getDataSuccess(boolean isRequestFront, PastRecipes pastRecipes) {
        mPastRecipes = pastRecipes;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);

        List<PastRecipes.PastRecipesItem> list = pastRecipes.getData();
        // A refresh replaces all rows, and a load-more appends the new page after the existing
        // ones.
        if (isRequestFront) {
            mItemAdapter.setNewData(list);
        } else {
            mItemAdapter.addData(list);
        }
        // A non-empty page lets checkLoadMore decide from the total and the page size whether
        // another page exists. An empty page always ends paging.
        if (!CollectionUtil.isEmpty(list)) {
            checkLoadMore(isRequestFront, mItemAdapter, NumberUtil.toInt(pastRecipes.getTotal()), getPresenter().getPageSize());
        } else {
            //没有更多数据
            mItemAdapter.loadMoreEnd();
        }
    }

    /**
     * Rows already loaded are kept. The refresh and load-more states are reset, and the empty view
     * is shown if the list is still empty.
     */
    @Override
    public void __getDataFail() {
        // Only a load-more that is still pending is marked as failed; a failed refresh just ends
        // the header animation below.
        if (mItemAdapter.isLoading()) {
            mItemAdapter.loadMoreFail();
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 收到EventBus通知后，移除对应位置的食谱
     *
     * @param daily OffDaily
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean daily) {
        // Only events tagged with this page apply, and their position is the row index that was
        // passed when the row was opened.
        if (!StringUtils.isEmpty(daily.getFromPage())
                && daily.getFromPage().equalsIgnoreCase("PastRecipes")) {
            if (!StringUtils.isEmpty(daily.getPosition())
                    && mItemAdapter.getData().size() > Integer.parseInt(daily.getPosition())) {
                mItemAdapter.remove(Integer.parseInt(daily.getPosition()));
                mItemAdapter.notifyDataSetChanged();
            }
        }
    }
}
