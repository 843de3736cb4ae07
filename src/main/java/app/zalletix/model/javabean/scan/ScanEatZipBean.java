/*
 * Bundles four parts of one scan-to-eat result: a ShopListBean of nearby stores, a RegionListBean
 * of regions, a StatisticsBean and a shopping cart. Each part is set and read through its own
 * getter and setter, and none of them depends on another. toString joins each part's own toString,
 * so a part that was never set prints as "null".
 */
package app.zalletix.model.javabean.scan;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

/***
 * 扫码吃整合数据
 */

public class ScanEatZipBean {

    /**
     * shopListBean:店铺列表
     * regionListBean:储存地址列表
     * statisticsBean:简要统计
     * */


    private ShopListBean mShopListBean;
    private RegionListBean mRegionListBean;
    private StatisticsBean mStatisticsBean;
    /**
     * The cart uses NewShoppingCartBean from the shopping-cart package, while the other three
     * parts are types from this scan package.
     */
    private NewShoppingCartBean mShoppingCartBean;

    public ShopListBean getShopListBean() {
        return mShopListBean;
    }

    public void setShopListBean(ShopListBean shopListBean) {
        mShopListBean = shopListBean;
    }

    public RegionListBean getRegionListBean() {
        return mRegionListBean;
    }

    public void setRegionListBean(RegionListBean regionListBean) {
        mRegionListBean = regionListBean;
    }

    public StatisticsBean getStatisticsBean() {
        return mStatisticsBean;
    }

    public void setStatisticsBean(StatisticsBean statisticsBean) {
        mStatisticsBean = statisticsBean;
    }

    public NewShoppingCartBean getShoppingCartBean() {
        return mShoppingCartBean;
    }

    public void setShoppingCartBean(NewShoppingCartBean shoppingCartBean) {
        mShoppingCartBean = shoppingCartBean;
    }

    @Override
    public String toString() {
        // Each part is printed through string concatenation, which writes null fields as "null"
        // instead of throwing, so this is safe to log on a half-filled bean.
        return "ScanEatZipBean{" +
                "mShopListBean=" + mShopListBean +
                ", mRegionListBean=" + mRegionListBean +
                ", mStatisticsBean=" + mStatisticsBean +
                ", mShoppingCartBean=" + mShoppingCartBean +
                '}';
    }
}
