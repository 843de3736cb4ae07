/*
 * Home header data in two groups, the current store and the assigned guider, all plain text with a
 * getter and setter for each. Since every field is a String, the Serializable bean carries no
 * non-serializable state.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;

/**
 * 首页头部模块：当前门店和专属导购的信息。
 */
public class HomeHeadBean implements Serializable {

    /**
     * Store fields; the setters overwrite values in place with no check, so null or empty text
     * passes straight through to readers.
     */
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String backgroundPicUrl;
    private String address;
    private String notice;
    /**
     * Guider id is text here, while GuideBean keeps it as an int; convert when matching the two.
     */
    private String guiderId;
    private String guiderNick;
    private String guiderLogo;
    /**
     * Alias sits beside the nickname; which of the two a screen shows is not decided in this
     * class.
     */
    private String guiderAlias;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }
}
