/*
 * One promotion choice for a cart item: id, type and title as strings, plus a selection flag read
 * back as a boolean.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

/**
 * 购物车商品可选的促销
 */
public class ShopCartGoodsPromotionBean implements Serializable {

    private String promotionId;
    private String promotionType;

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    private String promotionTitle;
    private String isSelected;

    public String getPromotionTitle() {
        return promotionTitle;
    }

    /**
     * True only when the stored text is exactly "1"; null reads as false.
     */
    public boolean isSelected() {
        return "1".equals(isSelected);
    }
}
