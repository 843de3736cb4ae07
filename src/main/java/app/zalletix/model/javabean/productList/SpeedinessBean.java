/*
 * Wraps the city delivery areas served by the express delivery option, reusing the shopping cart's
 * city delivery bean.
 */
package app.zalletix.model.javabean.productList;

import app.zalletix.model.javabean.shopcart.CityDeliveryBean;

import java.io.Serializable;
import java.util.List;

/**
 * 极速达：可配送的同城区域
 */
public class SpeedinessBean implements Serializable {

    private List<CityDeliveryBean> cityDeliveryList;

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }
}
