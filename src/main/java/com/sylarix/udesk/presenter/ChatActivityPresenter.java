package com.sylarix.udesk.presenter;

import android.text.TextUtils;

import com.sylarix.udesk.UdeskSDKManager;
import com.sylarix.udesk.activity.UdeskChatActivity;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import udesk.core.model.MessageInfo;
import udesk.core.model.Product;

/**
 * Sends the customer's messages of one chat: text, and product cards (also the goods picked on
 * the goods picker, which arrive through event_OnProductSelectMsg). Each message is stored with
 * UdeskSDKManager and the chat screen shows it, and the agent's answers when they come.
 */
public class ChatActivityPresenter {

    public static final String MSG_TYPE_TEXT = "message";
    public static final String MSG_TYPE_PRODUCT = "product";

    private final UdeskChatActivity activity;
    private final String customerToken;

    public ChatActivityPresenter(UdeskChatActivity activity, String customerToken) {
        this.activity = activity;
        this.customerToken = customerToken;
        UdeskMessageManager.getInstance().event_OnProductSelectMsg.bind(this, "onProductSelect");
    }

    public void detach() {
        UdeskMessageManager.getInstance().event_OnProductSelectMsg.unBind(this);
    }

    public void sendTxtMessage(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return;
        send(MSG_TYPE_TEXT, text.trim());
    }

    /** Sends the product as a card: its name, its lines of text, its picture and its link. */
    public void sendProductMessage(Product product) {
        if (product == null) return;
        send(MSG_TYPE_PRODUCT, toJson(product).toString());
    }

    /** Bound to event_OnProductSelectMsg: each picked goods is sent as a card. */
    public void onProductSelect(ArrayList<Product> products) {
        for (Product product : products) {
            sendProductMessage(product);
        }
    }

    private void send(String type, String content) {
        MessageInfo message = new MessageInfo();
        message.setMsgId(UUID.randomUUID().toString());
        message.setMsgtype(type);
        message.setMsgContent(content);
        message.setTime(System.currentTimeMillis());
        message.setDirection(UdeskSDKManager.DIRECTION_SEND);
        UdeskSDKManager.getInstance().addMessage(customerToken, message);
        activity.showMessages();
        UdeskSDKManager.getInstance().sendToAgent(activity, customerToken, message, new Runnable() {
            @Override
            public void run() {
                activity.showMessages();
            }
        });
    }

    private static JSONObject toJson(Product product) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", product.getName());
            json.put("url", product.getUrl());
            json.put("imgUrl", product.getImgUrl());
            JSONArray params = new JSONArray();
            List<Product.ParamsBean> list = product.getParams();
            if (list != null) {
                for (Product.ParamsBean bean : list) {
                    JSONObject param = new JSONObject();
                    param.put("text", bean.getText());
                    param.put("color", bean.getColor());
                    param.put("fold", bean.isFold());
                    param.put("break", bean.isBreakX());
                    param.put("size", bean.getSize());
                    params.put(param);
                }
            }
            json.put("params", params);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
