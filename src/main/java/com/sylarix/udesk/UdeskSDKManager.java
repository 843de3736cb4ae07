package com.sylarix.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sylarix.androidframe.common.prefs.PreferencesUtils;
import com.sylarix.udesk.activity.UdeskChatActivity;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.MsgNotice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.UdeskConst;
import udesk.core.model.MessageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry to the customer-service chat. The Udesk service can't be reached here: its part is played
 * by the server replacement at the app's zalletix.server setting (Udesk.Send), which checks the
 * saved account and answers for the agent. Each customer's messages are kept in memory for the
 * life of the app; each answer is announced through event_OnNewMsgNotice.
 */
public class UdeskSDKManager {

    /** Direction of a message: sent by the customer, or received from the agent. */
    public static final int DIRECTION_SEND = 1;
    public static final int DIRECTION_RECEIVE = 2;

    private static final String KEY_REGISTER_ID = "udesk_register_id";

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final Map<String, Long> readTimes = new HashMap<>();
    private UdeskConfig udeskConfig;
    private String customerToken;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /** Saves the account the chat belongs to: the Udesk domain, the app key and the app id. */
    public void initApiKey(Context context, String domain, String appKey, String appId) {
        PreferencesUtils.put(context, UdeskConst.SharePreParams.Udesk_Domain, domain);
        PreferencesUtils.put(context, UdeskConst.SharePreParams.Udesk_App_Key, appKey);
        PreferencesUtils.put(context, UdeskConst.SharePreParams.Udesk_App_Id, appId);
    }

    /** Opens the chat of the customer with this token, set up by config. Needs initApiKey first. */
    public void entryChat(Context context, UdeskConfig config, String customerToken) {
        if (TextUtils.isEmpty(PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_Domain))) {
            Toast.makeText(context, "\u5ba2\u670d\u672a\u521d\u59cb\u5316", Toast.LENGTH_SHORT).show();
            return;
        }
        this.udeskConfig = config;
        this.customerToken = customerToken;
        Intent intent = new Intent(context, UdeskChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The config of the chat last opened, or a default one before any. */
    public UdeskConfig getUdeskConfig() {
        if (udeskConfig == null) {
            udeskConfig = new UdeskConfig.Builder().build();
        }
        return udeskConfig;
    }

    /** The customer of the chat last opened; null when none is open or after logout. */
    public String getCustomerToken() {
        return customerToken;
    }

    /** Ends the session: the chat config, the customer and the push id are dropped. */
    public void logoutUdesk(Context context) {
        udeskConfig = null;
        customerToken = null;
        PreferencesUtils.put(context, KEY_REGISTER_ID, "");
    }

    /** Deletes all messages of this customer. */
    public synchronized void deleteMsg(Context context, String customerToken) {
        messages.remove(customerToken);
        readTimes.remove(customerToken);
    }

    /** The push id the agent's replies are pushed to while the chat is closed. */
    public void setRegisterId(Context context, String registerId) {
        PreferencesUtils.put(context, KEY_REGISTER_ID, registerId);
    }

    /** This customer's messages from the agent that came after the chat was last seen. */
    public synchronized List<MessageInfo> getUnReadMessages(Context context, String customerToken) {
        List<MessageInfo> unread = new ArrayList<>();
        Long readTime = readTimes.get(customerToken);
        for (MessageInfo message : getMessages(customerToken)) {
            if (message.getDirection() == DIRECTION_RECEIVE && (readTime == null || message.getTime() > readTime)) {
                unread.add(message);
            }
        }
        return unread;
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String customerToken) {
        return getUnReadMessages(context, customerToken).size();
    }

    /** A copy of this customer's messages, oldest first. */
    public synchronized List<MessageInfo> getMessages(String customerToken) {
        List<MessageInfo> list = messages.get(customerToken);
        return list == null ? new ArrayList<MessageInfo>() : new ArrayList<>(list);
    }

    public synchronized void addMessage(String customerToken, MessageInfo message) {
        List<MessageInfo> list = messages.get(customerToken);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(customerToken, list);
        }
        list.add(message);
    }

    /**
     * Sends the customer's message to the agent; the agent's answers are kept as received
     * messages and announced, then onAnswered runs (on the main thread). A refused or failed
     * send is only logged: the message stays in the chat.
     */
    public void sendToAgent(Context context, final String customerToken, MessageInfo message, final Runnable onAnswered) {
        final JSONObject body = new JSONObject();
        try {
            body.put("Method", "Udesk.Send").put("Params", new JSONObject()
                    .put("Domain", PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_Domain))
                    .put("AppKey", PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_App_Key))
                    .put("AppId", PreferencesUtils.getString(context, UdeskConst.SharePreParams.Udesk_App_Id))
                    .put("CustomerToken", customerToken)
                    .put("MsgType", message.getMsgtype())
                    .put("Content", message.getMsgContent()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONArray answers;
                try {
                    String base = System.getProperty("zalletix.server", "http://127.0.0.1:8090/");
                    HttpURLConnection http = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "api/").openConnection();
                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    try (OutputStream out = http.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = http.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    }
                    JSONObject answer = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    if (!"000".equals(answer.optString("Code"))) {
                        Log.d("UdeskSDKManager", "send refused: " + answer.optString("Message"));
                        return;
                    }
                    answers = new JSONObject(answer.optString("Result")).optJSONArray("messages");
                } catch (Exception e) {
                    Log.d("UdeskSDKManager", "send failed: " + e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; answers != null && i < answers.length(); i++) {
                            JSONObject json = answers.optJSONObject(i);
                            MessageInfo received = new MessageInfo();
                            received.setMsgId(json.optString("msgId"));
                            received.setMsgtype(json.optString("msgtype"));
                            received.setMsgContent(json.optString("content"));
                            received.setTime(json.optLong("time"));
                            received.setDirection(DIRECTION_RECEIVE);
                            addMessage(customerToken, received);
                            UdeskMessageManager.getInstance().event_OnNewMsgNotice.invoke(new MsgNotice(received.getMsgContent()));
                        }
                        if (onAnswered != null) onAnswered.run();
                    }
                });
            }
        }).start();
    }

    /** The chat was seen now: every message so far counts as read. */
    public synchronized void markRead(String customerToken) {
        readTimes.put(customerToken, System.currentTimeMillis());
    }
}
