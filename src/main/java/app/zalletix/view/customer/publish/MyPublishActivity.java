/*
 * Shows the signed-in customer's published articles in a two-column list, with a header that shows
 * contributor info and counts. Loading happens in two steps. A refresh first asks the presenter
 * for the contributor that matches the customer id, and only when one is found does it load page
 * one of that contributor's list. Load-more requests the next page, using the contributor id saved
 * during the last refresh. An EventBus event drops an item from the list when another page reports
 * it as gone, and a throttled button scrolls the list back to the top.
 */
package app.zalletix.view.customer.publish;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.ContributorBean;
import app.zalletix.model.javabean.customer.MyPublish;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MyPublishActivity extends LdyBaseMvpActivity<MyPublishContract.View,MyPublishPresenter> implements MyPublishContract.View {
    /**
     * Taps on the scroll-to-top button within this many milliseconds of the first are dropped.
     */
    private static final long THROTTLE_TIME = 1000; // 防抖间隔
    /**
     * Starts empty and is set only when a contributor lookup succeeds, so a load-more before that
     * sends an empty id.
     */
    private String mContributorId = "";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.top_iv)
    ImageView topIv;

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_my_publish;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_daily_meals_detail;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_collection_meal;
    private MyPublishItemAdapter mItemAdapter;
    /**
     * The header is added to the adapter but kept hidden until a list or contributor result
     * arrives.
     */
    private PublishHeadView publishHeadView;


    @Override
    protected void onCreateMvp() {
        // Register with EventBus before the first refresh so that removal events are never missed,
        // then trigger autoRefresh, which runs onRefresh and loadData(true).
        setImmersion();
        EventBus.getDefault().register(this);
        initView();
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @NonNull
    @Override
    public MyPublishPresenter createPresenter() {
        return new MyPublishPresenter(this);
    }


    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHideLoadMoreEnd(true);
        // Unregister here to match the registration in onCreateMvp.
        EventBus.getDefault().unregister(this);

    }

    private void initView() {
        initToolbar();
        initSrl();
        initRv();
        initScrollTopView();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "我的发布");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initSrl() {
        // Content stays in place while pulling and cannot be touched during a refresh.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void initRv() {
        setHideLoadMoreEnd(false);
        // Two columns, which matches the half-screen-width cells set in MyPublishItemAdapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mItemAdapter = new MyPublishItemAdapter(R.layout.item_daily_meals_detail);
        publishHeadView = new PublishHeadView(this);
        mItemAdapter.addHeaderView(publishHeadView);
        // Hidden until data arrives, and hidden again when no contributor is found.
        publishHeadView.setVisibility(View.GONE);
        mItemAdapter.setEmptyView(getEmptyView());
        // The empty view stays off until the first result or failure arrives, so it does not flash
        // before loading.
        mItemAdapter.isUseEmpty(false);
        mItemAdapter.setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyPublish.ContentListBean data = mItemAdapter.getItem(position);
                // Items with no type or no content id ignore clicks. A status of "0" shows a
                // deleted notice, type "1" opens the daily meals page and type "2" opens the meal
                // detail page, each with "MyPublish" as the source and the clicked position.
                if (!StringUtils2.isEmpty(data.getSelectedType()) && !StringUtils2.isEmpty(data.getContentId())) {
                    if (!StringUtils2.isEmpty(data.getStatus()) && data.getStatus().equals("0")) {
                        ToastUtils.show(mContext, "文章已被删除！");
                    } else {
                        if (data.getSelectedType().equals("1")) {
                            //3.页面来源 myPublish
                            NavigationHelper.openDailyMeals(mContext, data.getContentId(), "MyPublish", position);
                        } else if (data.getSelectedType().equals("2")) {
                            NavigationHelper.openDailyMealDetail(mContext, data.getContentId(), "MyPublish", position);
                        }
                    }

                }
            }
        });
        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mItemAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean msg) {
        // Only events whose source is "MyPublish" apply here. The position is the one passed when
        // the item was opened, so with 10 items and a position of "3" the item at index 3 is
        // removed.
        if (!StringUtils.isEmpty(msg.getFromPage()) && msg.getFromPage()
                .equalsIgnoreCase("MyPublish")) {
            // The size check keeps the removal within the list's current bounds.
            if (!StringUtils.isEmpty(msg.getPosition()) && mItemAdapter.getData()
                    .size() > Integer.parseInt(msg.getPosition())) {
                mItemAdapter.remove(Integer.parseInt(msg.getPosition()));
                mItemAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initScrollTopView() {
        // ScrollHelper shows or hides topIv as the list scrolls.
        ScrollHelper.addScrollTopListenerDefault(mRecyclerView, topIv);
        RxView.clicks(topIv).throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // After jumping to the top, the button is hidden right away.
                        mRecyclerView.scrollToPosition(0);
                        topIv.setVisibility(View.GONE);
                    }
                });
    }

    private void loadData(boolean isRefresh) {
        // A refresh starts with the contributor lookup, whose success later loads page one.
        // Load-more goes straight to the next page, and both use content type "1".
        if (isRefresh) {
            getPresenter().loadContributor(""+AppSession.getCustomerId());
        } else {
            getPresenter().loadPublishList(isRefresh, mContributorId, "1");
        }
    }

    /**
     * Inflated with no parent, and the action button is hidden, so only the image and the prompt
     * text show.
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_collection_meal, null);
        view.setBackgroundResource(R.color.white);
        TextView tv = view.findViewById(R.id.empty_view_tv);
        ImageView imageView = view.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.my_publish_empty);
        TextView textJoin = view.findViewById(R.id.empty_view_btn);
        textJoin.setVisibility(View.GONE);
        tv.setText("你与食养的距离，只差一步发布而已");
        return view;
    }

    @Override
    public void __getDataSuccess(boolean isRefresh,MyPublish bean) {
        // Refresh is ended and re-enabled, and the empty view is allowed from now on.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);

        List<MyPublish.ContentListBean> data = bean.getContentList();

        // A refresh replaces the list, and load-more appends to it.
        if (isRefresh) {
            mItemAdapter.setNewData(data);
        } else {
            mItemAdapter.addData(data);
        }

        // With a non-empty page, checkLoadMore gets the server's total and the presenter's page
        // size of 20 to decide whether more pages remain. An empty page ends load-more.
        if (!CollectionUtil.isEmpty(data)) {
            int commentTotal = NumberUtil.toInt(bean.getPublishContentTotal());
            checkLoadMore(isRefresh, mItemAdapter, commentTotal, getPresenter().getPageSize());
        } else {
            mItemAdapter.loadMoreEnd();
        }
        // The counts shown come from the list response. The avatar and name come from the
        // contributor response.
        publishHeadView.setVisibility(View.VISIBLE);
        publishHeadView.publishNum.setText(bean.getPublishContentTotalDisplay());
        publishHeadView.tvFansNum.setText(bean.getFollowsTotalDisplay());
    }

    @Override
    public void __getContributorSuccess(ContributorBean contributorBean) {
        mSmartRefreshLayout.finishRefresh();
        // No contributor means nothing to list, so the header is hidden and the list is cleared to
        // show the empty view.
        if (contributorBean == null) {
            publishHeadView.setVisibility(View.GONE);
            mItemAdapter.isUseEmpty(true);
            mItemAdapter.setNewData(null);
        } else{
            publishHeadView.setData(contributorBean);
            // The id is saved for later load-more calls, and then the first page is requested.
            mContributorId = contributorBean.getContributorId();
            getPresenter().loadPublishList(true, mContributorId, "1");
        }
    }

    @Override
    public void __getDataFail() {
        // Loading stops, the empty view may show, and load-more is marked as failed so the user
        // can retry.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        mItemAdapter.loadMoreFail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to the inflated layout.
        ButterKnife.bind(this);
    }
}
