/*
 * Callbacks for an item's SKU info and for the outcome of an area list lookup.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

/**
 * 商品SKU信息的回调
 */
public interface ProSkuContract {

    void itemSkuInfo(ProSkuInfoBean skuInfoBean);

    void getAreaListSuccess(String nextDayRegionCode);

    void getAreaListError();
}
