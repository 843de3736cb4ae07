/*
 * Shows takeaway goods by category, with a left list of first- and second-level categories and a
 * right pane that has a third-level label grid above a paged goods list with three sort buttons.
 * lazyLoadData asks the presenter for the category tree, and loadAllTakeAwayItemSuccess stores
 * that tree, resets the selected positions and requests the first page of goods. Category picks
 * arrive as LevelSelectEvent over EventBus, while sort taps, load-more and a cart event all go
 * through loadSpecialLevelItemData. That method turns the current positions into level ids, and
 * results come back through loadSpecialLevelDataSuccess or loadSpecialLevelDataFail. The mCur*
 * position and sort fields are the state that all of these paths share.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.event.LevelSelectEvent;
import app.zalletix.model.event.CartRefreshEvent2;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.utils.EmptyViewBuilder;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.takeAwayProduce.NewTakeAwayGoodsAdapter;
import app.zalletix.view.product.productMenu.takeAwayProduce._new.takeaway.takeAwayProduce.TakeAwaySkuCartPresenter;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productList.DrawableCenterTextView;
import app.zalletix.view.shopcart.event.CartEvent;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

public class TakeAwayFragment extends LdyBaseMvpFragment<TakeAwayContract.View, TakeAwayPresenter> implements TakeAwayContract.View {

    /**
     * DARK_TEXT marks the active sort button and LIGHT_TEXT marks the other two buttons.
     */
    @ColorRes
    private static final int DARK_TEXT = R.color.dark_text_color;
    @ColorRes
    private static final int LIGHT_TEXT = R.color.light_text_color;

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.fragment_take_away;
    @LayoutRes
    private static final int RIGHT_3RD_ITEM_LAYOUT_RES_ID = R.layout.item_take_away_right_3rd_level_label;
    @DrawableRes
    private static final int RIGHT_EMPTY_VIEW_BG = R.drawable.empty_image_product_list;

    /**
     * RIGHT_ITEM_COLUMN is the number of columns in the third-level label grid, and
     * RIGHT_ITEM_DECORATION is the offset that the grid's item decoration writes to the top and
     * bottom of each item.
     */
    private static final int RIGHT_ITEM_COLUMN = 3;
    private static final int RIGHT_ITEM_DECORATION = 10;
    /**
     * throttleFirst passes the first click and drops any more clicks for the next 500 ms, so a
     * quick double tap triggers only one action.
     */
    private static final long RX_THROTTLE_TIME = 500L;
    private static final int THIRD_LEVEL_LABEL_BORDER_NUM = 8;
    private static final float THIRD_LEVEL_LABEL_SHOW_MAX_HEIGHT = 135f;
    /**
     * updateCurFilterTv indexes this array with mCurOrderType, so the order type must stay 0, 1 or
     * 2.
     */
    private static final String[] SORT_TYPE_TEXT = {"综合排序", "销量排序", "价格排序"};

    @Bind(R.id.take_away_stub_view)
    View mViewStub;
    @Bind(R.id.take_away_top_scan_fl)
    FrameLayout scanLayout;
    @Bind(R.id.take_away_top_message_fl)
    FrameLayout messageLayout;
    @Bind(R.id.take_away_top_search_rl)
    TextView mRlTopSearch;
    @Bind(R.id.take_away_left_rv)
    RecyclerView mRvLeft;
    @Bind(R.id.take_away_right_abl)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.take_away_right_current_check_level_tv)
    DrawableCenterTextView mTvCurFilter;
    @Bind(R.id.take_away_right_srl)
    SmartRefreshLayout mRightSrl;
    @Bind(R.id.take_away_right_rv)
    RecyclerView mRvRight;

    private LeftExpandableItemAdapter mLeftExpandableItemAdapter;
    private TakeAwayRight3rdLabelItemAdapter mRight3rdLabelItemAdapter;
    private NewTakeAwayGoodsAdapter mRightItemAdapter;
    private TakeAwaySkuCartPresenter mTakeAwayBuyingHelper;

    /**
     * This list is not bound by ButterKnife. initRight finds it inside the inflated headerView, so
     * it stays null until initRight has run.
     */
    RecyclerView mRvRight3rdLevelLabels;
    private View headerView;

    /**
     * around firstLevelPosition, secondLevelPosition, thirdLevelPosition, currentOrderType, currentOrderTypeIndex
     */
    private int mCurFirstLevelPosition;
    /**
     * A value of -1 means no entry is chosen at that level, and updateLevelIds then sends an empty
     * id for that level.
     */
    private int mCurSecondLevelPosition;
    private int mCurThirdLevelPosition;
    /**
     * mCurOrderType is 0 for comprehensive, 1 for sales and 2 for price. mCurOrderTypeIndex is the
     * direction, 0 or 1, and 0 shows the falling icon.
     */
    private int mCurOrderType;
    private int mCurOrderTypeIndex;
    /**
     * Holds the category tree from the last successful load. It is null before that, and
     * loadSpecialLevelItemData checks for this before it uses the tree.
     */
    private List<GoodsClassBean.FirstLevelList> mFirstLevelList;
    /**
     * The collapse handler sets this flag, so the expand handler restores the labels only once
     * after each collapse.
     */
    private boolean is3rdLevelLabelNotShow;
    private int mCollapsingHeight;
    @Bind(R.id.take_away_comprehensive_sort_tv)
    DrawableCenterTextView mTvSortByComprehension;
    @Bind(R.id.take_away_sale_sort_tv)
    DrawableCenterTextView mTvSortBySale;
    @Bind(R.id.take_away_price_sort)
    DrawableCenterTextView mTvSortByPrice;
    //当前请求的data的三级ID
    private String mFirstLevelId;
    private String mSecondLevelId;
    private String mThirdLevelId;
    /**
     * Set to true only after the category tree has loaded. The sticky onEvent handler reads it to
     * decide whether to load again.
     */
    private boolean alreadyLoadData=false;


    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    protected void lazyLoadData() {
        // Requests only the category tree; goods are requested only after that tree comes back.
        getPresenter().loadAllTakeAwayItems();
    }

    @NonNull
    @Override
    public TakeAwayPresenter createPresenter() {
        return new TakeAwayPresenter(mContext);
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(mViewStub).statusBarDarkFont(true);
    }

    @Override
    protected void onViewCreatedMvp() {
        // A sticky CartRefreshEvent2 that was posted earlier is delivered during this register
        // call. So onEvent can run here, before the views below have been set up.
        EventBus.getDefault().register(this);

        initTopSearch();
        initLeft();
        initRight();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTopSearch() {
        // Each of the three top controls gets the same 500 ms throttle, and only the first click
        // in each window opens its page.
        RxView.clicks(mRlTopSearch).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(getActivity(), TakeAwayGoodsSearchActivity.class);
                        startActivity(intent);
                    }
                });

        RxView.clicks(scanLayout).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        NavigationHelper.openScanPage(mContext);
                    }
                });

        RxView.clicks(messageLayout).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        startActivity(new Intent(getActivity(), SystemMsgActivity.class), false);
                    }
                });
    }

    /*************************************************************左边**********************************************************/
    private void initLeft() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvLeft.setLayoutManager(linearLayoutManager);
        mRvLeft.setHasFixedSize(true);

        // Starts with an empty list; loadAllTakeAwayItemSuccess supplies the real categories
        // later.
        mLeftExpandableItemAdapter = new LeftExpandableItemAdapter(Collections.emptyList());

        mRvLeft.setAdapter(mLeftExpandableItemAdapter);
    }

    /*************************************************************右边**********************************************************/
    private void initRight() {
        // The header must be inflated first: initShrink and init3rdLevelLabelRv use the list found
        // inside it, and initRightRvAndSrl attaches it as the goods adapter's header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_take_away_right_3rd, null);
        mRvRight3rdLevelLabels = headerView.findViewById(R.id.take_away_right_3rd_level_title_rv);
        initSortTvs();
        initShrink();

        init3rdLevelLabelRv();
        initRightRvAndSrl();
        // Pull-to-refresh is switched off here, even though initRightRvAndSrl sets a refresh
        // listener.
        mRightSrl.setEnableRefresh(false);
    }

    private void initSortTvs() {
        RxView.clicks(mTvSortByComprehension).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        // Comprehensive sorting has no direction, so the index is always reset to
                        // 0.
                        mCurOrderType = 0;
                        mCurOrderTypeIndex = 0;
                        updateSortTxtColor();

                        loadSpecialLevelItemData(true);
                        updateCurFilterTv();
                    }
                });
        RxView.clicks(mTvSortBySale).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        // Tapping the same button again flips the direction with XOR, and
                        // switching buttons starts at direction 0. For example, a first sales tap
                        // gives type 1 and index 0, a second tap gives index 1, and a price tap
                        // then gives type 2 and index 0.
                        if (mCurOrderType == 1) {
                            //如果之前是销量排序,则进行反向
                            mCurOrderTypeIndex = (mCurOrderTypeIndex ^ 1);
                        } else {
                            //之前为非销量排序时
                            mCurOrderType = 1;
                            mCurOrderTypeIndex = 0;
                        }
                        updateSortTxtColor();

                        //销量排序
                        loadSpecialLevelItemData(true);
                        updateCurFilterTv();
                    }
                });
        RxView.clicks(mTvSortByPrice).throttleFirst(RX_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        if (mCurOrderType == 2) {
                            // 如果之前是价格排序, 则进行反向
                            mCurOrderTypeIndex = (mCurOrderTypeIndex ^ 1);
                        } else {
                            // 之前是非价格排序时
                            mCurOrderType = 2;
                            mCurOrderTypeIndex = 0;
                        }
                        updateSortTxtColor();

                        loadSpecialLevelItemData(true);
                        updateCurFilterTv();
                    }
                });
    }

    private void updateSortTxtColor() {
        // Darkens only the active button and resets the other button's icon to falling. Any value
        // outside 0 to 2 changes nothing.
        switch (mCurOrderType) {
            case 0: //综合排序
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, DARK_TEXT));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, LIGHT_TEXT));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, LIGHT_TEXT));

                updateSortIcon(mTvSortBySale, 0);
                updateSortIcon(mTvSortByPrice, 0);
                break;

            case 1: //销量排序
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, LIGHT_TEXT));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, DARK_TEXT));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, LIGHT_TEXT));

                updateSortIcon(mTvSortBySale, mCurOrderTypeIndex);
                updateSortIcon(mTvSortByPrice, 0);
                break;

            case 2: //价格排序
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, LIGHT_TEXT));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, LIGHT_TEXT));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, DARK_TEXT));

                updateSortIcon(mTvSortBySale, 0);
                updateSortIcon(mTvSortByPrice, mCurOrderTypeIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Sets only the right-hand drawable: index 0 shows btn_falling and any other value shows
     * btn_ascending.
     */
    private void updateSortIcon(@NonNull DrawableCenterTextView drawableCenterTextView, int sortTypeIndex) {
        drawableCenterTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                sortTypeIndex == 0 ? R.drawable.btn_falling : R.drawable.btn_ascending, 0);
    }

    private void initShrink() {
        mRvRight3rdLevelLabels.setFocusable(true);
        // A collapse hides the label grid and shows the one-line filter summary. An expand undoes
        // this only if a collapse came first, and it shows the grid only when the label adapter
        // has data.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    if (is3rdLevelLabelNotShow) {
                        is3rdLevelLabelNotShow = false;
                        //向下滑动展开
                        mRvRight3rdLevelLabels.setVisibility(isThirdLevelNotEmpty() ?
                                View.VISIBLE : View.GONE);
                        mTvCurFilter.setVisibility(View.GONE);
                        mRvRight3rdLevelLabels.setFocusableInTouchMode(true);
                    }
                } else if (state == State.COLLAPSED) {
                    //向上滑动收起
                    mRvRight3rdLevelLabels.setVisibility(View.GONE);
                    mTvCurFilter.setVisibility(View.VISIBLE);
                    is3rdLevelLabelNotShow = true;
                }
            }
        });
        // The summary starts hidden, with the default text for comprehensive sorting and all
        // labels.
        mTvCurFilter.setVisibility(View.GONE);
        mTvCurFilter.setText("综合排序 - 全部");

        mTvCurFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set3rdLevelLabelRvVisible();
            }
        });
    }

    /**
     * This checks the goods adapter, not the label adapter, and loadSpecialLevelDataSuccess uses
     * it to decide whether nested scrolling is on.
     */
    private boolean is3rdLevelDataEmpty() {
        return CollectionUtil.isEmpty(mRightItemAdapter.getData());
    }

    private boolean isThirdLevelNotEmpty() {
        return !CollectionUtil.isEmpty(mRight3rdLabelItemAdapter.getData());
    }

    /**
     * Expands the app bar with animation and then swaps the summary text back for the label grid.
     * Both the summary click and a first-level selection call this.
     */
    private void set3rdLevelLabelRvVisible() {
        mAppBarLayout.setExpanded(true, true);
        mRvRight3rdLevelLabels.setVisibility(isThirdLevelNotEmpty() ?
                View.VISIBLE : View.GONE);
        mTvCurFilter.setVisibility(View.GONE);
    }

    private void init3rdLevelLabelRv() {
        // Uses a vertical grid with RIGHT_ITEM_COLUMN columns, so labels fill rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, RIGHT_ITEM_COLUMN, GridLayoutManager.VERTICAL, false);
        mRvRight3rdLevelLabels.setLayoutManager(layoutManager);
        mRight3rdLabelItemAdapter = new TakeAwayRight3rdLabelItemAdapter(RIGHT_3RD_ITEM_LAYOUT_RES_ID);

        mRvRight3rdLevelLabels.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = RIGHT_ITEM_DECORATION;
                outRect.bottom = RIGHT_ITEM_DECORATION;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mRvRight3rdLevelLabels.setAdapter(mRight3rdLabelItemAdapter);
    }

    private void initRightRvAndSrl() {
        mRightSrl.setEnableHeaderTranslationContent(false);
        mRightSrl.setDisableContentWhenRefresh(true);
        // A refresh passes true, which restarts paging from the beginning.
        mRightSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadSpecialLevelItemData(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvRight.setLayoutManager(layoutManager);
        mRightItemAdapter = new NewTakeAwayGoodsAdapter(mContext, Collections.emptyList());
        // Load-more passes false, so the presenter fetches the next page and the result is
        // appended to the list.
        mRightItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadSpecialLevelItemData(false);
            }
        }, mRvRight);
        mRightItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cart icon and the plus button both add the item, and the minus button
                // removes it. mTakeAwayBuyingHelper does the work and is given the tapped view,
                // the position and the item.
                GoodsBean goodsBean = mRightItemAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv:
                        mTakeAwayBuyingHelper.addGoods(view, position, goodsBean);
                        break;
                    case R.id.num_remove_iv:
                        mTakeAwayBuyingHelper.removeGoods(view, position, goodsBean);
                        break;
                    default:
                        break;
                }
            }
        });
        mRightItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = mRightItemAdapter.getItem(position);
                // Opens the product detail only when the adapter returns an item for that
                // position.
                if (goodsBean != null) {
                    NavigationHelper.openProductDetailDefault(mContext, goodsBean.getLocalItemId());
                }
            }
        });
        mRvRight.setHasFixedSize(true);


        EmptyViewBuilder emptyViewBuilder = new EmptyViewBuilder(mContext)
                .setImageRes(RIGHT_EMPTY_VIEW_BG)
                .setTip("暂无相关商品");
        emptyViewBuilder.getView().setBackgroundColor(Color.parseColor("#f8f6f7"));
        mRightItemAdapter.setEmptyView(emptyViewBuilder.build());
        // The empty view is held back until the first goods response, and both result callbacks
        // turn it on. setHeaderAndEmpty(true) keeps the label header visible even while the empty
        // view shows.
        mRightItemAdapter.isUseEmpty(false);
        mRightItemAdapter.setHeaderAndEmpty(true);
        mRightItemAdapter.setHeaderView(headerView);

        mRvRight.setAdapter(mRightItemAdapter);

        // Created last because it takes the finished goods adapter.
        mTakeAwayBuyingHelper = new TakeAwaySkuCartPresenter(getActivity(), mRightItemAdapter);
    }

    @Override
    public void loadAllTakeAwayItemSuccess(GoodsClassBean goodsClassBean) {
        // With no tree, the method returns early, so the left list stays empty, no goods are
        // requested and alreadyLoadData stays false.
        if (goodsClassBean == null || goodsClassBean.getFirstLevelList() == null) {

            return;
        }
        mFirstLevelList = goodsClassBean.getFirstLevelList();

        int mFirstLevelListSize = mFirstLevelList.size();
        // Copies each second-level list into the item's sub items, so the expandable adapter has
        // children to expand.
        for (int i = 0; i < mFirstLevelListSize; i++) {
            mFirstLevelList.get(i).setSubItems(mFirstLevelList.get(i).getSecondLevelList());
        }

        // The positions must be reset before showRight3rdLevelLabels and loadSpecialLevelItemData
        // read them.
        initLevelPosition(mFirstLevelList);
        mLeftExpandableItemAdapter.setNewData(mFirstLevelList);
        // init item expanding
        mLeftExpandableItemAdapter.expandFirstWhenInit();

        /* detect the 3rd labels will show or go hidden  */
        showRight3rdLevelLabels();
        loadSpecialLevelItemData(true);
        alreadyLoadData=true;
    }

    /**
     * @param firstLevelList 一级类目集合
     */
    private void initLevelPosition(List<GoodsClassBean.FirstLevelList> firstLevelList) {
        //defaultFirstLevelPosition
        mCurFirstLevelPosition = 0;

        // Selects the first first-level category and its first second-level category, if it has
        // one. The third position becomes -1 in both branches, so the first request sends an empty
        // third-level id.
        if (!CollectionUtil.isEmpty(firstLevelList)) {
            List<GoodsClassBean.SecondLevelList> secondLevelList = firstLevelList.get(0).getSecondLevelList();
            if (CollectionUtil.isEmpty(secondLevelList)) {

                //has no second level
                mCurSecondLevelPosition = -1;
            } else {
                mCurSecondLevelPosition = 0;

                List<GoodsClassBean.ThirdLevelList> thirdLevelList = secondLevelList.get(0).getThirdLevelList();
                if (CollectionUtil.isEmpty(thirdLevelList)) {
                    mCurThirdLevelPosition = -1;
                } else {
                    mCurThirdLevelPosition = -1;
                }

            }
        }
    }

    @Override
    public void loadSpecialLevelDataSuccess(boolean isRefresh, ApiResponse apiResponse) {
        // Ends any refresh animation, whatever the result, before the data is handled.
        mRightSrl.finishRefresh();
        mRightItemAdapter.isUseEmpty(true);

        /*  处理空数据   */
        if (apiResponse == null) {
            mRightItemAdapter.setNewData(Collections.emptyList());
            mRvRight.setNestedScrollingEnabled(false);
            return;
        }

        List<GoodsBean> goodsBean = null;
        // Parses the itemList field into goods. A JSONException leaves the list null, which then
        // takes the empty branch.
        try {
            goodsBean = GsonProvider.getInstance().listFromJson(apiResponse.getString("itemList"),
                    GoodsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (CollectionUtil.isEmpty(goodsBean)) {
            mRightItemAdapter.setNewData(Collections.emptyList());
            mRvRight.setNestedScrollingEnabled(false);
        } else {
            // A refresh replaces the list and a load-more appends to it.
            if (isRefresh) {
                mRightItemAdapter.setNewData(goodsBean);
            } else {
                mRightItemAdapter.addData(goodsBean);
            }

            // For example, a total of 45 with 20 items shown hands off to checkLoadMore with the
            // presenter's current page. A total of 20 with 20 shown calls loadMoreEnd(true)
            // instead.
            final long apiTotalSize = apiResponse.getTotal();
            final int currentDataSize = mRightItemAdapter.getData().size();
            if (apiTotalSize > currentDataSize) {
                //获取的条目数小于实际条目总数时
                checkLoadMore(isRefresh, mRightItemAdapter, apiResponse.getTotal(), getPresenter().getCurrentPage());
            } else {
                mRightItemAdapter.loadMoreEnd(true);
            }
            // Nested scrolling is turned on here because the goods list now has items.
            mRvRight.setNestedScrollingEnabled(!is3rdLevelDataEmpty());
        }
    }

    @Override
    public void loadSpecialLevelDataFail() {
        mRightSrl.finishRefresh();
        mRightItemAdapter.isUseEmpty(true);
    }

    /**
     * 接收 level selection event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevelIdEvent(LevelSelectEvent levelSelectEvent) {
        // A first-level pick takes its first and second positions from the event, resets the sort
        // type to 0, rebuilds the labels and expands the header. Any other pick changes only the
        // third position.
        if (levelSelectEvent.isFirstLevelSelected()) {
            //if select first level
            mCurFirstLevelPosition = levelSelectEvent.getFirstLevelPosition();
            mCurSecondLevelPosition = levelSelectEvent.getSecondLevelPosition();

            mCurOrderType = 0;
            updateSortTxtColor();
            showRight3rdLevelLabels();
            set3rdLevelLabelRvVisible();
        }

        updateCurFilterTv();
        // The filter text has already been updated at this point; it takes its label from the
        // label adapter, not from this position.
        mCurThirdLevelPosition = levelSelectEvent.getThirdLevelPosition();
        loadSpecialLevelItemData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadSpecicalItemList(CartEvent event) {
        // The data map must hold an Integer under "eventType". Only type 25 reloads.
        int eventType = (int) event.getData().get("eventType");
        if (eventType == 25) {
            loadSpecialLevelItemData(true);
        }
    }

    /**
     * 显示三级标题
     */
    private void showRight3rdLevelLabels() {
        List<GoodsClassBean.ThirdLevelList> thirdLevelList;
        // If no second level is selected (-1), the label grid gets an empty list.
        if (mCurSecondLevelPosition != -1) {
            thirdLevelList = mFirstLevelList
                    .get(mCurFirstLevelPosition)
                    .getSecondLevelList()
                    .get(mCurSecondLevelPosition)
                    .getThirdLevelList();
        } else {
            // 一级类目有, 二级类目没有
            thirdLevelList = new ArrayList<>();
        }
        ViewGroup.LayoutParams params = mRvRight3rdLevelLabels.getLayoutParams();
        // The label count plus one is compared with THIRD_LEVEL_LABEL_BORDER_NUM, and both
        // outcomes set the height to wrap content.
        if (thirdLevelList.size() + 1 >= THIRD_LEVEL_LABEL_BORDER_NUM) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRvRight3rdLevelLabels.setLayoutParams(params);
        mRight3rdLabelItemAdapter.show3rdLevelLabels(thirdLevelList);
    }

    private void loadSpecialLevelItemData(boolean isReset) {
        // Before the category tree exists, this shows the empty view and sends no request.
        if (CollectionUtil.isEmpty(mFirstLevelList)) {
            mRightItemAdapter.isUseEmpty(true);
            mRightItemAdapter.setNewData(Collections.emptyList());
            return;
        }
        // The ids are rebuilt from the current positions on every request, so a change to a
        // position takes effect on the next call.
        updateLevelIds();
        getPresenter().loadSpecialLevelData(
                isReset, mCurOrderType, mCurOrderTypeIndex, mFirstLevelId, mSecondLevelId, mThirdLevelId);
    }

    private void updateLevelIds() {
        // For example, positions 1, 0 and -1 give the id of category 1, the id of its first
        // second-level entry, and an empty third-level id.
        mFirstLevelId = isPositionValid(mCurFirstLevelPosition) ?
                mFirstLevelList.get(mCurFirstLevelPosition).getFirstLevelId() : "";

        mSecondLevelId = (isPositionValid(mCurSecondLevelPosition))
                && !(CollectionUtil.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList())) ?
                mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList()
                        .get(mCurSecondLevelPosition).getSecondLevelId()
                : "";

        //获取三级class的id
        mThirdLevelId = isPositionValid(mCurThirdLevelPosition)
                && !CollectionUtil.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList())
                && !CollectionUtil.isEmpty(mFirstLevelList.get(mCurFirstLevelPosition).getSecondLevelList()
                .get(mCurSecondLevelPosition).getThirdLevelList())
                && mRight3rdLabelItemAdapter != null
                && mRight3rdLabelItemAdapter.getData().size() > 0
                && mCurThirdLevelPosition >= 0
                && mCurThirdLevelPosition < mRight3rdLabelItemAdapter.getData().size()
                ? mRight3rdLabelItemAdapter.getData().get(mCurThirdLevelPosition + 1).getThirdLevelId() : "";
    }

    private boolean isPositionValid(int postion) {
        return postion >= 0;
    }

    /**
     * 切换综合, 销量, 价格排序类型时, 更新筛选栏文字
     */
    private void updateCurFilterTv() {
        // Combines the sort name with the label adapter's current label, for example "销量排序 - "
        // followed by that label.
        mTvCurFilter.setText(String.format("%s - %s",
                SORT_TYPE_TEXT[mCurOrderType], mRight3rdLabelItemAdapter.getCur3rdLabel()));
    }

    /**
     * 尚未加载过数据且状态为2时, 加载数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartRefreshEvent2 event) {
        // Loads only when the sticky event has type 2 and the category tree has not yet loaded
        // successfully.
        if(!alreadyLoadData&&event.getType()==2){

        lazyLoadData();
        }
    }


}
