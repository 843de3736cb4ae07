/*
 * Header view of a daily-meal post: an image pager with an "n/total" counter, tags, view count,
 * author avatar, name, VIP tag, text, publish time and a follow button. setData copies a
 * DailyMealsHead into these views and rebuilds the pager and tag adapters. The follow button sends
 * a request and then posts an EventRefreshFollowBean on EventBus. onEvent, registered in the
 * constructor, applies that event to any header showing that contributor, including this one.
 * destroy must be called to unbind the views and unregister from EventBus.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.model.javabean.customer.EventRefreshFollowBean;
import app.zalletix.model.javabean.dailymeals.DailyMealsHead;
import app.zalletix.model.javabean.dailymeals.LabelListBean;
import app.zalletix.model.modelWork.g.StoreDataWork;
import app.zalletix.view.BannerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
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

public class DailyMealsHeadView extends LinearLayout {

    @Bind(R.id.daily_meals_img_vp)
    ViewPager dailyMealsImgVp;
    @Bind(R.id.daily_meals_page_tv)
    TextView dailyMealsPageTv;
    @Bind(R.id.meals_tag_flow_layout)
    TagFlowLayout mealsTagFlowLayout;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.view_count_tv)
    TextView tvViewCount;
    @Bind(R.id.iv_header_pic)
    ImageView ivHeaderPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_remark)
    ToggleButton btnRemark;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.tv_publish_time)
    TextView tvPublishTime;
    @Bind(R.id.ll_daily_meal_author)
    LinearLayout llDailyMealAuthor;
    @Bind(R.id.item_comment_level_tag_svip)
    LinearLayout itemCommentLevelTagSvip;
    @Bind(R.id.item_comment_user_level_tag_normal)
    TextView itemCommentUserLevelTagNormal;
    @Bind(R.id.tv_dialog_svip_label)
    TextView tvDialogSvipLabel;

    /**
     * Replaced on every updateBanner call; the page listener reads its count, so it must be set
     * before the user can swipe.
     */
    private BannerAdapter bannerAdapter;
    private Context mContext;
    /**
     * One instance guards the avatar, name and follow clicks together.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private DailyMealsHead mDailyMealsHead;
    /**
     * Follow state as text: "1" means followed and anything else means not followed. It starts at
     * "0" until setData or onEvent replaces it.
     */
    private String isCare = "0";
    private StoreDataWork shiYangModelWork;
    private int mType;

    /**
     * Order matters here. The layout is inflated before ButterKnife.bind so the ids resolve, and
     * binding happens before initListener, which uses the pager field.
     */
    public DailyMealsHeadView(Context context, int type) {
        super(context);
        mContext = context;
        this.mType = type;
        inflate(context, R.layout.daily_meals_head, this);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in destroy; without that call the bus keeps
        // a reference to this view.
        EventBus.getDefault().register(this);

        shiYangModelWork = new StoreDataWork();
        initListener();
    }

    /**
     * 解除事件总线
     */
    public void destroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each text view is set only when its value is non-empty, so an empty field leaves the
     * previous text in place when the same header is reused.
     */
    public void setData(DailyMealsHead dailyMealsHead) {
        mDailyMealsHead = dailyMealsHead;
        if (!StringUtils2.isEmpty(mDailyMealsHead.getDaysLessuNum())) {
            tvTime.setText(mDailyMealsHead.getDaysLessuNum());
        }
        if (!StringUtils2.isEmpty(mDailyMealsHead.getBrowseVolumeDisplay())) {
            tvViewCount.setText(mDailyMealsHead.getBrowseVolumeDisplay());
        }
        if (!StringUtils2.isEmpty(mDailyMealsHead.getContributorNickName())) {
            tvName.setText(mDailyMealsHead.getContributorNickName());
        }

        // Levels starting with "Lv" use the plain tag: "Lv3" shows itemCommentUserLevelTagNormal
        // with "Lv3". Any other non-empty value shows the SVIP layout with that text as its label.
        // An empty level leaves both visibilities as they were.
        if (!StringUtils2.isEmpty(mDailyMealsHead.getContributorVipLevel())) {
            if (!mDailyMealsHead.getContributorVipLevel().startsWith("Lv")) {
                itemCommentLevelTagSvip.setVisibility(View.VISIBLE);
                itemCommentUserLevelTagNormal.setVisibility(View.GONE);
                tvDialogSvipLabel.setText(mDailyMealsHead.getContributorVipLevel());
            } else {
                itemCommentLevelTagSvip.setVisibility(View.GONE);
                itemCommentUserLevelTagNormal.setVisibility(View.VISIBLE);
                itemCommentUserLevelTagNormal.setText(mDailyMealsHead.getContributorVipLevel());
            }
        }

        if (!StringUtils2.isEmpty(mDailyMealsHead.getContributorPic())) {
            ImageLoader.getInstance().displayImage(mDailyMealsHead.getContributorPic(), R.drawable.img_default_customer, ivHeaderPic);
        }
        if (!StringUtils2.isEmpty(mDailyMealsHead.getContent())) {
            tvIntro.setText(mDailyMealsHead.getContent());
        }
        if (!StringUtils2.isEmpty(mDailyMealsHead.getCreateTimeDisplay())) {
            tvPublishTime.setText(mDailyMealsHead.getCreateTimeDisplay());
        }
        // getIsCare must not be null, since updateToggle calls equals on it.
        isCare = mDailyMealsHead.getIsCare();
        updateToggle(isCare);

        // getPicUrlList and getLabelList must be non-null. An empty list gives an empty pager and
        // a hidden tag layout.
        List<String> urlList = mDailyMealsHead.getPicUrlList();
        ArrayList<BaseModel> imgList = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            BaseModel baseModel = new BaseModel();
            baseModel.setPicUrl(urlList.get(i));
            imgList.add(baseModel);
        }
        updateBanner(imgList);
        final List<LabelListBean> labelListBeans = mDailyMealsHead.getLabelList();
        if (labelListBeans.size() == 0) {
            mealsTagFlowLayout.setVisibility(GONE);
        } else {
            mealsTagFlowLayout.setVisibility(VISIBLE);
            // setMaxLine(2) is applied only when there are tags; the adapter below is still set
            // when the list is empty.
            mealsTagFlowLayout.setMaxLine(2);
        }
        mealsTagFlowLayout.setAdapter(new TagAdapter<LabelListBean>(labelListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, LabelListBean labelListBean) {
                return getLabelView(parent, position, labelListBean);
            }

            /**
             * 获取标签样式
             */
            public View getLabelView(FlowLayout parent, int position, final LabelListBean labelListBean) {
                // attachToRoot is false because the view is returned to the adapter, not added
                // here.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_meals_label, mealsTagFlowLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.daily_meals_label);
                // A title "Soup" is shown as "# Soup".
                textView.setText("# " + labelListBean.getLabelTitle());
                // labelId is captured per tag, so each click opens that tag's own detail page.
                final String labelId = labelListBean.getLabelId();
                textView.setEnabled(true);
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.openShiYangLabelDetail(mContext, labelId);
                    }
                });
                return view;
            }
        });
    }

    /**
     * Builds a fresh adapter for the pager each time and resets the counter to the first page, so
     * three pictures show "1/3". The width is 375 dp converted to pixels for this screen.
     */
    private void updateBanner(ArrayList<BaseModel> imgList) {
        bannerAdapter = new BannerAdapter(mContext, imgList,
                ScreenUtils.dp2px(mContext, 375.0F), ImageView.ScaleType.CENTER_CROP, 3, R.drawable.ic_default_pro_bg);
        dailyMealsImgVp.setAdapter(bannerAdapter);
        dailyMealsPageTv.setText("1" + "/" + bannerAdapter.getCount());
    }

    private void initListener() {
        dailyMealsImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions are zero-based, so selecting index 2 of five pictures shows "3/5".
                dailyMealsPageTv.setText((i + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.tv_name, R.id.iv_header_pic, R.id.btn_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_pic:
            case R.id.tv_name:
                // The null check covers clicks before setData. The homepage gets the current
                // follow state, which onEvent keeps in step.
                if (!fastClickAvoider.isFastClick() && mDailyMealsHead != null) {
                    NavigationHelper.openShiYangUserHomepage(mContext, mDailyMealsHead.getIsCare(), mDailyMealsHead.getContributorId(), mDailyMealsHead.getContributorNickName(), mDailyMealsHead.getContributorPic());
                }
                break;
            case R.id.btn_remark://关注
                if (!fastClickAvoider.isFastClick() && mDailyMealsHead != null) {
                    // The desired new value is worked out first so the request sends it. The local
                    // state and the button change when an EventRefreshFollowBean for this
                    // contributor reaches onEvent.
                    final String newCare;
                    if (isCare.equals("1")) {
                        newCare = "0";
                    } else {
                        newCare = "1";
                    }
                    // On failure onResult does nothing, so the button keeps its old state and the
                    // user can tap again.
                    shiYangModelWork.fetchStoreDetail(mContext, mDailyMealsHead.getContributorId(), "1",
                            newCare, new ApiRequest(mContext, true, true) {
                                @Override
                                public void onDataParsed(ApiResponse response) throws Exception {
                                    // Posting the event, rather than updating directly, lets every
                                    // registered header for this contributor refresh through
                                    // onEvent, this one included.
                                    EventRefreshFollowBean eventRefreshFollowBean = new EventRefreshFollowBean();
                                    eventRefreshFollowBean.setCare(newCare);
                                    eventRefreshFollowBean.setContributorId(mDailyMealsHead.getContributorId());
                                    EventBus.getDefault().post(eventRefreshFollowBean);
                                }

                                @Override
                                public void onResult(int errorCode) {

                                }
                            });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRefreshFollowBean eventBean) {
        if (mDailyMealsHead != null
                && eventBean.getContributorId().equalsIgnoreCase(mDailyMealsHead.getContributorId())) {
            isCare = eventBean.isCare();
            updateToggle(isCare);
            mDailyMealsHead.setIsCare(isCare);
        }
    }

    /**
     * Only "1" shows the followed look (grey text, marked background); "0" or any other value
     * shows the unfollowed look with white text.
     */
    private void updateToggle(String isCare) {
        if (isCare.equals("1")) {
            btnRemark.setText("已关注");
            btnRemark.setTextColor(Color.parseColor("#999999"));
            btnRemark.setBackgroundResource(R.drawable.bg_daily_meals_mark);
        } else {
            btnRemark.setText("关注");
            btnRemark.setTextColor(Color.parseColor("#FFFFFF"));
            btnRemark.setBackgroundResource(R.drawable.bg_daily_meals_unmark);
        }
    }
}
