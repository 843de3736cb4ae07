/*
 * Points history: an int total and a list of entries, each with a title, time and point amount.
 */
package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * 积分明细
 */
public class IntegralDetailBean {

    private List<DetailBean> pointDetailList;
    private int total;

    public List<DetailBean> getPointDetailList() {
        return pointDetailList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 一条积分明细
     */
    public static class DetailBean {

        private String title;
        private String created;
        /**
         * Point amount is text, unlike the int total; parse it before any sum.
         */
        private String pointNum;

        public String getTitle() {
            return title;
        }

        public String getCreated() {
            return created;
        }

        public String getPointNum() {
            return pointNum;
        }
    }
}
