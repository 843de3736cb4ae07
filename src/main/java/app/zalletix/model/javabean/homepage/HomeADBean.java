/*
 * Read-only advert slot: a picture address, a type and link id as text, item and module ids, and a
 * module title.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;

/**
 * 广告位
 */
public class HomeADBean implements Serializable {

    private String advertisementPicUrl;
    /**
     * Type is text here, while BannerAdBean keeps its type as an int, so compare it as a string.
     */
    private String advertisementType;
    private String modularTitle;
    private String linkId;
    private String itemId;
    private String modularId;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getModularId() {
        return modularId;
    }
}
