/*
 * A plain data holder for what a banner or advert points to, with getters and setters over private
 * fields. Only linkId is converted when read; every other getter returns the field as it was
 * stored.
 */
package com.sylarix.androidframe.common.javabean;

/**
 * What a tapped banner or advert links to: NavigationHelper routes on type, with linkId,
 * linkValue or url as the target.
 */
public class BaseModel {

    private int type;
    private String linkId;
    private String linkValue;
    private String url;
    private String picUrl;
    private String title;
    private String content;
    private String id;
    private String price;
    private String keyWords;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * linkId as a number; 0 when it is empty or not numeric.
     */
    public int getLinkId() {
        // Null returns 0 without parsing. Blank text also ends at 0, because parseInt throws on
        // the empty trimmed string. For example, " 42 " gives 42, "4a" gives 0, and "3000000000"
        // overflows int and gives 0.
        if (linkId == null)
            return 0;
        try {
            return Integer.parseInt(linkId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The raw text of linkId, unconverted and possibly null, for callers that need the exact value
     * rather than its number.
     */
    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
