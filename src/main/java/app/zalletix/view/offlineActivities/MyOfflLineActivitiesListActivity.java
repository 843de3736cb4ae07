/*
 * Lists the current customer's offline activities, with pull-to-refresh and paged load-more.
 * onCreate builds the views and calls autoRefresh, whose listener runs queryData(true); load-more
 * runs queryData(false). queryData fetches page mPageIndex of mPageSize items and advances the
 * index when the result is non-blank. It hands the parsed data to getActivityListSuccess, which
 * replaces or appends rows and lets checkLoadMore decide whether more pages remain. Tapping a row
 * opens its detail page; tapping the check-code icon shows a reused dialog with the entry code, QR
 * code and barcode.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.offlineActivities.MyOffineActivitiesResponse;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

/**
 * 我的活动活动列表
 */
public class MyOfflLineActivitiesListActivity extends LdyBaseActivity {
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private OffLineActivitiesAdapter mAdapter;
    /**
     * Next page to request, starting at 1; reset on refresh and incremented after each non-blank
     * response.
     */
    private int mPageIndex = 1;
    /**
     * Sent to the API as the page size and also given to checkLoadMore.
     */
    private int mPageSize = 10;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created on the first code tap and reused afterwards.
     */
    private AlertDialog mDialogCode;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }


    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的活动");
        initViews();
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);//内容拖动
        // Blocks interaction with the list content while a refresh is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OffLineActivitiesAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 6dp gap below every item.
                outRect.bottom = ScreenUtils.dp2px(view.getContext(), 6f);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is disabled during load-more because queryData(true) would reset
                // mPageIndex mid-request. Every response path re-enables it.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_discount_package_empty_view, mRecyclerView);
        // The empty view stays hidden until the first successful response, which turns it on in
        // getActivityListSuccess, so it does not show before any data has loaded.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineActivityBean item = (OffLineActivityBean) adapter.getItem(position);
                // The content view is set after show() each time, and the child views are looked
                // up from the window again on every tap.
                if (mDialogCode == null) mDialogCode = new AlertDialog.Builder(MyOfflLineActivitiesListActivity.this).create();
                mDialogCode.show();
                mDialogCode.getWindow().setContentView(R.layout.dialog_my_activity_code);
                TextView tv_code = mDialogCode.getWindow().findViewById(R.id.tv_code);
                ImageView iv_qrcode = mDialogCode.getWindow().findViewById(R.id.iv_qrcode);
                ImageView iv_barcode = mDialogCode.getWindow().findViewById(R.id.iv_barcode);
                ImageView iv_close = mDialogCode.getWindow().findViewById(R.id.iv_close);
                tv_code.setText("我的入场券：" + item.getCode());
                ImageLoader.getInstance().displayImage(item.getBarCodeUrl(), iv_barcode);
                ImageLoader.getInstance().displayImage(item.getQrCodeUrl(), iv_qrcode);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogCode.dismiss();
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineActivityBean item = (OffLineActivityBean) adapter.getItem(position);
                Intent intent = new Intent(MyOfflLineActivitiesListActivity.this, MyOfflineActivityDetailActivity.class);
                intent.putExtra("ACTIVITY_DETAIL_ID", item.getActivityDetailId());
                // Opens the detail page through the base-class startActivity overload, using the
                // same ACTIVITY_DETAIL_ID key as the result page.
                startActivity(intent, false);
            }
        });
    }

    private void queryData(final boolean refresh) {
        // A refresh restarts at page 1 and relies on the pull header; load-more shows the request
        // loading indicator instead.
        if (refresh)
            mPageIndex = 1;
        else
            showRequestLoading();
        EasySupportApi.getInstance().queryCustomerActivityList(AppSession.getCustomerId(), mPageIndex, mPageSize, new ApiRequest(this, false, false) {
            @Override
            public void onDataParsed(ApiResponse e) throws Exception {
                dismissRequestLoading();
                // Skips all UI updates if the activity was destroyed while the request was in
                // flight.
                if (isDestroyed())
                    return;
                if (e != null && !StringUtils2.isBlank(e.getResult())) {
                    // For example, a refresh loads page 1 and sets the index to 2, so the next
                    // load-more requests page 2.
                    mPageIndex++;
                    MyOffineActivitiesResponse activitiesResponse = GsonProvider.getInstance().fromJson(e.getResult(), MyOffineActivitiesResponse.class);
                    getActivityListSuccess(refresh, activitiesResponse);
                } else {
                    // A blank result is handled like a failure: refresh is re-enabled, the header
                    // stops and a pending load-more is marked failed.
                    mRefreshLayout.setEnableRefresh(true);
                    mRefreshLayout.finishRefresh();
                    if (!refresh)
                        mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResult(int resultCode) {
            }

            @Override
            public void onDataReceived(ApiResponse e) {
                super.onDataReceived(e);
                dismissRequestLoading();
                if (isDestroyed())
                    return;
                showToast(e.getMessage());
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.finishRefresh();
                if (!refresh)
                    mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 获取活动列表成功
     */
    private void getActivityListSuccess(boolean refresh, MyOffineActivitiesResponse activitiesResponse) {
        // Enables the empty view from now on, so a refresh that returns no rows shows it.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // An empty refresh clears the list. An empty load-more leaves the rows unchanged and does
        // not call checkLoadMore.
        if (activitiesResponse == null || CollectionUtil.isEmpty(activitiesResponse.getCustomerActivityList())) {
            if (refresh) {
                mAdapter.setNewData(null);
            }
        } else {
            if (refresh) {
                mAdapter.setNewData(activitiesResponse.getCustomerActivityList());
            } else {
                mAdapter.addData(activitiesResponse.getCustomerActivityList());
            }
            // Passes the server total and page size so the base class can decide whether another
            // page exists.
            checkLoadMore(refresh, mAdapter, activitiesResponse.getTotal(), mPageSize);
        }
    }

    /**
     * Binds OffLineActivityBean rows into item_my_off_line_activities.
     */
    private class OffLineActivitiesAdapter extends BaseQuickAdapter<OffLineActivityBean, BaseViewHolder> {

        public OffLineActivitiesAdapter(@Nullable List<OffLineActivityBean> data) {
            super(R.layout.item_my_off_line_activities, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OffLineActivityBean item) {
            // Blank titles and addresses are set to "" explicitly so a recycled row never keeps
            // the previous row's text.
            if (!StringUtils2.isBlank(item.getTitle()))
                helper.setText(R.id.tv_activities_title, item.getTitle());
            else
                helper.setText(R.id.tv_activities_title, "");
            if (!StringUtils2.isBlank(item.getAddress()))
                helper.setText(R.id.tv_activities_address, item.getAddress());
            else
                helper.setText(R.id.tv_activities_address, "");

            TextView tvState = helper.getView(R.id.tv_activities_state);
            // Status 9 shows expired and status 10 shows cancelled, both grey with the code icon
            // hidden. Other statuses show codeStatusName. Every branch sets background and icon
            // visibility, so recycled rows are always reset.
            switch (item.getStatus()) {
                case 9://已过期
                    tvState.setText("已过期");
                    tvState.setBackgroundResource(R.drawable.bg_activity_state_gary);
                    helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                    break;
                case 10://已取消
                    tvState.setText("已取消");
                    tvState.setBackgroundResource(R.drawable.bg_activity_state_gary);
                    helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                    break;
                default:
                    tvState.setText(item.getCodeStatusName());
                    // Only a codeStatus of 1 gets the red background and the visible code icon.
                    // For example, codeStatus "1" on status 3 shows the icon, while "2" hides it.
                    if (NumberUtil.toInt(item.getCodeStatus()) == 1) {
                        tvState.setBackgroundResource(R.drawable.bg_activity_state_red);
                        helper.getView(R.id.iv_activities_check_code).setVisibility(View.VISIBLE);
                        // Registers the icon so taps reach onItemChildClick, which opens the code
                        // dialog.
                        helper.addOnClickListener(R.id.iv_activities_check_code);
                    } else {
                        tvState.setBackgroundResource(R.drawable.bg_activity_state_gary);
                        helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                    }
                    break;
            }
            // Shows month-day and hour:minute, dropping the year and seconds.
            helper.setText(R.id.tv_activities_start_time, StringUtils2.convertDateFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
            ImageView ivPic = helper.getView(R.id.iv_pic);
            // img_pic_none is the placeholder while the picture loads.
            ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.img_pic_none, ivPic);
        }
    }
}
