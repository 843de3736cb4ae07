package com.sylarix.rongcloud.model;

import io.rong.imlib.model.Message;

/**
 * A chat room (local live) message as it came from the receive listener, posted on EventBus.
 */
public class LocalMessageItem {

    private Message message;
    /**
     * The receive listener's "left" count: messages still waiting to be delivered after this one.
     */
    private int left;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getPosition() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
