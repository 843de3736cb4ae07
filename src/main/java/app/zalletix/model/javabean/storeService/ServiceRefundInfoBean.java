/*
 * Read-only refund summary: order id, service title, refund amount as a string, the number of
 * service codes as an int, and a list of reasons, each an id and a name in the nested class.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * 服务退款信息：退哪笔订单的几个服务码、退多少钱，可选的退款原因
 */
public class ServiceRefundInfoBean {

    private String orderId;
    private String serviceTitle;
    private String refundMoney;
    /**
     * Defaults to 0 when omitted; the refund amount is not derived from it in this class.
     */
    private int serviceCodeNum;
    private List<RefundReason> reasonList;

    public String getOrderId() {
        return orderId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public int getServiceCodeNum() {
        return serviceCodeNum;
    }

    public List<RefundReason> getReasonList() {
        return reasonList;
    }

    /**
     * 一个退款原因
     */
    public static class RefundReason {

        private String reasonId;
        private String reasonName;

        public String getReasonId() {
            return reasonId;
        }

        public String getReasonName() {
            return reasonName;
        }
    }
}
