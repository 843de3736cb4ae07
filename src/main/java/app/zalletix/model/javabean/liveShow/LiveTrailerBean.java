/*
 * One read-only live trailer except for its reminder flag, which has a setter so the flag can
 * change locally.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

/**
 * 一条直播预告
 */
public class LiveTrailerBean implements Serializable {

    private String liveId;
    private String liveTitle;
    private String anchorNick;
    /**
     * Start time is unparsed text.
     */
    private String startTime;
    /**
     * An int flag; it starts at 0 unless filled.
     */
    private int isOpenTips;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getIsOpenTips() {
        return isOpenTips;
    }

    public void setIsOpenTips(int isOpenTips) {
        this.isOpenTips = isOpenTips;
    }
}
