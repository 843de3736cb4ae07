/*
 * Activity that lists the comments and mentions sent to the user, with pull-to-refresh,
 * cursor-based load-more, a scroll-to-top button and a reply dialog. Every load goes through
 * CommentAndAtMePresenter.loadData, with an empty id on start or refresh and lastReadId, the read
 * id of the last row, on load-more. Results come back to loadDataSuccess or loadDataError, where
 * isFirstLoad decides whether the list is replaced or appended to. The adapter and the
 * RecyclerView setup are created lazily on the first callback, so row clicks and the empty view
 * only work after a response.
 */
package app.zalletix.view.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.message.CommentAndAtBean;
import app.zalletix.model.javabean.message.CommentAndAtMeListBean;
import app.zalletix.model.javabean.shiyang.NewCommentResponseBean;
import app.zalletix.view.homepage.shiyang.comment.AddCommentInfoContract;
import app.zalletix.view.message.dialog.OperateCommentAndAtMessageDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAndAtMeActivity extends LdyBaseActivity implements AddCommentInfoContract.View, CommentAndAtMeContract.View {
    @Bind(R.id.message_bar_holder)
    RelativeLayout messageBarHolder;
    @Bind(R.id.comment_and_at_list_rv)
    RecyclerView commentAndAtListRv;
    @Bind(R.id.comment_and_at_refresh_sr)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.comment_and_at_scroll_to_top_iv)
    ImageView mIvScroll2Top;
    //初始化presenter
    CommentAndAtMePresenter presenter;
    //list
    List<CommentAndAtBean> commentAndAtBeanList;
    //adapter
    CommentAndAtMeAdapter adapter;
    //增加footView
    View footerView;
    //空
    View emptyView;
    /**
     * Load-more cursor: the read id of the last row, updated after each non-empty result.
     */
    private String lastReadId;
    /**
     * Running vertical scroll distance in pixels. It is clamped at zero and reset when the user
     * jumps to the top.
     */
    private int scrollTotal;
    /**
     * True while the next result should replace the list instead of being appended. Refresh sets
     * it; a successful first load clears it.
     */
    private boolean isFirstLoad = true;
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_message_comment_and_at_me;
    }

    @Override
    public void setImmersion() {
        getImmersion().titleBar(messageBarHolder).statusBarDarkFont(true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        //初始化mSmartRefreshLayout
        initSmartRefreshLayout();
        //初始化数据
        initData();
        //初始化回到顶部
        initScrollTopView();
    }

    private void initScrollTopView() {
        commentAndAtListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is this event's change and is positive downward, so the sum tracks the
                // offset; for example, 700 then -200 gives 500.
                scrollTotal += dy;
                // Clamping keeps a negative total from delaying the button on the next downward
                // scroll.
                if (scrollTotal < 0) {
                    scrollTotal = 0;
                }
                // The button shows only once scrollTotal exceeds ScreenUtils.getScreenHeight().
                if (scrollTotal > ScreenUtils.getScreenHeight()) {
                    mIvScroll2Top.setVisibility(View.VISIBLE);
                } else {
                    mIvScroll2Top.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSmartRefreshLayout() {
        // Load-more starts enabled. loadDataSuccess turns it off once the server reports the last
        // page.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Sends the cursor from the last applied result. isFirstLoad is not touched here,
                // so the result is appended.
                presenter.loadData(lastReadId);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isFirstLoad is set before the request so the result replaces the list. The empty
                // id starts again from the top.
                isFirstLoad = true;
                presenter.loadData("");
            }
        });
    }

    private void initData() {
        //footer view
        footerView = View.inflate(mContext,R.layout.layout_footer_message_detail,null);

        //empty view
        emptyView = View.inflate(mContext,R.layout.layout_message_comment_and_at_me_empty_view,null);

        //初始化请求
        presenter = new CommentAndAtMePresenter(this);
        // This overlay is dismissed in loadDataError, or in loadDataSuccess when that call first
        // creates the list.
        showRequestLoading();
        //加载数据
        presenter.loadData("");
    }

    /**
     * Both result callbacks call this right after creating the adapter, so adapter must be
     * non-null here.
     */
    public void initRecyclerView() {
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes commentAndAtBeanList, the list instance the adapter was built
                // with and later given again, so rows and records stay aligned.
                CommentAndAtBean commentAndAtBean = commentAndAtBeanList.get(position);
                // Only the reply button and the content text open the dialog. The adapter
                // registers these child clicks only for rows that allow replies.
                if (view.getId() == R.id.item_message_comment_and_at_operate_reply || view.getId() == R.id.item_message_comment_and_at_content) {
                    // The activity is passed to the dialog. It implements
                    // AddCommentInfoContract.View, whose callbacks below show the reply result as
                    // a toast.
                    new OperateCommentAndAtMessageDialog(mContext, commentAndAtBean.getUserNickname(), commentAndAtBean.getUserContent(),
                            commentAndAtBean.getRepliedId(), commentAndAtBean.getRepliedType(), CommentAndAtMeActivity.this, String.valueOf(AppSession.getCustomerId())).show();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentAndAtBean commentAndAtBean = commentAndAtBeanList.get(position);
                // Content type "1" opens the daily-meals screen. Any other value, null included,
                // opens the meal detail.
                if ("1".equals(commentAndAtBean.getContentType())) {
                    NavigationHelper.openDailyMeals(mContext,commentAndAtBean.getContentId(),null,0);
                } else {
                    NavigationHelper.openDailyMealDetail(mContext,commentAndAtBean.getContentId(),null,0);
                }
            }
        });
        commentAndAtListRv.setAdapter(adapter);
        commentAndAtListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadDataSuccess(CommentAndAtMeListBean commentAndAtMeListBean) {
        // On the first load or a refresh, the list is created if needed, then cleared and refilled
        // in place, so the adapter keeps the same instance.
        if (isFirstLoad) {
            if (commentAndAtBeanList == null) {
                commentAndAtBeanList = new ArrayList<>();
                dismissRequestLoading();
            }
            commentAndAtBeanList.clear();
            commentAndAtBeanList.addAll(commentAndAtMeListBean.getData());
            if (adapter == null) {
                adapter = new CommentAndAtMeAdapter(commentAndAtBeanList);
                //初始化RecyclerView
                initRecyclerView();
            } else {
                adapter.setNewData(commentAndAtBeanList);
            }
            //设置不是首次
            isFirstLoad = false;
            refreshLayout.finishRefresh();
        } else {
            // Load-more appends to the shared list. The adapter picks up the new rows through
            // notifyDataSetChanged below.
            commentAndAtBeanList.addAll(commentAndAtMeListBean.getData());
            refreshLayout.finishLoadmore();
        }
        //判断数据是否为空
        if (commentAndAtBeanList.size() == 0) {
            adapter.isUseEmpty(true);
        } else {
            adapter.isUseEmpty(false);
            //更改标记id
            lastReadId = commentAndAtBeanList.get(commentAndAtBeanList.size() - 1).getReadId();
            adapter.notifyDataSetChanged();
            //若已到最后一页
            if ("1".equals(commentAndAtMeListBean.getIsPageEnd())) {
                refreshLayout.setEnableLoadmore(false);
                adapter.setFooterView(footerView);
            } else {
                refreshLayout.setEnableLoadmore(true);
                adapter.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void loadDataError() {
        // An error before any success still builds the adapter, with whatever list exists,
        // possibly null, so the empty view has a place to show.
        if (adapter == null) {
            adapter = new CommentAndAtMeAdapter(commentAndAtBeanList);
            //初始化RecyclerView
            initRecyclerView();
        }
        adapter.setEmptyView(emptyView);
        // A failed refresh keeps the current list, so the next load-more appends to it.
        if (commentAndAtBeanList != null) {
            // If no list exists yet, isFirstLoad stays true, and the next success is handled as
            // the first load.
            isFirstLoad = false;
        }
        // Both are finished because the failed call may have come from either a refresh or a
        // load-more.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        dismissRequestLoading();
    }

    @Override
    public void addCommentInfoSuccess(NewCommentResponseBean newCommentResponseBean) {
        // The success toast appears only when a response bean came back.
        if (null != newCommentResponseBean) {
            ToastUtils.show(mContext, "发表回复成功");
        }
    }

    @Override
    public void addCommentInfoError(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @OnClick({R.id.comment_and_at_back_iv, R.id.comment_and_at_scroll_to_top_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_and_at_back_iv:
                finish();
                break;
            case R.id.comment_and_at_scroll_to_top_iv:
                // scrollToPosition jumps without adding the distance to dy, so the total is reset
                // and the button hidden here.
                commentAndAtListRv.scrollToPosition(0);
                scrollTotal = 0;
                mIvScroll2Top.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
