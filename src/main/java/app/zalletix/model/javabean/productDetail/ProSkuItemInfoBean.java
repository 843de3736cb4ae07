/*
 * Holds one sku: its id, which ppathIdMap values point to, plus its price as text, its picture
 * link and its stock count. All fields are read-only.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * 一个规格货品：价格、图片和库存
 */
public class ProSkuItemInfoBean implements Serializable {

    private String skuId;
    private String price;
    private String picUrl;
    private int storeCount;

    public String getSkuId() {
        return skuId;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getStoreCount() {
        return storeCount;
    }
}
