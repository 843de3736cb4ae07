package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格库存信息
 */
public class ProSkuInfoBean implements Serializable {

    private int storeCount;
    private String exchangePoint;
    private String localItemId;
    private int businessType;
    private String regionCode;
    private int stockType;
    private List<DeliveryTypeBean> deliveryTypeList;

    public int getStoreCount() {
        return storeCount;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }
}
