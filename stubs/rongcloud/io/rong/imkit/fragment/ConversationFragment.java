// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.ConversationFragment): the chat of one
// conversation, named by its rong://<package>/conversation/<type>?targetId=... Uri. It lists the
// stored messages (through the registered row providers, or as text), has an input line that
// sends text messages, and refreshes when a message comes in or a sender's info is known.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {

    /**
     * This stub shows at most the newest 200 stored messages and never loads older ones, unlike
     * the IMKit screen, which loads older history when the list is pulled down.
     */
    private static final int HISTORY_COUNT = 200;

    private Conversation.ConversationType conversationType;
    private String targetId;

    private ScrollView scrollView;
    private LinearLayout messageList;
    private TextView newMessageView;
    private EditText input;

    private final RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            if (message.getConversationType() == conversationType && message.getTargetId().equals(targetId)) {
                boolean scrolledUp = scrollView != null && scrollView.canScrollVertically(1);
                loadMessages(!scrolledUp);
                if (scrolledUp && newMessageView != null && RongIM.getInstance().isNewComingMessageIconEnabled()) {
                    newMessageView.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    };

    private final Runnable userInfoListener = new Runnable() {
        @Override
        public void run() {
            loadMessages(false);
        }
    };

    /** Takes the conversation from the Uri's last path segment and its targetId parameter. */
    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        conversationType = type == null ? null : Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        scrollView = new ScrollView(getContext());
        messageList = new LinearLayout(getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        newMessageView = new TextView(getContext());
        newMessageView.setText("有新消息");
        newMessageView.setVisibility(View.GONE);
        newMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMessageView.setVisibility(View.GONE);
                scrollToBottom();
            }
        });
        root.addView(newMessageView);

        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addKitReceiveListener(receiveListener);
        RongContext.addUserInfoListener(userInfoListener);
        loadMessages(true);
    }

    @Override
    public void onPause() {
        RongIMClient.removeKitReceiveListener(receiveListener);
        RongContext.removeUserInfoListener(userInfoListener);
        super.onPause();
    }

    /** Sends what was typed as a text message; an empty line sends nothing. */
    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || conversationType == null) return;
        input.setText("");
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        loadMessages(true);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        loadMessages(true);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        loadMessages(true);
                    }
                });
    }

    /** Shows the conversation, whose received messages are read once shown. */
    private void loadMessages(final boolean scroll) {
        if (conversationType == null) return;
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, HISTORY_COUNT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Collections.reverse(messages);
                        showMessages(messages);
                        if (scroll) scrollToBottom();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void showMessages(List<Message> messages) {
        if (messageList == null || getContext() == null) return;
        messageList.removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            final Message message = messages.get(i);
            final int position = i;
            final MessageContent content = message.getContent();
            final UIMessage uiMessage = UIMessage.obtain(message);
            final IContainerItemProvider.MessageProvider provider = RongContext.getInstance() == null
                    ? null : RongContext.getInstance().getMessageTemplate(content.getClass());

            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            TextView sender = new TextView(getContext());
            sender.setText(senderName(message));
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(getContext(), conversationType, senderInfo(message), targetId);
                    }
                }
            });
            row.addView(sender);

            final View body;
            if (provider != null) {
                body = provider.newView(getContext(), messageList);
                provider.bindView(body, position, content, uiMessage);
            } else {
                TextView text = new TextView(getContext());
                text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent() : "[" + message.getObjectName() + "]");
                body = text;
            }
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null && listener.onMessageClick(getContext(), v, message)) return;
                    if (provider != null) provider.onItemClick(v, position, content, uiMessage);
                }
            });
            body.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    return listener != null && listener.onMessageLongClick(getContext(), v, message);
                }
            });
            row.addView(body);
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                TextView failed = new TextView(getContext());
                failed.setText("发送失败");
                row.addView(failed);
            }
            messageList.addView(row);
        }
    }

    private UserInfo senderInfo(Message message) {
        String userId = message.getSenderUserId();
        UserInfo info = RongContext.getInstance() == null || userId == null ? null : RongContext.getInstance().getUserInfoFromCache(userId);
        return info != null ? info : new UserInfo(userId, userId, null);
    }

    private String senderName(Message message) {
        UserInfo info = senderInfo(message);
        return TextUtils.isEmpty(info.getName()) ? String.valueOf(info.getUserId()) : info.getName();
    }

    private void scrollToBottom() {
        if (scrollView == null) return;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /** True when the fragment used the back key itself; it has no panel of its own to close. */
    public boolean onBackPressed() {
        return false;
    }

    /** This stand-in has no real-time location sharing, so none is ever running. */
    public boolean isLocationSharing() {
        return false;
    }

    /** Asks whether to stop sharing the location and leave; leaving finishes the activity. */
    public void showQuitLocationSharingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("退出当前页面将会终止实时位置共享，确定退出？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
