/*
 * One list of live channels with an int total, both read-only.
 */
package app.zalletix.model.javabean.liveShow;

import java.util.List;

/**
 * 直播频道列表的一页
 */
public class LiveChannelResponse {

    private int total;
    private List<LiveBean> liveList;

    public int getTotal() {
        return total;
    }

    public List<LiveBean> getLiveList() {
        return liveList;
    }
}
