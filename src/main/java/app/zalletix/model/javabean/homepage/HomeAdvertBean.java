/*
 * Read-only home pop-up advert: picture address, advert type and link id as text, plus a record
 * id.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;

/**
 * 首页弹窗广告
 */
public class HomeAdvertBean implements Serializable {

    private String advertisementPicUrl;
    /**
     * Kept as text like every other field here; nothing is parsed.
     */
    private String advertisementType;
    private String linkId;
    private String recordId;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getRecordId() {
        return recordId;
    }
}
