/*
 * One read-only points exchange record: type, method and status as ints, code, picture, title and
 * time as text, plus points and a pay amount.
 */
package app.zalletix.model.javabean.integral;

import java.io.Serializable;

/**
 * 积分兑换记录
 */
public class ExchageRecordBean implements Serializable {

    private int exchangeType;
    private String exchageCode;
    private int exchageMethod;
    private int exchageStatus;
    private String picUrl;
    private String title;
    private int pointNum;
    /**
     * Boxed Double, so it can be null; unboxing it to double then throws NullPointerException, so
     * check first.
     */
    private Double exchangePayAmount;
    private String created;

    public int getExchangeType() {
        return exchangeType;
    }

    public String getExchageCode() {
        return exchageCode;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public int getExchageStatus() {
        return exchageStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getPointNum() {
        return pointNum;
    }

    public Double getExchangePayAmount() {
        return exchangePayAmount;
    }

    public String getCreated() {
        return created;
    }
}
