/*
 * Describes a store category module of a custom page: type and style as text and a list of
 * categories, each with an id, an icon title and an icon link. Every field at both levels has a
 * getter and setter pair, and the nested class is Serializable, so a serialized module can write
 * its list.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 门店分类模块：每格一个门店分类的图标和名称
 */
public class StoreListClassfiyBean implements Serializable {

    private String modularType;
    private String modularStyle;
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

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * 一个门店分类
     */
    public static class ModularDataListBean implements Serializable {

        /**
         * Held as text, so ids match by string equality: "01" and "1" count as different
         * categories.
         */
        private String storeCategoryId;
        private String iconTitle;
        private String iconUrl;

        public String getStoreCategoryId() {
            return storeCategoryId;
        }

        public void setStoreCategoryId(String storeCategoryId) {
            this.storeCategoryId = storeCategoryId;
        }

        public String getIconTitle() {
            return iconTitle;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
