/*
 * Read-only texts of one amount activity (title, subtitle and tips) keyed by a type id string;
 * that id field has the same name as the one in ShopCartActivityBean.
 */
package app.zalletix.model.javabean.shopcart;

/**
 * 满额活动的标题、副标题和提示
 */
public class ShopCartAmountActivityBean {

    private String cartActivityItemTypeId;
    private String cartActivityItemTitle;
    private String cartActivityItemSubTitle;
    private String cartActivityItemTips;

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }

    public String getCartActivityItemTitle() {
        return cartActivityItemTitle;
    }

    public String getCartActivityItemSubTitle() {
        return cartActivityItemSubTitle;
    }

    public String getCartActivityItemTips() {
        return cartActivityItemTips;
    }
}
