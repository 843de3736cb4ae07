/*
 * Requests an item's SKU info using a parameter map built by the caller. The parsed ProSkuInfoBean
 * goes to the SKU contract when one is set and the bean is not null. Unlike ProSkuPresenter, it
 * touches no view and has no cart operation.
 */
package app.zalletix.presenter.productDetail;

import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

import java.util.Map;

/**
 * 商品SKU信息（按参数表请求）
 */
public class ProSkuPresenter2 {

    private Context context;
    private ProSkuContract skuContract;

    public ProSkuPresenter2(Context context) {
        this.context = context;
    }

    /**
     * The contract installed when the answer arrives gets it.
     */
    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }

    /**
     * params are sent as they are (CustomerId, ItemId, StockType, RegionCode, PackageId).
     */
    public void loadSkuInfo(Map<String, Object> params) {
        // The presenter adds no keys and checks none, so the map must already hold every parameter
        // the request needs.
        EasySupportApi.getInstance().queryItemSkuInfoByParams(params, new ApiRequest(context, false, false) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                ProSkuInfoBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                if (skuContract != null && bean != null) {
                    skuContract.itemSkuInfo(bean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
            }
        });
    }
}
