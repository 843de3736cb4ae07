/*
 * Holds promotion messages as a list of message beans and a total that arrives as text, not as a
 * number.
 */
package app.zalletix.model.javabean.message;

import java.util.List;

/**
 * 促销消息列表
 */
public class PromotionMsgBean {

    private List<MySysmessageInfoBean> data;
    private String total;

    public List<MySysmessageInfoBean> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }
}
