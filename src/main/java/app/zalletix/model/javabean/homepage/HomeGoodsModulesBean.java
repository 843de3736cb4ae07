/*
 * One home-page goods module: type, style and title as text, and a list of goods entries, each
 * with item and store ids, picture, title and two prices. Every field has a getter and setter, so
 * modules can be built in code as well as read, and the nested class is Serializable so a whole
 * module can be serialized.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品模块：类型、样式、标题和商品列表。
 */
public class HomeGoodsModulesBean implements Serializable {

    private String modularType;
    private String modularStyle;
    private String modularTitle;
    /**
     * Serializing the module needs the runtime list to be serializable too, e.g. ArrayList; the
     * List type alone does not ensure it.
     */
    private List<ModularDataListBean> modularDataList;

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * 一件商品。
     */
    public static class ModularDataListBean implements Serializable {

        /**
         * This nested type shares its simple name with HomeServiceModulesBean.ModularDataListBean,
         * so refer to it through its outer class to avoid mixing the two.
         */
        private String itemId;
        private String storeId;
        private String picUrl;
        private String title;
        private String price;
        /**
         * Both prices are text and never compared here; parse them before working out a discount.
         */
        private String originalPrice;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
