/*
 * Holds one page of comments: a list of CommentBean entries, a numeric total, a display form of
 * that total, a page-end marker and a contributor id. Each field has plain accessors and no
 * checks.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

public class CommentDetailBean {

    /**
     * contributorEasyAgentId : string
     * total : 0
     * totalDisplay : string
     */

    private String contributorEasyAgentId;
    /**
     * total is numeric and totalDisplay is separate text; nothing here keeps the two in step.
     */
    private int total;
    private String totalDisplay;
    private List<CommentBean> data;
    /**
     * isPageEnd is an int here but a String in ReplyDetailBean, so paging code shared by both must
     * convert one side.
     */
    private int isPageEnd;

    public int getIsPageEnd() {
        return isPageEnd;
    }

    public void setIsPageEnd(int isPageEnd) {
        this.isPageEnd = isPageEnd;
    }

    public String getContributorEasyAgentId() {
        return contributorEasyAgentId;
    }

    public void setContributorEasyAgentId(String contributorEasyAgentId) {
        this.contributorEasyAgentId = contributorEasyAgentId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalDisplay() {
        return totalDisplay;
    }

    public void setTotalDisplay(String totalDisplay) {
        this.totalDisplay = totalDisplay;
    }

    /**
     * Returns the held list itself, which stays null until setData runs.
     */
    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }

}
