/*
 * Describes where a refund is paid and how much is paid. The account type decides which name and
 * account group applies: the Alipay fields for type 1 and the bank fields for type 2.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 退款账户：accountType 1 支付宝、2 银行卡；账户余额和额外退款金额
 */
public class RefundAccountBean implements Serializable {

    private int accountType;
    private String alipayAccount;
    private String alipayRealName;
    private String bankRealName;
    private String bankName;
    private String bankCardNo;
    /**
     * Both amounts are doubles, so format them before display; otherwise a value such as
     * 0.30000000000000004 can appear.
     */
    private double accountAmount;
    private double extraAmount;

    public int getAccountType() {
        return accountType;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public double getExtraAmount() {
        return extraAmount;
    }
}
