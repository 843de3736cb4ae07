/*
 * Shows the customer's favorited services in a paged, pull-to-refresh list and lets the user open
 * a service or remove it from favorites. A pull-to-refresh, the auto refresh fired on lazy load or
 * by refreshList, and the adapter's load-more all go through queryData, which asks the presenter
 * for a page using the customer id. The presenter answers through showServiceFavorListData, which
 * replaces or appends rows and then decides whether more pages remain. A long press asks for
 * confirmation and then submits state "0" for that service. The inner adapter renders the price,
 * title, summary and image of each row.
 */
package app.zalletix.view.customer.collection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.ServiceCollectListBean;
import app.zalletix.presenter.customer.ServiceCollectContract;
import app.zalletix.presenter.customer.ServiceCollectPresenter;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.text.DecimalFormat;
import java.util.List;

public class ServiceCollectionFragment extends LdyBaseMvpFragment<ServiceCollectContract.View, ServiceCollectPresenter> implements ServiceCollectContract.View {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ServiceCollectAdapter mAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_common_recyclerview;
    }

    @NonNull
    @Override
    public ServiceCollectPresenter createPresenter() {
        return new ServiceCollectPresenter(mContext);
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the refresh listener set in initViews, so the first page loads through
        // queryData(true) when the fragment is lazily shown.
        mRefreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected void onViewCreatedMvp() {
        // initViews must run first because initEmptyView attaches the empty view to mAdapter,
        // which is only created in initViews.
        initViews();
        initEmptyView();
    }

    private void initViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // While a refresh runs, the header does not push the list down and the content ignores
        // touches, so rows cannot be clicked during a reload.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                queryData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1));//分割线样式
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no data; rows come only from showServiceFavorListData.
        mAdapter = new ServiceCollectAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a load-more request is pending so that a
                // refresh and a next-page request do not overlap; showServiceFavorListData turns
                // it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceCollectListBean.ServiceCollect serviceCollect = mAdapter.getItem(position);
                // The click opens the store service detail screen for the clicked row's service
                // id.
                NavigationHelper.openStoreServiceDetail(getActivity(), serviceCollect.getServiceId());
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final ServiceCollectListBean.ServiceCollect serviceCollect = mAdapter.getItem(position);
                DialogHelper.getInstance().createBuilder(view.getContext())
                        .content("确认删除?")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // After the user confirms the delete prompt, submits state "0" for
                                // the long-pressed service through the presenter.
                                getPresenter().submitCollectState(serviceCollect.getServiceId(), "0");
                            }
                        }).show();
                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }

    private void initEmptyView() {
        // Inflates with no parent so the adapter can place the view itself.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyViewTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyViewIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyViewTv.setText("暂无收藏的服务哦");
        emptyViewIv.setImageResource(R.drawable.empty_image_article);
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);//首次加载完成前不显示空视图
    }

    private void queryData(boolean isRefresh) {
        // The customer id is turned into a string by concatenation; isRefresh tells the presenter
        // whether to start from the first page or fetch the next one.
        getPresenter().getServiceFavorList(isRefresh, AppSession.getCustomerId() + "");
    }

    @Override
    public void showServiceFavorListData(boolean isRefresh, ServiceCollectListBean serviceCollectListBean) {
        // Once any response has arrived, an empty list may show the empty view.
        mAdapter.isUseEmpty(true);
        // Re-enables the pull-to-refresh that was disabled when a load-more request began, and
        // stops any refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null bean and an empty list are handled the same way: a refresh clears the rows so the
        // empty view appears, while a load-more marks the end of the list.
        if (null == serviceCollectListBean || CollectionUtil.isEmpty(serviceCollectListBean.getServiceFavorList())) {
            if (isRefresh) {
                mAdapter.setNewData(null);//后台返回数据为空
                return;
            }
            mAdapter.loadMoreEnd();
        } else {
            if (isRefresh) {
                mAdapter.setNewData(serviceCollectListBean.getServiceFavorList());
            } else {
                mAdapter.addData(serviceCollectListBean.getServiceFavorList());
            }
            // The server total and the presenter's current page index are passed to checkLoadMore,
            // which decides whether the adapter should offer another page.
            checkLoadMore(isRefresh, mAdapter, serviceCollectListBean.getTotal(), getPresenter().getPageIndex());
        }
    }

    @Override
    public void refreshList() {
        mRefreshLayout.autoRefresh();
    }

    private class ServiceCollectAdapter extends BaseQuickAdapter<ServiceCollectListBean.ServiceCollect, BaseViewHolder> {

        /**
         * The "0.00" pattern always yields exactly two fraction digits, which the split in convert
         * relies on.
         */
        private DecimalFormat df = new DecimalFormat("0.00");

        public ServiceCollectAdapter(@Nullable List<ServiceCollectListBean.ServiceCollect> data) {
            super(R.layout.item_service_collect, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceCollectListBean.ServiceCollect item) {
            /*****价格部分*****/
            if (StringUtils2.isNotEmpty(item.getMemberPrice())) {//会员价不为空
                // Example: a member price of "12.5" formats to "12.50", so priceInt becomes "12."
                // (dot included) and priceFloat becomes "50"; only the fraction digits get the
                // 11dp size, because SpanUtils applies a style to the text appended last.
                String priceWithDot = df.format(NumberUtil.toDouble(item.getMemberPrice()));
                String priceInt = priceWithDot.substring(0, priceWithDot.length() - 2);//整数部分
                String priceFloat = priceWithDot.substring(priceWithDot.length() - 2);//小数部分
                CharSequence priceSpan = new SpanUtils().append("¥")
                        .append(priceInt)
                        .append(priceFloat)
                        .setFontSize(11, true)
                        .create();
                TextView priceTv = helper.getView(R.id.price_tv);
                priceTv.setText(priceSpan);
            } else {
                // Each field is cleared explicitly when its value is empty, so a recycled row
                // never shows another item's data.
                helper.setText(R.id.price_tv, "");
            }
            /*****标题****/
            if (StringUtils2.isNotEmpty(item.getTitle())) {
                helper.setText(R.id.title_tv, item.getTitle());
            } else {
                helper.setText(R.id.title_tv, "");
            }
            /*****简介****/
            if (StringUtils2.isNotEmpty(item.getSummary())) {
                helper.setText(R.id.tips_tv, item.getSummary());
            } else {
                helper.setText(R.id.tips_tv, "");
            }
            /*****图片****/
            if (StringUtils2.isNotEmpty(item.getPicUrl())) {
                // When there is no picture URL the drawable is set to null so a recycled row drops
                // its old image.
                ImageLoader.getInstance().displayImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
            } else {
                ((ImageView) helper.getView(R.id.pic_iv)).setImageDrawable(null);
            }
        }
    }
}
