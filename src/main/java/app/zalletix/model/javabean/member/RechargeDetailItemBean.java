/*
 * Recharge history: an int total and a list of read-only records, each with title, trade number,
 * time, amount, card number and bonus tip text.
 */
package app.zalletix.model.javabean.member;

import java.util.List;

/**
 * 充值明细
 */
public class RechargeDetailItemBean {

    private List<RechargeAccountBean> rechargeAccountList;
    /**
     * Total is an int and is not tied to the list's size here.
     */
    private int total;

    public List<RechargeAccountBean> getRechargeAccountList() {
        return rechargeAccountList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 一条充值记录
     */
    public static class RechargeAccountBean {

        private String title;
        private String tradeNo;
        private String time;
        /**
         * Amount is text; parse it before adding records up.
         */
        private String money;
        private String rechargeableCardNo;
        /**
         * Tip text as given; no amount is computed from it here.
         */
        private String donateAmountTips;

        public String getTitle() {
            return title;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public String getRechargeableCardNo() {
            return rechargeableCardNo;
        }

        public String getDonateAmountTips() {
            return donateAmountTips;
        }
    }
}
