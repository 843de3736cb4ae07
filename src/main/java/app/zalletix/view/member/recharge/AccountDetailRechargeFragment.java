/*
 * Fragment that lists the customer's recharge records, with pull-to-refresh and paged load-more.
 * initView sets up the list, the adapter and the refresh layout. lazyLoadData starts a refresh,
 * whose listener asks RechargePresenter for the first page, and the adapter's load-more listener
 * asks for the next page. The presenter reports back through getRechargeAccountListSuccess or
 * getDataError. Both close the refresh and enable the empty view; success also replaces or appends
 * rows and decides whether paging continues.
 */
package app.zalletix.view.member.recharge;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class AccountDetailRechargeFragment extends LdyBaseMvpFragment<RechargeContract.View, RechargePresenter> implements RechargeContract.View {

    private static final String TAG = AccountDetailRechargeFragment.class.getSimpleName();
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;

    @Bind(R.id.account_detail_frag_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.account_detail_frag_rv)
    RecyclerView mRvConsumptionMain;

    private RechargeDetailAdapter mRechargeDetailAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected void onViewCreatedMvp() {
        setImmersion();
        initView();
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh opens the header and calls the OnRefreshListener set in initView, so the
        // first load uses the same path as a manual pull. initView must already have run.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(getContext());
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvConsumptionMain.setLayoutManager(manager);

        mRechargeDetailAdapter = new RechargeDetailAdapter(mContext, R.layout.item_account_detail_recharge);
        mRvConsumptionMain.setAdapter(mRechargeDetailAdapter);
        // The empty view is attached now but switched off on the next line, so it cannot show
        // before any response. Both result callbacks switch it back on.
        mRechargeDetailAdapter.setEmptyView(EMPTY_VIEW_RES_ID, mRvConsumptionMain);
        mRechargeDetailAdapter.isUseEmpty(false);
        mRechargeDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false keeps the presenter's page index, so the next page is requested and
                // appended.
                loadRechargeDetailData(false);
            }
        }, mRvConsumptionMain);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // The list takes no touches while a refresh is in progress.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRechargeDetailData(true);
            }
        });
    }

    /**
     * true makes the presenter reset its page index and the result replace the rows. false
     * requests the next page, and its rows are appended.
     */
    private void loadRechargeDetailData(boolean bool) {
        getPresenter().loadRechargeAccountList(bool);
    }

    @Override
    public void getRechargeAccountListSuccess(boolean isRefresh, RechargeDetailItemBean rechargeDetailItemBean) {
        // Refresh is re-enabled and the header closed on every success, whether the request came
        // from a refresh or a load-more.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mRechargeDetailAdapter.isUseEmpty(true);
        // For a null bean only the refresh state is reset. Rows and load-more state stay as they
        // were.
        if (null != rechargeDetailItemBean) {
            List<RechargeDetailItemBean.RechargeAccountBean> dataList = rechargeDetailItemBean.getRechargeAccountList();
            if (isRefresh) {
                mRechargeDetailAdapter.setNewData(dataList);
            } else {
                mRechargeDetailAdapter.addData(dataList);
            }

            // Paging ends when the page came back empty or the server total fits in one page; for
            // example, total 8 with page size 10 ends at once. loadMoreEnd(true) hides the end
            // footer. Otherwise checkLoadMore decides, given the total and the page size.
            if (CollectionUtil.isEmpty(rechargeDetailItemBean.getRechargeAccountList()) || rechargeDetailItemBean.getTotal() <= getPresenter().getPageSize()) {
                mRechargeDetailAdapter.loadMoreEnd(true);
            } else {
                checkLoadMore(isRefresh, mRechargeDetailAdapter, rechargeDetailItemBean.getTotal(), getPresenter().getPageSize());
            }
        }
    }

    @Override
    public void getDataError(ApiResponse apiResponse) {
        mRechargeDetailAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Puts the adapter's load-more footer into its failed state. The refresh is closed as
        // well, because the failed call may have come from either gesture.
        mRechargeDetailAdapter.loadMoreFail();
    }
}
