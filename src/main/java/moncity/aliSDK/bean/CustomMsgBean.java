package moncity.aliSDK.bean;

/**
 * One live-chat row: the sender's nickname, the text and the message type (0 chat, 1 arrival,
 * 6 order, 7 cart, 8 share), parsed from the message JSON.
 */
public class CustomMsgBean {

    private String content;
    private String nick;
    private int messageType;

    public String getContent() {
        return content;
    }

    public String getNick() {
        return nick;
    }

    public int getMessageType() {
        return messageType;
    }
}
