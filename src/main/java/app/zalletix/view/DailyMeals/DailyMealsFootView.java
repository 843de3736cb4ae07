/*
 * A two-column grid of recommended daily-meal items with pull-to-refresh and paged load-more.
 * Refresh calls loadData(true) and load-more calls loadData(false) on the presenter.
 * __getDataSuccess then replaces or appends rows, and checkLoadMore decides whether more pages
 * remain. An OffDailyBean event tagged "DailyMealsFoot" removes the row at its position, and the
 * whole section is hidden once no rows remain or the total is zero. The owner must call destroy to
 * unbind views and leave EventBus.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.dailymeals.DailyMealsFoot;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyMealsFootView extends LinearLayout {

    @Bind(R.id.daily_meals_foot)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.ll_foot_view)
    LinearLayout llFootView;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_daily_meals_detail;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
    private GridLayoutManager mLayoutManager;
    private DailyMealsFootItemAdapter dailyMealsFootItemAdapter;
    /**
     * Read only by the error branch of checkLoadMore and not changed in this class.
     */
    private boolean mHideLoadMoreEnd = false;
    private Context mContext;
    private DailyMealFootPresenter dailyMealsFootPresenter;

    /**
     * The refresh listener and the grid are set up in this constructor. Loads are triggered only
     * through the refresh listener, the load-more listener and setNewData.
     */
    public DailyMealsFootView(Context context) {
        super(context);
        mContext = context;
        inflate(context, R.layout.daily_meals_foot, this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dailyMealsFootPresenter = new DailyMealFootPresenter(mContext, this);
        mSmartRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        initSrl();//SmartRefreshLayout下拉刷新
        initRv();//Recycle控件的初始化
    }

    private void initSrl() {
        //下拉时内容不跟随Header偏移
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        //刷新时禁止操作内容
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        //设置SmartRefreshLayout的下拉刷新监听器
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    /**
     * isRefresh is true for pull-to-refresh and setNewData, and false for load-more. It selects
     * replace versus append when the result reaches __getDataSuccess.
     */
    private void loadData(boolean isRefresh) {
        dailyMealsFootPresenter.loadFoot(isRefresh);
    }

    private View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(EMPTY_VIEW_RES_ID, null);
    }

    private void initRv() {
        // Two columns, matching the half-screen cell width computed in DailyMealsFootItemAdapter.
        mLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        dailyMealsFootItemAdapter = new DailyMealsFootItemAdapter(mContext, ITEM_LAYOUT_RES_ID);
        dailyMealsFootItemAdapter.setEmptyView(getEmptyView());
        // The empty view stays off until the first response arrives, so it cannot show before any
        // load has finished. Both result callbacks switch it on.
        dailyMealsFootItemAdapter.isUseEmpty(false);
        dailyMealsFootItemAdapter.setLoadMoreView(new CustomLoadMoreView());
        //设置Item点击事件
        dailyMealsFootItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyMealsFoot.RecommendContentBean item = (DailyMealsFoot.RecommendContentBean) adapter.getItem(position);
                // Items without a selected id do nothing when tapped. The "DailyMealsFoot" tag and
                // position passed on are the same values onEvent checks before removing a row.
                if (!StringUtils.isEmpty(item.getSelectedId())) {
                    NavigationHelper.openDailyMealDetail(mContext, item.getSelectedId(), "DailyMealsFoot", position);
                }
            }
        });
        //设置上拉加载更多监听器
        dailyMealsFootItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(dailyMealsFootItemAdapter);
    }

    /**
     * Example: with 5 rows, position "3" removes the fourth row and leaves 4. Position "5" is
     * ignored because 5 is not less than 5. Removing the last row hides llFootView. Events with
     * another fromPage, or an empty one, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean dailyBean) {
        //事件来自本列表时，移除事件中指定位置的条目
        if (!StringUtils.isEmpty(dailyBean.getFromPage())){
            if (dailyBean.getFromPage().equalsIgnoreCase("DailyMealsFoot")){
                if (!StringUtils.isEmpty(dailyBean.getPosition())&&
                        dailyMealsFootItemAdapter.getData().size()>Integer.parseInt(dailyBean.getPosition())){
                    dailyMealsFootItemAdapter.remove(Integer.parseInt(dailyBean.getPosition()));
                    dailyMealsFootItemAdapter.notifyDataSetChanged();
                    if (dailyMealsFootItemAdapter.getData().size()<=0){
                        llFootView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Ends the refresh animation, turns refresh back on and enables the empty view. A refresh
     * replaces all rows, while load-more appends the page. A non-empty page lets checkLoadMore
     * compare the loaded count with total. An empty page ends paging at once.
     */
    public void __getDataSuccess(boolean isRefresh, DailyMealsFoot dailyMealsFoot) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);//重新启用刷新
        dailyMealsFootItemAdapter.isUseEmpty(true);
        List<DailyMealsFoot.RecommendContentBean> recommendContent = dailyMealsFoot.getRecommendContent();
        if (isRefresh) {
            dailyMealsFootItemAdapter.setNewData(recommendContent);
        } else {
            dailyMealsFootItemAdapter.addData(recommendContent);
        }
        if (!CollectionUtil.isEmpty(recommendContent)) {
            // Example: total 25 with page size 10. After two pages, 20 < 25 so loadMoreComplete
            // allows another request. After the third page, 30 >= 25 so loadMoreEnd stops paging.
            checkLoadMore(false, dailyMealsFootItemAdapter, dailyMealsFoot.getTotal(), dailyMealsFootPresenter.getPageSize());
        } else {
            dailyMealsFootItemAdapter.loadMoreEnd();
        }
        // Scrolls to the first row after both refresh and load-more results.
        mRecyclerView.scrollToPosition(0);
        // The section's visibility follows the server's total, not the number of rows held.
        if (dailyMealsFoot.getTotal() <= 0){
            llFootView.setVisibility(View.GONE);
        }else {
            llFootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the refresh and marks load-more as failed. Rows already loaded are kept.
     */
    public void __getDataFail() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);//重新启用刷新
        dailyMealsFootItemAdapter.isUseEmpty(true);
        dailyMealsFootItemAdapter.loadMoreFail();
    }
    /**
     * Throws IllegalArgumentException for a null adapter. With isError true it ends paging only
     * when total fits in one page. Otherwise it ends paging once the adapter holds at least total
     * rows, and marks the current load complete if fewer are held.
     */
    protected void checkLoadMore(boolean isError, BaseQuickAdapter adapter, int total, int pageSize) {
        if (null == adapter) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        if (isError) {
            if (total <= pageSize) {
                adapter.loadMoreEnd(mHideLoadMoreEnd);
            }
        } else {
            if (adapter.getData().size() >= total) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    public void destroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from the first page through the same path as pull-to-refresh.
     */
    public void setNewData(){
        loadData(true);
    }
}
