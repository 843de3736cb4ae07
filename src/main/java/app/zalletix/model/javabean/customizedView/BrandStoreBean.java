/*
 * Describes a brand module of a custom page: type, style and title as text, plus a list of brands,
 * each with a numeric id, a name and a logo link. Every field of the module and of each brand has
 * a getter and setter pair, so a setter-based JSON reader or calling code can fill all of them.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌模块：类型、样式、标题和品牌列表。
 */
public class BrandStoreBean implements Serializable {

    private String modularType;
    private String modularStyle;
    private String modularTitle;
    /**
     * ModularDataListBean here is BrandStoreBean's own nested type. OnceCardBean and
     * StoreListClassfiyBean declare nested types of the same name with different fields, so code
     * that uses more than one of them must qualify it by the outer class.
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
     * 一个品牌。
     */
    public static class ModularDataListBean implements Serializable {

        private int brandId;
        private String brandName;
        private String logoUrl;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
