/*
 * Shows one daily-meal content item with its own toolbar and lets the user like it, collect it,
 * comment on it and share it. Startup runs onCreateMvp: it registers for EventBus, reads the item
 * id from the intent, adds the header, create-time, comment and footer views to the container
 * hidden, then asks the presenter for the detail. __getDataSuccess fills those views and the like,
 * collect and comment counters from the returned DailyMealsDetail, and later clicks and EventBus
 * events change that same object and the isLikes and isCollection flags. Scrolling switches the
 * toolbar between a clear and a solid look, depending on whether the header's time label has
 * passed the toolbar title.
 */
package app.zalletix.view.DailyMeals;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
import app.zalletix.model.javabean.dailymeals.DailyMealsDetail;
import app.zalletix.model.javabean.dailymeals.DailyMealsHead;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;
import app.zalletix.model.modelWork.g.StoreDataWork;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.customer.collection.MyCollectionActivity;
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

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareContent;
import moncity.umengcenter.share.view.ShareOneIntegralDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the view of its own presenter and the view that AddNewCommentDialog calls back
 * after a comment is added; the content type "2" passed to the dialog, the network calls and the
 * event filters is what links them to this screen.
 */
public class DailyMealDetailActivity extends LdyBaseMvpActivity<DailyMealDetailContract.View, DailyMealDetailPresenter>
        implements DailyMealDetailContract.View, AddCommentInfoContract.View {

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_daily_meals_detail;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.iv_star)
    ImageView ivStar;
    @Bind(R.id.tv_remark_tips)
    TextView tvRemarkTips;
    @Bind(R.id.ll_remark_tips)
    LinearLayout llRemarkTips;
    @Bind(R.id.star_count_tv)
    TextView starCountTv;
    @Bind(R.id.title_back)
    ImageView titleBack;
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
    /**
     * Kept as "1" or "0" and flipped before each collect request, so while a request is in flight
     * it holds the state being asked for, not the one confirmed.
     */
    private String isCollection = "0";
    private String isLikes = "0";
    /**
     * Content id from the intent; used for loading, for liking and collecting, for the comment
     * dialog and for opening the comment list.
     */
    private String selectedId;
    /**
     * fromPage and refreshPosition are only carried back in the OffDailyBean posted by
     * finishAndRefresh, so the sending list can tell which entry to update.
     */
    private String fromPage;
    private String refreshPosition;
    private DailyMealsHead dailyMealsHead;
    private DailyMealsHeadView dailyMealsHeadView;
    private DailyMealsFootView dailyMealsFootView;
    private DailyMealsCommentFootView dailyMealsCommentFootView;
    private StoreDataWork shiYangModelWork;
    /**
     * Null until the first load succeeds; the click handlers and event subscribers check for null
     * before using it.
     */
    private DailyMealsDetail mDailyMealsDetail;
    /**
     * One dialog is shared with the comment footer view, so input cleared after a successful
     * comment is cleared there too.
     */
    private AddNewCommentDialog newCommentDialog;
    private View createTimeView;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    @NonNull
    public DailyMealDetailPresenter createPresenter() {
        return new DailyMealDetailPresenter(this);
    }

    /**
     * Order matters: initView must create the header view and read selectedId before initListener
     * touches the header's time label and loadData sends the id.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initView();
        initListener();
        loadData();
    }

    @Override
    public void setImmersion() {
        // Lays the toolbar out under the status bar and uses dark status-bar icons, which fits the
        // toolbar starting out clear.
        getImmersion().titleBar(mToolbar).statusBarDarkFont(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so no more events reach an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        // Registered before the load is sent, but both subscribers ignore events until
        // mDailyMealsDetail is set.
        EventBus.getDefault().register(this);
        initToolbar();
        selectedId = getIntent().getStringExtra("selectedId");
        fromPage = getIntent().getStringExtra("fromPage");
        refreshPosition = getIntent().getStringExtra("refreshPosition");
        shiYangModelWork = new StoreDataWork();
        if (newCommentDialog == null) {
            // Created only if still null; onViewClicked uses the same check, so there is one
            // dialog for each activity.
            newCommentDialog = new AddNewCommentDialog(this, this, selectedId, "2", null, true);
        }
        dailyMealsHeadView = new DailyMealsHeadView(this, 2);
        dailyMealsFootView = new DailyMealsFootView(this);
        dailyMealsCommentFootView = new DailyMealsCommentFootView(this, selectedId, "2", newCommentDialog);
        // Views go into the container in this order: header, create time, comment footer, footer.
        // All four stay hidden until __getDataSuccess shows them, so a failed load leaves the
        // container empty.
        llContainer.addView(dailyMealsHeadView);
        createTimeView = LayoutInflater.from(this).inflate(R.layout.daily_meal_create_time, null);
        llContainer.addView(createTimeView);
        llContainer.addView(dailyMealsCommentFootView);
        llContainer.addView(dailyMealsFootView);
        dailyMealsHeadView.setVisibility(View.GONE);
        createTimeView.setVisibility(View.GONE);
        dailyMealsFootView.setVisibility(View.GONE);
        dailyMealsCommentFootView.setVisibility(View.GONE);
    }

    public void initListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares screen y values, not scroll offsets: once the top of the header's time
                // label sits above the toolbar title (a smaller y), the toolbar switches to its
                // collapsed look, and otherwise back to expanded. The check runs on every scroll
                // change.
                int[] localtionTitle = new int[2];
                dailyMealsHeadView.tvTime.getLocationOnScreen(localtionTitle);
                int y = localtionTitle[1];

                int[] localtion = new int[2];
                toolbarTitle.getLocationOnScreen(localtion);
                if (y < localtion[1]) {
                    setCollapsedState();
                } else {
                    setExpandedState();
                }
            }
        });
    }


    private void initToolbar() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The screen starts expanded: clear toolbar and hidden title, so the header shows through.
        setExpandedState();
    }


    private void setExpandedState() {
        // blendARGB with ratio 0 gives the first color, fully transparent black, so the toolbar
        // background is clear here; the collapsed state uses ratio 1 and gets the solid toolbar
        // color.
        mToolbar.setBackgroundColor(ColorUtils
                .blendARGB(
                        0x00000000,
                        ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color),
                        0.0f));

        toolbarRightLayout.setAlpha(1.0f);
        toolbarTitle.setAlpha(0.0f);
    }

    private void setCollapsedState() {
        mToolbar.setBackgroundColor(ColorUtils
                .blendARGB(
                        0x00000000,
                        ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color),
                        1.0f));

        toolbarRightLayout.setAlpha(1.0f);
        toolbarTitle.setAlpha(1.0f);
    }

    /**
     * load data
     */
    private void loadData() {
        // The loading indicator is dismissed in both __getDataSuccess and __getDataFail, so either
        // presenter callback ends it.
        showRequestLoading();
        getPresenter().loadDetail(selectedId);
    }


    @Override
    public void __getDataSuccess(DailyMealsDetail dailyMealsDetail) {
        dismissRequestLoading();
        mDailyMealsDetail = dailyMealsDetail;
        // The item's title is used both as the toolbar title and as the header's days field.
        setU1cityBaseToolBar(mToolbar, mDailyMealsDetail.getSelectedTitle());
        // A new DailyMealsHead is built on each load and filled with a copy of the detail fields,
        // so the header view reads its own object and not the detail.
        dailyMealsHead = new DailyMealsHead();
        dailyMealsHead.setDaysLessuNum(mDailyMealsDetail.getSelectedTitle());
        dailyMealsHead.setContent(mDailyMealsDetail.getContent());
        dailyMealsHead.setCreateTimeDisplay(mDailyMealsDetail.getCreateTimeDisplay());
        dailyMealsHead.setContributorId(mDailyMealsDetail.getContributorId());
        dailyMealsHead.setContributorNickName(mDailyMealsDetail.getContributorNickname());
        dailyMealsHead.setContributorPic(mDailyMealsDetail.getContributorPic());
        dailyMealsHead.setIsCare(mDailyMealsDetail.getIsCare());
        dailyMealsHead.setPicUrlList(mDailyMealsDetail.getPicUrlList());
        dailyMealsHead.setLabelList(mDailyMealsDetail.getLabelList());
        dailyMealsHead.setBrowseVolume(mDailyMealsDetail.getBrowseVolumel());
        dailyMealsHead.setBrowseVolumeDisplay(mDailyMealsDetail.getBrowseVolumeDisplay());
        dailyMealsHead.setContributorVipLevel(mDailyMealsDetail.getContributorVipLevel());
        dailyMealsHeadView.setData(dailyMealsHead);
        // The create-time text is set only when present; otherwise the layout's own text stays.
        TextView tv_create_time = (TextView) createTimeView.findViewById(R.id.tv_create_time);
        if (!StringUtils2.isEmpty(mDailyMealsDetail.getCreateTimeDisplay())) {
            tv_create_time.setText(mDailyMealsDetail.getCreateTimeDisplay());
        }
        // The footers are shown only after the header has data, so there is no empty frame.
        dailyMealsFootView.setNewData();
        dailyMealsHeadView.setVisibility(View.VISIBLE);
        createTimeView.setVisibility(View.VISIBLE);
        dailyMealsFootView.setVisibility(View.VISIBLE);
        dailyMealsCommentFootView.setVisibility(View.VISIBLE);
        // Each counter shows the server's display text, but when the raw volume is "0" it shows a
        // fixed label instead of a number. When the display text is empty, the label keeps
        // whatever text it had.
        if (!StringUtils2.isEmpty(mDailyMealsDetail.getCollectionVolumeDisPlay())) {
            starCountTv.setText(mDailyMealsDetail.getCollectionVolumeDisPlay());
            if ("0".equals(mDailyMealsDetail.getCollectionVolume())) {
                starCountTv.setText("收藏");
            }
        }

        // isCollection and isLikes are reset from the server here, so later toggles start from the
        // loaded state. When not collected, the collect tip is also hidden.
        isCollection = mDailyMealsDetail.getIsCollection();
        if (isCollection.equals("1")) {
            ivStar.setImageResource(R.drawable.daily_meal_star_selected);
        } else {
            ivStar.setImageResource(R.drawable.daily_meal_star);
            llRemarkTips.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(mDailyMealsDetail.getCommentVolumeDisplay())) {
            commentCountTv.setText(mDailyMealsDetail.getCommentVolumeDisplay());
            if ("0".equals(mDailyMealsDetail.getCommentVolume())) {
                commentCountTv.setText("评论");
            }
        }
        if (!StringUtils2.isEmpty(mDailyMealsDetail.getLikesVolumeDisplay())) {
            viewLikesTv.setText(mDailyMealsDetail.getLikesVolumeDisplay());
            if ("0".equals(mDailyMealsDetail.getLikesVolume())) {
                viewLikesTv.setText("点赞");
            }
        }
        isLikes = mDailyMealsDetail.getIsLikes();
        if (isLikes.equals("1")) {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_likes);
        } else {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_unlikes);
        }
    }

    @Override
    public void __getDataFail() {
        dismissRequestLoading();
    }

    @Override
    public void finishAndRefresh() {
        dismissRequestLoading();
        OffDailyBean offDailyBean = new OffDailyBean();
        offDailyBean.setFromPage(fromPage);
        offDailyBean.setPosition(refreshPosition);
        EventBus.getDefault().post(offDailyBean);
        new Handler()
                .postDelayed(new Runnable() {
                    public void run() {
                        finishAnimation();
                    }
                }, 2000);
    }

    /**
     * Applies a collect or uncollect to the star icon, the count text and the stored volume.
     * Collecting: volume "41" shows "42" and stores "42"; volume "9999" shows "1w+" and stores
     * "10000"; at 10000 or more the display text already stored is kept. Uncollecting: a volume in
     * 1 to 10000 shows and stores one less, so "10000" gives "9999". The volume is changed by one
     * in every case, and a result of "0" shows the fixed label.
     */
    public void updateRemarkStar(String status, boolean isScorllTip) {
        if (status.equals("1")) {
            ivStar.setImageResource(R.drawable.daily_meal_star_selected);
            if (Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) >= 0 && Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) < 10000) {
                if (mDailyMealsDetail.getCollectionVolume().equals("9999")) {
                    starCountTv.setText(1 + "w+");
                    mDailyMealsDetail.setCollectionVolumeDisPlay(1 + "w+");
                } else {
                    starCountTv.setText(String.valueOf(Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) + 1));
                    mDailyMealsDetail.setCollectionVolumeDisPlay(String.valueOf(Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) + 1));
                }
            } else {
                starCountTv.setText(mDailyMealsDetail.getCollectionVolumeDisPlay());
            }
            mDailyMealsDetail.setCollectionVolume(String.valueOf(Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) + 1));

            // Only user clicks pass true; the first time ever, the tip that links to the
            // collection list shows for 3 seconds, and the saved flag keeps it from showing again.
            if (isScorllTip) {
                if (!PrefsUtils.isShowedDailyMealsCollection()) {
                    PrefsUtils.setShowedDailyMealsCollection(true);
                    llRemarkTips.setVisibility(View.VISIBLE);
                    llRemarkTips.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llRemarkTips.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        } else {
            ivStar.setImageResource(R.drawable.daily_meal_star);
            llRemarkTips.setVisibility(View.GONE);
            if (Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) > 0 && Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) <= 10000) {
                starCountTv.setText(String.valueOf(Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) - 1));
                mDailyMealsDetail.setCollectionVolumeDisPlay(String.valueOf(Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) - 1));
            } else {
                starCountTv.setText(mDailyMealsDetail.getCollectionVolumeDisPlay());
            }
            mDailyMealsDetail.setCollectionVolume(String.valueOf(Integer.parseInt(mDailyMealsDetail.getCollectionVolume()) - 1));
        }
        if ("0".equals(mDailyMealsDetail.getCollectionVolume())) {
            starCountTv.setText("收藏");
        }
    }

    /**
     * Same counting rules as updateRemarkStar, applied to likes, with no tip: for example a liked
     * volume of "9999" shows "1w+" and stores "10000", and unliking from "1" stores "0" and shows
     * the label.
     */
    public void updateLikesStar(String status) {
        if (status.equals("1")) {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_likes);
            if (Integer.parseInt(mDailyMealsDetail.getLikesVolume()) >= 0 && Integer.parseInt(mDailyMealsDetail.getLikesVolume()) < 10000) {
                if (mDailyMealsDetail.getLikesVolume().equals("9999")) {
                    viewLikesTv.setText(1 + "w+");
                    mDailyMealsDetail.setLikesVolumeDisplay(1 + "w+");
                } else {
                    viewLikesTv.setText(String.valueOf(Integer.parseInt(mDailyMealsDetail.getLikesVolume()) + 1));
                    mDailyMealsDetail.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(mDailyMealsDetail.getLikesVolume()) + 1));
                }
            } else {
                viewLikesTv.setText(mDailyMealsDetail.getLikesVolumeDisplay());
            }
            mDailyMealsDetail.setLikesVolume(String.valueOf(Integer.parseInt(mDailyMealsDetail.getLikesVolume()) + 1));
        } else {
            ivLikesMeals.setImageResource(R.drawable.ic_logo_unlikes);
            if (Integer.parseInt(mDailyMealsDetail.getLikesVolume()) > 0 && Integer.parseInt(mDailyMealsDetail.getLikesVolume()) <= 10000) {
                viewLikesTv.setText(String.valueOf(Integer.parseInt(mDailyMealsDetail.getLikesVolume()) - 1));
                mDailyMealsDetail.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(mDailyMealsDetail.getLikesVolume()) - 1));
            } else {
                viewLikesTv.setText(mDailyMealsDetail.getLikesVolumeDisplay());
            }
            mDailyMealsDetail.setLikesVolume(String.valueOf(Integer.parseInt(mDailyMealsDetail.getLikesVolume()) - 1));
        }
        if ("0".equals(mDailyMealsDetail.getLikesVolume())) {
            viewLikesTv.setText("点赞");
        }
    }

    @OnClick({R.id.toolbar_right_layout, R.id.shiyang_comment_input_ll,R.id.ll_likes_meals,R.id.ll_star_meals, R.id.ll_comment_meals, R.id.tv_remark_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_layout:
                // share and the like and collect handlers read mDailyMealsDetail, so they do
                // nothing before the detail has loaded.
                if (!fastClickAvoider.isFastClick() && mDailyMealsDetail != null) {
                    share();
                }
                break;
            case R.id.shiyang_comment_input_ll:
                if (!fastClickAvoider.isFastClick()) {
                    if (newCommentDialog == null) {
                        newCommentDialog = new AddNewCommentDialog(this, this, selectedId, "2", null, true);
                    }
                    newCommentDialog.show();
                }
                break;
            case R.id.ll_likes_meals:
                if (!fastClickAvoider.isFastClick() && mDailyMealsDetail != null) {
                    // The flag is flipped first so the request carries the new state; onDataParsed
                    // then copies it into the detail and updates the icon and count.
                    if (isLikes.equals("1")) {
                        isLikes = "0";
                    } else {
                        isLikes = "1";
                    }
                    shiYangModelWork.fetchStoreStock(this, selectedId, "2", isLikes, new ApiRequest(this, true, true) {
                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            mDailyMealsDetail.setIsLikes(isLikes);
                            updateLikesStar(isLikes);
                        }

                        @Override
                        public void onResult(int usid) {
                            // When this callback runs it flips the flag back, undoing the flip
                            // made before the request, so a repeat click starts from the last
                            // applied state.
                            if (isLikes.equals("1")) {
                                isLikes = "0";
                            } else {
                                isLikes = "1";
                            }
                        }
                    });
                }
                break;
            case R.id.ll_star_meals:
                if (!fastClickAvoider.isFastClick() && mDailyMealsDetail != null) {
                    // Same flip-then-request pattern as likes, through a different StoreDataWork
                    // call; success passes true so the one-time tip can show.
                    if (isCollection.equals("1")) {
                        isCollection = "0";
                    } else {
                        isCollection = "1";
                    }
                    shiYangModelWork.fetchStoreList(this, selectedId, "2", isCollection, new ApiRequest(this, true, true) {
                        @Override
                        public void onDataParsed(ApiResponse response) throws Exception {
                            mDailyMealsDetail.setIsCollection(isCollection);
                            updateRemarkStar(isCollection, true);
                        }

                        @Override
                        public void onResult(int usid) {
                            if (isCollection.equals("1")) {
                                isCollection = "0";
                            } else {
                                isCollection = "1";
                            }
                        }
                    });
                }
                break;
            case R.id.ll_comment_meals:
                // The comment list opens only when the stored comment volume is above zero; the
                // volume is read with Integer.parseInt, so it must be a number.
                if (!fastClickAvoider.isFastClick() && mDailyMealsDetail != null
                        && Integer.parseInt(mDailyMealsDetail.getCommentVolume()) > 0) {
                    NavigationHelper.openCommentDetail(this, selectedId, "2");
                }
                break;
            case R.id.tv_remark_tips:
                // The extra tells the collection screen which tab to open.
                startActivity(new Intent(this, MyCollectionActivity.class).putExtra("skipType", "dailyMeals"), false);
                break;
        }
    }


    private void share() {
        // Sharing needs a title; with an empty title nothing happens, and the analytics event is
        // not sent.
        if (!StringUtils2.isEmpty(mDailyMealsDetail.getSelectedTitle())) {
            MobclickAgent.onEvent(this, "selectedDetailShareEvent");
            String title = "我在[示例商城]发现一篇好文章，" + mDailyMealsDetail.getSelectedTitle();
            String content = "精食精选 五味胜极";
            // The share link carries today's date as yyyy-MM-dd, together with the customer,
            // store, content and business ids taken from AppSession.
            String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String activityUrl = String.format("%s/getSelectedContentInfo?shareAgentId=%s&storeId=%s&contentId=%s&timestamp=%s&customerId=%s&tmallShopId=%s",
                    AppSession.getH5BaseUrl(), AppSession.getCustomerId(), AppSession.userInfo.getStoreId(), mDailyMealsDetail.getSelectedId(),
                    dateStr, "" + AppSession.getCustomerId(), AppSession.getBusinessId());
            String coverUrl = "";
            // The first picture becomes the share image when there is one; otherwise the image url
            // stays empty.
            if (!mDailyMealsDetail.getPicUrlList().isEmpty() && !StringUtils2.isEmpty(mDailyMealsDetail.getPicUrlList().get(0))) {
                coverUrl = mDailyMealsDetail.getPicUrlList().get(0);
            }

            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(title);
            shareContent.setContent(content);
            shareContent.setImageUrl(coverUrl);
            shareContent.setUrl(activityUrl);
            Platform[] platforms = new Platform[]{Platform.WEIXIN, Platform.WEIXIN_CIRCLE};

            ShareBusinessConfigBean shareBusinessConfigBean = PrefsUtils.getShareConfig();
            // When the shared config turns on share points, the share sheet gets a dialog set with
            // the points for each share and the maximum; otherwise no dialog is passed.
            if (shareBusinessConfigBean.isNewOpenShareSendIntegral()) {
                ShareOneIntegralDialog dialog = new ShareOneIntegralDialog(this);
                dialog.setIntegral(shareBusinessConfigBean.getIsNewShareOneIntegralNum(),
                        shareBusinessConfigBean.getIsNewMaxIntegralNum());
                ShareHelper.shareWithCustomEngines(this, shareContent, platforms, dialog, null);
            } else {
                ShareHelper.shareWithCustomEngines(this, shareContent, platforms, null, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshBean eventRefreshBean) {
        LogUtil.d("EventRefreshBean:" + eventRefreshBean.isRefreshDailyMealCollection());
        // Handles collect changes made elsewhere for the same content. Only events with content
        // type "2" and this item's id, compared ignoring case, are used, and passing false keeps
        // the one-time tip from showing.
        if (mDailyMealsDetail != null && eventRefreshBean.getContentType().equals("2") && eventRefreshBean.getContentId().equalsIgnoreCase(mDailyMealsDetail.getSelectedId())) {
            if (eventRefreshBean.isCollection()) {
                isCollection = "1";
                updateRemarkStar("1", false);
            } else {
                isCollection = "0";
                updateRemarkStar("0", false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 添加评论成功
     *
     * @param responseBean
     */
    @Override
    public void addCommentInfoSuccess(NewCommentResponseBean responseBean) {
        // Reloads the comment footer and clears the dialog's input once a comment is saved; the
        // comment count itself is updated through DailyMealsCommentEvent.
        dailyMealsCommentFootView.setNewData();
        newCommentDialog.clearEditTextInput();
    }

    @Override
    public void addCommentInfoError(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyMealsCommentEvent dailyMealsCommentEvent) {
        // Updates the comment counter from a count posted elsewhere, with the same type and id
        // filter as the collect event; an empty count changes nothing.
        if (mDailyMealsDetail != null && dailyMealsCommentEvent.getType().equals("2") && dailyMealsCommentEvent.getContentId().equalsIgnoreCase(mDailyMealsDetail.getSelectedId())) {
            if (!StringUtils2.isEmpty(dailyMealsCommentEvent.getCommentCount())) {
                commentCountTv.setText(dailyMealsCommentEvent.getCommentCount());
                // The display count ("1w+" from 10000) is kept as the volume only when numeric.
                if (StringUtils2.isNumeric(dailyMealsCommentEvent.getCommentCount())) {
                    mDailyMealsDetail.setCommentVolume(dailyMealsCommentEvent.getCommentCount());
                }
                // A count of "0" shows the fixed label instead of a number, as the initial load
                // does.
                if ("0".equals(dailyMealsCommentEvent.getCommentCount())) {
                    commentCountTv.setText("评论");
                }
            }
        }
    }
}
