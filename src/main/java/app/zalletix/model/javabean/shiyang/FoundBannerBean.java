/*
 * Serializable holder for one banner of the discovery page: its picture plus a link type and link
 * value, all kept as strings.
 */
package app.zalletix.model.javabean.shiyang;

import java.io.Serializable;

/**
 * 食养发现页的轮播图："1" 链接到内容，"2" 链接到网页
 */
public class FoundBannerBean implements Serializable {

    private String picUrl;
    /**
     * Kept as raw text with no parsing or check here, so null or an unknown code passes through
     * unchanged.
     */
    private String linkType;
    private String linkValue;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
