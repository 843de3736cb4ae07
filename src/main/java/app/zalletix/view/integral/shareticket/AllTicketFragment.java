/*
 * Shows one point type's detail list with pull-to-refresh and paged load-more, as the View half of
 * an MVP pair whose presenter fetches the pages. newInstance puts the type into arguments, and
 * onViewCreatedMvp reads it before initView builds the adapter with it. lazyLoadData starts a
 * refresh, whose listener calls queryData(true). Reaching the list end calls queryData(false),
 * with pull-to-refresh disabled meanwhile. The presenter answers through getPointDetailListFinish,
 * which turns refresh back on, replaces or appends rows, and lets checkLoadMore judge whether more
 * pages remain.
 */
package app.zalletix.view.integral.shareticket;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class AllTicketFragment extends LdyBaseMvpFragment<AllTicketContract.View, AllTicketPresenter> implements AllTicketContract.View {

    private static final String TAG = AllTicketFragment.class.getSimpleName();
    private static final String POINT_TYPE = "POINT_TYPE";

    /**
     * Set from arguments in onViewCreatedMvp; stays 0 when none were given.
     */
    private int mPointType;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private AllTicketDetailAdapter mAdapter;


    /**
     * The type travels in arguments rather than a constructor value so it survives the framework
     * recreating the fragment through its no-argument constructor.
     */
    public static AllTicketFragment newInstance(int pointType) {
        AllTicketFragment allTicketFragment = new AllTicketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POINT_TYPE, pointType);
        allTicketFragment.setArguments(bundle);
        return allTicketFragment;
    }

    @Override
    protected int setLayoutResId() {

        return R.layout.fragment_all_ticket;
    }

    /**
     * autoRefresh shows the header and fires the OnRefreshListener set in initView, so the first
     * load takes the same path as a manual pull.
     */
    @Override
    protected void lazyLoadData() {
        //刷新数据
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public AllTicketPresenter createPresenter() {

        return new AllTicketPresenter(mContext);
    }

    @Override
    protected void onViewCreatedMvp() {
        if (getArguments() != null) {
            mPointType = getArguments().getInt(POINT_TYPE);
        }
        initView();
    }

    public void initView() {
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(ResourceUtils.getColor(R.color.main_color));
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        // The header overlays the list instead of pushing it down, and the list ignores touches
        // while a refresh is running.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The type is handed over as text, e.g. 1 becomes "1".
        mAdapter = new AllTicketDetailAdapter(R.layout.item_all_ticket, mPointType + "");
        //动画
        mAdapter.openLoadAnimation();
        //空数据布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(view);
        // The empty view stays off until a refresh returns no rows, so it does not show while the
        // first load is still pending.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page is being appended;
                // getPointDetailListFinish turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
    }

    public void queryData(boolean isRefresh) {
        getPresenter().loadPointDetailList(isRefresh, "" + mPointType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getPointDetailListFinish(boolean isRefresh, IntegralDetailBean detailBean) {
        // Runs for every response, failures included, so refresh cannot stay disabled after a
        // load-more.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // A null detailBean is a failed load; a failed load-more can be asked for again.
        if (detailBean == null) {
            if (!isRefresh) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        List<IntegralDetailBean.DetailBean> pointDetailList = detailBean.getPointDetailList();
        if (CollectionUtil.isNotEmpty(pointDetailList)) {

            if (isRefresh) {
                mAdapter.setNewData(pointDetailList);
            } else {
                mAdapter.addData(pointDetailList);
            }
            // Reached only when rows arrived; empty pages are settled in the else branch instead.
            checkLoadMore(isRefresh, mAdapter, detailBean.getTotal(), getPresenter().getPageSize());

        } else {

            if (isRefresh) {
                // An empty refresh clears the old rows and only now lets the empty view show.
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            } else {
                // An empty load-more page ends paging: the footer shows its end state and stops
                // requesting.
                mAdapter.loadMoreEnd();
            }

        }
    }
}
