package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.number.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 订单状态判断。orderStatus: 1 待付款, 3 待发货, 4 已发货, 5 交易成功, 其他为交易关闭
 */
public class OrderStatusHelper {

    private OrderStatusHelper() {
    }

    /**
     * 0: no refund record (moneyId empty or "0"), 1: a refund record exists, -1: the id is unreadable.
     */
    public static int getRefundState(String moneyId) {
        if (StringUtils2.isEmpty(moneyId) || "0".equals(moneyId)) {
            return 0;
        }
        return NumberUtil.toInt(-1, moneyId) > 0 ? 1 : -1;
    }

    /**
     * Card and gift orders can't be returned.
     */
    public static boolean hasReturnRestriction(OrderBean bean) {
        return bean.isCardOrder() || bean.isGiftOrder();
    }

    /**
     * Only a shipped order can be confirmed as received.
     */
    public static boolean canConfirmReceive(OrderBean bean) {
        return bean.getOrderStatus() == 4;
    }

    /**
     * After-sale is closed once a refund has been started for the order (refundStatus -1 means none).
     */
    public static boolean isAfterSaleDisabled(OrderBean bean) {
        return bean.getRefundStatus() != -1;
    }

    /**
     * codAwaitsShipment: a cash-on-delivery order is still unpaid (status 1) while it waits to be
     * shipped; true shows it as "待发货".
     */
    public static String getStatusText(OrderBean bean, boolean codAwaitsShipment) {
        switch (bean.getOrderStatus()) {
            case 1:
                return codAwaitsShipment && bean.isCashOnDelivery() ? "待发货" : "待付款";
            case 3:
                return "待发货";
            case 4:
                return "已发货";
            case 5:
                return "交易成功";
            default:
                return "交易关闭";
        }
    }
}
