/*
 * Carries one page of the user's group-buy orders: a numeric total and a list of entries, each
 * with an id, title, price and status name, all read-only.
 */
package app.zalletix.model.javabean.groupOn;

import java.util.List;

/**
 * 我的拼团列表的一页
 */
public class GroupOnOrderListBean {

    private int total;
    private List<GroupOnOrder> groupList;

    public int getTotal() {
        return total;
    }

    public List<GroupOnOrder> getGroupList() {
        return groupList;
    }

    /**
     * 我参与的一个团
     */
    public static class GroupOnOrder {
        private String groupDetailId;
        private String title;
        /**
         * The price is text, so it can be shown as given but must be parsed before any arithmetic.
         */
        private String groupPrice;
        private String groupStatusName;

        public String getGroupDetailId() {
            return groupDetailId;
        }

        public String getTitle() {
            return title;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getGroupStatusName() {
            return groupStatusName;
        }
    }
}
