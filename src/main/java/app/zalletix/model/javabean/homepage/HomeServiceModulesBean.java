/*
 * One home-page service module: type, style, module id and title as text, and a list of services,
 * each with a service id, picture, title and price. All fields have getters and setters, and the
 * module and its entries are Serializable.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 首页服务模块：类型、样式、模块 id、标题和服务列表。
 */
public class HomeServiceModulesBean implements Serializable {

    private String modularType;
    private String modularStyle;
    /**
     * Unlike HomeGoodsModulesBean, this module carries its own id.
     */
    private String modularId;
    private String modularTitle;
    /**
     * The runtime list must be serializable, such as ArrayList, for the module to be serialized.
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

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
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
     * 一项门店服务。
     */
    public static class ModularDataListBean implements Serializable {

        /**
         * The nested entry shares its simple name with HomeGoodsModulesBean.ModularDataListBean
         * but holds a service id and no item or store id; name it through its outer class.
         */
        private String serviceId;
        private String picUrl;
        private String title;
        /**
         * Price is text; parse it before any arithmetic.
         */
        private String price;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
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
    }
}
