/*
 * Shows the comments of one content item named by the "contentId" and "contentType" intent extras,
 * in a RecyclerView under a header that shows the total count. CommentDetailPresenter fetches
 * pages keyed by the id of the last shown comment. loadDataSuccess replaces the list on the first
 * load or a refresh, as chosen by isFirstLoad, and appends on load-more. The adapter is created on
 * the first successful load because it needs the content author id from the response. Liking is
 * toggled in place, new comments come back through AddCommentInfoContract, and EventBus events
 * adjust the list and the count text.
 */
package app.zalletix.view.homepage.shiyang.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.AppSession;
import app.zalletix.model.event.CommentAddedEvent;
import app.zalletix.model.event.CommentRemovedEvent;
import app.zalletix.model.javabean.shiyang.CommentBean;
import app.zalletix.model.javabean.shiyang.CommentDetailBean;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;
import app.zalletix.model.modelWork.g.StoreDataWork;
import app.zalletix.utils.PrefsUtils;
import app.zalletix.view.homepage.shiyang.comment.dialog.AddNewCommentDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailActivity extends LdyBaseActivity implements AddCommentInfoContract.View, CommentDetailContract.View {
    @Bind(R.id.shiyang_bar_holder)
    RelativeLayout shiyangBarHolder;


    @Bind(R.id.shiyang_comment_list_rv)
    RecyclerView shiyangCommentListRv;
    @Bind(R.id.shiyang_comment_bottom_input_tv)
    TextView shiyangCommentBottomInputTv;
    @Bind(R.id.shiyang_comment_refresh_sr)
    SmartRefreshLayout refreshLayout;
    /**
     * Lives in headerView rather than the activity layout, so it is looked up by hand in initData
     * instead of being bound.
     */
    TextView shiyangCommentTotalNumTv;
    View headerView;
    /**
     * This is the list the adapter displays. It is null until the first successful load, and its
     * indexes are data positions, without the header.
     */
    List<CommentBean> commentBeanList;
    private AddNewCommentDialog newCommentDialog;
    private CommentDetailPresenter presenter;
    private CommentDetailAdapter adapter;
    private StoreDataWork shiYangModelWork;
    /**
     * contentAuthorId comes from the response on each first load or refresh, and is handed to both
     * the adapter and the comment dialog.
     */
    private String contentId, contentType, contentAuthorId;
    /**
     * Cursor for load-more, holding the id of the last comment of the latest non-empty page. An
     * empty page leaves the previous value in place.
     */
    private String lastCommentID;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shiyang_comment_detail;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(shiyangBarHolder).statusBarDarkFont(true);
    }

    @Override
    protected void onCreate() {
        // The refresh layout's listeners are installed before initData starts the first request,
        // so both exist by the time any callback arrives.
        setImmersion();
        initSmartRefreshLayout();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // The header is inflated now but attached only in initRecyclerView, once an adapter
        // exists.
        headerView = View.inflate(mContext, R.layout.layout_header_shiyang_comment_detail, null);
        shiyangCommentTotalNumTv = (TextView) headerView.findViewById(R.id.shiyang_comment_total_num_tv);
        shiYangModelWork = new StoreDataWork();
        contentId = getIntent().getStringExtra("contentId");
        contentType = getIntent().getStringExtra("contentType");
        // Both extras are required. If either is missing, the activity finishes before a presenter
        // is created, so no request is sent.
        if (StringUtils2.isEmpty(contentId)) {
            finish();
            return;
        }
        if (StringUtils2.isEmpty(contentType)) {
            finish();
            return;
        }

        presenter = new CommentDetailPresenter(this);
        // The loading indicator is dismissed in loadDataSuccess only when commentBeanList is first
        // created, or in loadDataError.
        showRequestLoading();
        // An empty comment id asks for the first page.
        presenter.loadData(contentId, "");
    }


    private void initSmartRefreshLayout() {
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isFirstLoad is already false here, so the returned page is appended after the
                // current comments.
                presenter.loadData(contentId, lastCommentID);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新一定是第一页，传空
                isFirstLoad = true;
                presenter.loadData(contentId, "");
                if (adapter != null) {
                    adapter.clearExcludeReplyIdList();
                }

            }
        });
    }


    public void initRecyclerView() {
        // The header occupies the first row, so the click position indexes commentBeanList
        // directly, while getViewByPosition below needs position + 1.
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseAdapter, final View view, final int position) {

                final CommentBean comment = commentBeanList.get(position);
                switch (view.getId()) {
                    case R.id.item_comment_like_iv:
                        // An isLikes value of "1" means the comment is already liked. The request
                        // sends the opposite state ("0" to unlike, "1" to like) and the UI is
                        // changed only after the response parses.
                        final boolean liked = "1".equals(comment.getIsLikes());
                        //点赞或取消点赞
                        shiYangModelWork.fetchStoreOrders(mContext, comment.getCommentId(), "1", liked ? "0" : "1", new ApiRequest(mContext) {

                            @Override
                            public void onDataParsed(ApiResponse response) throws Exception {
                                /*重新设置数据*/
                                TextView textView = (TextView) baseAdapter.getViewByPosition(shiyangCommentListRv, position + 1, R.id.item_comment_like_number_tv);
                                // Unliking with a count of at most 10000 shows count - 1, or "赞"
                                // when that reaches 0. For example, "1" becomes the text "赞", with
                                // display "0" and volume "0". Above 10000 the shown text is left
                                // as is, but likesVolume is still decremented.
                                if (liked) {
                                    comment.setIsLikes("0");
                                    ((ImageView) view).setImageResource(R.drawable.ic_comment_like_unchecked);
                                    if (Integer.parseInt(comment.getLikesVolume()) <= 10000) {
                                        textView.setText(Integer.parseInt(comment.getLikesVolume()) - 1 == 0 ? "赞" : String.valueOf(Integer.parseInt(comment.getLikesVolume()) - 1));
                                        comment.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(comment.getLikesVolume()) - 1));
                                    }
                                    comment.setLikesVolume(String.valueOf(Integer.parseInt(comment.getLikesVolume()) - 1));
                                } else {
                                    comment.setIsLikes("1");
                                    ((ImageView) view).setImageResource(R.drawable.ic_comment_like);
                                    // Liking at "9999" shows "1W+", stores the display "1w+" and
                                    // sets the volume to "10000". Any other count, for example
                                    // "41", shows and stores "42".
                                    if (comment.getLikesVolume().equals("9999")) {
                                        textView.setText("1W+");
                                        comment.setLikesVolumeDisplay("1w+");
                                    } else {
                                        textView.setText(String.valueOf(Integer.parseInt(comment.getLikesVolume()) + 1));
                                        comment.setLikesVolumeDisplay(String.valueOf(Integer.parseInt(comment.getLikesVolume()) + 1));
                                    }
                                    comment.setLikesVolume(String.valueOf(Integer.parseInt(comment.getLikesVolume()) + 1));
                                }
                            }

                            @Override
                            public void onDataReceived(ApiResponse response) {
                                ToastUtils.show(mContext, response.getMessage());
                            }

                            @Override
                            public void onResult(int statusLogic) {

                            }
                        });
                        break;
                }
            }
        });
        shiyangCommentListRv.setAdapter(adapter);
        shiyangCommentListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick({R.id.shiyang_tag_detail_back_iv, R.id.shiyang_comment_input_ll, R.id.shiyang_comment_send_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shiyang_tag_detail_back_iv:
                finish();
                break;


            case R.id.shiyang_comment_input_ll:

                // The dialog is built once and reused, so it keeps the contentAuthorId held at its
                // first opening. That value is null if the dialog is opened before any load has
                // succeeded.
                if (newCommentDialog == null) {
                    newCommentDialog = new AddNewCommentDialog(this, this, contentId, contentType, contentAuthorId, true);
                }
                newCommentDialog.show();
                break;

        }
    }

    private boolean isFirstLoad = true;

    @Override
    public void loadDataSuccess(CommentDetailBean bean) {
        // addTotalNum and minusTotalNum parse this exact "（N条评论）" text back into a number, so the
        // format must stay in step with them.
        shiyangCommentTotalNumTv.setText(String.format("（%s条评论）", bean.getTotal()));
        List<CommentBean> list = bean.getData();
        if (!list.isEmpty()) {
            lastCommentID = list.get(list.size() - 1).getCommentId();
        }
        if (isFirstLoad) {
            // commentBeanList is null only before the first success, so the initial loading
            // indicator is dismissed once. Later refreshes end through finishRefresh instead.
            if (commentBeanList == null) {
                commentBeanList = new ArrayList<>();
                dismissRequestLoading();
            }
            commentBeanList.clear();
            commentBeanList.addAll(list);
            contentAuthorId = bean.getContributorEasyAgentId();
            // A refresh reuses the existing adapter with setNewData. Its author id therefore stays
            // the one from the first load.
            if (adapter == null) {
                adapter = new CommentDetailAdapter(commentBeanList, contentAuthorId);
                initRecyclerView();
            } else {
                adapter.setNewData(commentBeanList);
            }
            isFirstLoad = false;
            refreshLayout.finishRefresh();
        } else {
            commentBeanList.addAll(list);
            refreshLayout.finishLoadmore();
        }
        // Runs for both the replace path and the append path.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void loadDataError() {
        // Both are finished because the error path does not know whether a refresh or a load-more
        // was running.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        dismissRequestLoading();
    }

    @Override
    public void addCommentInfoSuccess(NewCommentResponseBean bean) {
        // Before the first load there is no list, and the new comment is not shown. Otherwise it
        // is built from the response and the local session and inserted at the top. The header
        // count is raised only by the CommentAddedEvent handler, not here.
        if (commentBeanList != null) {
            CommentBean commentBean = new CommentBean();
            commentBean.setCommentId(bean.getCommentReplyId());
            commentBean.setContent(bean.getContent());
            commentBean.setCreateTimeDisplay(bean.getCreateTimeDisplay());
            commentBean.setIsLikes("0");
            commentBean.setIsAccusation("0");
            commentBean.setIsPageEnd("1");
            commentBean.setLikesVolume("0");
            commentBean.setLikesVolumeDisplay("0");
            commentBean.setUserId(String.valueOf(AppSession.getCustomerId()));
            commentBean.setUserNickname(bean.getUserNickname());
            commentBean.setUserPic(bean.getUserPic());
            // The level label is built locally from stored preferences rather than taken from the
            // response.
            if (PrefsUtils.isCustomerSvip()) {
                commentBean.setUserVipLevel("黑金会员");
            } else {
                commentBean.setUserVipLevel("Lv." + PrefsUtils.getCustomerLevel());
            }
            commentBeanList.add(0, commentBean);
            adapter.notifyDataSetChanged();
        }
    }

    private void addTotalNum() {
        String result = "";
        int num;
        String comment = shiyangCommentTotalNumTv.getText().toString();
        //1.截取字符串
        result = comment.substring(1, comment.lastIndexOf("条"));
        try {

            num = Integer.parseInt(result);
            num++;
            shiyangCommentTotalNumTv.setText(String.format(Locale.CHINA, "（%d条评论）", num));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void minusTotalNum() {
        String result = "";
        int num;
        String comment = shiyangCommentTotalNumTv.getText().toString();
        //1.截取字符串
        result = comment.substring(1, comment.lastIndexOf("条"));
        try {

            num = Integer.parseInt(result);
            // The count never drops below 0. At 0 the text is left unchanged.
            if (num > 0) {
                num--;
                shiyangCommentTotalNumTv.setText(String.format(Locale.CHINA, "（%d条评论）", num));
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCommentInfoError(String msg) {
        ToastUtils.show(mContext, msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentRemovedEvent event) {
        // A replyPosition of -1 removes a whole top-level comment. Any other value removes that
        // reply from the comment at commentPosition. The count drops by one in both cases.
        if (event.getReplyPosition() == -1) {
            commentBeanList.remove(event.getCommentPosition());
        } else {
            commentBeanList.get(event.getCommentPosition()).getReplyList().remove(event.getReplyPosition());
        }
        adapter.notifyDataSetChanged();
        minusTotalNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentAddedEvent event) {
        // Only the header count changes here. The new comment is inserted into the list by
        // addCommentInfoSuccess.
        addTotalNum();
    }

}
