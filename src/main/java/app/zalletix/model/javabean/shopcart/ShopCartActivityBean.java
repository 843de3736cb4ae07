/*
 * Groups cart items under one activity. It holds the item list, an activity type id, a promotion
 * id and type, and three texts for the amount activity: title, subtitle and tips.
 */
package app.zalletix.model.javabean.shopcart;

import java.util.List;

/**
 * 购物车里同一活动下的商品
 */
public class ShopCartActivityBean {

    private List<ShopCartGoodsBean> cartItemList;
    private String cartActivityItemTypeId;
    private String amountActivityItemTitle;
    private String amountActivityItemSubTitle;
    private String amountActivityItemTips;

    public List<ShopCartGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }

    /**
     * Title, subtitle and tips are the only writable fields, so a caller can fill or refresh the
     * activity texts on an existing group without touching its items or ids.
     */
    public void setAmountActivityItemTitle(String amountActivityItemTitle) {
        this.amountActivityItemTitle = amountActivityItemTitle;
    }

    public void setAmountActivityItemSubTitle(String amountActivityItemSubTitle) {
        this.amountActivityItemSubTitle = amountActivityItemSubTitle;
    }

    public void setAmountActivityItemTips(String amountActivityItemTips) {
        this.amountActivityItemTips = amountActivityItemTips;
    }

    /**
     * Both promotion values stay strings and have only getters; no default list or value is set
     * for any field, so each may be null.
     */
    private String promotionId;
    private String promotionType;

    public String getAmountActivityItemTitle() {
        return amountActivityItemTitle;
    }

    public String getAmountActivityItemSubTitle() {
        return amountActivityItemSubTitle;
    }

    public String getAmountActivityItemTips() {
        return amountActivityItemTips;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }
}
