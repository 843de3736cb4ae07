package app.zalletix.model.javabean.coupon;

public class CashCouponBean {
}
