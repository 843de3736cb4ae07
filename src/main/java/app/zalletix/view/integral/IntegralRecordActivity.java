/*
 * Shows the user's point-exchange records as a paged list with pull-to-refresh and load-more.
 * onCreateMvp sets up the refresh layout and calls autoRefresh, whose listener calls
 * onDataPrepare(true). Reaching the list end calls onDataPrepare(false) through the adapter's
 * load-more listener. Either way the presenter is asked for a page only when a user is logged in.
 * The presenter answers through getPointExchangeListFinish, which replaces or appends rows and
 * settles the refresh and load-more state. Tapping a record's code icon builds a
 * StandardCodeDialog from that record's exchange type and code.
 */
package app.zalletix.view.integral;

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
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.integral.ExchageRecordBean;
import app.zalletix.model.javabean.integral.ExchangeRecordList;
import app.zalletix.presenter.integral.IntegralRecordContract;
import app.zalletix.presenter.integral.IntegralRecordPresenter;
import app.zalletix.view.coupon.StandardCodeDialog;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Acts as the view side of IntegralRecordContract: the presenter from createPresenter loads pages
 * and reports each result back through getPointExchangeListFinish.
 */
public class IntegralRecordActivity extends LdyBaseMvpActivity<IntegralRecordContract.View, IntegralRecordPresenter> implements
        IntegralRecordContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built in initRecyclerView and dereferenced by getPointExchangeListFinish, so it must exist
     * before the first presenter result is delivered.
     */
    IntegralRecordAdapter mAdapter;
    /**
     * Holds the dialog built by the most recent showCodeDialog call; each tap on a code icon
     * replaces it with a new instance.
     */
    private StandardCodeDialog dialog;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        // Lets the immersion helper lay the toolbar out beneath the status bar and switch the
        // status-bar icons to dark for the light title area.
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        this.initTitle();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onDataPrepare(true);
            }
        });

        // Keeps the list still while the refresh header slides in, and blocks touches on the
        // content during a refresh so a load-more cannot be started mid-refresh.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Starts the first load: autoRefresh fires the listener set above, which calls
        // onDataPrepare(true).
        mRefreshLayout.autoRefresh();


        initRecyclerView();

    }

    private void initTitle() {
        mToolbarTitle.setText("兑换记录");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    @NonNull
    @Override
    public IntegralRecordPresenter createPresenter() {
        return new IntegralRecordPresenter(this);
    }


    /**
     * The type and serial number are the tapped record's exchange type and exchange code, passed
     * in by the item-child click listener.
     */
    protected void showCodeDialog(int type, String serialNo) {
        dialog = new StandardCodeDialog(this);
        dialog.setStandCode(type, serialNo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the analytics page under the same name that onResume starts it with, so each visit
        // is paired.
        StatService.onPageEnd(this, "兑换记录");
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Requests customer info again whenever the shared session has no user info at the moment
        // the screen comes back.
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }
        StatService.onPageStart(this, "兑换记录");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IntegralRecordAdapter(R.layout.item_integral_record);
        mAdapter.openLoadAnimation();
        mAdapter.bindToRecyclerView(mRecyclerView);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无内容，先去其他地方逛逛吧！");
        mAdapter.setEmptyView(emptyView);
        // The empty view is attached but kept hidden, so it does not flash during the first load;
        // it is revealed only when a refresh returns no rows.
        mAdapter.isUseEmpty(false);

        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a next page loads and turned back on in
                // getPointExchangeListFinish, so a refresh cannot start during a load-more.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter data index of the row whose child view was tapped.
                ExchageRecordBean bean = mAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_integral_record_code:
                        if (bean != null) {
                            showCodeDialog(bean.getExchangeType(), bean.getExchageCode());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * refresh true asks the presenter for the first page and false for the following one; when no
     * user is logged in, no request is made.
     */
    protected void onDataPrepare(boolean refresh) {
        if (AppSession.isLogin()) {
            getPresenter().loadExchangeRecords(refresh);
        }
    }

    @Override
    public void getPointExchangeListFinish(boolean refresh, ExchangeRecordList exchangeRecordList) {
        // Runs for every result, success or failure, so the header stops spinning and
        // pull-to-refresh comes back after a load-more turned it off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();


        // A non-empty page either replaces all rows on a refresh or is appended on a load-more.
        if (exchangeRecordList != null && !CollectionUtil.isEmpty(exchangeRecordList.getPointExchageList())) {
            if (refresh) {
                mAdapter.setNewData(exchangeRecordList.getPointExchageList());
            } else {
                mAdapter.addData(exchangeRecordList.getPointExchageList());
            }


            // The server total is converted with NumberUtil.toInt and passed together with the
            // presenter's page size to checkLoadMore, which settles the load-more footer.
            checkLoadMore(refresh, mAdapter, NumberUtil.toInt(exchangeRecordList.getTotal()), getPresenter().getPageSize());

        } else {
            // An empty or missing first page clears the list and reveals the empty view. On a
            // later page, a null result marks the load as failed, while an empty list marks the
            // end.
            if (refresh) {
                mAdapter.setNewData(new ArrayList());
                mAdapter.isUseEmpty(true);
            } else if (exchangeRecordList == null) {
                mAdapter.loadMoreFail();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }


}
