/*
 * Holds a store for display: id, name, logo, city, address, numeric distance, picture links, sale
 * activity text, a banner link and a list of GoodsItem entries. Only storeId and city have
 * setters. Because the class is Serializable, Java serialization also writes each GoodsItem, which
 * must be serializable for that to succeed.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.scan.GoodsItem;

import java.io.Serializable;
import java.util.List;

/**
 * 门店：名称、地址、距离、图片和在售活动
 */
public class SubbranchInfoBean implements Serializable {

    private String storeId;
    private String storeName;
    private String storeLogo;
    private String city;
    private String address;
    private double distance;
    private String[] picUrl;
    private String saleActivity;
    private String bannerUrl;
    private List<GoodsItem> itemList;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Returns the array itself rather than a copy, so element writes by a caller show through this
     * bean.
     */
    public String[] getPicUrl() {
        return picUrl;
    }

    public String getSaleActivity() {
        return saleActivity;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public List<GoodsItem> getItemList() {
        return itemList;
    }
}
