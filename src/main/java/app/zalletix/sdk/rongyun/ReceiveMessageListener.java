/*
 * Posts each incoming RongCloud message to the default EventBus according to its conversation
 * type. Private-chat messages are wrapped in a RemoteMessageItem and chatroom messages in a
 * LocalMessageItem, each holding the message and the listener's int argument. Messages of any
 * other conversation type are not posted.
 */
package app.zalletix.sdk.rongyun;

import com.sylarix.rongcloud.model.LocalMessageItem;
import com.sylarix.rongcloud.model.RemoteMessageItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收融云消息，按会话类型通过EventBus分发
 */
public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int i) {
        Conversation.ConversationType conversationType = message.getConversationType();

        if (Conversation.ConversationType.PRIVATE.equals(conversationType)) {
            RemoteMessageItem remoteMessageItem = new RemoteMessageItem();
            remoteMessageItem.setMessage(message);
            // The int argument from the SDK is copied unchanged into the item's left field, so
            // subscribers receive it together with the message.
            remoteMessageItem.setLeft(i);
            EventBus.getDefault().post(remoteMessageItem);
        } else if (Conversation.ConversationType.CHATROOM.equals(conversationType)) {
            LocalMessageItem localMessageItem = new LocalMessageItem();
            localMessageItem.setMessage(message);
            localMessageItem.setLeft(i);
            EventBus.getDefault().post(localMessageItem);
        }

        // Returns false for every message, whichever branch ran or if none did.
        return false;
    }
}
