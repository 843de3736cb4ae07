/*
 * Drives the "found" home page: a banner, a horizontal daily meals strip, a tag cloud and a paged
 * list of food topics inside one scroll view, with pull to refresh and load more. The presenter
 * loads pages and reports back through loadDataSuccess, where a refresh rebuilds every section and
 * a load more appends topics. The topic list and its adapter share foodTopicBeans, so edits to
 * that list from care toggles, EventBus events and appended pages appear after
 * notifyDataSetChanged. EventBus and the view bindings are set up in onCreateView and released in
 * onDestroyView, and a broadcast reloads the page.
 */
package app.zalletix.view.homepage.shiyang.found;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.EventRefreshFollowBean;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.shiyang.DailyMealsBannerBean;
import app.zalletix.model.javabean.shiyang.FoodTopicBean;
import app.zalletix.model.javabean.shiyang.FoundBannerBean;
import app.zalletix.model.javabean.shiyang.FoundHomeData;
import app.zalletix.model.javabean.shiyang.LabelBean;
import app.zalletix.model.javabean.shiyang.ShiYangFoundBean;
import app.zalletix.model.modelWork.g.StoreDataWork;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.AdvancedScrollView;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view, so the presenter calls back loadDataSuccess or loadDataError on it.
 */
public class ShiYangFoundFragment extends LazyFragment implements ShiYangFoundContract.View {
    @Bind(R.id.shiyang_found_sv)
    AdvancedScrollView scrollView;
    @Bind(R.id.xbanner)
    XBanner xBanner;
    @Bind(R.id.shiyang_found_daily_meals_list)
    RecyclerView dailyMealsRV;
    @Bind(R.id.shiyang_found_tags)
    TagFlowLayout shiyangFoundTags;
    @Bind(R.id.shiyang_food_topic_list)
    RecyclerView shiyangFoodTopicList;
    @Bind(R.id.shiyang_found_srl)
    SmartRefreshLayout shiyangFoundSrl;
    @Bind(R.id.shiyang_found_scroll_to_top_iv)
    ImageView mIvScroll2Top;
    @Bind(R.id.shiyang_found_daily_meals_rl)
    RelativeLayout shiyangFoundDailyMealsRl;
    @Bind(R.id.shiyang_found_food_topic_rl)
    RelativeLayout shiyangFoundFoodTopicRl;

    private ShiYangFoundDailyMealsAdapter dailyMealsAdapter;
    private ShiYangFoundFoodTopicAdapter foodTopicAdapter;
    private TagAdapter<LabelBean> tagAdapter;
    /**
     * The same list object the topic adapter is built on; it is replaced on each refresh and grown
     * on each load more.
     */
    List<FoodTopicBean> foodTopicBeans;
    private ShiYangFoundPresenter presenter;
    /**
     * Used only for the subscribe button in a topic row.
     */
    private StoreDataWork shiYangModelWork;

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_shiyang_found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it runs after super has built it.
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; without it, the two onEvent
        // handlers would never run.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh listeners read presenter only when they fire, so they can be set before
        // presenter is assigned.
        initSmartRefreshLayout();
        initScrollTopView();
        presenter = new ShiYangFoundPresenter(this);
        // false asks for the first page and takes the refresh branch of loadDataSuccess rather
        // than the append branch.
        presenter.loadData(false);
        // Runs after presenter is assigned, because the refresh listener calls presenter.loadData.
        shiyangFoundSrl.autoRefresh();

        shiYangModelWork = new StoreDataWork();

        // Names the broadcast action for this page; the reload itself is done in
        // onReceiveBroadCast.
        setIntentFilter(new IntentFilter("ACTION_REFRESH_FOUND"));
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
    }

    private void initScrollTopView() {
        scrollView.setOnScrollYListener(new AdvancedScrollView.OnScrollYListener() {
            @Override
            public void onScrollY(int scrollYDistance) {
                // The button appears only after scrolling more than one screen height; with a 1920
                // px screen it shows at 1921 px and hides again at 1920 or less.
                if (scrollYDistance > ScreenUtils.getScreenHeight()) {
                    mIvScroll2Top.setVisibility(View.VISIBLE);
                } else {
                    mIvScroll2Top.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSmartRefreshLayout() {
        // Blocks touches on the content while a refresh is running.
        shiyangFoundSrl.setDisableContentWhenRefresh(true);
        shiyangFoundSrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // true asks the presenter for the next page, which loadDataSuccess appends to
                // foodTopicBeans.
                presenter.loadData(true);
            }
        });
        shiyangFoundSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load more is turned back on here because an empty page in loadDataSuccess turns
                // it off.
                shiyangFoundSrl.setEnableLoadmore(true);
                presenter.loadData(false);
            }
        });
    }

    /**
     * Rebuilds the tag adapter from scratch on each refresh, so the tags always reflect only the
     * latest list.
     */
    private void initTags(final List<LabelBean> list) {
        tagAdapter = new TagAdapter<LabelBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, LabelBean s) {
                return createTagView(parent, position, s);
            }

            public View createTagView(FlowLayout parent, int position, final LabelBean label) {
                // The tag layout is inflated with the flow layout as parent so its layout params
                // apply, but it is not attached, because the flow layout adds the returned view
                // itself.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shiyang_found_tags, shiyangFoundTags, false);
                ImageView tagHot = view.findViewById(R.id.tag_item_hot);
                // The hot icon is made visible only when the effect status is "1"; otherwise it
                // keeps the visibility set in the item layout.
                if ("1".equals(label.getEffectStatus())) {
                    tagHot.setVisibility(View.VISIBLE);
                }

                TextView tagItemTitle = view.findViewById(R.id.tag_item_title);
                tagItemTitle.setText(label.getLabelTitle());

                // The click is set on the title text, not the whole tag view, and opens the detail
                // page for that label's id.
                tagItemTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.openShiYangLabelDetail(getContext(), label.getLabelId());
                    }
                });

                return view;
            }
        };

        shiyangFoundTags.setAdapter(tagAdapter);
        // At most two rows of tags are shown.
        shiyangFoundTags.setMaxLine(2);
    }

    private void initDailyMeals(final List<DailyMealsBannerBean> list) {
        // An empty list hides the whole daily meals block, including its header, and a non-empty
        // one shows it again after an earlier empty load.
        if (list.size() == 0) {
            shiyangFoundDailyMealsRl.setVisibility(View.GONE);
        } else {
            shiyangFoundDailyMealsRl.setVisibility(View.VISIBLE);
        }

        dailyMealsAdapter = new ShiYangFoundDailyMealsAdapter(R.layout.item_shiyang_found_daily_meals_list, list);
        dailyMealsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the list passed in, which is the same list the adapter shows, so
                // position matches the tapped row.
                DailyMealsBannerBean bean = list.get(position);
                NavigationHelper.openDailyMeals(getContext(), bean.getDaysId(), null, 0);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dailyMealsRV.setLayoutManager(manager);
        dailyMealsRV.setAdapter(dailyMealsAdapter);
    }

    /**
     * Must be called after foodTopicBeans has been assigned, because both the visibility check and
     * the adapter use it.
     */
    private void initFoodTopic() {
        if (foodTopicBeans.size() == 0) {
            shiyangFoundFoodTopicRl.setVisibility(View.GONE);
        } else {
            shiyangFoundFoodTopicRl.setVisibility(View.VISIBLE);
        }

        foodTopicAdapter = new ShiYangFoundFoodTopicAdapter(R.layout.item_shiyang_found_food_topic_list, foodTopicBeans);
        foodTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes "ShiYangFound" and the row position, which the OffDailyBean handler later
                // checks to remove that row.
                NavigationHelper.openDailyMealDetail(getContext(), foodTopicBeans.get(position).getSelectedId(), "ShiYangFound", position);
            }
        });
        foodTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch picks the action from the id of the child view that was tapped inside
                // the row.
                final FoodTopicBean foodTopic = foodTopicBeans.get(position);
                switch (view.getId()) {
                    case R.id.item_food_topic_head_image_iv:
                        NavigationHelper.openShiYangUserHomepage(getContext(), foodTopic.getIsCare(), foodTopic.getContributorId(), foodTopic.getContributorNickname(), foodTopic.getContributorPic());
                        break;
                    case R.id.item_food_topic_tag_01_tv:
                        // The two tag views open the first and second labels in the topic's label
                        // list.
                        NavigationHelper.openShiYangLabelDetail(getContext(), foodTopic.getLabelList().get(0).getLabelId());
                        break;
                    case R.id.item_food_topic_tag_02_tv:
                        NavigationHelper.openShiYangLabelDetail(getContext(), foodTopic.getLabelList().get(1).getLabelId());
                        break;
                    //订阅
                    case R.id.item_food_topic_subscribe:
                        // Sends the opposite of the current state: a topic with isCare "1" sends
                        // "0", and any other value sends "1".
                        final boolean isCare = "1".equals(foodTopic.getIsCare());
                        shiYangModelWork.fetchStoreDetail(getContext(), (foodTopic.getContributorId()), "1", isCare ? "0" : "1", new ApiRequest(getContext()) {
                            @Override
                            public void onDataParsed(ApiResponse response) {
                                // On success every topic by the same contributor takes the new
                                // state, not only the tapped row.
                                updateCareStatus(foodTopic.getContributorId(), isCare ? "0" : "1");
                            }

                            @Override
                            public void onResult(int resultCode) {
                                ToastUtils.show(getRequestContext(), "");
                            }
                        });
                        break;
                }
            }
        });

        // A one-column grid that does not scroll lays out all rows at full height, so the outer
        // scroll view does all the scrolling.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        shiyangFoodTopicList.setLayoutManager(manager);
        shiyangFoodTopicList.setAdapter(foodTopicAdapter);
    }

    private void updateCareStatus(String contributorId, String isCare) {
        // There is no break, because one contributor can have several topics in the list and all
        // of them must change.
        for (FoodTopicBean foodTopic : foodTopicBeans) {
            if (contributorId.equals(foodTopic.getContributorId())) {
                foodTopic.setIsCare(isCare);
            }
        }
        foodTopicAdapter.notifyDataSetChanged();
    }

    private void updateCollectionNumber(String selectedId, String number) {
        for (FoodTopicBean foodTopic : foodTopicBeans) {
            // Stops at the first match, since the selected id picks out a single topic.
            if (selectedId.equals(foodTopic.getSelectedId())) {
                foodTopic.setCollectionVolumeTotalDisplay(number);
                break;
            }
        }
        foodTopicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean bean) {
        // Only events tagged with this page's source, compared ignoring case, are handled here.
        if (!StringUtils.isEmpty(bean.getFromPage()) && bean.getFromPage().equalsIgnoreCase("ShiYangFound")) {
            // The position is parsed from a string and removed only when it is below the current
            // row count; for example, with 5 rows a position of "5" is ignored.
            if (!StringUtils.isEmpty(bean.getPosition()) && foodTopicAdapter.getData().size() > Integer.parseInt(bean.getPosition())) {
                foodTopicAdapter.remove(Integer.parseInt(bean.getPosition()));
                foodTopicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshFollowBean bean) {
        // Keeps the subscribe state in step when it changes on another page.
        updateCareStatus(bean.getContributorId(), bean.isCare());
    }


    /**
     * 收到刷新广播后重新加载发现页
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Loads the first page again, just like a pull to refresh.
        presenter.loadData(false);
        shiyangFoundSrl.autoRefresh();
    }

    private void initBannerData(List<FoundBannerBean> banners) {
        // Banner height is derived from the screen width; for 1080 px it is (int)(1080 × 0.66) =
        // 712 px.
        int screenWidth = ScreenUtils.getScreenWidth();

        // With a single banner the page dots are hidden and their 30 dp bottom margin is taken off
        // the height, so at a density of 3 the height becomes 712 − 90 = 622 px.
        if (banners.size() == 1) {
            xBanner.setPointsIsVisible(false);
            xBanner.mBannerBottomMargin = 0;
            xBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.66) - SizeUtils.dp2px(30.0F)));
        } else {
            xBanner.setPointsIsVisible(true);
            // With several banners the dots are shown, and a 30 dp bottom margin is kept under the
            // image for them.
            xBanner.mBannerBottomMargin = SizeUtils.dp2px(30.0F);
            xBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.66)));

        }
        // Sets the banners on the view before the image loader and click listener that read their
        // items.
        xBanner.setBannerData(R.layout.item_shiyang_found_banner, banners);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                FoundBannerBean bean = (FoundBannerBean) model;
                ImageLoader.getInstance().displayImage(bean.getPicUrl(), (ImageView) view.findViewById(R.id.item_shiyang_found_banner_iv));
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                FoundBannerBean bean = (FoundBannerBean) model;
                // Link type "1" opens a daily meals page and "2" opens a detail page, both with
                // the link value; any other type does nothing on click.
                if ("1".equals(bean.getLinkType())) {
                    NavigationHelper.openDailyMeals(getContext(), bean.getLinkValue(), null, position);
                } else if ("2".equals(bean.getLinkType())) {
                    NavigationHelper.openDailyMealDetail(getContext(), bean.getLinkValue(), null, position);
                }
            }
        });
        xBanner.setCustomPageTransformer(new ShiYangFoundScaleTransformer());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Undoes the setup from onCreateView, so no EventBus event reaches this fragment once its
        // views are unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the two clickable views that have no row or adapter of their own.
     */
    @OnClick({R.id.shiyang_found_scroll_to_top_iv, R.id.shiyang_found_daily_meals_more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //回到顶部
            case R.id.shiyang_found_scroll_to_top_iv:
                // Jumping to the top does not wait for a scroll event, so the button is hidden
                // directly.
                scrollView.scrollTo(0, 0);
                mIvScroll2Top.setVisibility(View.GONE);
                break;
            case R.id.shiyang_found_daily_meals_more_tv:
                NavigationHelper.openPastRecipes(getContext());
                break;
        }
    }

    /**
     * isLoadData is true for a load-more page and false for a first page or refresh.
     */
    @Override
    public void loadDataSuccess(boolean isLoadData, ShiYangFoundBean shiYangFoundBeans) {
        //服务端无数据
        if (shiYangFoundBeans == null) {
            // An empty load more only stops the footer; what is already shown stays.
            if (isLoadData) {
                shiyangFoundSrl.finishLoadmore();
                return;
            }
            shiyangFoundSrl.finishRefresh();
            // An empty refresh clears every section with empty lists, which also hides the daily
            // meals and topic blocks.
            initBannerData(new ArrayList<FoundBannerBean>());
            initDailyMeals(new ArrayList<DailyMealsBannerBean>());
            initTags(new ArrayList<LabelBean>());
            foodTopicBeans = new ArrayList<>();
            initFoodTopic();
            return;
        }

        if (isLoadData) {
            // After a failed first load there is no list yet, so one is made here.
            if (foodTopicAdapter == null) {
                foodTopicBeans = new ArrayList<>();
                initFoodTopic();
            }
            // Only the topic list is taken from a load-more page; banners, daily meals and tags
            // stay as they are.
            List<FoodTopicBean> list = shiYangFoundBeans.getHomeDatas().getSelectedContent();
            if (list != null && list.size() != 0) {
                foodTopicBeans.addAll(list);
            } else {
                // An empty or missing page means there is nothing more, so load more stays off
                // until the next refresh.
                shiyangFoundSrl.setEnableLoadmore(false);
            }
            // The adapter holds foodTopicBeans itself, so the added rows appear after this notify.
            foodTopicAdapter.notifyDataSetChanged();
            shiyangFoundSrl.finishLoadmore();
        } else {
            FoundHomeData foundHomeData = shiYangFoundBeans.getHomeDatas();
            initBannerData(foundHomeData.getBanner());
            initDailyMeals(foundHomeData.getDaysContent());
            initTags(foundHomeData.getLabelContent());
            // The topic list from the response becomes foodTopicBeans itself, and later pages are
            // added onto it.
            foodTopicBeans = foundHomeData.getSelectedContent() != null
                    ? foundHomeData.getSelectedContent() : new ArrayList<FoodTopicBean>();
            initFoodTopic();
            shiyangFoundSrl.finishRefresh();
        }

    }

    @Override
    public void loadDataError() {
        // Both are stopped because the failed request may have come from either a refresh or a
        // load more.
        shiyangFoundSrl.finishRefresh();
        shiyangFoundSrl.finishLoadmore();
    }
}
