/*
 * Describes the spec and stock data of one product: total stock, price and picture, the spec
 * properties with their values, the map from value combinations to sku ids, and the price, picture
 * and stock of each sku. Item id, region code and stock type have both getters and setters.
 * Exchange point and business type can only be set.
 */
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
    private String price;
    private String picUrl;
    /**
     * The three lists work together: join the chosen "propId:valueId" pairs with ";", for example
     * "1:10;2:20", and look up that key in ppathIdMap. The value found there is a skuId, which can
     * then be matched in itemInfoList.
     */
    private List<ProSkuPropsBean> skuProps;
    private List<ProPpathIdMapBean> ppathIdMap;
    private List<ProSkuItemInfoBean> itemInfoList;

    public int getStoreCount() {
        return storeCount;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<ProSkuPropsBean> getSkuProps() {
        return skuProps;
    }

    public List<ProPpathIdMapBean> getPpathIdMap() {
        return ppathIdMap;
    }

    public List<ProSkuItemInfoBean> getItemInfoList() {
        return itemInfoList;
    }
}
