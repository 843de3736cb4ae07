/*
 * Holds the chosen pick-up store's name and id as an immutable pair. An empty id means no store
 * has been chosen yet.
 */
package app.zalletix.view.shopcart.delivery;

/**
 * 自提门店的选择：名称和门店 id，id 为空表示还没有选
 */
public class DeliverySelfStoreCache {

    private final String selfStoreName;
    private final String selfStoreId;

    public DeliverySelfStoreCache(String selfStoreName, String selfStoreId) {
        // Null becomes an empty string, so callers can use an empty check and never meet null.
        this.selfStoreName = selfStoreName == null ? "" : selfStoreName;
        this.selfStoreId = selfStoreId == null ? "" : selfStoreId;
    }

    public String getSelfStoreName() {
        return selfStoreName;
    }

    public String getSelfStoreId() {
        return selfStoreId;
    }
}
