/*
 * Read-only; the face value stays text as given, while canReceiveNum is an int that reads 0 when
 * the key is absent, the same as none left to take.
 */
package app.zalletix.model.javabean.coupon;

/**
 * 商品券：面额、名称、使用范围、还能领取的张数
 */
public class CashCouponBean {

    private String couponId;
    private String title;
    private String couponValue;
    private String useRangeTips;
    private int canReceiveNum;

    public String getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public int getCanReceiveNum() {
        return canReceiveNum;
    }
}
