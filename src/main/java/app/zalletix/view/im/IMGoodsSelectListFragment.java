/*
 * Shows one tab's paged goods list for a given type. Data flows from a pull refresh or load-more
 * through the presenter into getGoodsListSuccess. Check-icon taps go to the shared listener, and
 * row taps open the product detail. The owner redraws check marks through refresh or
 * setNeedToRefresh, the latter taking effect in onVisible.
 */
package app.zalletix.view.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.IMGoodsListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;

/**
 * Type and listener must be supplied through newInstance and setGoodsSelectListener before the
 * view is created.
 */
public class IMGoodsSelectListFragment extends LdyBaseMvpFragment<IMGoodsSelectContract.View, IMGoodsSelectPresenter> implements IMGoodsSelectContract.View {
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private int mType;
    private boolean mNeedToRefresh;
    private IGoodsSelectListener mListener;
    private IMGoodsSelectAdapter mAdapter;
    private int mTotal = 0;

    public static IMGoodsSelectListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        IMGoodsSelectListFragment fragment = new IMGoodsSelectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public IMGoodsSelectPresenter createPresenter() {
        return new IMGoodsSelectPresenter(mContext);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void onViewCreatedMvp() {
        // The type is read from the arguments written in newInstance, then passed on each query.
        mType = getArguments().getInt("type");
        initViews();
    }

    @Override
    protected void lazyLoadData() {
        // The first load runs as a pull refresh: autoRefresh fires onRefresh, which queries page
        // one.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Applies a redraw deferred while this page was off screen.
        if (mNeedToRefresh) {
            refresh();
        }
    }

    public void setGoodsSelectListener(IGoodsSelectListener listener) {
        mListener = listener;
    }

    public void setNeedToRefresh(boolean needToRefresh) {
        mNeedToRefresh = needToRefresh;
    }

    /**
     * Only redraws existing rows so check marks match the current selection; no data is reloaded.
     * The flag is cleared either way.
     */
    public void refresh() {
        if (mAdapter != null && !CollectionUtil.isEmpty(mAdapter.getData())) {
            mAdapter.notifyDataSetChanged();
        }
        mNeedToRefresh = false;
    }

    private void queryData(boolean isRefresh) {
        // An empty search key; the list is filtered only by type.
        getPresenter().getGoodsList("", mType, isRefresh);
    }

    private void initViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Blocks list interaction while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IMGoodsSelectAdapter(null);
        // Copies the listener held at this moment, so setGoodsSelectListener must already have
        // been called.
        mAdapter.setListener(mListener);
        mAdapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无商品！");
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response, so "no goods" isn't shown before
        // loading finishes.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull refresh is disabled during load-more so the two can't run at once;
                // getGoodsListSuccess turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_iv:
                        if (mListener != null) {
                            GoodsBean goodsBean = mAdapter.getItem(position);
                            mListener.onSelectChange(goodsBean.getLocalItemId(), goodsBean);
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = mAdapter.getItem(position);
                NavigationHelper.openProductDetail(mContext, goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
            }
        });
    }

    @Override
    public void getGoodsListSuccess(IMGoodsListBean listBean, boolean isRefresh) {
        // From the first response on, an empty list shows the empty view.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        int pageSize = getPresenter().getPageSize();
        if (listBean != null && !CollectionUtil.isEmpty(listBean.getItemList())) {
            int goodsListSize = listBean.getItemList().size();
            if (isRefresh) {
                // Only a refresh resets the running total from the server.
                mTotal = listBean.getTotal();
                mAdapter.setNewData(listBean.getItemList());
            } else {
                mAdapter.addData(listBean.getItemList());
            }
            // Each short page lowers the total by the rows it lacks. Example: with total 25 and
            // page size 10, two full pages keep it at 25, and a last page of 5 lowers it to 20.
            mTotal -= pageSize - goodsListSize;
            checkLoadMore(isRefresh, mAdapter, mTotal, getPresenter().getPageSize());
        } else {
            // An empty refresh clears the list; an empty load-more ends paging.
            if (isRefresh) {
                mTotal = 0;
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
