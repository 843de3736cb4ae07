package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

/**
 * 一条直播预告
 */
public class LiveTrailerBean implements Serializable {

    private String liveId;

    public String getLiveId() {
        return liveId;
    }
}
