/*
 * Screen that searches a channel's stores by keyword and shows the results as a list that can be
 * refreshed and paged. On creation it reads the channel id from the intent, takes the cached
 * customer coordinates, asks for a fresh location and starts a refresh. Each refresh, load-more
 * and search sends the channel id, the coordinates and the keyword to the presenter, which answers
 * through getStoreListByLocation or onError. Touching or focusing the search field swaps the list
 * for a panel of past searches read from MineInfoCache. Submitting text or tapping a past search
 * stores it, switches back to the list and reloads it.
 */
package app.zalletix.view.found;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.BorderStyler;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.core.MineInfoCache;
import app.zalletix.model.javabean.cache.SearchHistoryBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.SearchStoreContract;
import app.zalletix.presenter.found.StoreSearchPresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import moncity.amapcenter.AmapLocation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店搜索
 */
public class StoreSearchActivity extends LdyBaseMvpActivity<SearchStoreContract.View, StoreSearchPresenter>
        implements SearchStoreContract.View {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    @Bind(R.id.last_tv)
    TextView last_tv;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.iv_clear_record)
    ImageView clearIv;
    @Bind(R.id.rcv_search)
    RecyclerView rcvSearch;
    @Bind(R.id.srl_search)
    SmartRefreshLayout srlSearch;
    @Bind(R.id.cancle)
    TextView cancel;

    /**
     * Holds the store rows: a refresh replaces its data and a load-more appends to it.
     */
    private StoreListDynamicAdapter adapter;
    /**
     * Intent extra key under which callers pass the channel id that every store request carries.
     */
    public static final String CHANNEL_ID = "easyChannelId";
    /**
     * initView overwrites this with the extra, which is null when the caller supplied none.
     */
    private String mEasyChannelId = "";
    private boolean isShowLoading = true;
    private boolean isShow;

    private String searchType;

    /**
     * Both coordinates are sent as strings, and 0 means no position is known, so a request made
     * before any fix sends "0.0".
     */
    private double longitude = 0;
    private double latitude = 0;
    private String currentCity;
    /**
     * Becomes true once coordinates are known, either from a nonzero cached pair or from the
     * location callback.
     */
    private boolean hasPermision = false ;

    /**
     * The last submitted keyword, reused by refresh and load-more. It is null until the first
     * search, so the first refresh runs with a null keyword.
     */
    private String keyWord;
    private View emptyView;
    private TextView emptyTv;

    @Override
    protected int setLayoutResId() {

        return R.layout.activity_store_search;
    }

    @Override
    public void setImmersion(){
        super.setImmersion();
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        initView();
        initData();
        setListener();
    }

    private void initData(){

    }

    private void initView() {

        // This must be read before initRecycler, whose autoRefresh fires the first load that sends
        // this id.
        mEasyChannelId = getIntent().getStringExtra(CHANNEL_ID);

        setImmersion();
        initTitle();
        initRecycler();

    }


    private void initRecycler() {
        // Starts from the coordinates and city cached on the application object; the location
        // request below can replace them later.
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        currentCity = App.getContext().customerCity;

        // A zero latitude or a zero longitude counts as no known position: a cached pair of 31.2
        // and 0.0 still leaves hasPermision false.
        if(latitude == 0.0 || longitude == 0.0){
            hasPermision = false;
        }else {
            hasPermision = true;
        }

        // The callback only updates fields, so it affects requests made after it arrives. A
        // refresh that has already been sent keeps the old coordinates.
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                currentCity = location.getCity();
                hasPermision = true;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvSearch.setLayoutManager(manager);
        adapter = new StoreListDynamicAdapter(this, R.layout.item_store_list_dynamic);
        srlSearch.setEnableHeaderTranslationContent(false);
        // The list ignores touches during a refresh, so it cannot scroll or start a load-more in
        // the middle of a reload.
        srlSearch.setDisableContentWhenRefresh(true);

        emptyView = LayoutInflater.from(this).inflate(R.layout.store_empt_null_custome,null);
        emptyTv = (TextView) emptyView.findViewById(R.id.tv_textcontent);
        emptyTv.setText("暂时没有搜索到相关门店！");
        // The empty view is set before setAdapter, so the first empty result already shows the
        // message.
        adapter.setEmptyView(emptyView);

        rcvSearch.setAdapter(adapter);

        srlSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh passes isRefresh true, so the answer replaces the whole list.
                getPresenter().loadStoreList(true,mEasyChannelId,1,"",""+ longitude,""+ latitude ,keyWord);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more passes isRefresh false, so getStoreListByLocation appends the rows
                // instead of replacing them.
                getPresenter().loadStoreList(false,mEasyChannelId,1,"",""+ longitude,""+ latitude,keyWord);
            }
        });


        adapter.setLoadMoreView(new CustomLoadMoreView());
        setHideLoadMoreEnd(false);

        // Fires onRefresh, so the store list loads as soon as the screen opens, before any keyword
        // is entered.
        srlSearch.autoRefresh();

    }

    private void initTitle() {
        toolbarTitle.setText("全部分店");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The toolbar's navigation icon and the cancel text both leave the screen through
        // onBackPressed.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    @Override
    public void getStoreListByLocation(boolean isRefresh, List<SubbranchInfoBean> list, int requestPageSize) {
        // The refresh header stops whether this answer came from a refresh or from a load-more.
        srlSearch.finishRefresh();

        // A refresh replaces the data even when the list is empty, which lets the empty view
        // appear. A load-more that returns no rows adds nothing.
        if (isRefresh) {
            adapter.setNewData(list);
        } else if (list != null && list.size() > 0) {
            adapter.addData(list);
        }
        // The base class's checkLoadMore settles the load-more state from the refresh flag, the
        // requested page size and 10.
        checkLoadMore(isRefresh, adapter, requestPageSize, 10);

    }

    @Override
    public void onError() {

        // Clears every pending indicator: the loading dialog, the refresh header, and any
        // load-more in progress, which is marked as failed so it can be retried.
        dismissRequestLoading();
        srlSearch.finishRefresh();
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @NonNull
    @Override
    public StoreSearchPresenter createPresenter() {
        return new StoreSearchPresenter(this);
    }

    /**
     * The history panel and the result list never show together: true shows the history and hides
     * the list, false does the reverse.
     */
    private void showSearchView(boolean isShowSearchView) {
        if (isShowSearchView) {
            searchScrollView.setVisibility(View.VISIBLE);
            srlSearch.setVisibility(View.GONE);

        } else {
            searchScrollView.setVisibility(View.GONE);
            srlSearch.setVisibility(View.VISIBLE);
        }
    }


    private void setListener() {
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME send action or to a hardware Enter key. The event is null for
                // IME actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    isShowLoading = true;
                    startSearch(titleSearchCet.getText().toString(), true);
                    KeyboardUtils2.hideKeyboard(titleSearchCet, StoreSearchActivity.this);
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });

        titleSearchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the history, so a single touch opens it once and not
                // again on the move and up events. Returning false lets the field still take focus
                // and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showSearchView(true);
                    showSearchContent();
                    titleSearchCet.setFocusableInTouchMode(true);
                    titleSearchCet.setFocusable(true);
                }
                return false;
            }
        });

        titleSearchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus that arrives without a touch also opens the history panel.
                if (hasFocus) {
                    showSearchView(true);
                    showSearchContent();
                }
            }
        });
    }

    private void startSearch(final String str, boolean isShow) {

        // Empty input returns before anything changes, so the history panel stays open and nothing
        // is saved or loaded.
        if(StringUtils2.isEmpty(str)){
            return;
        }

        // History is saved under the customer id only when user info exists. The 4 matches the
        // value that showSearchContent and onViewClick pass, so all three work on the same history
        // list.
        if (AppSession.userInfo != null) {
            MineInfoCache.getInstance().saveSearchHistory(str, AppSession.getCustomerId(), 4);
        }
        // Writing the text back matters when a tag is tapped, because the field would otherwise
        // keep the old keyword.
        titleSearchCet.setText(str);
        KeyboardUtils2.hideKeyboard(titleSearchCet, this);
        keyWord = str;

        showSearchView(false);

        // Without a login the list panel is shown but no request is sent. Both callers pass true
        // as isShow, so a search result replaces the list the way a refresh does.
        if (AppSession.isLogin()) {
            if (isShowLoading){
                isShowLoading = false;
            }
            getPresenter().loadStoreList(isShow, mEasyChannelId, 1, "", "" + longitude, "" + latitude, keyWord);
        }

    }

    private void setFlowLayoutData(final List<String> list) {
        if (!CollectionUtil.isEmpty(list)) {
            last_tv.setVisibility(View.VISIBLE);
            searchFlowLayout.setVisibility(View.VISIBLE);

            // Estimates how many 13dp characters fit across the screen. For example, a width of
            // 1080 px at density 3 gives (1080-30)/39 = 26, so a 26-character keyword is cut to
            // its first 25 characters plus "...".
            final int maxLength = (ScreenUtils.getScreenWidth(this) - 30) / ScreenUtils.dp2px(this, 13.0F);
            if (list.size() > 0) {
                searchFlowLayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(TagFlowLayout parent, int position, String keyword) {

                        String text = keyword;
                        if (text.length() >= maxLength) {
                            text = text.substring(0, maxLength - 1) + "...";
                        }

                        TextView tv = (TextView) getLayoutInflater()
                                .inflate(R.layout.item_flow_layout, searchFlowLayout, false);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        BorderStyler.getInstance().setInnerBorder(tv);
                        tv.setText(text);
                        return tv;
                    }
                });

                searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Reads the untruncated entry from list, so a shortened tag still searches
                        // for the full keyword.
                        String text = list.get(position);
                        startSearch(text, true);
                        return true;
                    }
                });

            }

        } else {
            // An empty list hides the label, the tags and the clear icon together.
            last_tv.setVisibility(View.GONE);
            searchFlowLayout.setVisibility(View.GONE);
            clearIv.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.brand_all_layout, null);
        }
        ImageView emptyImageIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyImageIv.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyContentTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyContentTv.setText("暂无相关商品");
        emptyContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        emptyContentTv.setTextColor(getResources().getColor(R.color.light_text_color));
    }


    private void showSearchContent() {

        List<String> list = new ArrayList<>();
        // Without user info nothing is read or changed, so the panel keeps its previous contents.
        if (AppSession.userInfo != null) {
            List<SearchHistoryBean> mList = MineInfoCache.getInstance().getSearchHistory(AppSession.getCustomerId(), 4);
            last_tv.setVisibility(CollectionUtil.isEmpty(mList) ? View.GONE : View.VISIBLE);
            searchFlowLayout.setVisibility(CollectionUtil.isEmpty(mList) ? View.GONE : View.VISIBLE);
            clearIv.setVisibility(CollectionUtil.isEmpty(mList) ? View.GONE : View.VISIBLE);
            if (mList.size() >= 1) {
                // With 10 or more entries, subList(0, 9) keeps indices 0 to 8. For example, 12
                // stored searches show their first nine.
                List<SearchHistoryBean> historyList = mList.size() >= 10 ? mList.subList(0, 9) : mList;
                for (SearchHistoryBean bean : historyList) {
                    list.add(bean.getSearchText());
                }
            }
            setFlowLayoutData(list);
        }
    }

    @OnClick({R.id.iv_clear_record})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_record:
                if (AppSession.userInfo != null) {
                    // Clears the stored history, then showSearchContent reads it again, which
                    // hides the label, tags and icon once the list comes back empty.
                    MineInfoCache.getInstance().clearSearchHistory(AppSession.getCustomerId(), 4);
                }
                showSearchContent();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the end of the page to both analytics services under the page name.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "门店搜索");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the API work tied to this activity before it goes away.
        EasySupportApi.getInstance().cancel(this);
        EventBus.getDefault().unregister(this);
    }
}
