/*
 * Shows a store list filtered by a two-level category picker, in one of two modes chosen by the
 * intent's pageType: 1 lists branches through StoreListDynamicAdapter, and any other value lists
 * nearby stores through NearStoreAdapter. initView wires the views, reads the cached location and
 * asks the API for the category tree. The top tabs, the sub-tab row, the popup tag grid and the
 * refresh and load-more listeners are only set up when that reply arrives, and setup ends with an
 * automatic refresh. Tab, sub-tab and tag choices each resolve to one type id and call the
 * presenter, whose pages return through getStoreListByLocation or getNearbyStoreList. typeIds,
 * tagPosition and subTypeId are the shared state that decides which id each request sends.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.storeCategory.StoreCategoryModel;
import app.zalletix.model.javabean.visitedStore.VisitedStoreBean;
import app.zalletix.presenter.found.StoreListDynamicContract;
import app.zalletix.presenter.found.StoreListDynamicPresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.popupWindow.SmartPopupWindow;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import moncity.amapcenter.AmapLocation;

/**
 *
 * 全部分店  附近门店
 */
public class StoreListDynamicActivity extends LdyBaseMvpActivity<StoreListDynamicContract.View, StoreListDynamicPresenter> implements View.OnClickListener, StoreListDynamicContract.View {
    /**
     * Both adapters are always created, but only the one matching pageType is attached to the
     * RecyclerView.
     */
    private StoreListDynamicAdapter adapter;
    private NearStoreAdapter nearAdapter;
    LinearLayoutManager layoutManager;
    LinearLayoutManager subLayoutManager;
    private TagAdapter<StoreCategoryModel> tagAdapter;
    @Bind(R.id.search_cet)
    ClearEditText searchText;                   //搜索框
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private ImageView emptyImage;
    private TextView emptyTv;
    TagFlowLayout searchFlowLayout;
    private RelativeLayout pickRl;
    private SmartPopupWindow popupWindow;
    private View popContentView;
    @Bind(R.id.rcv_dynamic_store)
    RecyclerView rcvDynamicStore;
    @Bind(R.id.srl_dynamic_store)
    SmartRefreshLayout srlDynamicStore;
    private View searchView;
    private ImageView pickUpIv;
    private View shadowView;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.sub_tab_layout)
    TabLayout subTabLayout;
    @Bind(R.id.more_rl)
    RelativeLayout popupRl;
    private View mTabDivider;
    @Bind(R.id.sub_collapsing)
    CollapsingToolbarLayout subCollapsing;
    private View emptyView;                                     //空白页
    private View nearEmptyView;
    private TextView nearEmptyTv;

    /**
     * Longest category name, in characters, that a popup tag shows before it is cut; set in
     * initFlowLayout.
     */
    private int width;
    private String mEasyChannelId = "";
    private double longitude = 0;
    private double latitude = 0;
    private String currentCity;
    private String searchStoreKeyName = "";
    private boolean hasPermision = false;
    private boolean isLabelPress = false;
    /**
     * One entry per top tab: the position of the tag highlighted in the popup while that tab is
     * selected.
     */
    private int[] lastTextPos;
    /**
     * The popup tag view currently highlighted, so it can be restyled gray when another tag is
     * tapped.
     */
    private TextView lastTextView;
    private int subLastPos = 0;
    private boolean isSubPress = false;
    /**
     * Index of the selected top tab; it indexes both typeIds and lastTextPos.
     */
    private int tagPosition = 0;
    private int pageType;
    /**
     * 1 when pageType is 1, otherwise 0; passed unchanged in every branch-list request.
     */
    private int isDynamic = 0;
    @Bind(R.id.appBar_layout)
    AppBarLayout mAppBar;

    /**
     * Attached and detached by this activity, while the requests themselves go through
     * getPresenter().
     */
    private StoreListDynamicPresenter presenter = new StoreListDynamicPresenter(this);

    /**
     * After the category reply this is the same list object as secondModels, so the tag adapter
     * built over it follows every later clear and refill.
     */
    private List<StoreCategoryModel> tabs = new ArrayList<>();
    private List<StoreCategoryModel> firstModels = new ArrayList<>();
    private List<StoreCategoryModel> secondModels = new ArrayList<>();
    private List<StoreCategoryModel> tempModels = new ArrayList<>();
    /**
     * One id per top tab, starting as that tab's own id; tapping a popup tag overwrites the slot
     * with the tag's id, so later refreshes and switches back to that tab use the tag's id.
     */
    private String[] typeIds;
    /**
     * The id of the sub tab picked in the row, so load-more keeps it. Null while the list shows
     * typeIds[tagPosition]: a refresh, a popup tag or a rebuilt row resets it.
     */
    private String subTypeId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_list_dynamic;
    }

    @Override
    public void setImmersion() {
        super.setImmersion();
        getImmersion().titleBar(toolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onCreateMvp() {
        ButterKnife.bind(this);
        initView();
        presenter.attachView(this);

    }

    @NonNull
    @Override
    public StoreListDynamicPresenter createPresenter() {
        return new StoreListDynamicPresenter(this);
    }

    @Override
    public void getStoreListByLocation(boolean isFrist, List<SubbranchInfoBean> subbranchInfoBeAN, int url) {
        // A first page replaces the rows and switches the empty view from its loading text to the
        // nothing-found text; a later page is appended only when it has rows.
        srlDynamicStore.finishRefresh();
        if (isFrist) {
            adapter.setNewData(subbranchInfoBeAN);
            emptyImage.setImageResource(R.drawable.search_pic_store_nothing);
            emptyTv.setText("很遗憾没有相关门店~~");
        } else {
            if (subbranchInfoBeAN != null && subbranchInfoBeAN.size() > 0) {
                adapter.addData(subbranchInfoBeAN);
            }
        }
        // Eight is the page size also given to checkLoadMore; for example, a page of 5 rows marks
        // load-more as ended, while a null list skips this check.
        if (subbranchInfoBeAN != null && subbranchInfoBeAN.size() < 8) {
            adapter.loadMoreEnd(false);
        }
        dismissRequestLoading();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        checkLoadMore(isFrist, adapter, url, 8);               //上拉加载

    }

    @Override
    public void getNearbyStoreList(boolean isFrist, List<VisitedStoreBean> visitedStoreBeen, int url) {
        srlDynamicStore.finishRefresh();
        if (isFrist) {
            nearAdapter.setNewData(visitedStoreBeen);
            ((ImageView)nearEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.pic_wuliulan);
            nearEmptyTv.setText("很遗憾没有相关门店~~");
        } else {
            if (visitedStoreBeen != null && visitedStoreBeen.size() > 0) {
                nearAdapter.addData(visitedStoreBeen);
            }
        }
        dismissRequestLoading();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        checkLoadMore(isFrist, nearAdapter, url, 8);               //上拉加载
    }

    @Override
    public void onError() {
        // A failed page leaves load-more ready to retry instead of loading forever.
        adapter.loadMoreFail();
        nearAdapter.loadMoreFail();
    }

    private void initView() {
        setImmersion();
        // getStringExtra gives null when the extra is absent, replacing the empty default.
        mEasyChannelId = getIntent().getStringExtra("easyChannelId");
        pageType = getIntent().getIntExtra("pageType", 1);
        if (pageType == 1) {
            isDynamic = 1;
        } else {
            isDynamic = 0;
        }
        // initLocation runs before initRecycleView so that hasPermision is set when the adapter
        // reads it. initRecycleView creates the adapters and empty views that are used at the next
        // lines and by setListener once the category reply arrives.
        initPopWindow();                    //筛选popWindow View绑定初始化及设置
        initLocation();                     //定位初始化
        initTitle();                         //标题栏设置初始化
        addHeadSearch("搜索门店");
        initRecycleView();                   //门店列表RecycleView初始化下拉刷新等设置
        initData();                          //门店分类TabLayout布局设置
        adapter.setEmptyView(emptyView);
        nearAdapter.setEmptyView(nearEmptyView);
    }

    private void initLocation() {
        // The nearby mode hides the search box and the whole app bar.
        if (pageType == 2) {
            searchText.setVisibility(View.GONE);
            mAppBar.setVisibility(View.GONE);
        } else {
            mAppBar.setVisibility(View.VISIBLE);
        }
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
                srlDynamicStore.setEnabled(offset == 0);
            }
        });
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        // A location counts as known only when both coordinates are nonzero; for example, lat 31.2
        // with lng 0 gives false.
        if (latitude != 0 && longitude != 0) {
            hasPermision = true;
        } else {
            hasPermision = false;
        }
        // The callback may arrive after the category request has gone out. Requests read longitude
        // and latitude when they are sent, so later ones use the new values, but the adapter keeps
        // the hasPermision value it was given during setup.
        LocationHelper.requestLocation(this, new LdyLBSCallback() {

            @Override
            public void locationData(AmapLocation amapLocation) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                currentCity = amapLocation.getCity();
                hasPermision = true;
            }
        });
    }

    /*********************************** 初始化popupWindow View设置以及事件监听 **************************************/
    private void initPopWindow() {
        // The popup content is inflated once here and reused each time onClick builds a new popup
        // window.
        popContentView = getLayoutInflater().inflate(R.layout.layout_store_dynamic_popup, null);
        popupRl.setOnClickListener(this);
        shadowView = popContentView.findViewById(R.id.shadow_view);
        shadowView.setOnClickListener(this);
        pickUpIv = (ImageView) popContentView.findViewById(R.id.pick_up_iv);
        pickUpIv.setOnClickListener(this);
        searchFlowLayout = (TagFlowLayout) popContentView.findViewById(R.id.search_flow_layout);
        // With focus disabled, a tap on the search box reaches onClick, which opens the search
        // screen instead of editing the text here.
        searchText.setFocusable(false);
        searchText.setFocusableInTouchMode(false);
        searchText.setOnClickListener(this);
        mTabDivider = findViewById(R.id.tab_divider);

    }

    private void initData() {
        if (pageType == 2) {
            // The nearby mode sends an empty channel id in this and every later request, because
            // the field itself is overwritten.
            mEasyChannelId = "";
        }
        EasySupportApi.getInstance().getStoreTypeList(AppSession.getCustomerId() + "", longitude + "", latitude + "", mEasyChannelId, new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                // The reply's rows become the top categories, each carrying its sub categories in
                // getTypeList.
                firstModels = GsonProvider.getInstance().listFromJson(response.getString("rows"), StoreCategoryModel.class);
                secondModels.clear();
                // Both arrays are sized to the number of top categories, so they have length 0
                // when the reply is empty.
                typeIds = new String[firstModels.size()];
                lastTextPos = new int[firstModels.size()];
                if (!CollectionUtil.isEmpty(firstModels)) {
                    secondModels.addAll(firstModels.get(0).getTypeList());
                    initTabLayout();
                    // With ten or more sub categories the row shows only the first nine and the
                    // more button appears, giving access to the rest through the popup. For
                    // example, 12 sub categories put 9 in the row and all 12 in the popup; with
                    // fewer than ten, all are shown and the button is hidden.
                    if (secondModels.size() >= 10) {
                        tempModels = secondModels.subList(0, 9);
                        popupRl.setVisibility(View.VISIBLE);
                        initSubTabLayout(tempModels);
                    } else {
                        popupRl.setVisibility(View.GONE);
                        initSubTabLayout(secondModels);
                    }

                    tabs = secondModels;
                    for (int i = 0; i < firstModels.size(); i++) {
                        typeIds[i] = firstModels.get(i).getTypeId();
                        lastTextPos[i] = 0;
                    }
                    tagPosition = 0;
                    initFlowLayout();
                    // Listeners are only installed on this branch, so with no categories there is
                    // no refresh or load-more handling.
                    setListener();                  //监听事件
                } else {
                    tabLayout.setVisibility(View.GONE);
                    mAppBar.setVisibility(View.GONE);
                    emptyTv.setText("当前不存在任何分类！");
                }
            }

            @Override
            public void onResult(int result) {
                // Any failed category request shows a load-failed toast and builds no tabs.
                ToastUtils.showLoadFailed(StoreListDynamicActivity.this);
            }
        });
    }

    private void setListener() {
        srlDynamicStore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (pageType == 1) {
                    // A refresh drops the sub-tab choice, so this page and the following ones use
                    // typeIds[tagPosition]; the length check guards against an empty category
                    // reply.
                    subTypeId = null;
                    if (typeIds.length > 0) {
                        getPresenter().requestStoreListByLocation(true, mEasyChannelId, isDynamic, typeIds[tagPosition], longitude + "", latitude + "");
                    }
                } else {
                    if (typeIds.length > 0) {
                        getPresenter().requestNearbyStoreList(true, typeIds[tagPosition], longitude + "", latitude + "");
                    }
                }
                // Selecting sub tab 0 resets its highlight. If another sub tab was picked, this
                // fires the sub-tab listener, which sends its own first-page request for the first
                // sub category.
                if (pageType == 1 && subTabLayout.getTabCount() > 0) {
                    subTabLayout.getTabAt(0).select();
                }

            }
        });
        if (pageType == 1) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Fetches the next page for the same sub tab or typeIds slot as the first
                    // page, so a tag chosen in the popup or the row carries over.
                    getPresenter().requestStoreListByLocation(false, mEasyChannelId, isDynamic, subTypeId != null ? subTypeId : typeIds[tagPosition], longitude + "", latitude + "");
                }
            });
        } else {
            nearAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getPresenter().requestNearbyStoreList(false, typeIds[tagPosition], longitude + "", latitude + "");
                }
            });
        }

        // Triggers the refresh listener above, loading the first page now that everything it uses
        // is in place.
        srlDynamicStore.autoRefresh();
    }

    private void initFlowLayout() {
        // The number of 13dp characters that fit across the screen less 30 px. For example, a 1080
        // px screen with dp2px returning 39 gives 1050 / 39 = 26.
        width = (ScreenUtils.getScreenWidth((Context) this) - 30) / ScreenUtils.dp2px(this, 13.0f);
        tagAdapter = new TagAdapter<StoreCategoryModel>(tabs) {
            @Override
            public View getView(TagFlowLayout parent, int position, StoreCategoryModel storeCategoryModel) {
                String str = storeCategoryModel.getTypeName();
                // With width 26, a name of 26 or more characters becomes its first 25 characters
                // plus "...".
                if (str.length() >= width) {
                    str = str.substring(0, width - 1) + "...";
                }
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_store_dynamic_flow_layout,
                        searchFlowLayout, false);
                // Highlights the tag remembered for the current top tab and records its view as
                // lastTextView for the tap handler.
                if (lastTextPos[tagPosition] == position) {
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    tv.setBackgroundResource(R.drawable.bg_red_corner);
                    lastTextView = tv;
                }
                tv.setText(str);
                return tv;
            }
        };
        if (tabs.size() > 0) {
            searchFlowLayout.setAdapter(tagAdapter);
            searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Moves the highlight from the previously highlighted tag to the tapped one.
                    lastTextView.setBackgroundResource(R.drawable.bg_radius_gray);
                    lastTextView.setTextColor(Color.parseColor("#888888"));
                    lastTextView = (TextView) view;
                    isLabelPress = true;
                    ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) view).setBackgroundResource(R.drawable.bg_red_corner);
                    lastTextPos[tagPosition] = position;
                    // The position indexes secondModels, because onClick gives the popup adapter
                    // that same full list. The sub id replaces the current tab's typeIds slot and
                    // subTypeId is cleared, so later pages use it.
                    typeIds[tagPosition] = secondModels.get(position).getTypeId();
                    subTypeId = null;
                    if (pageType == 1) {
                        showRequestLoading();
                        getPresenter().requestStoreListByLocation(true, mEasyChannelId, isDynamic, typeIds[tagPosition], longitude + "", latitude + "");
                    } else {
                        showRequestLoading();
                        getPresenter().requestNearbyStoreList(true, typeIds[tagPosition], longitude + "", latitude + "");
                    }
                    return true;
                }
            });
        }
    }

    private void initTabLayout() {
        // Each tab's tag is its index in firstModels, read back when the tab is selected.
        int position = 0;
        for (StoreCategoryModel category : firstModels) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(category.getTypeName());
            newTab.setTag(position);
            tabLayout.addTab(newTab);
            position++;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                tagPosition = position;
                // Rebuilds the sub row from the chosen category, applying the same nine-in-row
                // rule as the first load; a category with no sub categories hides the app bar
                // instead.
                secondModels.clear();
                secondModels.addAll(firstModels.get(position).getTypeList());
                if (secondModels.size() > 0) {
                    if (secondModels.size() >= 10) {
                        tempModels = secondModels.subList(0, 9);
                        popupRl.setVisibility(View.VISIBLE);
                        initSubTabLayout(tempModels);
                    } else {
                        popupRl.setVisibility(View.GONE);
                        initSubTabLayout(secondModels);
                    }
                    if (pageType == 1) {
                        mAppBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAppBar.clearAnimation();
                    mAppBar.setVisibility(View.GONE);
                }
                subLastPos = 0;
                showRequestLoading();
                if (pageType == 1) {
                    // The id sent may be a tag id chosen in the popup earlier for this tab,
                    // because typeIds keeps it.
                    getPresenter().requestStoreListByLocation(true, mEasyChannelId, isDynamic, typeIds[tagPosition], longitude + "", latitude + "");
                } else {
                    getPresenter().requestNearbyStoreList(true, typeIds[tagPosition], longitude + "", latitude + "");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 初始化二级分类栏tab
     *
     * @param models
     */
    private void initSubTabLayout(List<StoreCategoryModel> models) {
        subTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A rebuilt row has no sub-tab choice, so load-more falls back to typeIds[tagPosition].
        subTypeId = null;
        // 每次重建二级分类时移除旧的监听，避免重复请求
        subTabLayout.clearOnTabSelectedListeners();
        subTabLayout.removeAllTabs();
        int position = 0;
        for (StoreCategoryModel model : models) {
            TabLayout.Tab newTab = subTabLayout.newTab();
            newTab.setText(model.getTypeName());
            newTab.setTag(position);
            subTabLayout.addTab(newTab);
            position++;
        }

        // The listener is attached after the tabs are added, so adding them sends no request
        // through it.
        subTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int subPosition = tab.getPosition();
                showRequestLoading();
                if (pageType == 1) {
                    // The tab position indexes secondModels, which is valid because the row holds
                    // its first entries in order. Only the branch mode requests a list here; other
                    // modes only restyle the tab.
                    subTypeId = secondModels.get(subPosition).getTypeId();
                    getPresenter().requestStoreListByLocation(true, mEasyChannelId, isDynamic, subTypeId, longitude + "", latitude + "");
                }
                setTabViewState(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection goes back to the gray style.
                setTabViewState(tab, false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Custom views can only be set once the tabs exist; tab 0 is selected and every tab is
        // styled to match its selection state.
        int count = subTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = subTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(models.get(i)));
                if (tab.getPosition() == 0) {
                    tab.select();
                }
                setTabViewState(tab, tab.isSelected());
            }
        }
        // Expands the app bar so the rebuilt row is visible.
        mAppBar.setExpanded(true);
    }

    private void initRecycleView() {
        layoutManager = new LinearLayoutManager(this);
        subLayoutManager = new LinearLayoutManager(this);
        subLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDynamicStore.setLayoutManager(layoutManager);
        adapter = new StoreListDynamicAdapter(this, R.layout.item_store_list_dynamic);
        nearAdapter = new NearStoreAdapter(this, R.layout.item_visited_store);
        adapter.setHasLocation(hasPermision);
        if (pageType == 1) {
            rcvDynamicStore.setAdapter(adapter);
        } else {
            rcvDynamicStore.setAdapter(nearAdapter);
        }
        // The refresh header does not push the list down, and the list ignores touches while a
        // refresh runs.
        srlDynamicStore.setEnableHeaderTranslationContent(false);
        srlDynamicStore.setDisableContentWhenRefresh(true);
        // The empty view shows loading text until the first page replaces it with the
        // nothing-found text.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        emptyImage.setImageResource(R.drawable.empty_image_promotion_shop);
        emptyTv.setText("正在获取相关门店..");

        // A separate empty view for the nearby adapter, following the same
        // loading-then-nothing-found flow.
        nearEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        nearEmptyView.setBackgroundColor(getResources().getColor(R.color.white));
        ((ImageView)nearEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_promotion_shop);

        nearEmptyTv = (TextView) nearEmptyView.findViewById(R.id.tv_empty);
        nearEmptyTv.setText("正在获取相关门店..");
        nearAdapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setLoadMoreView(new CustomLoadMoreView());
        setHideLoadMoreEnd(false);
    }

    private void addHeadSearch(String str) {
    }

    private void initTitle() {
        if (pageType == 1) {
            toolbarTitle.setText("全部分店");
        } else {
            toolbarTitle.setText("附近的门店");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation button acts like the back key.
                onBackPressed();
            }
        });
    }

    /**
     * 调用友盟相关代码
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to both analytics services, and loads the customer info when the
        // session has none.
        MobclickAgent.onResume(this);
        if (AppSession.userInfo == null) {
            AppSession.loadCustomerInfo();
        }
        StatService.onPageStart(this, "全部分店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields before the presenter detaches.
        ButterKnife.unbind(this);
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cet:
                NavigationHelper.openStoreSearch((Context) this, mEasyChannelId);
                break;
            case R.id.more_rl:
                // A new full-window popup is built on each tap, reusing popContentView. The tag
                // adapter is reset to the full secondModels list, so sub categories past the ninth
                // appear, and the popup opens anchored to the top tab row.
                int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
                int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
                searchFlowLayout.setVisibility(View.VISIBLE);
                popupWindow = SmartPopupWindow.Builder.build(this, popContentView).setSize(windowWidth, windowHeight).setOutsideTouchable(true).create();
                if (tagAdapter != null) {
                    tagAdapter.setData(secondModels);
                    searchFlowLayout.setAdapter(tagAdapter);
                }
                popupWindow.showAtAnchorView(tabLayout, 2, 0);
                break;
            case R.id.pick_up_iv:
            // Both the close icon and the shaded area outside the tags dismiss the popup; these
            // views only exist inside the popup content, which is shown only after a more_rl tap
            // has set popupWindow.
            case R.id.shadow_view:
                popupWindow.dismiss();
                break;

        }
    }

    private View getTabView(StoreCategoryModel model) {
        // Inflates the custom view for one sub tab, with the category name in item_text.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_dynamic_sub, null);
        TextView textView = (TextView) view.findViewById(R.id.item_text);
        textView.setText(model.getTypeName());
        return view;
    }

    /**
     * 设置tab状态及样式
     *
     * @param tab
     * @param focus 是否聚焦
     */
    private void setTabViewState(TabLayout.Tab tab, boolean focus) {
        // Selected tabs get a red background with white text and the rest get gray; a tab without
        // a custom view is left unchanged.
        View view = tab.getCustomView();
        if (view != null) {
            TextView tabTextView = (TextView) view.findViewById(R.id.item_text);
            if (focus) {
                tabTextView.setBackgroundResource(R.drawable.bg_red_corner);
                tabTextView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tabTextView.setTextColor(Color.parseColor("#888888"));
                tabTextView.setBackgroundResource(R.drawable.bg_radius_gray);
            }
        }
    }

}
