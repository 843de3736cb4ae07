/*
 * One list of exchange records with a total kept as text, not a number.
 */
package app.zalletix.model.javabean.integral;

import java.util.List;

/**
 * 积分兑换记录列表
 */
public class ExchangeRecordList {

    private List<ExchageRecordBean> pointExchageList;
    private String total;

    public List<ExchageRecordBean> getPointExchageList() {
        return pointExchageList;
    }

    public String getTotal() {
        return total;
    }
}
