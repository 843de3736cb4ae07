/*
 * Holds a page of stores for one store category, plus the category cells shown above them. Its two
 * nested types hold one store and one category cell. Every member is a field with a getter and
 * setter that stores or returns the value as given, with no checks.
 */
package app.zalletix.view.storeService.storeListClassfiy;

import java.util.List;

/**
 * A page of stores of one store category, and the category cells of the home module that leads
 * there.
 */
public class StoreListClassfiyBean {

    /**
     * An int, so it reads 0 when never set.
     */
    private int total;
    /**
     * Null until set; the getter returns this same list object, not a copy.
     */
    private List<StoreBean> list;
    /**
     * The category cells; like list, null until set and returned as is.
     */
    private List<ModularDataListBean> modularDataList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<StoreBean> getList() {
        return list;
    }

    public void setList(List<StoreBean> list) {
        this.list = list;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * One store row: id, logo, name, address and distance, all kept as strings.
     */
    public static class StoreBean {

        private String storeId;
        private String storeLogo;
        private String storeName;
        private String address;
        /**
         * Kept as text, so any number formatting is whatever the value already holds.
         */
        private String distance;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

    }

    /**
     * One category cell: the category id it leads to, an icon and a title.
     */
    public static class ModularDataListBean {

        /**
         * The id of the category whose store page this cell links to.
         */
        private String storeCategoryId;
        private String iconUrl;
        private String iconTitle;

        public String getStoreCategoryId() {
            return storeCategoryId;
        }

        public void setStoreCategoryId(String storeCategoryId) {
            this.storeCategoryId = storeCategoryId;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconTitle() {
            return iconTitle;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

    }
}
