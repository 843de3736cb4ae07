/*
 * Pairs an id with its text value for one violation reason; both are Strings stored and returned
 * unchanged by their accessors.
 */
package app.zalletix.model.javabean.shiyang;

/**
 * 违规理由
 */

public class ViolationBean {

    private String violationId;
    private String violationValue;

    public String getViolationId() {
        return violationId;
    }

    public void setViolationId(String violationId) {
        this.violationId = violationId;
    }

    public String getViolationValue() {
        return violationValue;
    }

    public void setViolationValue(String violationValue) {
        this.violationValue = violationValue;
    }
}
