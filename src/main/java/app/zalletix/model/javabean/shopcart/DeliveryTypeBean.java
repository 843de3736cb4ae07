package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车/商品的配送方式；isSetLocationAddress "1" 表示已设置定位地址
 */
public class DeliveryTypeBean implements Serializable {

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
}
