/*
 * A store the user can switch to, with read-only name, picture, distance, labels and delivery
 * list; only the delivery-area flag has a setter, so it can be changed locally.
 */
package app.zalletix.model.javabean.homepage;

import app.zalletix.model.javabean.shopcart.CityDeliveryBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可切换的门店；isInDeliveryArea 1 表示当前位置在其配送范围内
 */
public class SwitchStoreBean implements Serializable {

    private String storeId;
    private String storeName;
    private String picUrl;
    private String distance;
    /**
     * Declared as ArrayList, a serializable type, so the label list carries over when the bean is
     * serialized.
     */
    private ArrayList<LabelBean> storeLabelList;
    private int isInDeliveryArea;
    /**
     * Declared only as List, so serialization needs a serializable list and serializable
     * CityDeliveryBean items at runtime.
     */
    private List<CityDeliveryBean> cityDeliveryList;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDistance() {
        return distance;
    }

    public ArrayList<LabelBean> getStoreLabelList() {
        return storeLabelList;
    }

    public int getIsInDeliveryArea() {
        return isInDeliveryArea;
    }

    public void setIsInDeliveryArea(int isInDeliveryArea) {
        this.isInDeliveryArea = isInDeliveryArea;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    /**
     * 门店标签
     */
    public static class LabelBean implements Serializable {

        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
