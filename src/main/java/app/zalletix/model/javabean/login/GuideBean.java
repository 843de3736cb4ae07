/*
 * A guider with ids, names, picture, contact, store and business, plus chat-list values; only
 * latest content, unread count and chat time have setters, so a chat list can update those in
 * place.
 */
package app.zalletix.model.javabean.login;

import java.io.Serializable;

/**
 * 导购：编号、昵称、头像、门店和商家；会话列表还用到最近一条消息、未读数和时间
 */
public class GuideBean implements Serializable {

    /**
     * Guider id is an int here, while HomeHeadBean keeps it as text; convert when comparing.
     */
    private int guiderId;
    private String guiderNick;
    private String guiderLogo;
    private String guiderAlias;
    private String guiderCode;
    private String mobile;
    private String storeId;
    private String storeName;
    private String businessId;
    private String businessName;
    private String latestContent;
    /**
     * Unread count is text, so parse it before adding or comparing with zero.
     */
    private String unreadCount;
    /**
     * Time is unparsed text.
     */
    private String chatTime;

    public int getGuiderId() {
        return guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }
}
