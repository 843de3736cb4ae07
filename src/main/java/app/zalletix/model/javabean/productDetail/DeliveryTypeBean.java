/*
 * Describes one delivery method a product supports: a numeric id, a display name, and a business
 * type kept as text. All fields are read-only.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * 商品支持的一种配送方式
 */
public class DeliveryTypeBean implements Serializable {

    private String deliveryBusinessType;
    private int deliveryTypeId;
    private String deliveryTypeName;

    public String getDeliveryBusinessType() {
        return deliveryBusinessType;
    }

    public int getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }
}
