/*
 * Wraps one page of CommentAndAtBean entries with a total count and an isPageEnd flag kept as an
 * unparsed String.
 */
package app.zalletix.model.javabean.message;

import java.util.List;

public class CommentAndAtMeListBean {
    private String isPageEnd;

    /**
     * total is an int and reads 0 until set; data stays null until setData is called.
     */
    private int total;
    private List<CommentAndAtBean> data;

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

    public List<CommentAndAtBean> getData() {
        return data;
    }

    public void setData(List<CommentAndAtBean> data) {
        this.data = data;
    }

}
