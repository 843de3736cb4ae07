/*
 * In-memory page state rather than a response model: every field has a setter, and values are
 * written and read as the page changes. It keeps the edit switch and the chosen delivery type id.
 * For each of two delivery modes, next-day and quick, it keeps a minimum amount, a free-delivery
 * amount and a tip text. It also holds a region code and a cross-border flag.
 */
package app.zalletix.model.javabean.shopcart;

/**
 * 购物车页面的当前状态：编辑中、配送方式及其起送和包邮金额
 */
public class ShopCartTempBean {

    /**
     * Starts false and changes only through setEditStatus.
     */
    private boolean editStatus;
    /**
     * Stored as an int, while DeliveryTypeBean holds its type id as a string, so callers convert
     * the value before setting it.
     */
    private int deliveryTypeId;
    /**
     * Each delivery mode has its own pair of amounts, so changing deliveryTypeId leaves every
     * amount as it was; callers pick which pair to read. Unset amounts read 0.0.
     */
    private double nextDayMinDeliveryAmount;
    private double nextDayMaxFreeDeliveryAmount;
    private double quicklyDeliveryMinDeliveryAmount;
    private double quicklyDeliveryMaxFreeDeliveryAmount;
    private String quicklyDeliveryFeeTips;
    private String regionCode;
    private boolean crossBorderBusiness;

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(int deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public double getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        return quicklyDeliveryMinDeliveryAmount;
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return quicklyDeliveryMaxFreeDeliveryAmount;
    }

    public String getQuicklyDeliveryFeeTips() {
        return quicklyDeliveryFeeTips;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setCrossBorderBusiness(boolean crossBorderBusiness) {
        this.crossBorderBusiness = crossBorderBusiness;
    }

    /**
     * Tip text for next-day delivery; the quick-delivery tip is held separately in
     * quicklyDeliveryFeeTips.
     */
    private String nextDayMaxFreeDeliveryAmountTips;

    public void setNextDayMinDeliveryAmount(double nextDayMinDeliveryAmount) {
        this.nextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(double nextDayMaxFreeDeliveryAmount) {
        this.nextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return nextDayMaxFreeDeliveryAmountTips;
    }

    public void setNextDayMaxFreeDeliveryAmountTips(String nextDayMaxFreeDeliveryAmountTips) {
        this.nextDayMaxFreeDeliveryAmountTips = nextDayMaxFreeDeliveryAmountTips;
    }

    public void setQuicklyDeliveryMinDeliveryAmount(double quicklyDeliveryMinDeliveryAmount) {
        this.quicklyDeliveryMinDeliveryAmount = quicklyDeliveryMinDeliveryAmount;
    }

    public void setQuicklyDeliveryMaxFreeDeliveryAmount(double quicklyDeliveryMaxFreeDeliveryAmount) {
        this.quicklyDeliveryMaxFreeDeliveryAmount = quicklyDeliveryMaxFreeDeliveryAmount;
    }

    public void setQuicklyDeliveryFeeTips(String quicklyDeliveryFeeTips) {
        this.quicklyDeliveryFeeTips = quicklyDeliveryFeeTips;
    }
}
