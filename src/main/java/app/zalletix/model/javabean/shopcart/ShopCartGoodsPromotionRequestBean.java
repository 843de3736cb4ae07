/*
 * Wrapper whose only list holds the promotion choices for a cart item; no default list, so it may
 * be null.
 */
package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * 购物车商品可选的促销列表
 */
public class ShopCartGoodsPromotionRequestBean {

    private List<ShopCartGoodsPromotionBean> promotionList;

    public List<ShopCartGoodsPromotionBean> getPromotionList() {
        return promotionList;
    }
}
