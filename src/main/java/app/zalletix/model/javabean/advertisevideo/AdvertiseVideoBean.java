/*
 * Serializable, so it can go whole into an Intent extra or Bundle; isShare is text rather than a
 * boolean, and any missing key leaves null.
 */
package app.zalletix.model.javabean.advertisevideo;

import java.io.Serializable;

/**
 * 广告视频
 */
public class AdvertiseVideoBean implements Serializable {

    private String videoId;
    private String videoTitle;
    private String videoPicUrl;
    private String isShare;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getIsShare() {
        return isShare;
    }
}
