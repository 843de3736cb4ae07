/*
 * Wrapper whose single list holds the followed-content entries; no default list is created, so it
 * may be null.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

/**
 * 关注页的内容
 */
public class ShiYangAttentionBean {

    private List<AttentionContentBean> followDatas;

    public List<AttentionContentBean> getFollowDatas() {
        return followDatas;
    }
}
