/*
 * Represents one order: its ids, a status code, the amount due as text, the payment deadline, the
 * goods lines, refund state, and links to group-buy and bargain records. A long run of boolean
 * flags marks what kind of order it is and which after-sale actions it allows. Every field is
 * read-only except the order number and the payment trade id, which have setters, so a caller can
 * build a bare order that carries only those two values. It implements Serializable, so its
 * OrderGoodsBean lines are Serializable as well.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderBean implements Serializable {

    /**
     * 订单号
     */
    private String tid;
    /**
     * 支付用的交易号
     */
    private String taobaoTradeId;
    /**
     * 订单状态：1待付款 3待发货 4已发货 5交易成功，其余为交易关闭
     */
    private int orderStatus;
    /**
     * 应付金额，如 "0.00"
     */
    private String payment;
    /**
     * 付款截止时间 yyyy-MM-dd HH:mm:ss
     */
    private String endPayTime;
    /**
     * The goods lines are an array, and the getter returns this same array, so a caller that
     * changes an element changes this order; it stays null unless it is filled.
     */
    private OrderGoodsBean[] itemList;
    /**
     * 退款状态：-1无退款
     */
    private int refundStatus;
    /**
     * 退款单id
     */
    private String moneyId;
    private int orderPlatformType;
    private int deliveryType;
    private String tradeStoreName;
    /**
     * 拼团id，大于0为拼团订单
     */
    private int groupDetailId;
    /**
     * Group-buy status; it only matters when groupDetailId is above zero and so marks a group
     * order.
     */
    private int groupStatus;
    /**
     * 砍价id
     */
    private String bargainDetailId;
    private String drawFlag;
    /**
     * City delivery progress, kept as its own int code, apart from orderStatus.
     */
    private int cityDeliveryStatus;
    /**
     * 货到付款
     */
    private boolean cashOnDelivery;
    /**
     * 同城配送
     */
    private boolean cityOnDelivery;
    /**
     * 门店自提
     */
    private boolean storePicked;
    /**
     * 堂食/打包
     */
    private boolean eatOrPack;
    /**
     * 扫码购
     */
    private boolean scanPurchaseOrder;
    /**
     * Further order kinds; each is a separate flag, so more than one can be true at the same time.
     */
    private boolean integralOrder;
    private boolean cardOrder;
    private boolean giftOrder;
    private boolean preSaleOrder;
    private boolean excessPayment;
    private boolean enabledReturnBack;
    private boolean orderCancleByPayAccountFail;
    /**
     * 外卖订单
     */
    private boolean isTakeAwayOrder;
    /**
     * Whether a refund and a goods return are currently offered for this order.
     */
    private boolean isEnableRefund;
    private boolean isEnableReturnGoods;

    public String getTid() {
        return tid;
    }

    /**
     * One of the only two setters in the class.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTaobaoTradeId() {
        return taobaoTradeId;
    }

    public void setTaobaoTradeId(String taobaoTradeId) {
        this.taobaoTradeId = taobaoTradeId;
    }

    /**
     * Raw status code, to be checked against the codes in the field comment; 2, 0 or any value
     * other than 1, 3, 4 and 5 all mean the order is closed.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * The amount is text, so parse it before doing any arithmetic; for example "12.50" has to
     * become a number first.
     */
    public String getPayment() {
        return payment;
    }

    /**
     * Parse this with the pattern given in the field comment before computing how much time is
     * left to pay.
     */
    public String getEndPayTime() {
        return endPayTime;
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    /**
     * Compare with -1 to tell whether a refund exists; when one does, moneyId names the refund
     * record.
     */
    public int getRefundStatus() {
        return refundStatus;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public int getOrderPlatformType() {
        return orderPlatformType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getTradeStoreName() {
        return tradeStoreName;
    }

    /**
     * Test for a value greater than 0 to detect a group-buy order; 0 is the default when nothing
     * was set.
     */
    public int getGroupDetailId() {
        return groupDetailId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public String getBargainDetailId() {
        return bargainDetailId;
    }

    public String getDrawFlag() {
        return drawFlag;
    }

    public int getCityDeliveryStatus() {
        return cityDeliveryStatus;
    }

    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public boolean isCityOnDelivery() {
        return cityOnDelivery;
    }

    public boolean isStorePicked() {
        return storePicked;
    }

    public boolean isEatOrPack() {
        return eatOrPack;
    }

    public boolean isScanPurchaseOrder() {
        return scanPurchaseOrder;
    }

    public boolean isIntegralOrder() {
        return integralOrder;
    }

    public boolean isCardOrder() {
        return cardOrder;
    }

    public boolean isGiftOrder() {
        return giftOrder;
    }

    public boolean isPreSaleOrder() {
        return preSaleOrder;
    }

    public boolean isExcessPayment() {
        return excessPayment;
    }

    public boolean isEnabledReturnBack() {
        return enabledReturnBack;
    }

    public boolean isOrderCancleByPayAccountFail() {
        return orderCancleByPayAccountFail;
    }

    /**
     * These three getters are named getIs… instead of is…, because the fields themselves already
     * start with "is"; callers must use these names.
     */
    public boolean getIsTakeAwayOrder() {
        return isTakeAwayOrder;
    }

    public boolean getIsEnableRefund() {
        return isEnableRefund;
    }

    public boolean getIsEnableReturnGoods() {
        return isEnableReturnGoods;
    }
}
