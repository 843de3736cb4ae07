/*
 * Pairs an order id with the selected goods, serialized into one JSON string. Both fields have
 * setters, so callers can build the object one field at a time.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 退货时选中的商品：所属订单和选中商品的 JSON（JsonItemInfo）
 */
public class RefundGoodsSelectionBean implements Serializable {

    private String orderId;
    private String jsonItemInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getJsonItemInfo() {
        return jsonItemInfo;
    }

    public void setJsonItemInfo(String jsonItemInfo) {
        this.jsonItemInfo = jsonItemInfo;
    }
}
