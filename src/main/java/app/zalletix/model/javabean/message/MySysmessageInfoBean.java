/*
 * One system or promotion message; all fields are text, but the read state is parsed to an int
 * when read and set back as text.
 */
package app.zalletix.model.javabean.message;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

/**
 * 一条系统或促销消息；readed "1" 已读
 */
public class MySysmessageInfoBean implements Serializable {

    private String messageId;
    private String type;
    private String readed;
    /**
     * Link type and value stay as text and are not checked against each other.
     */
    private String linkType;
    private String linkValue;
    private String title;
    private String created;
    private String image;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    /**
     * 0 unread, 1 read; the text is parsed.
     */
    public int getReaded() {
        // Parsed on each call, so setReaded("1") makes this return 1.
        return NumberUtil.toInt(readed);
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
