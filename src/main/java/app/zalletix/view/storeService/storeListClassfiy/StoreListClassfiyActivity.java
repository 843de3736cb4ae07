/*
 * Shows a paged, pull-to-refresh list of stores for one store category, titled with a store name
 * passed in the launching intent. onCreateMvp reads the intent extras, then initRecycleView sets
 * up the adapter and starts an automatic refresh. Refresh and load-more both go through
 * onDataPrepare to the presenter, with the customer's longitude and latitude taken from App. The
 * presenter answers through getStoreListClassfiyResp or getStoreListClassfiyError, which replace
 * or append rows or switch on the empty view. Tapping a row calls finishAnimation and hands that
 * store's id to NavigationHelper.
 */
package app.zalletix.view.storeService.storeListClassfiy;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;
import app.zalletix.core.App;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;

import java.util.ArrayList;

/**
 * decs 查找店铺
 *
 */
public class StoreListClassfiyActivity extends LdyBaseMvpActivity<StoreListClassfiyContract.View, StoreListClassfiyPresenter> implements StoreListClassfiyContract.View {

    @Bind(R.id.top_bar)
    RelativeLayout top_bar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    StoreListClassfiyAdapter mAdapter;
    @Bind(R.id.srl_more_subbranch)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Null when the intent lacks the extra; it is passed to the request unchanged.
     */
    private String storeClassfiyId;
    private String storeName;
    private View emptyView;

    @Override
    @NonNull
    public StoreListClassfiyPresenter createPresenter() {
        return new StoreListClassfiyPresenter(this);
    }

    protected void onDataPrepare(boolean isFirst) {
        // isFirst true makes the presenter reset its page index, and false keeps it, so the reply
        // is appended. Adding "" turns the double coordinates into strings, e.g. 116.4 becomes
        // "116.4".
        getPresenter().loadStoreList(isFirst,storeClassfiyId,App.getContext().customerLng + "", App.getContext().customerLat + "");
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_listclassfiy_layout;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        if (null != getIntent()){
            storeClassfiyId=getIntent().getStringExtra("storeClassfiyId");
            storeName=getIntent().getStringExtra("storeName");
        }
        initTitle();
        initRecycleView();
    }

    private void initTitle() {
        top_bar.setVisibility(View.VISIBLE);
        // Adding "" means a missing extra shows as the text "null" rather than passing null to
        // setText.
        tvTitle.setText(storeName + "");
    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StoreListClassfiyAdapter(R.layout.item_store_list_classfiy_adapter);
        //条目点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                StoreListClassfiyBean.StoreBean bean = mAdapter.getItem(i);
                if (null != bean) {
                    finishAnimation();
                    NavigationHelper.switchStoreAndLogin(bean.getStoreId(), StoreListClassfiyActivity.this);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false so the presenter keeps paging forward and the reply is
                // added after the existing rows.
                onDataPrepare(false);
            }
        }, mRecyclerView);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        setHideLoadMoreEnd(false);

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_promotion_shop);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无相关门店,先去别的地方逛逛吧~");
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until a reply reports no stores, so it does not show before the
        // first load completes.
        mAdapter.isUseEmpty(false);

        // The first load happens through the refresh listener set below, which calls
        // onDataPrepare(true).
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        //刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenRefresh(true);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });
        // The adapter is attached only after its listeners, load-more view and empty view are
        // configured.
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ibt_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void getStoreListClassfiyResp(boolean isRefresh, StoreListClassfiyBean bean) {
        // The refresh header is closed on every reply, including load-more replies.
        mRefreshLayout.finishRefresh(true);
        if (bean != null && mAdapter != null) {
            if (CollectionUtil.isNotEmpty(bean.getList())) {
                if (isRefresh) {
                    mAdapter.setNewData(bean.getList());
                } else {
                    mAdapter.addData(bean.getList());
                }
                // Passes the server's total and the presenter's page size to checkLoadMore, along
                // with whether this was a refresh.
                checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
            } else {
                // An empty load-more page after rows already exist means the end of the list, not
                // "no stores".
                if (!isRefresh && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    mAdapter.loadMoreEnd();
                    checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
                } else {
                    // A refresh returned nothing, or nothing was ever loaded, so the empty view is
                    // shown.
                    mAdapter.isUseEmpty(true);
                    mAdapter.setNewData(new ArrayList<>());
                }
            }
        } else {
            // A null bean is handled like an empty refresh even during load-more, so any rows
            // already shown are cleared and the empty view appears.
            mAdapter.isUseEmpty(true);
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void getStoreListClassfiyError() {
        // Any failure, including a failed load-more, empties the whole list and shows the empty
        // view.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.finishRefresh(true);
        mAdapter.setNewData(new ArrayList<>());
    }
}
