/*
 * Groups the delivery choices for a shopping cart: saved addresses, city-delivery entries, stores
 * and per-store city-delivery groups, plus flags for which delivery modes to show and tip texts
 * for them. It only stores and returns what the setters put in. Lists stay null until set, and
 * getters return the same list references they were given.
 */
package app.zalletix.model.javabean.customer;

import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;

import java.util.List;

/**
 * 购物车地址列表一览类型
 */
public class DeliveryDetailListBean {
    /**
     * Holds AddressBean entries, whose compareTo sorts by isDefault, but this class never sorts
     * the list, so order is whatever the setter received.
     */
    private List<AddressBean> deliveryDetailList;
    private List<CityDeliveryBean> cityDeliveryList;
    private List<StoreBean> storeBeanList;
    /**
     * Filled separately from storeBeanList, and nothing here links a DeliveryStoreBean to any
     * StoreBean entry.
     */
    private List<DeliveryStoreBean> deliveryStoreBeanList;
    /**
     * 是否是跨境订单
     */
    private int isCrossBorderBusiness;

    /**
     * These display switches are false until their setters run, since Java zeroes unset boolean
     * fields.
     */
    private boolean showExpress;
    private boolean showSeedExpress;
    private boolean showStore;
    private String speedExpressName;
    private String speedExpressTip;
    private String pickSelfTip;
    /**
     * Kept as an int flag, unlike the String flags in AddressBean, and it reads 0 if never set.
     */
    private int isOpenReplaceDelivery;


    public List<AddressBean> getDeliveryDetailList() {
        return deliveryDetailList;
    }

    public void setDeliveryDetailList(List<AddressBean> deliveryDetailList) {
        this.deliveryDetailList = deliveryDetailList;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public List<StoreBean> getStoreBeanList() {
        return storeBeanList;
    }

    public void setStoreBeanList(List<StoreBean> storeBeanList) {
        this.storeBeanList = storeBeanList;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public boolean isShowExpress() {
        return showExpress;
    }

    public void setShowExpress(boolean showExpress) {
        this.showExpress = showExpress;
    }

    public boolean isShowSeedExpress() {
        return showSeedExpress;
    }

    public void setShowSeedExpress(boolean showSeedExpress) {
        this.showSeedExpress = showSeedExpress;
    }

    public boolean isShowStore() {
        return showStore;
    }

    public void setShowStore(boolean showStore) {
        this.showStore = showStore;
    }

    public String getSpeedExpressName() {
        return speedExpressName;
    }

    public void setSpeedExpressName(String speedExpressName) {
        this.speedExpressName = speedExpressName;
    }

    public String getSpeedExpressTip() {
        return speedExpressTip;
    }

    public void setSpeedExpressTip(String speedExpressTip) {
        this.speedExpressTip = speedExpressTip;
    }

    public String getPickSelfTip() {
        return pickSelfTip;
    }

    public void setPickSelfTip(String pickSelfTip) {
        this.pickSelfTip = pickSelfTip;
    }

    public int getIsOpenReplaceDelivery() {
        return isOpenReplaceDelivery;
    }

    public void setIsOpenReplaceDelivery(int isOpenReplaceDelivery) {
        this.isOpenReplaceDelivery = isOpenReplaceDelivery;
    }

    public List<DeliveryStoreBean> getDeliveryStoreBeanList() {
        return deliveryStoreBeanList;
    }

    public void setDeliveryStoreBeanList(List<DeliveryStoreBean> deliveryStoreBeanList) {
        this.deliveryStoreBeanList = deliveryStoreBeanList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing DeliveryDetailListBean
     * and, outside it, is created through an outer instance; it pairs one store name with that
     * store's city-delivery entries.
     */
    public class DeliveryStoreBean{
        private String storeName;
        private List<CityDeliveryBean> cityDeliveryBeanList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public List<CityDeliveryBean> getCityDeliveryBeanList() {
            return cityDeliveryBeanList;
        }

        public void setCityDeliveryBeanList(List<CityDeliveryBean> cityDeliveryBeanList) {
            this.cityDeliveryBeanList = cityDeliveryBeanList;
        }
    }
}
