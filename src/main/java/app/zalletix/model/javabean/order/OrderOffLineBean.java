/*
 * Carries only the record id of an in-store order, read-only and Serializable.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 门店（线下）订单
 */
public class OrderOffLineBean implements Serializable {
    private String recordId;

    public String getRecordId() {
        return recordId;
    }
}
