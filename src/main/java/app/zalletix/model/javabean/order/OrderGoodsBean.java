/*
 * Holds one goods line of an order: the unit price and its share of the coupon discount as
 * doubles, plus the selected and returnable counts. All of it is read-only.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 订单里的一件商品：单价、分摊的优惠、选中和可退的数量
 */
public class OrderGoodsBean implements Serializable {

    private double productPrice;
    private double avgCouponDiscountFee;
    private int seletedNum;
    private int returnNum;

    public double getProductPrice() {
        return productPrice;
    }

    public double getAvgCouponDiscountFee() {
        return avgCouponDiscountFee;
    }

    public int getSeletedNum() {
        return seletedNum;
    }

    public int getReturnNum() {
        return returnNum;
    }
}
