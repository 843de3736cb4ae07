/*
 * Shows a paged list of store hot news articles under a toolbar, loaded through
 * StoreHotNewsPresenter and reported back through the StoreHotNewsContract.View callbacks. Setup
 * reads the modular id, title and type from the launching intent and wires the refresh layout and
 * adapter. It starts an automatic refresh only for a logged-in user. Pull-to-refresh and adapter
 * load-more both pass through loadStoreHotNewsData, which picks either the plain request or the
 * modular-id search. The success callback replaces or appends items, adds the item decoration once
 * and decides whether load-more has reached its end.
 */
package app.zalletix.view.homepage.storehotnews;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.homepage.StoreHotNewsBean;
import app.zalletix.utils.StoreHotNewsItemDecoration;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ApiResponse;

import java.util.List;

public class StoreHotNewsActivity extends LdyBaseMvpActivity<StoreHotNewsContract.View, StoreHotNewsPresenter> implements StoreHotNewsContract.View {

    private static final String TAG = StoreHotNewsActivity.class.getSimpleName();

    public static final String MODULAR_TYPE_INTENT_KEY = "type";
    public static final String MODULAR_TITLE_INTENT_KEY = "modularTitle";
    public static final String MODULAR_ID_INTENT_KEY = "";
    private static final String DEFAULT_PAGE_TITLE = "";
    /**
     * Spacing in dp, converted to pixels when the item decoration is created.
     */
    private static final int ITEM_DECORATION_SIZE = 15;


    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_store_hot_news;
    @LayoutRes
    private static final int DEFAULT_EMPTY_VIEW = R.layout.empty_store_hot_news;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.store_hot_news_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.store_hot_news_display_rv)
    RecyclerView mRvDisplay;

    private StoreHotNewsItemAdapter mStoreHotNewsItemAdapter;

    /**
     * isModularIdEmpty is fixed once from the intent; isDecorationAdded keeps the decoration from
     * being added again on later pages.
     */
    private boolean isModularIdEmpty, isDecorationAdded;

    private String mModularTitle, mModularId, mModularType;

    @NonNull
    @Override
    public StoreHotNewsPresenter createPresenter() {
        return new StoreHotNewsPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Intent params come first because loads read isModularIdEmpty, and initView must precede
        // initData since autoRefresh fires the refresh listener set in initSrl.
        initParamsFromIntent();
        initView();
        initData();
    }

    private void initParamsFromIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            mModularTitle = intent.getStringExtra(MODULAR_TITLE_INTENT_KEY);
            mModularId = intent.getStringExtra(MODULAR_ID_INTENT_KEY);
            mModularType = intent.getStringExtra(MODULAR_TYPE_INTENT_KEY);
        }

        // With no intent or no modular id this is true, and every load uses the plain hot news
        // request.
        isModularIdEmpty = TextUtils.isEmpty(mModularId);
    }

    private void initView() {

        initToolbar();
        initSrl();
        initRv();
    }

    private void initToolbar() {

        mTvPageTitle.setText(DEFAULT_PAGE_TITLE);

        //toolbar返回按键事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    private void initSrl() {
        // The header slides in without pushing the list down, and the list ignores touches while
        // refreshing.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes true, which getHotNewsDataSuccess treats as replacing the list.
                loadStoreHotNewsData(true);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvDisplay.setLayoutManager(manager);

        mStoreHotNewsItemAdapter = new StoreHotNewsItemAdapter(R.layout.item_store_hot_news);
        mStoreHotNewsItemAdapter.setEmptyView(DEFAULT_EMPTY_VIEW, mRvDisplay);
        // The empty layout stays hidden until the first response or error turns it on, so it does
        // not show before data loads.
        mStoreHotNewsItemAdapter.isUseEmpty(false);
        mStoreHotNewsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goArticleDetail(position);
            }
        });
        mStoreHotNewsItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false, so the next page is appended.
                loadStoreHotNewsData(false);
            }
        }, mRvDisplay);
        mRvDisplay.setAdapter(mStoreHotNewsItemAdapter);
    }

    private void initData() {
        if (AppSession.isLogin()) {
            // Only a logged-in customer triggers the first load; otherwise the list stays empty
            // with its empty view still disabled.
            mSmartRefreshLayout.autoRefresh();
        } else {
            LogUtil.d("customer is not logged in");
        }
    }

    private void goArticleDetail(int position) {

        // The item comes from the adapter's own data, so the position matches the tapped row; its
        // wikipedia id is passed as the link argument.
        StoreHotNewsBean.ItemWikipediaModelBean articleBean = mStoreHotNewsItemAdapter.getData().get(position);
        if (articleBean != null) {
            NavigationHelper.openH5Link((Context) this, String.valueOf(articleBean.getItemWikipediaId()));
        }
    }

    /**
     * 根据是否有模块id选择请求接口
     *
     * @param isLoadMore
     */
    private void loadStoreHotNewsData(boolean isLoadMore) {

        if (isModularIdEmpty) {
            getPresenter().loadHotNews(isLoadMore);
        } else {
            getPresenter().searchHotNews(isLoadMore, mModularId, mModularType);
        }
    }


    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    public void getHotNewsDataSuccess(boolean isLoadMore, StoreHotNewsBean storeHotNewsBean) {

        // Both success and error end the refresh, re-enable it and allow the empty view.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mStoreHotNewsItemAdapter.isUseEmpty(true);
        if (storeHotNewsBean != null) {

            // A non-empty title from the response overrides the default toolbar title.
            if (!TextUtils.isEmpty(storeHotNewsBean.getTitle()) && mTvPageTitle != null) {
                mTvPageTitle.setText(storeHotNewsBean.getTitle());
            }

            List<StoreHotNewsBean.ItemWikipediaModelBean> storeHotNewsBeanItemWikipediaModel = storeHotNewsBean.getItemWikipediaModel();
            int total = storeHotNewsBean.getTotal();
            if (!isDecorationAdded) {
                // The decoration receives the total from the first successful response only; later
                // totals do not reach it.
                mRvDisplay.addItemDecoration(new StoreHotNewsItemDecoration(ScreenUtils.dp2px(mContext, ITEM_DECORATION_SIZE), total));
                isDecorationAdded = true;
            }
            if (isLoadMore) {
                // true comes from refresh and replaces the adapter data; false comes from
                // load-more and appends.
                mStoreHotNewsItemAdapter.setNewData(storeHotNewsBeanItemWikipediaModel);
            } else {
                mStoreHotNewsItemAdapter.addData(storeHotNewsBeanItemWikipediaModel);
            }

            // Load-more ends on an empty page or once the adapter holds the total, e.g. a total of
            // 25 with 25 rows loaded; otherwise checkLoadMore receives the total and the
            // presenter's page size.
            if (CollectionUtil.isEmpty(storeHotNewsBeanItemWikipediaModel) || total <= mStoreHotNewsItemAdapter.getData().size()) {
                mStoreHotNewsItemAdapter.loadMoreEnd();
                return;
            }
            checkLoadMore(false, mStoreHotNewsItemAdapter, total, getPresenter().getPageSize());
        }
    }

    @Override
    public void getHotNewsDataError(ApiResponse response) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mStoreHotNewsItemAdapter.isUseEmpty(true);
        // Puts the load-more footer into its failed state.
        mStoreHotNewsItemAdapter.loadMoreFail();
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSession.userInfo == null) {
            // Reloads customer info when AppSession holds none.
            AppSession.loadCustomerInfo();
        }

        // Page statistics start here and end in onPause, pairing each visible period.
        StatService.onPageStart(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this activity to EasySupportApi.cancel once it is destroyed, after the base class
        // teardown.
        EasySupportApi.getInstance().cancel(this);
    }
}
