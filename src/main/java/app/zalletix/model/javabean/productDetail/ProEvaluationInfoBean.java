/*
 * Summarises a product's reviews. The count and the good rate arrive as strings, so parse them
 * before any arithmetic or comparison.
 */
package app.zalletix.model.javabean.productDetail;

/**
 * 商品评价概况：评价数、好评率和最新一条评价
 */
public class ProEvaluationInfoBean {

    private String total;
    private String goodRate;
    private String evaluationContent;

    public String getTotal() {
        return total;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }
}
