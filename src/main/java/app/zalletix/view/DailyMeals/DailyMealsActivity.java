/*
 * Shows one daily-meals entry as a list of its modules framed by a header and three footers, with
 * bottom-bar controls to share, like, collect and comment. onCreateMvp reads daysId and two
 * routing extras from the intent, builds the list and asks the presenter to load; __getDataSuccess
 * fills the views and keeps the DailyMeals in mDailyMeals as shared state. Like and collect taps
 * flip the isLikes or isCollection string, send it through StoreDataWork and, on parsed success,
 * adjust the cached counts and labels. EventBus events from other screens keep the collect and
 * comment counts in step.
 */
package app.zalletix.view.DailyMeals;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.DailyMealsCommentEvent;
import app.zalletix.model.javabean.customer.EventRefreshBean;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.dailymeals.DailyMeals;
import app.zalletix.model.javabean.dailymeals.DailyMealsHead;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;
import app.zalletix.model.modelWork.g.StoreDataWork;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customer.collection.MyCollectionActivity;
import app.zalletix.view.customizedView.common.CustomLoadMoreView;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoContract;
import app.zalletix.view.homepage.shiyang.comment.dialog.AddNewCommentDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.view.ShareOneIntegralDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the presenter's view and the comment dialog's view, so load results arrive through
 * __getDataSuccess, __getDataFail or finishAndRefresh, and posted comments through
 * addCommentInfoSuccess or addCommentInfoError.
 */
public class DailyMealsActivity extends LdyBaseMvpActivity<DailyMealsContract.View, DailyMealsPresenter> implements DailyMealsContract.View, AddCommentInfoContract.View {

    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_custom_default;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_daily_meals_part;
    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_daily_meals;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.iv_star)
    ImageView ivStar;
    @Bind(R.id.ll_star_meals)
    LinearLayout llStarMeals;
    @Bind(R.id.star_count_tv)
    TextView starCountTv;
    @Bind(R.id.view_likes_tv)
    TextView viewLikesTv;
    @Bind(R.id.iv_likes_meals)
    ImageView ivLikesMeals;
    @Bind(R.id.ll_likes_meals)
    LinearLayout llLikesMeals;
    @Bind(R.id.ll_comment_meals)
    LinearLayout llCommentMeals;
    @Bind(R.id.comment_count_tv)
    TextView commentCountTv;
    @Bind(R.id.tv_remark_tips)
    TextView tvRemarkTips;
    @Bind(R.id.ll_remark_tips)
    LinearLayout llRemarkTips;
    @Bind(R.id.ll_daily_meal)
    FrameLayout llDailyMeal;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private DailyMealsItemAdapter mItemAdapter;
    private StoreDataWork shiYangModelWork;

    /**
     * mDailyMeals is null until the first successful load; every click branch that reads it checks
     * for null first, and the comment-input and tip branches do not read it.
     */
    private DailyMeals mDailyMeals;
    private DailyMealsHeadView dailyMealsHeadView;
    private DailyMealsCommentFootView dailyMealsCommentFootView;
    private DailyMealsFootView dailyMealsFootView;
    private AddNewCommentDialog newCommentDialog;

    private DailyMealsHead dailyMealsHead;
    private View createTimeView;

    /**
     * Entry id from the intent extra "daysId"; it is passed to the presenter, the comment dialog
     * and footer, both toggle requests and the comment-detail screen.
     */
    private String daysId;
    // 用于区分收藏、评论后是哪个页面跳转的
    private String fromPage;
    // 用于区分是哪一条数据进行刷新
    private String refreshPosition;
    /**
     * Current collect and like states as "1" or "0"; they start at "0", are replaced by the
     * server's values on load, and are flipped before each toggle request so the request carries
     * the new state.
     */
    private String isCollection = "0";
    private String isLikes = "0";

    /**
     * One instance guards every click branch in onViewClicked.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @NonNull
    @Override
    public DailyMealsPresenter createPresenter() {
        return new DailyMealsPresenter(this);
    }

    @Override
    public void setImmersion() {   //沉浸的设置
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }


    @Override
    protected void onDestroy() {
        // Registration happens in initView, so each created activity registers once and is
        // released here.
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: daysId must be read before initRv, because the comment dialog and comment
     * footer built there capture it, and initRv must run before initListener and loadData, which
     * use the list and its header view.
     */
    public void initView() {
        //注册
        EventBus.getDefault().register(this);
        initToolbar();

        daysId = getIntent().getStringExtra("daysId");
        fromPage = getIntent().getStringExtra("fromPage");
        refreshPosition = getIntent().getStringExtra("refreshPosition");
        shiYangModelWork = new StoreDataWork();
        initRv();
        initListener();
        loadData();


    }


    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starts with the transparent toolbar; the scroll listener then switches between this and
        // the collapsed state.
        setExpandedState();
    }


    private void setExpandedState(){
        // blendARGB with ratio 0 returns the first colour, 0 (fully transparent), so the toolbar
        // shows no background; the collapsed state uses ratio 1, which returns the toolbar colour
        // unchanged.
        mToolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(DailyMealsActivity.this, R.color.u1city_frame_toolbar_bg_color), 0));
        toolbarRightLayout.setAlpha(1F);
        toolbarTitle.setAlpha(0f);
    }

    private void setCollapsedState(){
        mToolbar.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(DailyMealsActivity.this, R.color.u1city_frame_toolbar_bg_color), 1));
        toolbarRightLayout.setAlpha(1F);
        toolbarTitle.setAlpha(1f);
    }
    private void initRv() {

        //初始化RecycleView
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The dialog must exist before the comment footer below, which is handed this instance;
        // onViewClicked recreates it only if it is still null.
        if (newCommentDialog == null) {
            newCommentDialog = new AddNewCommentDialog(this, this, daysId, "1", null, true);
        }

        //Adapter
        mItemAdapter = new DailyMealsItemAdapter(this, ITEM_LAYOUT_RES_ID);

        //headTab
        dailyMealsHeadView = new DailyMealsHeadView(this, 1);
        mItemAdapter.setHeaderView(dailyMealsHeadView);

        // Inflated with no parent, the create-time layout is added with the plain setFooterView
        // call, while the comment and closing footers are added at positions 1 and 2.
        createTimeView =  LayoutInflater.from(this).inflate(R.layout.daily_meal_create_time,null);
        mItemAdapter.setFooterView(createTimeView);

        dailyMealsCommentFootView = new DailyMealsCommentFootView(this, daysId, "1", newCommentDialog);
        mItemAdapter.setFooterView(dailyMealsCommentFootView, 1);

        dailyMealsFootView = new DailyMealsFootView(this);
        mItemAdapter.setFooterView(dailyMealsFootView, 2);

        // Header and footers stay hidden until __getDataSuccess has data to show, so an empty
        // shell is not displayed while loading or after a failure.
        createTimeView.setVisibility(View.GONE);
        dailyMealsCommentFootView.setVisibility(View.GONE);
        dailyMealsHeadView.setVisibility(View.GONE);
        dailyMealsFootView.setVisibility(View.GONE);

        //empty view
        mItemAdapter.setEmptyView(getEmptyView());
        // The empty view is switched off until a response arrives; success, failure and
        // finishAndRefresh each turn it back on.
        mItemAdapter.isUseEmpty(false);
        //Load more View
        mItemAdapter.setLoadMoreView(new CustomLoadMoreView());

        //adapter
        mRecyclerView.setAdapter(mItemAdapter);

    }

    public void initListener() {

        //时间不显示隐/现处理
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Compares the screen y of the header's time text with the toolbar title's: with
                // the header time at y 120 and the title at y 150, the header has scrolled up past
                // the title, so the bar collapses and the title appears; at y 300 it stays
                // expanded with the title gone.
                int[] locationsHead = new int[2];
                dailyMealsHeadView.tvTime.getLocationOnScreen(locationsHead);
                int y = locationsHead[1];

                int[] locationTitle = new int[2];
                toolbarTitle.getLocationOnScreen(locationTitle);
                if(y<locationTitle[1]){
                    toolbarRightLayout.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    setCollapsedState();
                }else{
                    toolbarRightLayout.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    setExpandedState();
                }

            }
        });


        llStarMeals.setEnabled(true);

    }

    private void loadData() {
        // The loading indicator shown here is dismissed by whichever of __getDataSuccess,
        // __getDataFail or finishAndRefresh the presenter calls.
        showRequestLoading();
        getPresenter().loadMeals(daysId);
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);

        return view;
    }



    @Override
    public void __getDataSuccess(DailyMeals dailyMeals) {

        dismissRequestLoading();
        mDailyMeals = dailyMeals;
        setU1cityBaseToolBar(mToolbar, mDailyMeals.getDaysLessuNum());
        mItemAdapter.isUseEmpty(true);

        List<DailyMeals.ModularListBean> list = dailyMeals.getModularList();
        mItemAdapter.setNewData(list);
        //上级数据源模型 赋值上级需要的数据
        dailyMealsHead = new DailyMealsHead();
        dailyMealsHead.setDaysLessuNum(mDailyMeals.getDaysLessuNum());
        dailyMealsHead.setContent(mDailyMeals.getContent());
        dailyMealsHead.setCreateTimeDisplay(mDailyMeals.getCreateTimeDisplay());
        dailyMealsHead.setContributorId(mDailyMeals.getContributorId());
        dailyMealsHead.setContributorNickName(mDailyMeals.getContributorNickName());
        dailyMealsHead.setContributorPic(mDailyMeals.getContributorPic());
        dailyMealsHead.setIsCare(mDailyMeals.getIsCare());
        dailyMealsHead.setPicUrlList(mDailyMeals.getPicUrlList());
        dailyMealsHead.setLabelList(mDailyMeals.getLabelList());
        dailyMealsHead.setBrowseVolume(mDailyMeals.getBrowseVolume());
        dailyMealsHead.setBrowseVolumeDisplay(mDailyMeals.getBrowseVolumeDisplay());
        dailyMealsHead.setContributorVipLevel(mDailyMeals.getContributorVipLevel());
        dailyMealsHeadView.setData(dailyMealsHead);

        dailyMealsFootView.setNewData();

        // The create-time text is set only when non-empty; otherwise the layout's existing text
        // remains.
        TextView titleTv = (TextView)createTimeView.findViewById(R.id.tv_create_time);
        if (!StringUtils2.isEmpty(mDailyMeals.getCreateTimeDisplay())){
            titleTv.setText(mDailyMeals.getCreateTimeDisplay());
        }
        createTimeView.setVisibility(View.VISIBLE);
        dailyMealsCommentFootView.setVisibility(View.VISIBLE);
        dailyMealsHeadView.setVisibility(View.VISIBLE);
        dailyMealsFootView.setVisibility(View.VISIBLE);

        //记录最新的数据源
        if (!StringUtils2.isEmpty(dailyMeals.getCollectionVolumeDisplay())) {
            starCountTv.setText(dailyMeals.getCollectionVolumeDisplay());
            if ("0".equals(mDailyMeals.getCollectionVolume())) {
                starCountTv.setText("收藏");
            }
        }
        // The server's flags become the toggle state used by the next tap; when the entry is not
        // collected, the collection tip is hidden.
        isCollection = mDailyMeals.getIsCollection();
        if (isCollection.equals("1")) {
            ivStar.setImageResource(R.drawable.daily_meal_star_selected);
        } else {
            ivStar.setImageResource(R.drawable.daily_meal_star);
            llRemarkTips.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(mDailyMeals.getCommentVolumeDisplay())) {
            commentCountTv.setText(mDailyMeals.getCommentVolumeDisplay());
            if ("0".equals(mDailyMeals.getCommentVolume())) {
                commentCountTv.setText("评论");
            }
        }

        if (!StringUtils2.isEmpty(mDailyMeals.getLikesVolumeDisplay())) {
            viewLikesTv.setText(mDailyMeals.getLikesVolumeDisplay());
            if ("0".equals(mDailyMeals.getLikesVolume())) {
                viewLikesTv.setText("点赞");
            }
        }
        isLikes = mDailyMeals.getIsLikes();
        if (isLikes.equals("1")) {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_likes);
        } else {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_unlikes);
        }
    }

    @Override
    public void __getDataFail() {

        dismissRequestLoading();
        mItemAdapter.isUseEmpty(true);

    }


    /**
     * The OffDailyBean carries the intent's fromPage and refreshPosition so a subscriber can tell
     * which page and row to refresh; the activity then closes after a 2000 ms delay.
     */
    @Override
    public void finishAndRefresh() {

        dismissRequestLoading();
        mItemAdapter.isUseEmpty(true);

        // 传递对象（fromPage、refreshPosition）
        OffDailyBean offDailyBean = new OffDailyBean();
        offDailyBean.setFromPage(fromPage);
        offDailyBean.setPosition(refreshPosition);
        EventBus.getDefault().post(offDailyBean);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAnimation();
            }
        }, 2000);

    }

    /**
     * 更新收藏数量
     */
    public void updateRemarkStar(String isCollection, boolean showTips) {

        // Moves the cached collect count by one for the new state and mirrors it on screen;
        // volumes must be decimal integer strings, since parseInt throws on anything else.
        // Collecting at "9999" shows "1w+" and stores "10000"; at "25" it shows and stores "26";
        // at "12000" it keeps the existing display text but still stores "12001".
        if (isCollection.equals("1")) {
            ivStar.setImageResource(R.drawable.daily_meal_star_selected);
            if(Integer.parseInt(mDailyMeals.getCollectionVolume())>=0&&Integer.parseInt(mDailyMeals.getCollectionVolume())<10000){
                if (mDailyMeals.getCollectionVolume().equals("9999")) {
                    starCountTv.setText("1w+");
                    mDailyMeals.setCollectionVolumeDisplay("1w+");
                } else {
                    starCountTv.setText(String.valueOf(Integer.parseInt(mDailyMeals.getCollectionVolume()) + 1));
                    mDailyMeals.setCollectionVolumeDisplay(String.valueOf(Integer.parseInt(mDailyMeals.getCollectionVolume()) + 1));
                }
            }else{
                starCountTv.setText(mDailyMeals.getCollectionVolumeDisplay());
            }

            // The raw volume is incremented in every collect case, even when the visible text
            // stayed on the display string.
            mDailyMeals.setCollectionVolume(String.valueOf(Integer.parseInt(mDailyMeals.getCollectionVolume()) + 1));
            // The tip shows only when the tap came from this screen and the preference is not yet
            // set; the preference is set first, so the tip appears once, and it hides itself after
            // 3000 ms.
            if (showTips && !PrefsUtils.isShowedDailyMealsCollection()) {
                PrefsUtils.setShowedDailyMealsCollection(true);
                llRemarkTips.setVisibility(View.VISIBLE);
                llRemarkTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llRemarkTips.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        } else {
            ivStar.setImageResource(R.drawable.daily_meal_star);
            llRemarkTips.setVisibility(View.GONE);
            // Uncollecting at a volume from 1 to 10000 shows the volume minus one, so "10000"
            // shows "9999" and "1" shows "0"; outside that range the display string is kept while
            // the raw volume still drops.
            if(Integer.parseInt(mDailyMeals.getCollectionVolume())> 0&&Integer.parseInt(mDailyMeals.getCollectionVolume())<=10000){
                starCountTv.setText(String.valueOf(Integer.parseInt(mDailyMeals.getCollectionVolume()) - 1));
                mDailyMeals.setCollectionVolumeDisplay(String.valueOf(Integer.parseInt(mDailyMeals.getCollectionVolume()) - 1));
            }else{
                starCountTv.setText(mDailyMeals.getCollectionVolumeDisplay());
            }

            mDailyMeals.setCollectionVolume(String.valueOf(Integer.parseInt(mDailyMeals.getCollectionVolume()) - 1));
        }

        // A resulting volume of "0" overrides whatever was written above with the word label, so
        // uncollecting at "1" ends with the label rather than "0".
        if ("0".equals(mDailyMeals.getCollectionVolume())) {
            starCountTv.setText("收藏");
        }
    }

        /**
         * 更新点赞数量
         */
    public void updateLikesStar(String isLikes) {

        // Same arithmetic as updateRemarkStar for the like count, without the one-time tip: liking
        // at "9999" shows "1w+" and stores "10000", and unliking at "1" stores "0" and shows the
        // like label.
        if (isLikes.equals("1")) {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_likes);
            if (Integer.parseInt(mDailyMeals.getLikesVolume()) >= 0 && Integer.parseInt(mDailyMeals.getLikesVolume()) < 10000) {
                if (mDailyMeals.getLikesVolume().equals("9999")) {
                    viewLikesTv.setText("1w+");
                    mDailyMeals.setLikesVolumeDisplay("1w+");
                } else {
                    viewLikesTv.setText(String.valueOf(Integer.parseInt(mDailyMeals.getLikesVolume()) + 1));
                    mDailyMeals.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(mDailyMeals.getLikesVolume())+ 1));
                }
            } else {
                viewLikesTv.setText(mDailyMeals.getLikesVolumeDisplay());
            }

            mDailyMeals.setLikesVolume(String.valueOf(Integer.parseInt(mDailyMeals.getLikesVolume()) + 1));
        } else {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_unlikes);
            if (Integer.parseInt(mDailyMeals.getLikesVolume()) > 0 && Integer.parseInt(mDailyMeals.getLikesVolume()) <= 10000) {
                viewLikesTv.setText(String.valueOf(Integer.parseInt(mDailyMeals.getLikesVolume()) - 1));
                mDailyMeals.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(mDailyMeals.getLikesVolume()) - 1));

            } else {
                viewLikesTv.setText(mDailyMeals.getLikesVolumeDisplay());
            }
            mDailyMeals.setLikesVolume(String.valueOf(Integer.parseInt(mDailyMeals.getLikesVolume()) - 1));
        }

        if ("0".equals(mDailyMeals.getLikesVolume())) {
            viewLikesTv.setText("点赞");
        }

    }

    @OnClick({R.id.toolbar_right_layout, R.id.shiyang_comment_input_ll, R.id.ll_likes_meals, R.id.ll_star_meals, R.id.ll_comment_meals, R.id.tv_remark_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_layout:
                // Sharing needs the loaded entry, so taps are ignored until mDailyMeals is set.
                if (fastClickAvoider.isFastClick() || mDailyMeals == null) {
                    return;
                }
                share();
                break;
            case R.id.shiyang_comment_input_ll:
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                // The dialog is normally created in initRv; this recreates it only if that
                // reference is null.
                if (newCommentDialog == null) {
                    newCommentDialog = new AddNewCommentDialog(this, this, daysId, "1", null, true);
                }
                newCommentDialog.show();
                break;
            case R.id.ll_likes_meals:
                if (fastClickAvoider.isFastClick() || mDailyMeals == null) {
                    return;
                }
                // The field is flipped before the request so fetchStoreStock sends the target
                // state; onDataParsed commits it to mDailyMeals and the counters, and onResult
                // inverts the field again whenever the request framework calls it.
                if (isLikes.equals("1")) {
                    isLikes = "0";
                } else {
                    isLikes = "1";
                }
                shiYangModelWork.fetchStoreStock(this, daysId, "1", isLikes, new ApiRequest(this, true, true) {

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {

                        mDailyMeals.setIsLikes(isLikes);
                        updateLikesStar(isLikes);

                    }

                    @Override
                    public void onResult(int status) {
                        if (isLikes.equals("1")) {
                            isLikes = "0";
                        } else {
                            isLikes = "1";
                        }
                    }
                });
                break;
            case R.id.ll_star_meals:
                if (fastClickAvoider.isFastClick() || mDailyMeals == null) {
                    return;
                }
                // Same flip-then-request pattern for collecting through fetchStoreList; a
                // successful collect here may show the one-time tip because showTips is true.
                if (isCollection.equals("1")) {
                    isCollection = "0";
                } else {
                    isCollection = "1";
                }
                shiYangModelWork.fetchStoreList(this, daysId, "1", isCollection, new ApiRequest(this, true, true) {

                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {

                        mDailyMeals.setIsCollection(isCollection);
                        updateRemarkStar(isCollection, true);

                    }

                    @Override
                    public void onResult(int status) {
                        if (isCollection.equals("1")) {
                            isCollection = "0";
                        } else {
                            isCollection = "1";
                        }
                    }
                });
                break;
            case R.id.ll_comment_meals:
                // The comment detail opens only when the cached comment volume is above zero;
                // parseInt throws if that volume is not a plain integer.
                if (fastClickAvoider.isFastClick() || mDailyMeals == null || Integer.parseInt(mDailyMeals.getCommentVolume()) <= 0) {
                    return;
                }

                NavigationHelper.openCommentDetail(this, daysId, "1");
                break;
            case R.id.tv_remark_tips:
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                // Opens the collection list with skipType "dailyMeals".
                startActivity(new Intent(this, MyCollectionActivity.class).putExtra("skipType", "dailyMeals"), false);
        }

    }

    private void share() {

        // Nothing is shared when the entry has no daysLessuNum, since that value forms the share
        // title.
        if (!StringUtils2.isEmpty(mDailyMeals.getDaysLessuNum())) {

            MobclickAgent.onEvent(this, "dailyMealsDetailShareEvent");

            //数据加工
            String title = "我在[示例优选]发现一篇好文章，" + mDailyMeals.getDaysLessuNum();

            // Today's date in yyyy-MM-dd format is sent as the link's timestamp parameter.
            String bindTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

            // 详情链接
            String content = String.format("%s/getDaysContentInfo?" +
                            "shareAgentId=%s&storeId=%s&daysId=%s&timestamp=%s&customerId=%s&tmallShopId=%s",
                    AppSession.getH5BaseUrl(), AppSession.getCustomerId(),
                    AppSession.userInfo.getStoreId(), mDailyMeals.getDaysId(), bindTime, AppSession.getCustomerId() + "", AppSession.getBusinessId());

            // Uses the first picture URL, or an empty string when that entry is empty; it reads
            // index 0, so the list needs at least one element.
            String imgUrl = StringUtils2.isEmpty(mDailyMeals.getPicUrlList().get(0)) ? "" : mDailyMeals.getPicUrlList().get(0);
            ShareContent mShareContent = new ShareContent();

            mShareContent.setTitle(title);
            mShareContent.setContent("清茶淡饭 一日三餐");
            mShareContent.setImageUrl(imgUrl);
            mShareContent.setUrl(content);

            // Only the two listed platforms are offered; when the stored share config enables it,
            // a dialog showing the per-share and maximum integral amounts is passed to the share
            // helper.
            Platform platforms[] = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE};
            ShareBusinessConfigBean shareConfig = PrefsUtils.getShareConfig();
            if (shareConfig.isNewOpenShareSendIntegral()) {
                ShareOneIntegralDialog shareDialog = new ShareOneIntegralDialog(this);
                shareDialog.setIntegral(shareConfig.getIsNewShareOneIntegralNum(), shareConfig.getIsNewMaxIntegralNum());
                //调用分享功能
                ShareHelper.shareWithCustomEngines(this, mShareContent, platforms, shareDialog, null);
            } else {
                //调用分享功能
                ShareHelper.shareWithCustomEngines(this, mShareContent, platforms, null, null);
            }

        }

    }

    /**
     * The comment counter is not changed here; it follows DailyMealsCommentEvent instead.
     */
    @Override
    public void addCommentInfoSuccess(NewCommentResponseBean newCommentResponseBean) {

        //更新数据
        dailyMealsCommentFootView.setNewData();
        //清理数据
        newCommentDialog.clearEditTextInput();

    }

    @Override
    public void addCommentInfoError(String errorMessage) {

    }

    /**
     * ***************************************  收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean refreshEven) {

        //刷新收藏按钮
        LogUtil.d("EventRefreshBean:" + refreshEven.isRefreshDailyMealCollection());

        // Only events with content type "1" and a matching id (case-insensitive) apply, once
        // mDailyMeals has loaded. showTips is false, so the tip never comes from events.
        if (mDailyMeals != null && refreshEven.getContentType().equals("1") && refreshEven.getContentId().equalsIgnoreCase(mDailyMeals.getDaysId())) {

            // The field is synced with the event so the next tap on this screen toggles from the
            // state that was set elsewhere.
            if (refreshEven.isCollection()) {
                isCollection = "1";
                updateRemarkStar("1", false);
            } else {
                isCollection = "0";
                updateRemarkStar("0", false);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyMealsCommentEvent CommentEvent) {

        //刷新评论数
        if (mDailyMeals != null && CommentEvent.getType().equals("1") && CommentEvent.getContentId().equalsIgnoreCase(mDailyMeals.getDaysId())) {
            // Only a non-empty count is applied, and a count of "0" then replaces the text with
            // the word label, as on load.
            if (!StringUtils2.isEmpty(CommentEvent.getCommentCount())) {
                commentCountTv.setText(CommentEvent.getCommentCount());
                // The display count ("1w+" from 10000) is kept as the volume only when numeric.
                if (StringUtils2.isNumeric(CommentEvent.getCommentCount())) {
                    mDailyMeals.setCommentVolume(CommentEvent.getCommentCount());
                }
                if ("0".equals(CommentEvent.getCommentCount())) {
                    commentCountTv.setText("评论");
                }
            }
        }
    }


}
