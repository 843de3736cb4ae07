// Stand-in for RongCloud IMLib 2.x (io.rong.imlib.RongIMClient): an in-process IM client.
// Conversations, messages and joined chat rooms are kept in memory; a sent message is stored,
// marked SENT and handed to the receive listeners. Private chats go through the IM server, which
// here is the server replacement at the app's zalletix.server setting (<base>api/, methods
// IM.Connect, IM.Send and IM.Read): connect checks the token there and loads the user's private
// chats; a private message is sent there, and the other side's answers come back as received
// messages; reading a chat marks it read there.
// Results arrive on the main thread, as with the real client.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.ImageMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static OnReceiveMessageListener receiveListener;
    /** Listeners of the kit layer (RongIM, open conversation screens); they see every message too. */
    private static final List<OnReceiveMessageListener> kitListeners = new CopyOnWriteArrayList<>();
    private static TypingStatusListener typingStatusListener;
    /** Content classes by object name, to decode what the IM server sends. */
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new LinkedHashMap<>();

    static {
        registerMessageType(io.rong.message.TextMessage.class);
    }

    private String token;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Set<String> chatRooms = new HashSet<>();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with a token from the app's server: the IM server answers the token's user id and
     * that user's private chats, which replace the ones kept here (already connected with the
     * token, it only reports success). A token the IM server doesn't
     * know is refused (onTokenIncorrect); an IM server that can't be reached gives NOT_CONNECTED.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onTokenIncorrect();
                }
            });
            return;
        }
        synchronized (INSTANCE) {
            if (INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONNECTED && token.equals(INSTANCE.token)) {
                final String userId = INSTANCE.currentUserId;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onSuccess(userId);
                    }
                });
                return;
            }
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        }
        call("IM.Connect", token, new JSONObject(), new ServerCallback() {
            @Override
            public void onAnswer(String code, JSONObject result) {
                if (!"000".equals(code)) {
                    synchronized (INSTANCE) {
                        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
                    }
                    if (callback == null) return;
                    if (code == null) callback.onError(ErrorCode.NOT_CONNECTED);
                    else callback.onTokenIncorrect();
                    return;
                }
                String userId = result.optString("userId");
                synchronized (INSTANCE) {
                    // a second connect with the same token keeps what came since the first
                    boolean fresh = !(INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONNECTED && token.equals(INSTANCE.token));
                    INSTANCE.token = token;
                    INSTANCE.currentUserId = userId;
                    INSTANCE.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                    if (fresh) INSTANCE.loadPrivateChats(result.optJSONArray("messages"));
                }
                if (callback != null) callback.onSuccess(userId);
            }
        });
    }

    /** Registers a content class under the object name of its @MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    /** Replaces the private chats kept here with the IM server's. */
    private void loadPrivateChats(JSONArray list) {
        Iterator<Message> it = messages.iterator();
        while (it.hasNext()) {
            if (it.next().getConversationType() == Conversation.ConversationType.PRIVATE) it.remove();
        }
        Iterator<Conversation> conversationIt = conversations.values().iterator();
        while (conversationIt.hasNext()) {
            if (conversationIt.next().getConversationType() == Conversation.ConversationType.PRIVATE) conversationIt.remove();
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            received(list.optJSONObject(i));
        }
    }

    /**
     * Stores a message of a private chat as the IM server sent it (targetId, senderUserId,
     * objectName, content, sentTime, read); null when its type isn't registered here.
     */
    private Message received(JSONObject json) {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(json.optString("objectName"));
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance(json.optString("content").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
        Message message = Message.obtain(json.optString("targetId"), Conversation.ConversationType.PRIVATE, content);
        boolean own = json.optString("senderUserId").equals(currentUserId);
        message.setMessageId(nextMessageId++);
        message.setSenderUserId(json.optString("senderUserId"));
        message.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(own ? Message.SentStatus.SENT : json.optBoolean("read") ? Message.SentStatus.READ : Message.SentStatus.RECEIVED);
        message.setSentTime(json.optLong("sentTime"));
        message.setReceivedTime(json.optLong("sentTime"));
        messages.add(message);
        updateConversation(Conversation.ConversationType.PRIVATE, message.getTargetId(), true);
        return message;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Stand-in hook: lets the kit layer receive every message besides the app's listener. */
    public static void addKitReceiveListener(OnReceiveMessageListener listener) {
        if (!kitListeners.contains(listener)) kitListeners.add(listener);
    }

    public static void removeKitReceiveListener(OnReceiveMessageListener listener) {
        kitListeners.remove(listener);
    }

    /** Kept for typing notices; a single local client never receives one. */
    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The user id of the current connection, or null before connect. */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Ends the connection and leaves every chat room; stored messages stay. */
    public synchronized void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        chatRooms.clear();
    }

    /** Disconnects and forgets the user. */
    public synchronized void logout() {
        disconnect();
        currentUserId = null;
        token = null;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Stores the message (onAttached), then marks it SENT (onSuccess) and hands it to the receive
     * listeners. It fails with NOT_CONNECTED before connect, and with NOT_IN_CHATROOM for a chat
     * room that was not joined.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final ErrorCode error = store(message);
        post(new Runnable() {
            @Override
            public void run() {
                if (error == ErrorCode.PARAMETER_ERROR) {
                    if (callback != null) callback.onError(message, error);
                    return;
                }
                if (callback != null) callback.onAttached(message);
                if (error != null) {
                    if (callback != null) callback.onError(message, error);
                } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    sendToServer(message, callback);
                } else {
                    if (callback != null) callback.onSuccess(message);
                    deliver(message);
                }
            }
        });
    }

    /**
     * Sends a private message to the IM server; it is SENT when the server took it, else FAILED.
     * The answers the server gives are stored and handed to the listeners after it.
     */
    private void sendToServer(final Message message, final IRongCallback.ISendMessageCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("TargetId", message.getTargetId());
            params.put("ObjectName", message.getObjectName());
            params.put("Content", new String(message.getContent().encode(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String sendToken;
        synchronized (this) {
            message.setSentStatus(Message.SentStatus.SENDING);
            sendToken = token;
        }
        call("IM.Send", sendToken, params, new ServerCallback() {
            @Override
            public void onAnswer(String code, JSONObject result) {
                List<Message> answers = new ArrayList<>();
                synchronized (RongIMClient.this) {
                    message.setSentStatus("000".equals(code) ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                    JSONArray list = result == null ? null : result.optJSONArray("messages");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        Message answer = received(list.optJSONObject(i));
                        if (answer != null) answers.add(answer);
                    }
                }
                if (!"000".equals(code)) {
                    if (callback != null) callback.onError(message, code == null ? ErrorCode.NOT_CONNECTED : ErrorCode.UNKNOWN);
                    return;
                }
                if (callback != null) callback.onSuccess(message);
                deliver(message);
                for (Message answer : answers) deliver(answer);
            }
        });
    }

    private interface ServerCallback {
        /** code is the answer's Code, null when the IM server could not be reached; on the main thread. */
        void onAnswer(String code, JSONObject result);
    }

    /** Posts one call to the IM server on a worker thread. */
    private static void call(final String method, final String token, final JSONObject params, final ServerCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code = null;
                JSONObject result = new JSONObject();
                try {
                    params.put("Token", token);
                    JSONObject body = new JSONObject().put("Method", method).put("Params", params);
                    String base = System.getProperty("zalletix.server", "http://127.0.0.1:8090/");
                    HttpURLConnection http = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "api/").openConnection();
                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    http.setConnectTimeout(10000);
                    http.setReadTimeout(10000);
                    try (OutputStream out = http.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = http.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    }
                    JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    code = answer.optString("Code");
                    String text = answer.optString("Result");
                    if (text.startsWith("{")) result = new JSONObject(text);
                } catch (Exception e) {
                    code = null;
                }
                final String finalCode = code;
                final JSONObject finalResult = result;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAnswer(finalCode, finalResult);
                    }
                });
            }
        }).start();
    }

    /** Like sendMessage; the image is local, so progress goes straight to 100. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        final ErrorCode error = store(message);
        post(new Runnable() {
            @Override
            public void run() {
                if (error == ErrorCode.PARAMETER_ERROR) {
                    if (callback != null) callback.onError(message, error);
                    return;
                }
                if (callback != null) callback.onAttached(message);
                if (error != null) {
                    if (callback != null) callback.onError(message, error);
                } else {
                    if (callback != null) {
                        callback.onProgress(message, 100);
                        callback.onSuccess(message);
                    }
                    deliver(message);
                }
            }
        });
    }

    /** Puts a sent message into the store; returns the reason it cannot go out, or null. */
    private synchronized ErrorCode store(Message message) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId())) {
            return ErrorCode.PARAMETER_ERROR;
        }
        long now = System.currentTimeMillis();
        message.setMessageId(nextMessageId++);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(now);
        message.setReceivedTime(now);
        ErrorCode error = null;
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            error = ErrorCode.NOT_CONNECTED;
        } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && !chatRooms.contains(message.getTargetId())) {
            error = ErrorCode.NOT_IN_CHATROOM;
        }
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        messages.add(message);
        updateConversation(message.getConversationType(), message.getTargetId(), true);
        return error;
    }

    /** Hands a message to the app's receive listener and to the kit's; none are left to come. */
    private static void deliver(Message message) {
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) listener.onReceived(message, 0);
        for (OnReceiveMessageListener kitListener : kitListeners) {
            kitListener.onReceived(message, 0);
        }
    }

    public void joinChatRoom(final String chatRoomId, int defMessageCount, final OperationCallback callback) {
        final ErrorCode error;
        synchronized (this) {
            if (TextUtils.isEmpty(chatRoomId)) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                chatRooms.add(chatRoomId);
                error = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (error == null) callback.onSuccess();
                else callback.onError(error);
            }
        });
    }

    /** The rooms live on the app's server; here any room can be joined, as with joinChatRoom. */
    public void joinExistChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    /** Leaves the room and drops its messages. */
    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        final boolean joined;
        synchronized (this) {
            joined = chatRooms.remove(chatRoomId);
            if (joined) {
                Iterator<Message> it = messages.iterator();
                while (it.hasNext()) {
                    Message m = it.next();
                    if (m.getConversationType() == Conversation.ConversationType.CHATROOM && chatRoomId.equals(m.getTargetId())) {
                        it.remove();
                    }
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (joined) callback.onSuccess();
                else callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    /** A joined room reports this client as its one member. */
    public void getChatRoomInfo(String chatRoomId, int count, ChatRoomInfo.ChatRoomMemberOrder order,
                                final ResultCallback<ChatRoomInfo> callback) {
        final boolean joined;
        synchronized (this) {
            joined = chatRooms.contains(chatRoomId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (joined) callback.onSuccess(new ChatRoomInfo(1));
                else callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        });
    }

    /** The conversations (chat rooms aside), latest message first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>(conversations.values());
            for (Conversation conversation : list) {
                conversation.setUnreadMessageCount(countUnread(conversation.getConversationType(), conversation.getTargetId()));
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(list);
            }
        });
    }

    /**
     * Up to count messages of a conversation older than oldestMessageId (-1: from the newest),
     * newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, final ResultCallback<List<Message>> callback) {
        final List<Message> list = new ArrayList<>();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
                Message m = messages.get(i);
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                        && (oldestMessageId < 0 || m.getMessageId() < oldestMessageId)) {
                    list.add(m);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(list);
            }
        });
    }

    /**
     * Stores a message locally as if this user had sent it, without sending it: no listener hears
     * of it. The callback gets the stored message with its id.
     */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        final boolean stored;
        synchronized (this) {
            stored = content != null && type != null && !TextUtils.isEmpty(targetId);
            if (stored) {
                long now = System.currentTimeMillis();
                message.setMessageId(nextMessageId++);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSenderUserId(currentUserId);
                message.setSentStatus(sentStatus);
                message.setSentTime(now);
                message.setReceivedTime(now);
                messages.add(message);
                updateConversation(type, targetId, true);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (stored) callback.onSuccess(message);
                else callback.onError(ErrorCode.PARAMETER_ERROR);
            }
        });
    }

    /** Deletes the messages with these ids; true when any was found. */
    public void deleteMessages(int[] messageIds, final ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (this) {
            List<Message> removed = new ArrayList<>();
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                for (int id : messageIds) {
                    if (m.getMessageId() == id) {
                        it.remove();
                        removed.add(m);
                        break;
                    }
                }
            }
            for (Message m : removed) {
                updateConversation(m.getConversationType(), m.getTargetId(), false);
            }
            found = !removed.isEmpty();
        }
        final boolean deleted = found;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(deleted);
            }
        });
    }

    /** Marks the received messages of a conversation read, here and (a private chat) on the IM server. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        String readToken;
        synchronized (this) {
            for (Message m : messages) {
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                        && m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                    m.setSentStatus(Message.SentStatus.READ);
                }
            }
            readToken = token;
        }
        if (type == Conversation.ConversationType.PRIVATE && readToken != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("TargetId", targetId);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            call("IM.Read", readToken, params, new ServerCallback() {
                @Override
                public void onAnswer(String code, JSONObject result) {
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(true);
            }
        });
    }

    /** Received messages of a conversation not read yet. */
    public void getUnreadCount(final Conversation.ConversationType type, final String targetId, final ResultCallback<Integer> callback) {
        final int count;
        synchronized (this) {
            count = countUnread(type, targetId);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(count);
            }
        });
    }

    /** Received messages not read yet, over all conversations. */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        final int count;
        synchronized (this) {
            count = countUnread(null, null);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(count);
            }
        });
    }

    private int countUnread(Conversation.ConversationType type, String targetId) {
        int count = 0;
        for (Message m : messages) {
            MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
            if ((type == null || (m.getConversationType() == type && m.getTargetId().equals(targetId)))
                    && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && m.getSentStatus() != Message.SentStatus.READ
                    && tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Makes the newest stored message of a conversation its latest one. A new message (create)
     * puts a missing or removed conversation back on the list.
     */
    private void updateConversation(Conversation.ConversationType type, String targetId, boolean create) {
        if (type == Conversation.ConversationType.CHATROOM) return;
        Message latest = null;
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) latest = m;
        }
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            if (latest == null || !create) return;
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        conversation.setLatestMessage(latest);
    }

    /** Deletes the messages of a conversation; the conversation stays in the list, empty. */
    public void clearMessages(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (this) {
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)) it.remove();
            }
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) conversation.setLatestMessage(null);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(true);
            }
        });
    }

    /** Takes a conversation off the list (its messages stay); true when it was there. */
    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(removed);
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(30001, "not connected"),
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING, CONNECTED, DISCONNECTED
        }
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left how many messages of the same batch are still to come
         * @return true when the message was handled
         */
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }
}
