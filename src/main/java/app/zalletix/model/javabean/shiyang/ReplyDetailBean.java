/*
 * Holds one page of replies: a list of CommentReplyBean entries, a numeric total, a page-end
 * marker and a contributor id, each with plain accessors.
 */
package app.zalletix.model.javabean.shiyang;

import java.util.List;

public class ReplyDetailBean {

    /**
     * contributorEasyAgentId : string
     * total : 0
     */

    private String contributorEasyAgentId;
    /**
     * isPageEnd is a String here but an int in CommentDetailBean, so code that handles both page
     * types must convert one side.
     */
    private String isPageEnd;
    private int total;
    private List<CommentReplyBean> data;

    public String getContributorEasyAgentId() {
        return contributorEasyAgentId;
    }

    public void setContributorEasyAgentId(String contributorEasyAgentId) {
        this.contributorEasyAgentId = contributorEasyAgentId;
    }

    public String getIsPageEnd() {
        return isPageEnd;
    }

    public void setIsPageEnd(String isPageEnd) {
        this.isPageEnd = isPageEnd;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the held reply list itself, which stays null until setData runs.
     */
    public List<CommentReplyBean> getData() {
        return data;
    }

    public void setData(List<CommentReplyBean> data) {
        this.data = data;
    }
}
