/*
 * Lists the point records of one point type, loaded page by page from IntegralDetailPresenter into
 * a RecyclerView under a pull-to-refresh layout. lazyLoadData triggers autoRefresh. The refresh
 * listener and the load-more listener both call queryData, which hands the request to the
 * presenter's loadPointDetail. The result comes back through getPointDetailListFinish, which
 * replaces or appends rows. The isRefresh flag travels with each request, so the callback knows
 * which of the two to do. initView, run from onViewCreatedMvp, builds the adapter and listeners
 * that these loads use.
 */
package app.zalletix.view.integral;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.integral.IntegralDetailBean;
import app.zalletix.presenter.integral.IntegralDetailContract;
import app.zalletix.presenter.integral.IntegralDetailPresenter;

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

/**
 * 积分明细
 */
public class IntegralDetailFragment extends LdyBaseMvpFragment<IntegralDetailContract.View, IntegralDetailPresenter> implements IntegralDetailContract.View {

    private static final String TAG = IntegralDetailFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the point type and onViewCreatedMvp reads it back.
     */
    private static final String POINT_TYPE = "POINT_TYPE";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Stays 0 when no arguments are set. It is sent to the presenter and adapter as a string, so 1
     * becomes "1".
     */
    private int mPointType;

    private IntegralDetailAdapter mAdapter;

    private boolean isDrawDown;
    private TextView textNoneData;

    public static IntegralDetailFragment newInstance(int pointType) {
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        Bundle args = new Bundle();
        // Putting the type in the arguments keeps it when the system recreates the fragment from
        // saved state.
        args.putInt(POINT_TYPE, pointType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh shows the header and fires the refresh listener, so the first page loads
        // through the same path as a user pull.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public IntegralDetailPresenter createPresenter() {
        return new IntegralDetailPresenter(mContext);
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
        // The header slides over the list instead of pushing it down, and the list ignores touches
        // while a refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(divider);

        // The adapter gets the type as text. With type 1 it prints amounts with a plus sign.
        mAdapter = new IntegralDetailAdapter(R.layout.item_integral_details, mPointType + "");
        mAdapter.openLoadAnimation();

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView ivEmptyViewIcon = (ImageView) view.findViewById(R.id.empty_view_iv);
        ivEmptyViewIcon.setImageResource(R.drawable.empty_image_article);
        TextView tvEmptyView = (TextView) view.findViewById(R.id.empty_view_tv);
        tvEmptyView.setText("暂无内容，先去其他地方逛逛吧！");

        mAdapter.setEmptyView(view);
        // The empty view stays off until a refresh returns no rows, so it does not flash before
        // the first result arrives.
        mAdapter.isUseEmpty(false);

        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is blocked while a page is being appended, so a refresh cannot
                // start during a load-more. getPointDetailListFinish turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);

    }

    public void queryData(boolean isRefresh) {
        // The flag is passed on unchanged and comes back as the isRefresh argument of
        // getPointDetailListFinish.
        getPresenter().loadPointDetail(isRefresh, mPointType + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void getPointDetailListFinish(boolean isRefresh, IntegralDetailBean detailBean) {

        // Runs for both refresh and load-more results, so the layout is usable again whichever one
        // finished.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        List<IntegralDetailBean.DetailBean> dataList = detailBean.getPointDetailList();

        if (CollectionUtil.isNotEmpty(dataList)) {
            if (isRefresh) {
                mAdapter.setNewData(dataList);
            }else {
                mAdapter.addData(dataList);
            }

            // The response's total and the presenter's page size are passed to checkLoadMore
            // together with the refresh flag.
            checkLoadMore(isRefresh, mAdapter, detailBean.getTotal(), getPresenter().getPageSize());
        }else {
            // An empty refresh clears the old rows and shows the empty view. An empty load-more
            // page adds nothing and ends load-more.
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<IntegralDetailBean.DetailBean>());
                mAdapter.isUseEmpty(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }

    }

}
