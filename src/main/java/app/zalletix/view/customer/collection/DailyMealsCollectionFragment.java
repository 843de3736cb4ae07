/*
 * Shows the logged-in user's collected daily-meal items as a paged two-column grid with
 * pull-to-refresh, load-more and a scroll-to-top button. A pull or an automatic refresh calls
 * queryData(true), and load-more calls queryData(false); both request getMyCollections, and the
 * parsed collectionList goes to getDataSuccess, which fills the adapter and decides whether more
 * pages exist. Tapping an item's star calls setSubmitDailyMealsFavor, which toggles the favourite
 * on the server, patches the star and count in place and posts an EventRefreshBean. The fragment
 * also subscribes to that event type and reloads when its flag asks for it. mPageIndex is the
 * state the calls share: refresh resets it to 1, and each response with a non-empty list advances
 * it.
 */
package app.zalletix.view.customer.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ContentApi;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.EventRefreshBean;
import app.zalletix.model.javabean.dailymeals.DailyMealsItemBean;
import app.zalletix.model.modelWork.g.StoreDataWork;
import app.zalletix.utils.ScrollHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtil;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 收藏的每日食养列表
 */

public class DailyMealsCollectionFragment extends LdyBaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.top_iv)
    ImageView topIv;

    /**
     * Created in initViews, so it stays null until onViewCreated has run, and every adapter call
     * relies on that order.
     */
    private DailyMealsCollectionAdapter mAdapter;
    /**
     * Next page to request; it is advanced only after a response that carries a collectionList
     * string.
     */
    private int mPageIndex = 1;//page index starts at 1
    /**
     * Sent with every request and passed to checkLoadMore, which decides from it and the total
     * whether another page exists.
     */
    private int mPageSize = 20;
    /**
     * In milliseconds; throttleFirst keeps only the first top-button click in each one-second
     * window.
     */
    private static final long THROTTLE_TIME = 1000;
    /**
     * Star taps for which isFastClick returns true are dropped before any request is sent.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Stays true only until the first onResume, so that resume sends no query; every later resume
     * reloads from page 1.
     */
    private boolean mFirstVisite = true;

    @Override
    public void onDestroyView() {
        // The EventBus unregister matches the register in onViewCreated, so events stop reaching
        // this fragment once its views are gone.
        super.onDestroyView();
        setHideLoadMoreEnd(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_daily_meal_recyclerview;
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh fires the OnRefreshListener, so the first load takes the same
        // queryData(true) path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Runs on the main thread because the handler drives the refresh layout; events whose flag is
     * false are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean bean) {
        LogUtil.d("EventRefreshBean:" + bean.isRefreshDailyMealCollection());
        if (bean.isRefreshDailyMealCollection()) {
            //取消/收藏 刷新内容列表
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onViewCreated() {
        // initViews must run before initEmptyView, because initEmptyView sets the empty view on
        // mAdapter, which initViews creates.
        EventBus.getDefault().register(this);
        initViews();
        initEmptyView();
        initScrollTopView();
    }

    private void initScrollTopView() {
        ScrollHelper.addScrollTopListenerDefault(mRecyclerView, topIv);
        // After a throttled tap the list jumps to the first item and the button is hidden until
        // ScrollHelper's listener shows it again.
        RxView.clicks(topIv)
                .throttleFirst(THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRecyclerView.scrollToPosition(0);
                        topIv.setVisibility(View.GONE);
                    }
                });

    }

    private void initViews() {
        setHideLoadMoreEnd(false);
        //下拉刷新
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content stays disabled while a refresh runs, so the list cannot be scrolled or tapped
        // during a reload.
        mRefreshLayout.setDisableContentWhenRefresh(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always reloads from page 1 and replaces the list.
                queryData(true);
            }
        });

        // Two columns, which matches the image width in convert: screen width minus 47dp, split in
        // two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with no data; getDataSuccess supplies each page.
        mAdapter = new DailyMealsCollectionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page loads, so a pull cannot reset
                // mPageIndex mid-request; getDataSuccess or onDataReceived switches it back on.
                mRefreshLayout.setEnableRefresh(false);
                // 获取分页数据
                queryData(false);
            }
        }, mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyMealsItemBean bean = mAdapter.getItem(position);

                // Items missing a type or id are ignored, because both are needed to open the
                // detail screen or send the favourite call.
                if (StringUtils2.isEmpty(bean.getSelectedType()) || StringUtils2.isEmpty(bean.getContentId())) {
                    return;
                }
                // A deleted item cannot be opened; the tap sends flag "0", and once the call
                // succeeds onDataParsed removes the row.
                if (!StringUtils2.isEmpty(bean.getContentStatus()) && bean.getContentStatus().equals("0")) {
                    //已删除的内容直接取消收藏
                    setSubmitDailyMealsFavor(bean, "0", position);
                } else {
                    // Type "1" and type "2" open different detail screens; any other type does
                    // nothing.
                    if (bean.getSelectedType().equals("1")) {//菜
                        NavigationHelper.openDailyMeals(mContext, bean.getContentId(), null, position);
                    } else if (bean.getSelectedType().equals("2")) {//食
                        NavigationHelper.openDailyMealDetail(mContext, bean.getContentId(), null, position);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_star_meals:
                        // The check comes first, so a dropped tap reads no item and sends no
                        // request.
                        if (fastClickAvoider.isFastClick()) {
                            return;
                        }
                        DailyMealsItemBean bean = mAdapter.getItem(position);
                        // The flag sent is the opposite of the current state: "1" sends "0",
                        // anything else sends "1".
                        if (bean.getIsCollection().equalsIgnoreCase("1")) {
                            setSubmitDailyMealsFavor(bean, "0", position);
                        } else {
                            setSubmitDailyMealsFavor(bean, "1", position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The empty view is attached but switched off with isUseEmpty(false), so it is not shown
     * before the first response; getDataSuccess turns it on.
     */
    private void initEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_collection_meal, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        TextView emptyButton = (TextView) emptyView.findViewById(R.id.empty_view_btn);
        emptyButton.setEnabled(true);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity, sends the ACTION_TO_FOUND_FRAGMENT broadcast and finishes
                // the host, so mContext must be an Activity for the cast below.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                mContext.sendBroadcast(new Intent("ACTION_TO_FOUND_FRAGMENT"));
                ((Activity) mContext).finish();
            }
        });

        emptyTextView.setText("你与食养的距离，只差一步收藏而已");
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);
    }

    /**
     * Binds one collected item per grid cell; the star container is the only child view that
     * reports clicks.
     */
    private class DailyMealsCollectionAdapter extends BaseQuickAdapter<DailyMealsItemBean, BaseViewHolder> {
        public DailyMealsCollectionAdapter(@Nullable List<DailyMealsItemBean> data) {
            super(R.layout.item_daily_meals_collection, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DailyMealsItemBean item) {
            //图片宽高
            ImageView iv = helper.getView(R.id.iv_pic);
            LinearLayout ll_delete = helper.getView(R.id.ll_delete);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) iv.getLayoutParams();
            // Example: a 1080 px screen with 47dp at 141 px gives (1080 - 141) / 2 = 469 px wide,
            // and 469 * 170 / 165 = 483 px high.
            fl.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 47)) / 2;
            fl.height = fl.width * 170 / 165;
            iv.setLayoutParams(fl);
            // The deleted-item overlay reuses the same LayoutParams object, so it always covers
            // the image exactly.
            ll_delete.setLayoutParams(fl);
            // An empty picture URL still goes through the loader with null, so the placeholder
            // replaces any image left from a recycled cell.
            if (!StringUtils2.isEmpty(item.getContentPic())) {
                ImageLoader.getInstance().displayImage(item.getContentPic(), R.drawable.list_loading_goods2, iv);
            } else {
                ImageLoader.getInstance().displayImage(null, R.drawable.list_loading_goods2, iv);
            }
            ImageView ivLogo = helper.getView(R.id.iv_header_pic);
            if (!StringUtils2.isEmpty(item.getAvatarUrl())) {
                ImageLoader.getInstance().displayImage(item.getAvatarUrl(), R.drawable.img_default_customer, ivLogo);
            } else {
                ImageLoader.getInstance().displayImage(null, R.drawable.img_default_customer, ivLogo);
            }
            helper.setText(R.id.tv_foot_title, item.getContentTitle());
            helper.setText(R.id.view_count_tv, item.getContributorNickname());
            helper.setText(R.id.star_count_tv, item.getCollectionVolumeTotalDisplay());

            // Content status "0" shows the overlay; every other status hides it, which also clears
            // it on recycled cells.
            if (!StringUtils2.isEmpty(item.getContentStatus()) && item.getContentStatus().equals("0")) {//已删除
                helper.setVisible(R.id.ll_delete, true);
            } else {
                helper.setVisible(R.id.ll_delete, false);
            }
            // Registers the star container so its clicks reach onItemChildClick with this
            // position.
            helper.addOnClickListener(R.id.ll_star_meals);
            ImageView imageView = helper.getView(R.id.iv_collection_star);
            // The star is set on every bind from isCollection, so a recycled cell never keeps the
            // previous item's state.
            if (item.getIsCollection().equalsIgnoreCase("1")) {
                imageView.setImageResource(R.drawable.daily_meal_star_selected);
                imageView.setColorFilter(null);
            } else {
                imageView.setImageResource(R.drawable.daily_meal_star);
                imageView.setColorFilter(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * @param item           bean
     * @param collectionFlag 是否收藏 0取消收藏 1收藏
     */
    private void setSubmitDailyMealsFavor(final DailyMealsItemBean item, String collectionFlag, final int position) {
        // On success the views at position are patched directly and the bean is updated to match,
        // so a later rebind shows the same star and count without a reload.
        final StoreDataWork storeDataWork = new StoreDataWork();
        storeDataWork.fetchStoreList(mContext, item.getContentId(), item.getSelectedType(), collectionFlag, new ApiRequest(mContext, true, true) {
            @Override
            public void onResult(int statue) {

            }

            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ImageView imageView = (ImageView) mAdapter.getViewByPosition(position, R.id.iv_collection_star);
                final TextView count = (TextView) mAdapter.getViewByPosition(position, R.id.star_count_tv);
                // Branches on the state before the toggle: an item that was collected loses its
                // star and one from its count.
                if (item.getIsCollection().equalsIgnoreCase("1")) {
                    imageView.setImageResource(R.drawable.daily_meal_star);
                    imageView.setColorFilter(Color.parseColor("#999999"));
                    // Only numeric display strings are adjusted, and display and total change
                    // together; example: display "12" becomes "11" on screen and in the bean.
                    if (StringUtils2.isNumeric(item.getCollectionVolumeTotalDisplay())) {
                        count.setText(String.valueOf(Integer.parseInt(item.getCollectionVolumeTotalDisplay()) - 1));
                        item.setCollectionVolumeTotalDisplay(String.valueOf(Integer.parseInt(item.getCollectionVolumeTotalDisplay()) - 1));
                        item.setCollectionVolumeTotal(String.valueOf(Integer.parseInt(item.getCollectionVolumeTotal()) - 1));
                    }
                    item.setIsCollection("0");
                } else {
                    imageView.setImageResource(R.drawable.daily_meal_star_selected);
                    imageView.setColorFilter(null);
                    if (StringUtils2.isNumeric(item.getCollectionVolumeTotalDisplay())) {
                        // At "9999" the label becomes "1w+", while the stored display string
                        // becomes "10000".
                        if (item.getCollectionVolumeTotalDisplay().equals("9999")) {
                            count.setText("1w+");
                        } else {
                            count.setText(String.valueOf(Integer.parseInt(item.getCollectionVolumeTotalDisplay()) + 1));
                        }
                        item.setCollectionVolumeTotalDisplay(String.valueOf(Integer.parseInt(item.getCollectionVolumeTotalDisplay()) + 1));
                        item.setCollectionVolumeTotal(String.valueOf(Integer.parseInt(item.getCollectionVolumeTotal()) + 1));
                    }

                    item.setIsCollection("1");
                }
                // A deleted item is removed from the list after the call instead of showing the
                // server message as a toast.
                if (!StringUtils2.isEmpty(item.getContentStatus()) && item.getContentStatus().equals("0")) {
                    mAdapter.remove(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showIconToast(mContext, R.drawable.ic_saved, response.getMessage());
                }
                EventRefreshBean eventBean = new EventRefreshBean();
                eventBean.setContentType(item.getSelectedType());
                eventBean.setContentId(item.getContentId());
                // The event carries the item's type, its id and the state after the toggle.
                eventBean.setCollection(item.getIsCollection().equalsIgnoreCase("1"));
                EventBus.getDefault().post(eventBean);
            }
        });
    }

    //我的收藏
    private void queryData(final boolean isRefresh) {
        // Does nothing unless a user is logged in.
        if (!AppSession.isLogin()) {
            return;
        }
        // Only load-more shows the request loading indicator; a refresh uses the refresh layout's
        // own animation.
        if (isRefresh) {
            mPageIndex = 1;
        } else {
            showRequestLoading();
        }

        ContentApi.getInstance().getMyCollections("" + AppSession.getCustomerId(), "" + AppSession.userInfo.getStoreId(),
                mPageIndex, mPageSize, new ApiRequest(mContext, true, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        dismissRequestLoading();
                        // If the activity is gone, no views are touched.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        // An empty result or an empty collectionList is handled as an empty page:
                        // a refresh clears the list, and load-more ends paging.
                        if (response == null || StringUtils2.isEmpty(response.getResult())) {
                            getDataSuccess(isRefresh, null, response.getTotal());
                            return;
                        }
                        String collectionListStr = response.getString("collectionList");
                        if (StringUtils2.isEmpty(collectionListStr)) {
                            getDataSuccess(isRefresh, null, response.getTotal());
                            return;
                        }
                        // The page advances before parsing, so the next load-more asks for the
                        // following page.
                        mPageIndex++;
                        List<DailyMealsItemBean> collectionList = GsonProvider.getInstance().listFromJson(collectionListStr, DailyMealsItemBean.class);
                        getDataSuccess(isRefresh, collectionList, response.getTotal());
                    }

                    // Here the adapter is left unchanged: the server message is shown, and
                    // pull-to-refresh is turned back on, undoing the switch-off made for
                    // load-more.
                    @Override
                    public void onDataReceived(ApiResponse response) {
                        super.onDataReceived(response);
                        dismissRequestLoading();
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        showToast(response.getMessage());
                        mRefreshLayout.setEnableRefresh(true);
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResult(int i) {

                    }
                });

    }

    private void getDataSuccess(boolean isRefresh, List<DailyMealsItemBean> collectionList, int total) {
        // From the first response on, an empty adapter shows the empty view.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (!CollectionUtil.isEmpty(collectionList)) {
            for (DailyMealsItemBean itemBean : collectionList) {
                // Every row is marked collected because this list holds only the user's own
                // collections; the star toggle then starts from "1".
                itemBean.setIsCollection("1");
            }
            if (isRefresh) {
                // A refresh replaces the data, and load-more appends the page after the rows
                // already shown.
                mAdapter.setNewData(collectionList);
            } else {
                mAdapter.addData(collectionList);
            }
            //分页相关
            checkLoadMore(isRefresh, mAdapter, total, mPageSize);
        } else {
            if (isRefresh) {
                // A refresh with no items clears the list, so the empty view shows; load-more with
                // no items marks the end of paging.
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload from page 1, so collections changed on another screen show up here.
        if (!mFirstVisite) {
            queryData(true);
        }
        mFirstVisite = false;
    }
}
