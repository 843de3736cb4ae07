/*
 * Wrapper holding cart items that cannot be bought, reusing ShopCartGoodsBean; the list may be
 * null.
 */
package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;

import java.util.List;

/**
 * 不能购买的商品
 */
public class DisableGoodsBean {

    private List<ShopCartGoodsBean> cartItemList;

    public List<ShopCartGoodsBean> getCartItemList() {
        return cartItemList;
    }
}
