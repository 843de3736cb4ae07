/*
 * Serializable, read-only record of a visited store: id, name, logo, address, a distance string
 * and an int star flag.
 */
package app.zalletix.model.javabean.visitedStore;

import java.io.Serializable;

/**
 * 逛过的门店；hasStar 1 表示已星标
 */
public class VisitedStoreBean implements Serializable {

    private String storeId;
    private String storeName;
    private String logoUrl;
    private String address;
    /**
     * Kept as received text, so any unit or formatting comes with the value.
     */
    private String distance;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int hasStar;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public int getHasStar() {
        return hasStar;
    }
}
