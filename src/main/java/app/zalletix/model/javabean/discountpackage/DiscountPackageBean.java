/*
 * Holds the items of a discount package, each giving an item id, how many of that item one package
 * contains, and its stock count, all read-only.
 */
package app.zalletix.model.javabean.discountpackage;

import java.util.List;

/**
 * 优惠套餐和套餐里的商品
 */
public class DiscountPackageBean {

    private List<PackageItem> packageItemList;

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
    }

    /**
     * 套餐里的一件商品：每份套餐的件数和库存
     */
    public static class PackageItem {

        private String localItemId;
        private int itemNum;
        private int storeCount;

        public String getLocalItemId() {
            return localItemId;
        }

        public int getItemNum() {
            return itemNum;
        }

        public int getStoreCount() {
            return storeCount;
        }
    }
}
