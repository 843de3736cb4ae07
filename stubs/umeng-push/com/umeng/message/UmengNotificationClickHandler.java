// Stand-in for Umeng Push (com.umeng.message.UmengNotificationClickHandler): what happens when a
// push notification is tapped. handleMessage reads the message's body.after_open: "go_custom"
// goes to dealWithCustomAction (which apps override), "go_url" opens body.url, anything else
// opens the app.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
        JSONObject body = message.getRaw() == null ? null : message.getRaw().optJSONObject("body");
        String afterOpen = body == null ? "" : body.optString("after_open");
        if ("go_custom".equals(afterOpen)) {
            dealWithCustomAction(context, message);
        } else if ("go_url".equals(afterOpen) && !TextUtils.isEmpty(body.optString("url"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body.optString("url")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            launchApp(context, message);
        }
    }

    /** A message with a custom action; by default it opens the app. */
    public void dealWithCustomAction(Context context, UMessage message) {
        launchApp(context, message);
    }

    /** Starts the app's launcher screen. */
    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
