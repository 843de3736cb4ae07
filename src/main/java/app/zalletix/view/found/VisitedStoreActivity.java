/*
 * Lists the stores the logged-in customer has visited, with keyword search, a pull-to-refresh
 * list, a pile of nearby store logos and a swipe menu on each row to star, unstar or delete a
 * store. Both list requests, from startSearch and from the base class through onDataPrepare, send
 * the keyword, the current coordinates and the page index, and the shared callback answers them.
 * On its first success only, that callback builds the list view, menus and adapter through
 * initRecycler. Star and delete actions call the API and then initData, and tapping a row switches
 * to that store.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.visitedStore.VisitedStoreBean;
import app.zalletix.model.javabean.visitedStore.VisitedStoreListBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LocationHelper;

import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.system.KeyboardUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.pileView.PileAvertView;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuAdapter;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuLayout;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;
import com.sylarix.module.swipemenulistview.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

import moncity.amapcenter.AmapLocation;

/**
 * 我访问过的店铺
 */
public class VisitedStoreActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements View.OnClickListener {
    /**
     * Set to true before a user-started search so that startSearch shows the loading dialog;
     * startSearch clears it again once the dialog is shown.
     */
    private boolean isShowLoading = true;
    private SwipeMenuListView listView;
    private VisitedStoreAdapter adapter;
    /**
     * Row data in list order. The swipe-menu and tap handlers index into it by position, and the
     * callback replaces it on page 1 and appends to it on later pages.
     */
    private List<VisitedStoreBean> storeBeans = new ArrayList<>();
    private List<String> nearStores = new ArrayList<>();
    private String keyWord;
    /**
     * These stay 0 until a cached or fresh location is known, and requests send them as text, e.g.
     * "0.0".
     */
    private double longitude = 0;
    private double latitude = 0;
    private String currentCity;
    private boolean hasPermision = false;
    private RelativeLayout nearbyStoreRl;
    private PileAvertView pileAvertView;
    private ClearEditText searchCet;
    /**
     * Lets the callback build the list view and adapter only on the first successful response.
     */
    private boolean isFirstInit = true;
    Toolbar toolbar;
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_visited_store, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void initView() {
        super.initView();
        initTitle();

        // The cached customer coordinates are used first. hasPermision becomes true only when both
        // are non-zero, so a latitude of 0 with a real longitude still counts as unknown.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;

        if (latitude != 0 && longitude != 0) {
            hasPermision = true;
        }
        else {
            hasPermision = false;
        }

        // When the location request answers, its coordinates and city replace the cached values,
        // and the next list request uses them.
        LocationHelper.requestLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(AmapLocation amapLocation) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                currentCity = amapLocation.getCity();
                hasPermision = true;
            }
        });
        pileAvertView = (PileAvertView) findViewById(R.id.visited_store_pile);
        nearbyStoreRl = (RelativeLayout) findViewById(R.id.nearby_store_rl);
        nearbyStoreRl.setOnClickListener(this);

        searchCet = (ClearEditText) findViewById(R.id.search_cet);
        setListener();
    }

    /**
     * 展示店铺数据
     */
    private void initRecycler() {
        // Builds two menu items for each row. The star item is added first and delete second,
        // which is why onMenuItemClick treats index 0 as star and index 1 as delete.
        SwipeMenuListView.SwipeMenuPositionCreator menuCreator = new SwipeMenuListView.SwipeMenuPositionCreator() {

            @Override
            public void create(int position, SwipeMenu menu) {
                SwipeMenuItem deleteItem;
                // 创建一个对象
                deleteItem = new SwipeMenuItem(VisitedStoreActivity.this);
                // 设置背景
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#cecece")));
                // 设置向左滑动成功完成之后控件显示的宽度
                deleteItem.setWidth(ScreenUtils.dp2px(VisitedStoreActivity.this, 90));
                // 设置title
                deleteItem.setTitle("删除");
                // 设置字体大小
                deleteItem.setTitleSize(15);
                // 设置字体颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 创建一个对象
                SwipeMenuItem starItem;
                starItem = new SwipeMenuItem(VisitedStoreActivity.this);
                // 设置背景
                starItem.setBackground(new ColorDrawable(Color.parseColor("#ff756f")));
                // 设置向左滑动成功完成之后控件显示的宽度
                starItem.setWidth(ScreenUtils.dp2px(VisitedStoreActivity.this, 90));
                // 设置title
                if (storeBeans.get(position).getHasStar() == 2) {
                    starItem.setTitle("取消标星");
                } else {
                    starItem.setTitle("标星");
                }
                // 设置字体大小
                starItem.setTitleSize(15);
                // 设置字体颜色
                starItem.setTitleColor(Color.WHITE);
                //向后面添加item
                menu.addMenuItem(starItem);
                menu.addMenuItem(deleteItem);
            }
        };

        // Tapping a row's content closes this screen and switches to that row's store.
        SwipeMenuListView.ContentViewClickListener contentClickListener = new SwipeMenuListView.ContentViewClickListener() {
            @Override
            public void click(int position) {
                finishAnimation();
                NavigationHelper.switchStoreAndLogin(storeBeans.get(position).getStoreId(), VisitedStoreActivity.this);
            }
        };

        //当触发滚动时触发这个方法，你可以在这个方法中对一些文字的内容作出更改
        SwipeMenuListView.SwipeMenuTextChangeHelper swipeMenuTextChangeHelper = new SwipeMenuListView.SwipeMenuTextChangeHelper() {

            // Resets the first menu label from the row's current hasStar so that the menu shown
            // for position pos matches its data. The size check and the catch stop a position
            // outside the list from crashing the scroll.
            @Override
            public void change(SwipeMenuLayout swipeMenuLayout, int pos) {
                //获取menu中第一个文本（标星）
                TextView tv = swipeMenuLayout.getMenuView().getTextViews().get(0);
                try {
                    if (storeBeans != null && storeBeans.size() > pos && storeBeans.get(pos).getHasStar() == 2) {
                        tv.setText("取消标星");
                    } else {
                        tv.setText("标星");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The list view comes from the pull-to-refresh wrapper held by the base class.
        listView = pullToRefreshAdapterViewBase.getRefreshableView();
        listView.setmMenuPositionCreator(menuCreator);
        listView.setmMenuTextChangeHelper(swipeMenuTextChangeHelper);
        listView.setContentListener(contentClickListener);
        adapter = new VisitedStoreAdapter(this);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //取消标星、标星
                        VisitedStoreAdapter.ViewHolder2 holder = adapter.getHolders().get(position);
                        int isStar;
                        if (holder.storeFlag.getVisibility() == View.VISIBLE) {
                            //移除标识
                            isStar = 1;
                        } else {
                            //添加标识
                            isStar = 2;
                        }

                        showRequestLoading();

                        SwipeMenuAdapter swipeMenuAdapter = (SwipeMenuAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
                        SwipeMenuView menuView = swipeMenuAdapter.getSwipes().get(position);
                        final TextView tv = menuView.getTextViews().get(0);

                        // On success the loading dialog is dismissed and initData runs again; on a
                        // failure code only the dialog is dismissed.
                        EasySupportApi.getInstance().updateStoreStarState(AppSession.getCustomerId() + "", storeBeans.get(position).getStoreId(), isStar, new ApiRequest(VisitedStoreActivity.this) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                dismissRequestLoading();
                                initData();
                            }

                            @Override
                            public void onResult(int resultCode) {
                                dismissRequestLoading();
                            }
                        });
                        break;
                    case 1:
                        //删除
                        EasySupportApi.getInstance().deleteStoreVisitRecord(AppSession.getCustomerId() + "", storeBeans.get(position).getStoreId(), new ApiRequest(VisitedStoreActivity.this) {
                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                initData();
                            }

                            @Override
                            public void onResult(int resultCode) {
                            }
                        });
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        listView.setAdapter(adapter);
        initAdapter(adapter);
    }

    private void setListener() {
        searchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs a search on the keyboard's send action or on an Enter key. The key event
                // may be null for IME actions, hence the null check. Returning false lets the
                // default editor handling run too.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    isShowLoading = true;
                    keyWord = searchCet.getText().toString();
                    startSearch(keyWord, true);
                    KeyboardUtils2.hideKeyboard(searchCet, VisitedStoreActivity.this);

                }
                return false;
            }
        });

        searchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the field reloads the unfiltered list from page 1 with the loading
                // dialog.
                isShowLoading = true;
                keyWord = "";
                startSearch(keyWord, true);
                searchCet.setFocusableInTouchMode(true);
                searchCet.setFocusable(true);
            }
        });
    }

    /**
     * Forces page 1 so the callback replaces storeBeans instead of appending to it. Whether the
     * loading dialog shows depends on the isShowLoading field, not on this parameter of the same
     * name. The request is sent only when a user is logged in.
     */
    private void startSearch(String key, boolean isShowLoading) {
        searchCet.setText(key);
        searchCet.requestFocus();
        KeyboardUtils2.hideKeyboard(searchCet, this);
        keyWord = key;
        indexPage = 1;
        if (AppSession.isLogin()) {
            if (this.isShowLoading) {
                showRequestLoading();
                this.isShowLoading = false;
            }
            EasySupportApi.getInstance().getVisitedStoreList(AppSession.getCustomerId() + "", key, longitude + "", latitude + "", indexPage, getPageSize(), callback);
        }

    }

    private void initTitle() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        toolbarTitle.setText("我的好店");
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
            case R.id.nearby_store_rl://附近的门店
                NavigationHelper.openStoreListDynamic(this, "6", 2);
            default:
                break;
        }
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        EasySupportApi.getInstance().getVisitedStoreList(AppSession.getCustomerId() + "", keyWord, longitude + "", latitude + "", indexPage, getPageSize(), callback);
    }
    private boolean isDrawDown;

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a storeId extra. The screen closes and switches to that store, the
        // same path as tapping a row.
        if (resultCode == 2) {
            finishAnimation();
            NavigationHelper.switchStoreAndLogin(data.getStringExtra("storeId"), this);
        }
    }

    /**
     * Shared by startSearch and onDataPrepare, so every list response passes through here.
     */
    private ApiRequest callback = new ApiRequest(this) {
        @Override
        public void onDataParsed(ApiResponse response) throws Exception {

            VisitedStoreListBean bean = GsonProvider.getInstance().fromJson(response.getResult(), VisitedStoreListBean.class);
            // Pages after the first append rows and nearby logos. Page 1 replaces both lists with
            // the response's own lists, and later pages then append to those.
            if (indexPage > 1) {
                storeBeans.addAll(bean.getRows());
                nearStores.addAll(bean.getNearestStoreLogoList());
            } else {
                storeBeans = bean.getRows();
                nearStores = bean.getNearestStoreLogoList();
            }
            // initRecycler runs here on the first data, so listView and adapter do not exist
            // before the first successful response.
            if (isFirstInit) {
                initRecycler();
                isFirstInit = false;
            }
            pileAvertView.setAvertImages(nearStores, 4);
            // The adapter's models are emptied, and then the whole accumulated storeBeans list,
            // not just this page, is passed on with the response total.
            adapter.getModels().clear();
            executeOnLoadDataSuccess(storeBeans, response.getTotal(), isDrawDown);
            dismissRequestLoading();
        }

        @Override
        public void onResult(int resultCode) {

        }
    };

}
