package app.zalletix.presenter.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

/**
 * Results of the SKU requests of a goods page.
 */
public interface ProSkuContract {

    void itemSkuInfo(ProSkuInfoBean skuInfoBean);

    /**
     * The next-day delivery region code of the member's area.
     */
    void getAreaListSuccess(String nextDayRegionCode);

    void getAreaListError();
}
