/*
 * Holds a recommended store: ids, name, logo, city, a numeric distance and an array of item
 * picture links, all read-only.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;

/**
 * 推荐门店及其几件商品的图片
 */
public class RecommendStoreBean implements Serializable {

    private String storeId;
    private String tmallShopId;
    private String tmallShopName;
    private String tmallShopLogo;
    private String city;
    private double distance;
    private String[] localItemUrl;

    public String getStoreId() {
        return storeId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Returns the array itself, so writes a caller makes to its elements change this bean too.
     */
    public String[] getLocalItemUrl() {
        return localItemUrl;
    }
}
