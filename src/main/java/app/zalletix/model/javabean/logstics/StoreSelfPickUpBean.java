/*
 * A pickup store as a read-only id and name.
 */
package app.zalletix.model.javabean.logstics;

/**
 * 自提门店
 */
public class StoreSelfPickUpBean {

    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
