/*
 * One class serves two roles. As a container it carries the city delivery areas, the list of
 * available delivery types and the location-set flag. As a list element it describes a single
 * delivery type with its amounts, tip texts, pickup store and address. The list field is typed
 * with this same class, so nested objects use the second group of fields and the container uses
 * the first. Every value is kept as a string.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车/商品的配送方式；isSetLocationAddress "1" 表示已设置定位地址
 */
public class DeliveryTypeBean implements Serializable {

    /**
     * Each entry is one delivery area polygon; the list has no default and may be null.
     */
    private List<CityDeliveryBean> cityDeliveryList;
    private List<DeliveryTypeBean> deliveryTypeList;
    private String isSetLocationAddress;

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    /**
     * Fields from here on describe one delivery type option. Money amounts are strings and are not
     * parsed in this class.
     */
    private String deliveryTypeId;
    private String deliveryTypeName;
    private String deliveryBusinessType;
    private String minDeliveryAmount;
    private String maxFreeDeliveryAmount;
    private String maxFreeDeliveryAmountTips;
    private String deliveryFeeTips;
    private String pickStoreId;
    private String pickStoreName;
    private String regionCode;
    private String addressId;
    private String address;
    private String isInDeliveryArea;

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public String getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public String getMaxFreeDeliveryAmount() {
        return maxFreeDeliveryAmount;
    }

    public String getMaxFreeDeliveryAmountTips() {
        return maxFreeDeliveryAmountTips;
    }

    public String getDeliveryFeeTips() {
        return deliveryFeeTips;
    }

    public String getPickStoreId() {
        return pickStoreId;
    }

    public String getPickStoreName() {
        return pickStoreName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * "1": the address is inside the delivery area.
     */
    public String getIsInDeliveryArea() {
        return isInDeliveryArea;
    }
}
