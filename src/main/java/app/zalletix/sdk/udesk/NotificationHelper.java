/*
 * Shows a system notification for an incoming customer-service chat message, then posts an
 * ImMessageEvent on the default EventBus. One shared instance is handed out by getInstance. On
 * Android O and later, a high-importance channel is registered before the notification is built;
 * older versions use the builder without a channel. Tapping the notification opens
 * UdeskChatActivity.
 */
package app.zalletix.sdk.udesk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.zalletix.R;
import app.zalletix.core.AppSession;
import app.zalletix.sdk.IM.ImMessageEvent;

import com.sylarix.udesk.activity.UdeskChatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * udesk 消息Notification
 */

public class NotificationHelper {

    /**
     * Created lazily on the first getInstance call and holds no other state, so every caller
     * shares one helper.
     */
    private static NotificationHelper INSTANCE = null;

    private NotificationHelper() {

    }

    public static NotificationHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NotificationHelper();
        }
        return INSTANCE;
    }

    /**
     * @param context {@link Context} 实例
     * @param content 消息内容
     */
    public void showNotification(Context context, String content) {

        // The customer id doubles as the notification id, so a new message replaces the previous
        // notification for the same customer instead of stacking. An id of -1 means no customer is
        // signed in; in that case nothing is shown and no event is posted.
        int id = AppSession.getCustomerId();
        if (id == -1) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing chat screen forward rather than stacking
        // another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, UdeskChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating an existing channel has no further effect, so this can run on every
            // notification. The channel id must match the id given to the builder, or Android O
            // and later will not show the notification.
            NotificationChannel notificationChannel = new NotificationChannel("LdyUdesk", "\u5ba2\u670d\u6d88\u606f", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, "LdyUdesk").setChannelId("LdyUdesk");
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("\u5ba2\u670d\u6d88\u606f\uff1a")
                .setContentText(content)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        Notification n = builder.build();
        notificationManager.notify(id, n);
        // Posted only after notify, and never when the early return above fired.
        EventBus.getDefault().post(new ImMessageEvent());
    }
}
