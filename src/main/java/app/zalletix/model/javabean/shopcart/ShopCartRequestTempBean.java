/*
 * Bundles a ShopCartBean with a String of cart ids; both are set only by the constructor and there
 * are no setters.
 */
package app.zalletix.model.javabean.shopcart;

/**
 * 购物车临时传输数据体
 *
 */

public class ShopCartRequestTempBean {

    private ShopCartBean mShopCartBean;
    private String mJsonItemCartIds;

    public ShopCartRequestTempBean(ShopCartBean shopCartBean, String jsonItemCartIds) {
        mShopCartBean = shopCartBean;
        mJsonItemCartIds = jsonItemCartIds;
    }

    public ShopCartBean getShopCartBean() {
        return mShopCartBean;
    }

    public String getJsonItemCartIds() {
        return mJsonItemCartIds;
    }

}
