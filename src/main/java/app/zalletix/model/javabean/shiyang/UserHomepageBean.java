/*
 * Groups a user's counts with the list of UserHomepageContentBean items shown for that user; the
 * class only stores and returns values and does no parsing.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

/**
 * 个人主页 实体类
 */

public class UserHomepageBean {

    /**
     * Each count has a raw form and a display form, both Strings set separately; nothing here
     * derives one from the other, so a caller changing one must also set its pair.
     */
    private String publishContentTotalDisplay;
    private String followsTotalDisplay;
    private String followsTotal;
    private String publishContentTotal;

    /**
     * Null until setContentList is called.
     */
    private List<UserHomepageContentBean> contentList;

    public String getPublishContentTotalDisplay() {
        return publishContentTotalDisplay;
    }

    public void setPublishContentTotalDisplay(String publishContentTotalDisplay) {
        this.publishContentTotalDisplay = publishContentTotalDisplay;
    }

    public String getFollowsTotalDisplay() {
        return followsTotalDisplay;
    }

    public void setFollowsTotalDisplay(String followsTotalDisplay) {
        this.followsTotalDisplay = followsTotalDisplay;
    }

    public String getFollowsTotal() {
        return followsTotal;
    }

    public void setFollowsTotal(String followsTotal) {
        this.followsTotal = followsTotal;
    }

    public String getPublishContentTotal() {
        return publishContentTotal;
    }

    public void setPublishContentTotal(String publishContentTotal) {
        this.publishContentTotal = publishContentTotal;
    }

    public List<UserHomepageContentBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<UserHomepageContentBean> contentList) {
        this.contentList = contentList;
    }
}
