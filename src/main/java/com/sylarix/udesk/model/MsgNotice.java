package com.sylarix.udesk.model;

/**
 * Notice of a new message from the agent, with the message's text.
 */
public class MsgNotice {

    private String content;

    public MsgNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
