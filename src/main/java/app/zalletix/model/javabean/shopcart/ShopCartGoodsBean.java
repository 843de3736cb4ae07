/*
 * Serializable cart line with ids, a promotion flag, selection state, title, picture, sku, price,
 * quantity, stock and promotion counts. Selection is stored as a string but read back as a
 * boolean, and quantity is stored as a string but read back as an int through NumberUtil, so
 * setters and getters use different types.
 */
package app.zalletix.model.javabean.shopcart;

import com.sylarix.androidframe.common.number.NumberUtil;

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

    /**
     * True only for the exact string "1"; null, "0" or "true" all read as unselected.
     */
    public boolean getIsSelected() {
        return "1".equals(isSelected);
    }

    private String itemTitle;
    private String picUrl;
    private String skuName;
    private String itemPrice;
    private String itemNum;
    /**
     * Primitive counts default to 0 when the response omits them.
     */
    private int storeCount;
    private int promotionCount;
    private String promotionTitle;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    /**
     * Converted on every call; the stored text stays exactly as it was set.
     */
    public int getItemNum() {
        return NumberUtil.toInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public int getPromotionCount() {
        return promotionCount;
    }

    public void setPromotionCount(int promotionCount) {
        this.promotionCount = promotionCount;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }
}
