/*
 * Passes only private messages received from the other side, then builds a system notification and
 * posts it through NotificationManager; on Android O and later it first creates a channel. Every
 * path returns false, including after a notification is posted.
 */
package com.sylarix.rongcloud.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 默认的消息接收监听: a private message from someone else raises a notification, one per
 * conversation. Other messages are left to the kit.
 */
public class DefaultReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    /**
     * The channel's id. On O and later the builder must use the same id that the channel was
     * created with.
     */
    private static final String CHANNEL_ID = "RongCloudMessage";

    /**
     * Supplies the system service, the app icon and the builder. When it is null, onReceived posts
     * nothing.
     */
    private final Context context;

    public DefaultReceiveMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        // Sent messages, every conversation type other than PRIVATE, and a null context or message
        // all stop here before any notification work.
        if (context == null || message == null
                || message.getConversationType() != Conversation.ConversationType.PRIVATE
                || message.getMessageDirection() != Message.MessageDirection.RECEIVE) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; then nothing is posted.
        if (manager == null) return false;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs for every message that qualifies. Creating a channel whose id already exists
            // keeps that channel's importance, so repeating the call does not reset it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "\u804a\u5929\u6d88\u606f", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            // Channels do not exist below O, so the builder takes only the context.
            builder = new Notification.Builder(context);
        }
        // Only a TextMessage shows its own text. Every other content type shows the fixed fallback
        // string.
        String text = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "\u60a8\u6536\u5230\u4e00\u6761\u65b0\u6d88\u606f";
        // The small icon is the app's own icon from its ApplicationInfo. Because setAutoCancel is
        // on, the notification is removed once it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("\u65b0\u6d88\u606f")
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // One notification per conversation: a newer message replaces the older one.
        manager.notify(message.getTargetId().hashCode(), builder.build());
        return false;
    }
}
