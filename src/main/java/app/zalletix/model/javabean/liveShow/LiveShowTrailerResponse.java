/*
 * One list of live trailers with an int total, read-only.
 */
package app.zalletix.model.javabean.liveShow;

import java.util.List;

/**
 * 直播预告列表的一页
 */
public class LiveShowTrailerResponse {

    private int total;
    private List<LiveTrailerBean> liveList;

    public int getTotal() {
        return total;
    }

    public List<LiveTrailerBean> getLiveList() {
        return liveList;
    }
}
