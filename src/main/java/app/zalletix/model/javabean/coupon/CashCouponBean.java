package app.zalletix.model.javabean.coupon;

/**
 * 商品券：金额、门槛、还能领取的张数
 */
public class CashCouponBean {

    private String couponId;
    private String couponTitle;
    private String couponAmount;
    private String useCondition;
    private int canReceiveNum;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public int getCanReceiveNum() {
        return canReceiveNum;
    }
}
