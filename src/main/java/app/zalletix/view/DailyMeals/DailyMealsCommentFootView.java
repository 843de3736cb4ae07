/*
 * A footer that shows a short preview of comments for one piece of content, identified by content
 * id and type, under a daily-meals page. The constructor inflates the layout, binds the views,
 * registers on EventBus, builds the presenter and sets up the list, then requests comments
 * straight away. Results come back through __getDataSuccess or __getDataFail. These update the
 * count labels, the rows, the visibility of the "show all" link, and post a DailyMealsCommentEvent
 * with the count. Tapping a row or the link opens the full comment page. Tapping the input row
 * opens a comment dialog. The owner must call destroy to unbind views and unregister from the bus.
 */
package app.zalletix.view.DailyMeals;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.customer.DailyMealsCommentEvent;
import app.zalletix.model.javabean.customer.OffDailyBean;
import app.zalletix.model.javabean.shiyang.CommentBean;
import app.zalletix.model.javabean.shiyang.CommentDetailBean;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoContract;
import app.zalletix.view.homepage.shiyang.comment.dialog.AddNewCommentDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.click.FastClickAvoider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AddCommentInfoContract.View so this view can be handed to AddNewCommentDialog as its
 * callback target.
 */
public class DailyMealsCommentFootView extends LinearLayout implements AddCommentInfoContract.View {

    @Bind(R.id.daily_meals_comment_foot)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_foot_view)
    LinearLayout llFootView;
    @Bind(R.id.shiyang_comment_input_ll)
    LinearLayout ShiyangCommentInputLl;
    @Bind(R.id.tv_show_all_comment)
    TextView tvShowAllComment;
    @Bind(R.id.iv_header_pic)
    ImageView ivHeaderPic;
    @Bind(R.id.shiyang_comment_total_num_tv)
    TextView shiyangCommentTotalNumTv;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES_ID = R.layout.item_daily_meals_foot_comment;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_view_comment_foot;
    private LinearLayoutManager mLayoutManager;
    private DailyMealsCommentFootItemAdapter dailyMealsCommentFootItemAdapter;
    private Context mContext;
    private DailyMealCommentFootPresenter dailyMealsCommentFootPresenter;
    /**
     * mType and mContentId identify the content. They are passed to the presenter, to navigation,
     * to the dialog and to the posted count event.
     */
    private String mType;
    private String mContentId;
    private List<CommentBean> commentBeanList;
    /**
     * May arrive from the caller or be null. In the null case showCommentDialog creates it once
     * and reuses it afterwards.
     */
    private AddNewCommentDialog newCommentDialog;
    /**
     * Filters rapid repeat taps on the comment input row so the dialog is not shown several times.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private CommentDetailBean mCommentDetailBean;

    /**
     * Order matters: views must be inflated before ButterKnife.bind can find them, and the adapter
     * must exist (initRv) before loadData can deliver rows into it.
     */
    public DailyMealsCommentFootView(Context context,String contentId,String type,AddNewCommentDialog commentDialog) {
        super(context);
        mContext = context;
        mContentId = contentId;
        mType = type;
        newCommentDialog = commentDialog;
        inflate(context, R.layout.daily_meals_comment_foot, this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dailyMealsCommentFootPresenter = new DailyMealCommentFootPresenter(mContext, this);
        // Shows the current user's logo beside the input row, with img_default_customer as the
        // fallback drawable.
        ImageLoader.getInstance().displayImage(AppSession.userInfo.getCustomerLogo(), R.drawable.img_default_customer, ivHeaderPic);
        initRv();//Recycle控件的初始化
        loadData();//加载数据

        tvShowAllComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openCommentDetail(mContext,mContentId,mType);
            }
        });
        ShiyangCommentInputLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick reports a tap too close to the previous one, the tap is
                // ignored.
                if (!fastClickAvoider.isFastClick()) {
                    showCommentDialog();
                }
            }
        });
    }

    private void showCommentDialog() {
        if (newCommentDialog == null) {
            newCommentDialog = new AddNewCommentDialog(mContext, this, mContentId,  mType, null,true);
        }
        newCommentDialog.show();
    }

    /**
     * Requests the first batch of comments for mContentId. The answer arrives in __getDataSuccess
     * or __getDataFail.
     */
    private void loadData() {
        dailyMealsCommentFootPresenter.loadComments(mContentId,null);
    }


    /**
     * Builds the empty-state view: full width and a fixed 120dp height, with the empty-comment
     * icon and text. It is inflated with a null parent, which drops any size from the XML root, so
     * the layout params are set explicitly.
     */
    private View getEmptyView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(mContext, 120.0F));
        View rootView = LayoutInflater.from(mContext).inflate(EMPTY_VIEW_RES_ID, null);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.ic_comment_empty);
        TextView textView = (TextView) rootView.findViewById(R.id.empty_view_tv);
        textView.setText("前排有空位，快来抢沙发…");
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    /**
     * The list uses a vertical LinearLayoutManager. Nested scrolling is off so the rows move with
     * the enclosing scroll container instead of scrolling on their own. The empty view is enabled
     * from the start, so it shows until rows arrive.
     */
    private void initRv() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        dailyMealsCommentFootItemAdapter = new DailyMealsCommentFootItemAdapter(mContext, ITEM_LAYOUT_RES_ID);
        dailyMealsCommentFootItemAdapter.setEmptyView(getEmptyView());
        dailyMealsCommentFootItemAdapter.isUseEmpty(true);
        mRecyclerView.setAdapter(dailyMealsCommentFootItemAdapter);
        //设置Item点击事件
        dailyMealsCommentFootItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row ignores its position and opens the same full comment page as the "show
                // all" link.
                NavigationHelper.openCommentDetail(mContext,mContentId,mType);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OffDailyBean dailyBean) {
    }
    /**
     * Example: with getTotalDisplay "12", getTotal 12 and isPageEnd 0, the total label reads
     * "（12条评论）", the link reads "查看全部12条评论" and is shown, and the rows are replaced. With getTotal
     * 0 the link is hidden. The count event is posted before any of the data checks, so
     * subscribers get the count even when getData is null.
     */
    public void __getDataSuccess(CommentDetailBean commentDetailBean) {
        dailyMealsCommentFootItemAdapter.isUseEmpty(true);
        mCommentDetailBean = commentDetailBean;
        shiyangCommentTotalNumTv.setText(String.format("（%s条评论）", commentDetailBean.getTotalDisplay()));
        tvShowAllComment.setText(String.format("查看全部%s条评论", commentDetailBean.getTotalDisplay()));
        DailyMealsCommentEvent dailyMealsCommentEvent = new DailyMealsCommentEvent();
        dailyMealsCommentEvent.setType(mType);
        dailyMealsCommentEvent.setContentId(mContentId);
        dailyMealsCommentEvent.setCommentCount(commentDetailBean.getTotalDisplay());
        // Posts the content type, id and display count so other subscribers can update their own
        // comment count for this content.
        EventBus.getDefault().post(dailyMealsCommentEvent);
        commentBeanList = commentDetailBean.getData();
        // With null data the adapter is not given new data, so it keeps its previous rows.
        if (commentBeanList != null){
            if (commentDetailBean.getTotal() <= 0){
                tvShowAllComment.setVisibility(View.GONE);
                dailyMealsCommentFootItemAdapter.setNewData(commentBeanList);
            }else {
                // isPageEnd 1 means every comment is already in this preview, so the "show all"
                // link is hidden.
                if (commentDetailBean.getIsPageEnd() == 1){
                    tvShowAllComment.setVisibility(View.GONE);
                }else {
                    tvShowAllComment.setVisibility(View.VISIBLE);
                }
                // The author id is set before the rows so the rows are bound with it in place.
                dailyMealsCommentFootItemAdapter.setAuthorId(commentDetailBean.getContributorEasyAgentId());
                dailyMealsCommentFootItemAdapter.setNewData(commentBeanList);
                // Returns the list to its first row after the rows are replaced.
                mRecyclerView.scrollToPosition(0);
            }
        }else {
            tvShowAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * On failure only the empty view is re-enabled. Existing rows, labels and link visibility stay
     * as they were.
     */
    public void __getDataFail() {
        dailyMealsCommentFootItemAdapter.isUseEmpty(true);
    }

    /**
     * Unbinds views and unregisters from EventBus. It should be called when the owner is torn
     * down, so the bus drops its reference to this view.
     */
    public void destroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void addCommentInfoSuccess(NewCommentResponseBean newCommentResponseBean) {
    }

    @Override
    public void addCommentInfoError(String msg) {
    }

    /**
     * Reloads the first batch of comments from the presenter. It takes no data despite its name.
     */
    public void setNewData(){
        loadData();
    }
}
