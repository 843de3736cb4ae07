/*
 * Result of a points exchange, holding only the returned exchange code.
 */
package app.zalletix.model.javabean.integral;

/**
 * 积分兑换结果：兑换码
 */
public class IntegralExchangeResultBean {

    private String exchageCode;

    public String getExchageCode() {
        return exchageCode;
    }
}
