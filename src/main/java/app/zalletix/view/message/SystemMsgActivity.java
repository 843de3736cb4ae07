/*
 * Message hub: five buttons open message pages, three of them labelled with unread counts from
 * ContentApi, and a list shows private RongIM conversations with guiders. Each onResume reloads
 * the counts and, if RongIM is connected, the conversation list; otherwise it asks the presenter
 * for a token. reconnect connects with a given token and then loads. Conversations go to the
 * presenter, which looks up guider details and hands them back through GetGuiderInfoByGuiderId to
 * fill the adapter.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.api.ContentApi;
import app.zalletix.center.NavigationHelper;
import app.zalletix.core.App;
import app.zalletix.core.AppSession;
import app.zalletix.model.javabean.dailymeals.DailyMealsMsgCenter;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.rongyun.RongManager;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.rongcloud.listener.IRongConnCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 消息中心：系统消息、优惠活动入口，评论和@、新增粉丝、赞和收藏入口（带未读数），和与导购的会话列表。
 * 点击会话进入单聊，点删除移除会话
 */
public class SystemMsgActivity extends LdyBaseMvpActivity<SystemMsgContract.View, SystemMsgPresenter> implements SystemMsgContract.View {

    /**
     * Conversation target ids are this prefix plus the guider id, e.g. guider 15 is dg_15; opening
     * and deleting a chat build the id the same way, so both must change together.
     */
    private static final String GUIDER_PREFIX = "dg_";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_page_info)
    TextView tvInfo;
    @Bind(R.id.bt_page_action)
    Button btSystemMsg;
    @Bind(R.id.bt_page_action2)
    Button btPromotionMsg;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.bt_comment_at)
    Button btCommentAt;
    @Bind(R.id.bt_fans)
    Button btFans;
    @Bind(R.id.bt_likes)
    Button btLikes;

    private ConversationListAdapter adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_system_msg_hub;
    }

    @Override
    public SystemMsgPresenter createPresenter() {
        return new SystemMsgPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "消息");
        btSystemMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MsgCenterActivity.class), false);
            }
        });
        btPromotionMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PromotionMsgActivity.class), false);
            }
        });
        btCommentAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openCommentAndAtMe(mContext);
            }
        });
        btFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openCreateFans(mContext);
            }
        });
        btLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openLikesAndCollection(mContext);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationListAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tap opens the private chat whose id is built from the row's guider.
                RongManager.getInstance().openPrivateChat(mContext, GUIDER_PREFIX + adapter.getItem(position).getGuiderId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Child clicks are handled only for a row's delete view.
                if (view.getId() == R.id.tv_item_message_delete) {
                    // The guider is read before adapter.remove, since after removal the position
                    // points at the next row.
                    GuideBean guider = adapter.getItem(position);
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, GUIDER_PREFIX + guider.getGuiderId());
                    adapter.remove(position);
                    // The count text is refreshed from the adapter after every removal.
                    showCount();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到页面时刷新未读数和最新消息
        loadContentMessageCounts();
        if (RongManager.getInstance().isConnected()) {
            loadConversations();
        } else {
            getPresenter().fetchRongToken();
        }
    }

    /**
     * 取会话列表，再由 presenter 查出每个导购的信息
     */
    private void loadConversations() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // No conversations: the list is cleared and showCount writes 暂无会话 without asking
                // the presenter.
                if (conversations == null || conversations.isEmpty()) {
                    adapter.setNewData(null);
                    showCount();
                    return;
                }
                // The customer's saved location goes along with the conversations; the result
                // returns in GetGuiderInfoByGuiderId.
                getPresenter().loadGuiderInfo(conversations, App.getContext().customerLat, App.getContext().customerLng);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A RongIM error leaves the current rows as they are and only reports the failure
                // in the info text.
                tvInfo.setText("会话加载失败");
            }
        });
    }

    /**
     * 评论和@、新增粉丝、赞和收藏的未读数
     */
    private void loadContentMessageCounts() {
        // The customer id is sent as text together with the store of the signed-in user.
        ContentApi.getInstance().getMessageCenterInfo(String.valueOf(AppSession.getCustomerId()), AppSession.userInfo.getStoreId(), new ApiRequest(this) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                DailyMealsMsgCenter counts = GsonProvider.getInstance().fromJson(response.getResult(), DailyMealsMsgCenter.class);
                // Labels read like 评论和@ 3, with the server count after the caption.
                btCommentAt.setText("评论和@ " + counts.getCommentAndAtCount());
                btFans.setText("新增粉丝 " + counts.getCreateFansCount());
                btLikes.setText("赞和收藏 " + counts.getLikesAndCollectionCount());
            }

            @Override
            public void onResult(int result) {
            }
        });
    }

    private void showCount() {
        // Counts adapter rows, not RongIM conversations: four guiders show 共4个会话.
        tvInfo.setText(adapter.getData().isEmpty() ? "暂无会话" : "共" + adapter.getData().size() + "个会话");
    }

    @Override
    public void reconnect(String token) {
        // All three failure paths set the same text; only a successful connect loads
        // conversations.
        RongManager.getInstance().connect(token, new IRongConnCallback() {
            @Override
            public void onSuccess(String userId) {
                loadConversations();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                tvInfo.setText("会话加载失败");
            }

            @Override
            public void onTokenIncorrect() {
                tvInfo.setText("会话加载失败");
            }
        });
    }

    @Override
    public void onError() {
        // A reported failure only changes the info text; the current list stays.
        tvInfo.setText("会话加载失败");
    }

    @Override
    public void GetGuiderInfoByGuiderId(List<GuideBean> result) {
        // Replaces the whole list with the looked-up guiders, then recounts.
        adapter.setNewData(result);
        showCount();
    }
}
