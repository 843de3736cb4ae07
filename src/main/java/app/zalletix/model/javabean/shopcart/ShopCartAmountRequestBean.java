/*
 * Holds the amounts returned for a cart calculation plus the activity items that go with them;
 * every amount and count is a String, so callers parse before doing arithmetic. The activity items
 * can be kept twice, as a list and as an Android SparseArray keyed by int, and the two are set
 * independently.
 */
package app.zalletix.model.javabean.shopcart;

import android.util.SparseArray;

import java.util.List;

/**
 * 点交易计算 返回数据集合
 */

public class ShopCartAmountRequestBean {
    /**
     * Amounts are text as received; none is computed from another here, so the total does not
     * change when the tax or saving values are set.
     */
    private String totalAmount;

    private String taxAmount;

    private String saveAmount;

    private String itemTotalNum;

    private String itemTotalAmount;

    private String totalShoppingAmount;
    private String buyMultiItemTips;

    public String getTotalShoppingAmount() {
        return totalShoppingAmount;
    }

    public void setTotalShoppingAmount(String totalShoppingAmount) {
        this.totalShoppingAmount = totalShoppingAmount;
    }

    public String getItemTotalNum() {
        return itemTotalNum;
    }

    public void setItemTotalNum(String itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }

    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Declared below the first accessors but part of the same object; both collections are null
     * until their setters run.
     */
    private List<ShopCartAmountActivityBean> cartActivityItemList;
    /**
     * Nothing in this class fills the SparseArray from cartActivityItemList, so whoever builds it
     * decides the int keys.
     */
    private SparseArray<ShopCartAmountActivityBean> cartActivitySparseList;


    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ShopCartAmountActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartAmountActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    public SparseArray<ShopCartAmountActivityBean> getCartActivitySparseList() {
        return cartActivitySparseList;
    }

    public void setCartActivitySparseList(SparseArray<ShopCartAmountActivityBean> cartActivitySparseList) {
        this.cartActivitySparseList = cartActivitySparseList;
    }
}
