/*
 * Shows a paged list of like and collection messages with pull-to-refresh, load-more and a
 * scroll-to-top button. onCreateMvp builds the toolbar, refresh layout, list and top button, then
 * starts a refresh. The refresh and load-more listeners both go through the presenter, which
 * answers through the success and fail callbacks. A refresh replaces the adapter data and a
 * load-more appends to it. Load-more uses the read id of the last shown item as its cursor, and
 * the page-end flag decides whether more can be loaded.
 */
package app.zalletix.view.message.dailymeal;

import android.support.annotation.LayoutRes;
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
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.dailymeals.LikesAndCollection;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 描述：每日膳食点赞和收藏页面
 */

public class LikesAndCollectionActivity extends LdyBaseMvpActivity<LikesAndCollectionContract.View, LikesAndCollectionPresenter> implements LikesAndCollectionContract.View {

    /**
     * Minimum gap in milliseconds between handled taps on the top button: throttleFirst keeps the
     * first tap and drops the others that come within 1000 ms.
     */
    private static final long THROTTLE_TIME = 1000;
    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_likes_and_collection;

    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_collection_meal;

    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_likes_and_collection;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.srl_likes_and_collection)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.rcv_likes_and_collection)
    RecyclerView mRecyclerView;

    @Bind(R.id.top_iv)
    ImageView topIv;

    /**
     * Created in initRv and fed by the success and fail callbacks.
     */
    private LikesAndCollectionItemAdapter mItemAdapter;

    /**
     * Keeps a quick second tap on an item picture from opening the target page twice.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
        // The first load runs through the refresh listener installed in initSrl, so this has to
        // come after initView.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @NonNull
    @Override
    public LikesAndCollectionPresenter createPresenter() {
        return new LikesAndCollectionPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    private void initView() {
        initToolbar();
        initSrl();
        initRv();
        initScrollTopView();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "赞和收藏");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();}
        });
    }

    private void initSrl() {
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        // The list can't be touched while a refresh is running.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh sends no cursor; the presenter also clears it for refreshes.
                getLikesAndCollectionMessageList(true, null);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mItemAdapter = new LikesAndCollectionItemAdapter(ITEM_LAYOUT_RES_ID);
        mItemAdapter.setEmptyView(getEmptyView());
        // The empty view stays off until the first answer comes back, so the empty layout doesn't
        // show before data has loaded; both callbacks switch it on.
        mItemAdapter.isUseEmpty(false);
        mItemAdapter.setLoadMoreView(new CustomLoadMoreView());
        mItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        if (!fastClickAvoider.isFastClick()) {
                            LikesAndCollection.LikesAndCollectionItem item = mItemAdapter.getItem(position);
                            // Content type "1" opens the daily meals page and "2" opens the meal
                            // detail; any other value does nothing.
                            if (item.getContentType().equals("1")) {
                                NavigationHelper.openDailyMeals(mContext, item.getContentId(), null, position);
                            } else if (item.getContentType().equals("2")) {
                                NavigationHelper.openDailyMealDetail(mContext, item.getContentId(), null, position);
                            }
                        }
                        break;
                }
            }
        });

        mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the read id of the last loaded item, for example the item at index
                // 19 after one page of 20.
                LikesAndCollection.LikesAndCollectionItem itemLast = mItemAdapter.getItem(mItemAdapter.getData().size() - 1);
                getLikesAndCollectionMessageList(false, itemLast.getReadId());
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(mItemAdapter);
    }

    private void initScrollTopView() {
        ScrollHelper.addScrollTopListenerDefault(mRecyclerView, topIv);

        RxView.clicks(topIv)
                .throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Jumps to the top and hides the button at once, without waiting for the
                        // scroll listener to hide it.
                        mRecyclerView.scrollToPosition(0);
                        topIv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 获取点赞和收藏列表
     */
    private void getLikesAndCollectionMessageList(boolean isRefresh, String readId) {
        getPresenter().loadLikesAndCollectionList(isRefresh, readId);
    }

    private View getEmptyView() {
        // Inflated with no parent, since the adapter places it itself.
        View emptyView = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.ic_empty_likes_and_collection);
        TextView emptyBtn = (TextView) emptyView.findViewById(R.id.empty_view_btn);
        emptyBtn.setVisibility(View.GONE);
        emptyTextView.setText("还没有收到赞和收藏消息哦！");
        return emptyView;
    }

    @Override
    public void getLikesAndCollectionMessageListSuccess(boolean isRefresh, LikesAndCollection collection) {
        // Stops the spinner, enables pull again and lets the empty view show if the data is empty.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
        List<LikesAndCollection.LikesAndCollectionItem> data = collection.getData();
        if (isRefresh){
            mItemAdapter.setNewData(data);
        }else {
            mItemAdapter.addData(data);
        }
        // isRefresh is passed as false here, so a refreshed page also goes through the load-more
        // branch. A non-empty page uses the page-end flag: "1" becomes 1 and ends loading. An
        // empty page always ends loading.
        if (!CollectionUtil.isEmpty(data)) {
            checkLoadMore(false, mItemAdapter, NumberUtil.toInt(collection.getIsPageEnd()), getPresenter().getPageSize());
        }else {
            mItemAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void checkLoadMore(boolean isRefresh, BaseQuickAdapter adapter, int pageEnd, int page) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        if (isRefresh) {
            if (pageEnd == 1) {
                adapter.loadMoreEnd(false);
            }
        } else {
            if (pageEnd == 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getLikesAndCollectionMessageListFail() {
        // Stops the spinner and marks the pending load-more as failed, then restores
        // pull-to-refresh and the empty view just as the success path does.
        mSmartRefreshLayout.finishRefresh();
        mItemAdapter.loadMoreFail();
        mSmartRefreshLayout.setEnableRefresh(true);
        mItemAdapter.isUseEmpty(true);
    }
}
