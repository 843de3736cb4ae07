package com.sylarix.udesk.model;

/**
 * Notice of a new message from the agent, with the message's text.
 */
public class MsgNotice {

    private String msgId;
    private String content;

    public MsgNotice(String msgId, String content) {
        this.msgId = msgId;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }
}
