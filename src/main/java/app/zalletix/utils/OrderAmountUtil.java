/*
 * Small calculations over order and refund beans: checks on a refund account's type and amounts,
 * and the goods total of an order for a given refund mode.
 */
package app.zalletix.utils;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.number.NumberUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OrderAmountUtil {
    // A decimal point in every locale: the formatted price is parsed back as a number.
    public static DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public static boolean isWalletRefund(RefundAccountBean bean) {
        return bean.getAccountType() == 5;
    }

    public static boolean hasAccountAmount(RefundAccountBean bean) {
        return bean.getAccountAmount() > 0;
    }

    public static boolean hasExtraAmount(RefundAccountBean bean) {
        return bean.getExtraAmount() > 0;
    }

    /**
     * Each item's price minus its averaged coupon discount is rounded to two decimals before
     * multiplying, so rounding happens per unit. Mode 0 multiplies by the selected count and mode
     * 2 by the return count; any other mode adds nothing, and a null order or item list gives 0.
     * Example: price 19.99 minus discount 3.333 is 16.657, formatted as 16.66, and times 3
     * selected gives about 49.98.
     */
    public static double calculateGoodsAmount(OrderBean order, int refundMode) {
        double totalAmount = 0.0D;
        if ((order != null) && (order.getItemList() != null)) {
            for (int i = 0; i < order.getItemList().length; i++) {
                OrderGoodsBean orderItemInfo = order.getItemList()[i];
                double rawPrice = orderItemInfo.getProductPrice() - orderItemInfo.getAvgCouponDiscountFee();
                double price = NumberUtil.toDouble(PRICE_FORMAT.format(rawPrice));
                if (refundMode == 0) {
                    totalAmount += price * orderItemInfo.getSeletedNum();
                } else if (refundMode == 2) {
                    totalAmount += price * orderItemInfo.getReturnNum();
                }
            }
        }
        return totalAmount;
    }
}
