/*
 * Holds a list of collected services, each with an id, title, summary, picture link and member
 * price as text, plus a total count. total is a separate field, and nothing here ties it to the
 * list size.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * 收藏的服务
 */
public class ServiceCollectListBean {

    private List<ServiceCollect> serviceFavorList;
    private int total;

    public List<ServiceCollect> getServiceFavorList() {
        return serviceFavorList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 一项收藏的服务
     */
    public static class ServiceCollect {

        private String serviceId;
        private String title;
        private String summary;
        private String picUrl;
        /**
         * Text, not a number, so any arithmetic on the price needs a parse first.
         */
        private String memberPrice;

        public String getServiceId() {
            return serviceId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getMemberPrice() {
            return memberPrice;
        }
    }
}
