/*
 * Wrapper for the cart list and a cross-border flag. The flag is a primitive int, so it reads 0
 * when the response omits it.
 */
package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * 购物车列表；isCrossBorderBusiness 1 表示跨境
 */
public class ShopCartRequestBean {

    private List<ShopCartBean> shoppingCartList;
    private int isCrossBorderBusiness;

    public List<ShopCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }
}
