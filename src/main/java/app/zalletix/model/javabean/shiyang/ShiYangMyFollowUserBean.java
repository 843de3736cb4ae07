/*
 * Wrapper whose single list holds followed contributors as MyFollowUserBean entries; the list has
 * no default and may be null.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

/**
 * 我关注的用户
 */
public class ShiYangMyFollowUserBean {

    private List<MyFollowUserBean> contributorList;

    public List<MyFollowUserBean> getContributorList() {
        return contributorList;
    }
}
