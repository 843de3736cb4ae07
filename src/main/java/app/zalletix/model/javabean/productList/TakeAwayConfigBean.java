/*
 * Gathers the parameters of a takeaway goods list request. Every field has a getter and a setter,
 * so one instance can be changed and reused between requests, for example by raising pageIndex to
 * get the next page.
 */
package app.zalletix.model.javabean.productList;

/**
 * 外卖商品列表的请求参数
 */
public class TakeAwayConfigBean {

    private String customerId;
    private int orderType;
    /**
     * A sort index kept beside orderType; both are plain ints with no range check.
     */
    private int orderTypeIndex;
    /**
     * The category ids are packed into one JSON string, not held as a list.
     */
    private String jsonItemCategoryId;
    private int pageIndex;
    private int pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(int orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
