/*
 * Represents one trade-type group in a cart list, carrying its title, tax tip, activity items,
 * amount bean and an all-selected flag. The trade type is stored as text but read as an int, and
 * that same int is the item's layout type for the multi-item adapter.
 */
package app.zalletix.model.javabean.shopcart;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.util.List;

public class ShopCartBean extends ShopCartBaseBean {

    private ShopCartAmountRequestBean amountBean;
    private String cartItemTradeTypeTitle;
    private String taxTips;
    private String cartItemTradeType;
    private List<ShopCartActivityBean> cartActivityItemList;

    /**
     * Converts the stored text with NumberUtil.toInt on every call, so the setter takes a String
     * while the getter returns an int.
     */
    public int getCartItemTradeType() {
        return NumberUtil.toInt(cartItemTradeType);
    }

    public void setCartItemTradeType(String cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
    }

    public List<ShopCartActivityBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<ShopCartActivityBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    public ShopCartAmountRequestBean getAmountBean() {
        return amountBean;
    }

    public void setAmountBean(ShopCartAmountRequestBean amountBean) {
        this.amountBean = amountBean;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    private boolean isAllSelected;

    public boolean isAllSelected() {
        return isAllSelected;
    }

    public void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
    }

    /**
     * 获取item布局类型
     */
    @Override
    public int getItemType() {
            // Returns the same number as getCartItemTradeType, so each trade type value picks its
            // own row layout.
            return NumberUtil.toInt(cartItemTradeType);
    }


    /**
     * Both overrides defer to Object, so two beans are equal only when they are the same instance,
     * whatever their fields hold.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

}
