/*
 * One picture in an advert module with its link data; the type is an int that can be set from
 * either an int or the server's text form.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.io.Serializable;

/**
 * 广告位中的一张图: picture, link and the advert type that decides where a tap goes.
 */
public class BannerAdBean implements Serializable {

    private String advertisementId;
    /**
     * Both setAdvertisementType overloads write here, so whichever is called last decides the
     * value getAdvertisementType returns.
     */
    private int advertisementType;
    private String bannerUrl;
    private String title;
    private String content;
    /**
     * linkId and linkValue are kept as text with plain setters and getters; nothing checks them
     * against the type.
     */
    private String linkId;
    private String linkValue;
    private String price;
    /**
     * A plain int; it stays 0 unless filled, as no setter exists.
     */
    private int advertisementWidth;

    public String getAdvertisementId() {
        return advertisementId;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    /**
     * The type as the server's text, e.g. "2"; text that is not a number gives 0.
     */
    public void setAdvertisementType(String advertisementType) {
        // E.g. setAdvertisementType("2") stores 2, the same as setAdvertisementType(2).
        this.advertisementType = NumberUtil.toInt(advertisementType);
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkId() {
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

    public String getPrice() {
        return price;
    }

    public int getAdvertisementWidth() {
        return advertisementWidth;
    }
}
