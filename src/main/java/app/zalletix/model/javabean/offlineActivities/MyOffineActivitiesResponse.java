/*
 * Wraps the customer's registered offline activities as a list plus an int total; both are
 * read-only, since the class has no setters.
 */
package app.zalletix.model.javabean.offlineActivities;

import java.util.List;

/**
 * 我的线下活动列表
 */
public class MyOffineActivitiesResponse {

    private List<OffLineActivityBean> customerActivityList;
    private int total;

    public List<OffLineActivityBean> getCustomerActivityList() {
        return customerActivityList;
    }

    public int getTotal() {
        return total;
    }
}
