/*
 * Fixes every search parameter in the constructor. Because there are no setters, searching a new
 * page or a new keyword requires a new instance.
 */
package app.zalletix.model.javabean.productList;

/**
 * What a takeaway goods search sends: who asks, in which store, for which words, which page.
 */
public class TakeAwaySearchConfigBean {

    private String customerId;
    private String storeId;
    private String keyword;
    private int pageIndex;
    private int pageSize;

    /**
     * Stores the arguments exactly as given, without any checks, so null or empty values pass
     * straight through.
     */
    public TakeAwaySearchConfigBean(String customerId, String storeId, String keyword, int pageIndex, int pageSize) {
        this.customerId = customerId;
        this.storeId = storeId;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
