/*
 * Lists one point type's details with pull-to-refresh and paged load-more, acting as the View for
 * MyjobPresenter, which fetches the pages. The type arrives through arguments written by
 * newInstance and is read in onViewCreatedMvp, before initView hands it to the adapter.
 * lazyLoadData triggers a refresh that calls queryData(true). Scrolling to the end calls
 * queryData(false) with pull-to-refresh switched off. Each answer comes back in
 * getPointDetailListFinish, which restores refresh, replaces or appends rows, and passes the total
 * to checkLoadMore.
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

public class MyJobFragment extends LdyBaseMvpFragment<MyjobContract.View, MyjobPresenter> implements MyjobContract.View {

    private static final String TAG = MyJobFragment.class.getSimpleName();
    private static final String POINT_TYPE = "POINT_TYPE";

    /**
     * Read from arguments in onViewCreatedMvp; left at 0 if no arguments exist.
     */
    private int mPointType;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private MyJobDetailAdapter mAdapter;


    /**
     * Keeping the type in arguments lets it survive the fragment being rebuilt by the framework
     * with its no-argument constructor.
     */
    public static MyJobFragment newInstance(int pointType) {
        MyJobFragment myJobFragment = new MyJobFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POINT_TYPE, pointType);
        myJobFragment.setArguments(bundle);
        return myJobFragment;
    }

    @Override
    protected int setLayoutResId() {

        return R.layout.fragment_my_job;
    }

    /**
     * autoRefresh fires the OnRefreshListener registered in initView, so the first fetch uses the
     * same route as a user's pull.
     */
    @Override
    protected void lazyLoadData() {
        //刷新数据
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public MyjobPresenter createPresenter() {

        return new MyjobPresenter(mContext);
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
        // The header draws over the list rather than shifting it, and the list takes no touches
        // while refreshing.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The type is turned into text here, so 0 becomes "0".
        mAdapter = new MyJobDetailAdapter(R.layout.item_my_job, mPointType + "");
        //动画
        mAdapter.openLoadAnimation();
        //空数据布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) view.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) view.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(view);
        // The empty view is held back until a refresh returns nothing, so it is not shown before
        // the first answer arrives.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh stays off while a page is appended; getPointDetailListFinish re-enables
                // it.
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
        // Executed on success and failure alike, so refresh is never left off after a load-more.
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
            // Only runs when rows came back; empty responses go to the else branch.
            checkLoadMore(isRefresh, mAdapter, detailBean.getTotal(), getPresenter().getPageSize());

        } else {

            if (isRefresh) {
                // An empty refresh wipes the previous rows and only now allows the empty view to
                // appear.
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            } else {
                // An empty extra page means there are no more; the footer shows its end state and
                // load-more stops.
                mAdapter.loadMoreEnd();
            }

        }
    }
}
