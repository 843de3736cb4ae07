/*
 * Holds one item awaiting a review: its item id and sub-order id, both read-only, and the review
 * text, which is the only field with a setter and so the only one code can write.
 */
package app.zalletix.model.javabean.evaluate;

import java.io.Serializable;

/**
 * 待评价的一件商品：商品、子订单和评价内容
 */
public class OrderEvaluateBean implements Serializable {

    private String localItemId;
    private String itemOrderId;
    private String evaluationContent;

    public String getLocalItemId() {
        return localItemId;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }
}
