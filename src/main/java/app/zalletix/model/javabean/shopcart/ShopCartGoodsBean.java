package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

/**
 * 购物车里的一件商品；isSelected "1" 表示选中，isPromotion 1 表示活动商品
 */
public class ShopCartGoodsBean implements Serializable {

    private String itemCartId;
    private String isPromotion;
    private String isSelected;

    public String getItemCartId() {
        return itemCartId;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsSelected() {
        return "1".equals(isSelected);
    }
}
