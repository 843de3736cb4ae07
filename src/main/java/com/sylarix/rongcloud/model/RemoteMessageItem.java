package com.sylarix.rongcloud.model;

import io.rong.imlib.model.Message;

/**
 * A private-chat message as it came from the receive listener, posted on EventBus so open screens
 * can refresh their unread counts.
 */
public class RemoteMessageItem {

    private Message message;
    /**
     * The receive listener's "left" count: messages still waiting to be delivered after this one.
     */
    private int left;

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
