/*
 * Manages one live chat room session for the app through the RongCloud client: entering and
 * leaving a room, sending CustomizeLiveMsg messages and reporting results to a single
 * IRongChatRoomListener. The room id and the current user's profile fields are shared state.
 * setUserInfo and enterChatRoom fill that state. sendLiveMessage stamps it onto every outgoing
 * message. leaveChatRoom wipes it. A failed join is retried through a Handler until leaveChatRoom
 * turns retry off and drops the handler. A successful join sends an entry message (type 1), and
 * leaving sends an exit message (type 10). Both are kept out of the listener's sent-message
 * callback.
 */
package com.sylarix.rongcloud;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.sylarix.rongcloud.listener.IRongChatRoomListener;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ChatRoomManager {
    private static final String TAG = ChatRoomManager.class.getSimpleName();
    private static final int MAX_LIMIT = 32768;

    private int joining = 0;
    private int status;
    /**
     * Checked by the delayed retry just before it rejoins. leaveChatRoom clears it and
     * enterChatRoom sets it again, so a retry queued before leaving does nothing if it still
     * fires.
     */
    private boolean retryEnabled = true;
    private Activity activity;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private String chatRoomId;//房间Id
    /**
     * These profile fields are copied onto every outgoing CustomizeLiveMsg by sendLiveMessage.
     * leaveChatRoom resets them to empty strings and zeros, so setUserInfo must run again before
     * the next room's messages carry a sender.
     */
    private String nickname;//昵称
    private String avatar;//头像
    private String senderId; //当前发言人的id
    private int senderType; //当前发言人的type
    private int ownMember;
    private String level;//等级

    /**
     * 用于加入聊天室失败后的延时重试
     */
    protected Handler handler = new Handler();
    /**
     * Read when a send result arrives, not when the send is issued. Once leaveChatRoom nulls it,
     * late results from earlier sends reach no listener.
     */
    private IRongChatRoomListener chatRoomListener;

    private ChatRoomManager() {

    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The holder class builds the instance when it is first loaded, on the first getInstance call.
     * The field-initialised Handler binds to the Looper of that calling thread, so the first call
     * must come from a thread that has one, such as the main thread.
     */
    public static ChatRoomManager getInstance() {
        return ChatRoomManagerHolder.INSTANCE;
    }

    static class ChatRoomManagerHolder {
        private static ChatRoomManager INSTANCE = new ChatRoomManager();
    }

    /**
     * 获取聊天室信息
     */
    public void queryChatRoomInfo(RongIMClient.ResultCallback<ChatRoomInfo> callback) {
        // With no room id the callback is never invoked, so a caller must not wait on it.
        // Otherwise the request asks for 0 member entries in ascending member order.
        if (chatRoomId == null || chatRoomId.trim().length() == 0) {
            Log.i(TAG, "聊天室id为空");
            return;
        }
        RongIMClient.getInstance().getChatRoomInfo(chatRoomId, 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, callback);
    }

    /**
     * 退出当前聊天室
     */
    public void leaveChatRoom() {
        // Retry is turned off first and every queued runnable is dropped, so no pending rejoin can
        // run after leaving. Nulling the handler also stops a join failure from scheduling a new
        // retry until enterChatRoom creates a fresh handler.
        setRetryEnabled(false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (!TextUtils.isEmpty(chatRoomId)) {
            // The exit message must be sent before chatRoomId is cleared below, because
            // sendLiveMessage returns early on an empty id.
            CustomizeLiveMsg liveMsg = new CustomizeLiveMsg();
            liveMsg.setMessageType(10);//设置退出消息类型
            sendLiveMessage(liveMsg);
            // The quit result is only logged. The state below is reset at once, without waiting
            // for the server's answer.
            RongIM.getInstance().quitChatRoom(chatRoomId, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "退出聊天室成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "退出聊天室失败，errorCode = " + errorCode);
                }
            });
        }
        chatRoomId = "";
        nickname = "";
        avatar = "";
        senderId = "";
        senderType = 0;
        ownMember = 0;
        level = "";
        chatRoomListener = null;
    }

    /**
     * 进入聊天室
     *
     * @param mContext   环境上下文
     * @param chatRoomId 聊天房间id
     */
    public void enterChatRoom(Activity mContext, String chatRoomId, boolean showNotify) {
        // Stores the activity and room id, turns retry back on and recreates the handler that
        // leaveChatRoom nulled, then starts the join. showNotify is passed on as the choice
        // between joinChatRoom (true) and joinExistChatRoom (false).
        activity = mContext;
        this.chatRoomId = chatRoomId;
        joining = 1;
        setRetryEnabled(true);
        if (handler == null) {
            handler = new Handler();
        }
        joinRoom(showNotify, 5);
    }

    /**
     * 设置用户初始化数据
     *
     * @param nickname 昵称
     * @param avatar   头像
     */
    public void setUserInfo(String nickname, String avatar, String senderId, int senderType,
                            int ownMember, String level) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.senderId = senderId;
        this.senderType = senderType;
        this.ownMember = ownMember;
        this.level = level;
    }

    public void setChatRoomListener(IRongChatRoomListener chatRoomListener) {
        this.chatRoomListener = chatRoomListener;
    }

    public IRongChatRoomListener getChatRoomListener() {
        return this.chatRoomListener;
    }


    /**
     * 发送消息
     *
     * @param message 消息体
     */
    public void sendLiveMessage(CustomizeLiveMsg message) {
        // Nothing is sent for a null message or when no room is set. The stored sender fields
        // overwrite any the caller put into the message.
        if (message == null || TextUtils.isEmpty(chatRoomId)) return;
        
        message.setNick(nickname);
        message.setAvatar(avatar);
        message.setSenderId(senderId);
        message.setSenderType(senderType);
        message.setIsOwnMember(ownMember);
        message.setLevel(level);

        //聊天室id
        String targetId = chatRoomId;
        // The message goes to the current room as a CHATROOM conversation with empty push content
        // and push data.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, targetId, message, "", "", new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
                //消息保存数据库成功
                Log.i(TAG, "消息保存数据库成功");
            }

            @Override
            public void onSuccess(Message message) {
                //消息发送成功
                Log.i(TAG, "消息发送成功");
                // Entry (type 1) and exit (type 10) messages are not echoed to the listener. Any
                // other CustomizeLiveMsg type is passed on with true as the second argument. For
                // example, a type 2 message reaches onChatRoomMessage, while a type 1 message does
                // not.
                if (chatRoomListener != null && message.getContent() instanceof CustomizeLiveMsg) {
                    int messageType = ((CustomizeLiveMsg) message.getContent()).getMessageType();
                    if (messageType != 1 && messageType != 10) {
                        //通过接口回调给界面刷新
                        chatRoomListener.onChatRoomMessage((CustomizeLiveMsg) message.getContent(), true);
                    }
                }

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败
                Log.i(TAG, "消息发送失败，errorCode = " + errorCode);
                // On failure the listener learns only that a send failed. Neither the message nor
                // the error code is passed on.
                if (chatRoomListener != null) {
                    chatRoomListener.sendMessageError();
                }
            }

        });
    }

    /**
     * 加入房间
     *
     * @param defMessage true 时调用 joinChatRoom，否则调用 joinExistChatRoom
     */
    private void joinRoom(final boolean defMessage, final int count) {
        // Without a room id the join is skipped entirely, so neither success nor retry happens.
        if (chatRoomId == null || chatRoomId.trim().length() == 0) {
            Log.i(TAG, "聊天室id为空");
            return;
        }
        RongIMClient.OperationCallback callback = new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                //加入聊天室成功
                Log.i(TAG, "入聊天室成功");
                // After a successful join, an entry message is built whose text is the current
                // nickname followed by " 来了". For example, nickname X gives "X 来了". It goes
                // through sendLiveMessage, so it carries whatever profile fields are set at that
                // moment.
                joining = 0;
                CustomizeLiveMsg liveMsg = new CustomizeLiveMsg();
                liveMsg.setMessageType(1);//设置进入消息类型
                liveMsg.setContent(nickname + " 来了");
                sendLiveMessage(liveMsg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //加入聊天室失败
                Log.i(TAG, "入聊天室失败，errorCode=" + errorCode);
                // Each failure schedules the same join again after 1000 ms, with the same
                // arguments. This only happens while the handler exists and retry is still enabled
                // when the runnable fires, so a join keeps retrying on every further failure until
                // leaveChatRoom disables it.
                if (handler != null) {
                    //默认加入聊天室失败的重试机制
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isRetryEnabled()) {
                                joinRoom(defMessage, count);
                            }
                        }
                    }, 1000);

                }
            }
        };
        // true joins the room through joinChatRoom, and false through joinExistChatRoom. Both use
        // the same callback, so success and retry behave alike.
        if (defMessage) {
            RongIM.getInstance().joinChatRoom(chatRoomId, -1, callback);
        } else {
            RongIM.getInstance().joinExistChatRoom(chatRoomId, -1, callback);
        }
    }


    private void registerReceiveListener() {
        if (receiveListener == null) {
            receiveListener = new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(final Message message, int i) {
                    if (message != null && message.getContent() instanceof CustomizeLiveMsg && !TextUtils.isEmpty(message.getTargetId())
                            && message.getTargetId().equals(chatRoomId) && chatRoomListener != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatRoomListener.onChatRoomMessage((CustomizeLiveMsg) message.getContent(), false);
                            }
                        });

                    }
                    return false;
                }
            };
        }
        RongIMClient.setOnReceiveMessageListener(receiveListener);
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public int isOwnMember() {
        return ownMember;
    }

    public void setOwnMember(int ownMember) {
        this.ownMember = ownMember;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
