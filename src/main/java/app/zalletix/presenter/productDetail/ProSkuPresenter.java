/*
 * Sends take-away cart changes and SKU info requests through EasySupportApi and passes the answers
 * to whichever contracts were set through the setters. Each request disables the given view at
 * once and re-enables it in both onDataParsed and onResult, and setEnabled skips a null view. With
 * no contract set, answers are dropped: updateCart needs the dialog contract and getProductSkuInfo
 * needs the SKU contract.
 */
package app.zalletix.presenter.productDetail;

import android.content.Context;
import android.view.View;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.utils.json.GsonProvider;
import com.sylarix.module.common.ApiRequest;
import com.sylarix.module.common.ApiResponse;

/**
 * 外卖商品的SKU信息和购物车增减
 */
public class ProSkuPresenter {

    private Context context;
    /**
     * Either contract may stay null; it is read only when an answer arrives, so it can still be
     * set while a request is running.
     */
    private ProSkuDialogContract dialogContract;
    private ProSkuContract skuContract;

    public ProSkuPresenter(Context context) {
        this.context = context;
    }

    public void setDialogContract(ProSkuDialogContract dialogContract) {
        this.dialogContract = dialogContract;
    }

    public void setSkuContract(ProSkuContract skuContract) {
        this.skuContract = skuContract;
    }

    /**
     * Adds (countType 1) or removes (countType 0) itemNum of the item in the take-away cart. The
     * clicked view is disabled until the answer; the item's new quantity and the cart count go to
     * takeAwayCartResult.
     */
    public void updateCart(String customerId, String itemId, String itemNum, String skuId, int countType,
                           String processingId, int stockType, String regionCode, final View view) {
        // Disabling before sending blocks repeated taps while the cart change is in flight.
        setEnabled(view, false);
        EasySupportApi.getInstance().loadTakeAwayFormCartItemCount(customerId, itemId, skuId, itemNum, countType,
                processingId, stockType, regionCode, new ApiRequest(context, true) {
                    @Override
                    public void onDataParsed(ApiResponse response) throws Exception {
                        setEnabled(view, true);
                        if (dialogContract != null) {
                            // The response code is passed as the state string, and itemNum and
                            // cartNum are read as ints from the same answer.
                            dialogContract.takeAwayCartResult(response.getCode(), response.getInt("itemNum"),
                                    response.getInt("cartNum"));
                        }
                    }

                    @Override
                    public void onResult(int resultFlag) {
                        // Re-enabling happens in both callbacks, so whichever of them runs
                        // restores the view.
                        setEnabled(view, true);
                    }
                });
    }

    /**
     * SKU info of one item, handed to the SKU contract.
     */
    public void getProductSkuInfo(String itemId, String stockType, String regionCode, String packageId, final View view) {
        setEnabled(view, false);
        EasySupportApi.getInstance().loadItemSkuInfo(itemId, stockType, regionCode, packageId, new ApiRequest(context, true) {
            @Override
            public void onDataParsed(ApiResponse response) throws Exception {
                setEnabled(view, true);
                ProSkuInfoBean bean = GsonProvider.getInstance().fromJson(response.getResult(), ProSkuInfoBean.class);
                // A null bean is not passed on, so the contract only ever receives a parsed SKU
                // info.
                if (skuContract != null && bean != null) {
                    skuContract.itemSkuInfo(bean);
                }
            }

            @Override
            public void onResult(int resultFlag) {
                setEnabled(view, true);
            }
        });
    }

    /**
     * Null-tolerant, so callers that have no view to lock can pass null.
     */
    private static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }
}
