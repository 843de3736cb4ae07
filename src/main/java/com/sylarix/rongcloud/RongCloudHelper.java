package com.sylarix.rongcloud;

import com.sylarix.rongcloud.listener.IUnReadMsgCountListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * 融云消息工具类: the local-store and unread-count calls that RongIMManager does not wrap. Sending,
 * receiving and conversations go through RongIMManager and RongConversationManager.
 */
public class RongCloudHelper {

    /**
     * Conversation types whose unread messages count towards the total unread count.
     */
    private final Set<Conversation.ConversationType> unreadTypes = EnumSet.noneOf(Conversation.ConversationType.class);

    private RongCloudHelper() {
    }

    public static RongCloudHelper getInstance() {
        return RongCloudHelperHolder.INSTANCE;
    }

    private static class RongCloudHelperHolder {
        private static final RongCloudHelper INSTANCE = new RongCloudHelper();
    }

    /**
     * 添加未读记录: unread messages of these conversation types are counted by getUnReadMsgCount.
     */
    public void addUnreadMessageObserver(Conversation.ConversationType... types) {
        synchronized (unreadTypes) {
            for (Conversation.ConversationType type : types) {
                unreadTypes.add(type);
            }
        }
    }

    /**
     * 未读消息总数 over the observed conversation types; 0 when none is observed or the list fails.
     */
    public void getUnReadMsgCount(final IUnReadMsgCountListener listener) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int count = 0;
                synchronized (unreadTypes) {
                    if (conversations != null) {
                        for (Conversation conversation : conversations) {
                            if (unreadTypes.contains(conversation.getConversationType())) {
                                count += conversation.getUnreadMessageCount();
                            }
                        }
                    }
                }
                if (listener != null) listener.getUnReadMsgCount(count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null) listener.getUnReadMsgCount(0);
            }
        });
    }

    /**
     * 某个会话的未读消息数; a failure reports 0.
     */
    public void getConversationUnreadCount(Conversation.ConversationType type, String targetId, final IUnReadMsgCountListener listener) {
        RongIMClient.getInstance().getUnreadCount(type, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (listener != null) listener.getUnReadMsgCount(count == null ? 0 : count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null) listener.getUnReadMsgCount(0);
            }
        });
    }

    /**
     * 在本地插入一条发出的消息 (not sent to anyone); the callback gets the stored message with its id.
     */
    public void insertOutgoingMessage2(Conversation.ConversationType type, String targetId, MessageContent content,
                                       RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, Message.SentStatus.SENT, content, callback);
    }

    /**
     * 删除本地消息 by id; callback may be null.
     */
    public void deleteMessages2(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }
}
